package cardscan;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.stripe.android.stripecardscan.cardimageverification.l_2;

import iv.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jv.CollectionsKt;

import op.k_2;
import op.u_2;
import op.x_2;

import vv.Intrinsics;

public final class ScanBatchBuilder {
    /**
     * Builds one entry per image, in the collection's iteration order, plus a summary built from
     * both configs. An empty collection gives an empty list, a total length of 0 and a count of 0.
     */
    public static final Pair<List<u_2>, k_2> buildScanBatch(Collection<l_2> collection, a_2 imageConfigs) {
        Intrinsics.i(collection, "<this>");
        Intrinsics.i(imageConfigs, "imageConfigs");

        Pair<h_2, i_2> configs = imageConfigs.a();
        h_2 bitmapConfig = configs.a();
        i_2 scanConfig = configs.b();

        int totalLength = 0;
        List<u_2> batch = new ArrayList(CollectionsKt.y(collection, 10));

        for (l_2 image : collection) {
            Bitmap bitmap = (Bitmap) image.a().a().a();

            // Encoded image bytes together with the crop applied while encoding
            Pair<byte[], Rect> encoded = pp.a_2.a(bitmap, bitmapConfig, scanConfig);
            String encodedImage = il.b_2.a((byte[]) encoded.c());
            // Counts characters of the encoded strings, not raw image bytes.
            totalLength += encodedImage.length();

            // Shift the detected rectangle into the coordinates of the encoded image
            Rect offset = (Rect) encoded.d();
            // The crop's left and top are passed negated, so a rectangle at (100, 120) with a crop
            // starting at (40, 20) ends up at (60, 100).
            Rect adjustedRect = vk.e_2.e(tk.c_2.c(tk.b_2.f(bitmap), image.a().a().b(), image.a().b()), -offset.left, -offset.top);
            batch.add(new u_2(encodedImage, x_2.Companion.a(adjustedRect)));
        }

        // Each image adds exactly one entry, so the count equals the collection size.
        k_2 batchInfo = new k_2(bitmapConfig.c(), (float) scanConfig.b(), totalLength, batch.size(), scanConfig.c());
        return new Pair(batch, batchInfo);
    }
}
