/*
 * Turns saved card-scan frames into an upload batch. Each frame's preview bitmap is encoded in the
 * accepted image format and then base64-encoded, and it is paired with the card finder's margins
 * shifted into the encoded image's coordinates. A summary is built alongside, holding the format
 * name, compression ratio, total base64 length, frame count and configured image count.
 * buildScanBatch returns the frames and the summary as a Pair, with frames in the collection's
 * iteration order.
 */
package cardscan;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.stripe.android.stripecardscan.cardimageverification.SavedFrame;
import com.stripe.android.stripecardscan.framework.util.AcceptedImageConfigs;
import com.stripe.android.stripecardscan.framework.util.ImageFormat;
import com.stripe.android.stripecardscan.framework.util.ImageSettings;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import com.stripe.android.stripecardscan.framework.api.dto.PayloadInfo;
import com.stripe.android.stripecardscan.framework.api.dto.VerificationFrameData;
import com.stripe.android.stripecardscan.framework.api.dto.ViewFinderMargins;

import kotlin.jvm.internal.Intrinsics;
import com.stripe.android.camera.framework.image.BitmapExtensionsKt;
import com.stripe.android.camera.framework.image.ImageKt;
import com.stripe.android.camera.framework.util.LayoutKt;
import com.stripe.android.core.utils.EncodeKt;

public final class ScanBatchBuilder {
    public static final Pair<List<VerificationFrameData>, PayloadInfo> buildScanBatch(Collection<SavedFrame> collection, AcceptedImageConfigs imageConfigs) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(imageConfigs, "imageConfigs");

        Pair<ImageFormat, ImageSettings> configs = imageConfigs.getImageSettings();
        ImageFormat bitmapConfig = configs.component1();
        ImageSettings scanConfig = configs.component2();

        int totalLength = 0;
        // The capacity is the collection's size; the fallback of 10 applies only to iterables that
        // are not collections, which this parameter never is.
        List<VerificationFrameData> batch = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));

        for (SavedFrame image : collection) {
            Bitmap bitmap = (Bitmap) image.getFrame().getCameraPreviewImage().getImage();

            // Encoded image bytes together with the crop applied while encoding
            Pair<byte[], Rect> encoded = com.stripe.android.stripecardscan.framework.image.BitmapExtensionsKt.toImageFormat(bitmap, bitmapConfig, scanConfig);
            String encodedImage = EncodeKt.b64Encode((byte[]) encoded.getFirst());
            // Counts base64 characters rather than raw bytes: 3000 encoded bytes add 4000 to the
            // total.
            totalLength += encodedImage.length();

            // Shift the detected rectangle into the coordinates of the encoded image
            Rect offset = (Rect) encoded.getSecond();
            // If encoding cropped 100 px from the left and 50 px from the top, a viewfinder rect
            // starting at (300, 200) is moved to start at (200, 150).
            Rect adjustedRect = LayoutKt.move(ImageKt.determineViewFinderCrop(BitmapExtensionsKt.size(bitmap), image.getFrame().getCameraPreviewImage().getViewBounds(), image.getFrame().getCardFinder()), -offset.left, -offset.top);
            batch.add(new VerificationFrameData(encodedImage, ViewFinderMargins.Companion.fromRect(adjustedRect)));
        }

        // An empty collection yields an empty list, with a total length of 0 and a frame count of
        // 0.
        PayloadInfo batchInfo = new PayloadInfo(bitmapConfig.getString(), (float) scanConfig.getCompressionRatio(), totalLength, batch.size(), scanConfig.getImageCount());
        return new Pair(batch, batchInfo);
    }
}
