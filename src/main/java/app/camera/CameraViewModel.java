/*
 * Holds CameraX photo-capture state for a camera screen. The constructor builds one ImageCapture
 * sized from the configured photo dimensions. savePhoto uses it to write a JPEG into the shared
 * image collection and publishes the resulting content Uri through savedUri. A camera must be
 * handed in through setCamera before getCamera or the torch toggle can act on it.
 */
package app.camera;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import app.core.AppConfig;

import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.ui.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CameraViewModel extends BaseViewModel {

    @NotNull
    private PhotoDimensionModel dimensions;
    @NotNull
    private ImageCapture imageCapture;
    /**
     * Observers get the Uri of each successfully saved photo; a failed capture leaves it
     * unchanged.
     */
    @NotNull
    private MutableLiveData<Uri> savedUri = new MutableLiveData<>();

    /**
     * Starts false and changes only in toggleTorch, so it reflects torch requests made here, not a
     * state read back from the hardware.
     */
    private boolean torchOn;

    public Camera camera;

    public CameraViewModel(AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.dimensions = config.getPhotoDimensions();

        // Max and target resolution are the same size, so capture asks for the configured width
        // and height and is capped there.
        ImageCapture c = (new ImageCapture.Builder()).setCaptureMode(1).setMaxResolution(new Size(dimensions.getWidth(), dimensions.getHeight())).setTargetResolution(new Size(dimensions.getWidth(), dimensions.getHeight())).build();
        Intrinsics.checkNotNullExpressionValue(c, "build(...)");
        this.imageCapture = c;
    }

    @NotNull
    public final ImageCapture getImageCapture() {
        return this.imageCapture;
    }

    @NotNull
    public final MutableLiveData<Uri> getSavedUri() {
        return this.savedUri;
    }

    public final void savePhoto(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Locale.US keeps digits and separators fixed across device locales; millisecond precision
        // separates photos taken within the same second.
        String timestamp = (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)).format(System.currentTimeMillis());
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", timestamp);
        contentValues.put("mime_type", "image/jpeg");
        ImageCapture.OutputFileOptions outputFileOptions = (new ImageCapture.OutputFileOptions.Builder(context.getContentResolver(), android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)).build();
        Intrinsics.checkNotNullExpressionValue(outputFileOptions, "build(...)");
        Executor mainExecutor = ContextCompat.getMainExecutor(context);
        Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");
        // Capture runs asynchronously; both callbacks arrive on the main thread through
        // mainExecutor, and only success touches savedUri.
        this.imageCapture.takePicture(outputFileOptions, mainExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NotNull ImageCapture.OutputFileResults output) {
                Intrinsics.checkNotNullParameter(output, "output");
                // postValue queues the Uri for delivery on the main thread, so observers are
                // notified after this callback returns.
                CameraViewModel.this.getSavedUri().postValue(output.getSavedUri());
            }

            @Override
            public void onError(@NotNull ImageCaptureException exc) {
                Intrinsics.checkNotNullParameter(exc, "exc");
                Log.e("CameraViewModel", "Photo capture failed", exc);
            }
        });
    }

    public final void setCamera(@NotNull Camera camera) {
        Intrinsics.checkNotNullParameter(camera, "<set-?>");
        this.camera = camera;
    }

    @NotNull
    public final Camera getCamera() {
        Camera camera = this.camera;
        if (camera != null) {
            return camera;
        } else {
            // Reading before setCamera throws UninitializedPropertyAccessException instead of
            // returning null.
            Intrinsics.throwUninitializedPropertyAccessException("camera");
            return null;
        }
    }

    public final void toggleTorch() {
        // Does nothing until a camera is set, or when the device has no flash unit; torchOn flips
        // only when the request is actually sent.
        if (camera == null) {
            return;
        } else {
            CameraInfo cameraInfo = getCamera().getCameraInfo();
            if (!cameraInfo.hasFlashUnit()) {
                return;
            } else {
                torchOn = !torchOn;
                CameraControl cameraControl = getCamera().getCameraControl();
                cameraControl.enableTorch(torchOn);
            }
        }
    }
}
