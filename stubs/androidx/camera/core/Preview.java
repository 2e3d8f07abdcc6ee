/*
 * Stand-in for CameraX's Preview (see StandInCamera): while bound, it hands the camera's picture
 * to its surface provider (a PreviewView's), and null once unbound.
 */
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        show();
    }

    @Override
    void attach(StandInCamera camera) {
        super.attach(camera);
        show();
    }

    private void show() {
        if (surfaceProvider != null) {
            surfaceProvider.onFrame(camera != null ? camera.frame(640, 480) : null);
        }
    }

    /** Shows what the camera sees: a frame, or null when the camera stops. */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
