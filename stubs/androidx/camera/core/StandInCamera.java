/*
 * Stand-in for the phone's camera behind CameraX. The camera is a device the host lacks: under
 * Robolectric, CameraX (camera-core, camera-camera2, camera-lifecycle, camera-view) finds none,
 * and Robolectric's camera shadows let it bind but never deliver a capture (their capture session
 * answers no request), so the shutter would save nothing. The CameraX members the app calls are
 * replaced by small classes in stubs/androidx/camera/ around this one: the phone's back camera,
 * with a flash unit. It sees a plain scene, one solid colour (lighter while the torch is on),
 * which a bound Preview shows on its PreviewView and ImageCapture saves as a JPEG.
 * ProcessCameraProvider binds use cases to it for a lifecycle; they are unbound when that
 * lifecycle is destroyed, and the torch goes off when none is left.
 */
package androidx.camera.core;

import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class StandInCamera implements Camera, CameraInfo, CameraControl {
    /** The phone's back camera. */
    public static final StandInCamera BACK = new StandInCamera();

    private static final int SCENE = 0xFF5E7F6A;
    private static final int LIT_SCENE = 0xFFA9CDB4;

    private final List<UseCase> bound = new ArrayList<>();
    private boolean torch;

    private StandInCamera() {
    }

    public void bind(LifecycleOwner owner, UseCase... useCases) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(useCases);
            }
        });
        for (UseCase useCase : useCases) {
            bound.add(useCase);
            useCase.attach(this);
        }
    }

    public void unbindAll() {
        unbind(bound.toArray(new UseCase[0]));
    }

    private void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (bound.remove(useCase)) {
                useCase.attach(null);
            }
        }
        if (bound.isEmpty()) {
            torch = false;
        }
    }

    /** What the camera sees, at the given size. */
    Bitmap frame(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(torch ? LIT_SCENE : SCENE);
        return frame;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public boolean hasFlashUnit() {
        return true;
    }

    @Override
    public ListenableFuture<Void> enableTorch(boolean on) {
        torch = on;
        // The bound use cases see the scene lit (or not) from now on.
        for (UseCase useCase : new ArrayList<>(bound)) {
            useCase.attach(this);
        }
        return Futures.immediateFuture(null);
    }
}
