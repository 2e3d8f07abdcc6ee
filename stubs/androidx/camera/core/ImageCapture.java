/*
 * Stand-in for CameraX's ImageCapture (see StandInCamera): takePicture saves what the bound camera
 * sees as a JPEG, at the target resolution (at most the maximum one, cropped to the crop aspect
 * ratio), where the output options ask: a new entry of the given picture collection. The callback
 * is told on the given executor.
 */
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Rational;
import android.util.Size;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    private final Size resolution;
    private Rational cropAspectRatio;

    private ImageCapture(Size resolution) {
        this.resolution = resolution;
    }

    public void setCropAspectRatio(Rational cropAspectRatio) {
        this.cropAspectRatio = cropAspectRatio;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        StandInCamera bound = camera;
        executor.execute(() -> {
            Uri saved;
            try {
                saved = save(bound, options);
            } catch (IOException | RuntimeException e) {
                callback.onError(new ImageCaptureException("The photo was not saved", e));
                return;
            }
            callback.onImageSaved(new OutputFileResults(saved));
        });
    }

    private Uri save(StandInCamera bound, OutputFileOptions options) throws IOException {
        if (bound == null) {
            throw new IllegalStateException("Not bound to a camera");
        }
        int width = resolution.getWidth();
        int height = resolution.getHeight();
        if (cropAspectRatio != null) {
            // The largest part of the picture of that ratio.
            width = Math.min(width, height * cropAspectRatio.getNumerator() / cropAspectRatio.getDenominator());
            height = Math.min(height, width * cropAspectRatio.getDenominator() / cropAspectRatio.getNumerator());
        }
        Bitmap photo = bound.frame(width, height);
        Uri entry = options.contentResolver.insert(options.collection, options.contentValues);
        if (entry == null) {
            throw new IOException("No entry made in " + options.collection);
        }
        try (OutputStream out = options.contentResolver.openOutputStream(entry)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return entry;
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final ContentResolver contentResolver;
        final Uri collection;
        final ContentValues contentValues;

        private OutputFileOptions(ContentResolver contentResolver, Uri collection, ContentValues contentValues) {
            this.contentResolver = contentResolver;
            this.collection = collection;
            this.contentValues = contentValues;
        }

        public static final class Builder {
            private final OutputFileOptions options;

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                options = new OutputFileOptions(contentResolver, saveCollection, contentValues);
            }

            public OutputFileOptions build() {
                return options;
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private Size targetResolution = new Size(640, 480);
        private Size maxResolution;

        /** The stand-in's camera takes the same picture in either mode (latency or quality first). */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Builder setMaxResolution(Size resolution) {
            maxResolution = resolution;
            return this;
        }

        public ImageCapture build() {
            Size size = targetResolution;
            if (maxResolution != null) {
                size = new Size(Math.min(size.getWidth(), maxResolution.getWidth()), Math.min(size.getHeight(), maxResolution.getHeight()));
            }
            return new ImageCapture(size);
        }
    }
}
