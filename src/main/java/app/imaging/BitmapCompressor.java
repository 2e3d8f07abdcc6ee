/*
 * Prepares bitmaps for two uses: encode crops a region computed from the target size and the
 * bitmap's own size, scales the crop to that target size, and compresses it as WebP or JPEG at a
 * quality taken from the settings. It returns the bytes together with the crop rectangle so
 * callers know which part of the source was kept. createTransform wraps a bitmap in an MLImage
 * with a value range, and its bridge supplies 0 and 255 as defaults.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import com.stripe.android.camera.framework.image.BitmapExtensionsKt;

import com.stripe.android.stripecardscan.framework.image.MLImage;
import com.stripe.android.stripecardscan.framework.util.ImageFormat;
import com.stripe.android.stripecardscan.framework.util.ImageSettings;

import com.stripe.android.camera.framework.util.LayoutKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

public final class BitmapCompressor {

    /** Crops and scales the bitmap to the configured size and encodes it; returns the bytes and the crop rectangle. */
    public static final Pair<byte[], Rect> encode(Bitmap bitmap, ImageFormat format, ImageSettings imageSettings) {
        Size size = imageSettings.getImageSize();
        // The rectangle is in source bitmap coordinates; cropping happens before scaling, so the
        // scale step works only on the kept region.
        Rect rect = LayoutKt.scaleAndCenterWithin(size, BitmapExtensionsKt.size(bitmap));
        Bitmap scaledBitmap = BitmapExtensionsKt.scale$default(BitmapExtensionsKt.crop(bitmap, rect), size, false, 2, null);
        // The ratio becomes a 0 to 100 style quality by truncation, e.g. 0.8 gives 80 and 0.925
        // gives 92.
        int quality = (int) (imageSettings.getCompressionRatio() * 100.0);
        byte[] bytes;
        switch (format) {
            case WEBP:
                bytes = BitmapExtensionsKt.toWebP(scaledBitmap, quality);
                break;
            // HEIC has no encoder of its own here and falls through to JPEG output.
            case HEIC:
            case JPEG:
                bytes = BitmapExtensionsKt.toJpeg(scaledBitmap, quality);
                break;
            default:
                // Any ImageFormat value not listed above ends encoding with an exception instead
                // of returning bytes.
                throw new NoWhenBranchMatchedException();
        }
        return new Pair<>(bytes, rect);
    }

    public static final MLImage createTransform(Bitmap bitmap, float minValue, float maxValue) {
        return new MLImage(bitmap, minValue, maxValue);
    }

    /** Default-argument bridge: bit 0 defaults minValue to 0, bit 1 defaults maxValue to 255. */
    public static MLImage createTransform$default(Bitmap bitmap, float minValue, float maxValue, int mask, Object marker) {
        // Each mask bit replaces one argument, so mask 3 yields the range 0 to 255 whatever values
        // were passed.
        return createTransform(bitmap, (mask & 1) != 0 ? 0.0F : minValue, (mask & 2) != 0 ? 255.0F : maxValue);
    }
}
