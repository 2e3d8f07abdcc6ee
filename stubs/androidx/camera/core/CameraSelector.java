/* Stand-in for CameraX's CameraSelector (see StandInCamera): the phone's one camera is its back camera. */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
