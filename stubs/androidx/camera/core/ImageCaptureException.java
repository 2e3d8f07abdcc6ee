/* Stand-in for CameraX's ImageCaptureException (see StandInCamera): a photo that was not saved. */
package androidx.camera.core;

public final class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
