/*
 * Holds two shared constants from the Stripe card-scan SSD OCR library: a fixed set of feature-map
 * sizes and a prior table generated from the model's trained image size.
 */
package app.vision;

import com.stripe.android.stripecardscan.payment.ml.SSDOcr;
import com.stripe.android.stripecardscan.payment.ml.ssd.OcrFeatureMapSizes;
import com.stripe.android.stripecardscan.payment.ml.ssd.PriorsGenKt;

public final class ModelConfig {

    private static final OcrFeatureMapSizes SHAPE = new OcrFeatureMapSizes(38, 24, 19, 12);

    /**
     * Built once, when the class loads, from the model's trained image size.
     */
    private static final float[][] TABLE = PriorsGenKt.combinePriors(SSDOcr.Factory.Companion.getTRAINED_IMAGE_SIZE());

    public static final OcrFeatureMapSizes getShape() {
        return SHAPE;
    }

    /**
     * Returns the same array on every call, so any write through it is seen by all callers.
     */
    public static final float[][] getTable() {
        return TABLE;
    }
}
