/*
 * Drives a CameraX photo capture sized from the app's configured photo dimensions and publishes
 * the saved image's Uri as LiveData. The constructor builds one ImageCapture whose maximum and
 * target resolution are those dimensions. takePhoto crops to the same width-to-height ratio and
 * writes a JPEG into MediaStore. The Camera must be handed in through setCamera before getCamera
 * or toggleTorch can act on it, and the torch state is tracked only in this class.
 */
package app.tripsummary;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Rational;
import android.util.Size;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.booking.PopupWithIconDialog;
import app.core.AppConfig;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.ui.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageCaptureException;

public final class CameraViewModel extends BaseViewModel {
    /**
     * Stays unset until setCamera is called; read it through getCamera, which fails while it is
     * null.
     */
    public Camera camera;
    private ImageCapture imageCapture;
    private MutableLiveData<Uri> savedUri = new MutableLiveData<>();
    private PhotoDimensionModel dimensions;
    /**
     * Holds the torch state last requested through toggleTorch; it starts off.
     */
    private boolean torchEnabled;

    public CameraViewModel(AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.dimensions = config.getPhotoDimensions();
        // Both the maximum and the target resolution use the configured size, e.g. 1200 by 900.
        ImageCapture build = new ImageCapture.Builder().setCaptureMode(1).setMaxResolution(new Size(this.dimensions.getWidth(), this.dimensions.getHeight())).setTargetResolution(new Size(this.dimensions.getWidth(), this.dimensions.getHeight())).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        this.imageCapture = build;
    }

    public final Camera getCamera() {
        Camera camera = this.camera;
        if (camera != null) {
            return camera;
        }
        // Throws Kotlin's uninitialized-property exception, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("camera");
        return null;
    }

    public final ImageCapture getImageCapture() {
        return this.imageCapture;
    }

    public final MutableLiveData<Uri> getSavedUri() {
        return this.savedUri;
    }

    public final void takePhoto(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The capture time, down to milliseconds and formatted in the US locale, becomes the
        // image's display name.
        String format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", format);
        contentValues.put("mime_type", "image/jpeg");
        // The relative_path column exists from API 29, so on API 28 and below no folder is set.
        if (Build.VERSION.SDK_INT > 28) {
            contentValues.put("relative_path", "Pictures/CameraX-Image");
        }
        ImageCapture.OutputFileOptions build = new ImageCapture.OutputFileOptions.Builder(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        // Both capture callbacks run on the main thread.
        Executor mainExecutor = ContextCompat.getMainExecutor(context);
        Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");
        // Cropping to width over height keeps the saved image at the configured ratio, e.g. 1200
        // by 900 gives 4:3.
        this.imageCapture.setCropAspectRatio(new Rational(this.dimensions.getWidth(), this.dimensions.getHeight()));
        this.imageCapture.takePicture(build, mainExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(ImageCapture.OutputFileResults output) {
                Intrinsics.checkNotNullParameter(output, "output");
                // postValue passes the Uri to observers; savedUri is left unchanged when capture
                // fails.
                CameraViewModel.this.getSavedUri().postValue(output.getSavedUri());
            }

            // Capture errors are ignored.
            @Override
            public void onError(ImageCaptureException exc) {
                Intrinsics.checkNotNullParameter(exc, "exc");
            }
        });
    }

    public final void setCamera(Camera value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.camera = value;
    }

    public final void showUploadDialog(FragmentManager supportFragmentManager) {
        Intrinsics.checkNotNullParameter(supportFragmentManager, "supportFragmentManager");
        // Shows a non-cancelable dialog with a title, a message, a dismiss button and a warning
        // icon, under the tag "dialog".
        PopupWithIconDialog.Builder.setMessageId$default(new PopupWithIconDialog.Builder().setTitleId(R.string.view_upload_photo_popup_title), R.string.view_upload_photo_popup_message,
                null, 2, null).setPrimaryCtaTitleId(R.string.generic_dismiss).setIcon(R.drawable.ic_warning_uikit_blue).setCancelable(false).build()
                .show(supportFragmentManager, "dialog");
    }

    public final void toggleTorch() {
        // Checking the field directly avoids the exception that getCamera throws before a camera
        // is set.
        if (this.camera == null) {
            return;
        }
        // Without a flash unit the stored torch state is left as it is.
        if (!getCamera().getCameraInfo().hasFlashUnit()) {
            return;
        }
        this.torchEnabled = !this.torchEnabled;
        getCamera().getCameraControl().enableTorch(this.torchEnabled);
    }
}
