/*
 * Stand-in for CameraX's ProcessCameraProvider (see androidx.camera.core.StandInCamera): the
 * process's one provider, ready at once, binds use cases to the phone's back camera for a
 * lifecycle.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** The phone's one camera, its back camera, is the one the selector picks. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        StandInCamera.BACK.bind(lifecycleOwner, useCases);
        return StandInCamera.BACK;
    }

    public void unbindAll() {
        StandInCamera.BACK.unbindAll();
    }
}
