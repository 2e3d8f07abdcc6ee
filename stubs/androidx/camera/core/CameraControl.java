/* Stand-in for CameraX's CameraControl (see StandInCamera): the torch of a camera. */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);
}
