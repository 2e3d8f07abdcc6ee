package app.vision;

import app.tensor.Matrices;
import app.tensor.Shape;

public final class ModelConfig {

    private static final Shape SHAPE = new Shape(38, 24, 19, 12);

    /**
     * Built once, when the class loads, from the default variant's values.
     */
    private static final float[][] TABLE = Matrices.fromValues(Models.Variant.DEFAULT.getValues());

    public static final Shape getShape() {
        return SHAPE;
    }

    /**
     * The same array is returned on every call, so a caller's writes are seen by all other
     * callers.
     */
    public static final float[][] getTable() {
        return TABLE;
    }
}
