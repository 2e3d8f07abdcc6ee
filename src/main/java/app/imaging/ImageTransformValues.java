/*
 * Holds one float per red, green and blue channel as an immutable value with field-based equality,
 * hashing and text output.
 */
package app.imaging;

public final class ImageTransformValues {

    private final float floatRed;

    private final float floatGreen;

    private final float floatBlue;

    public ImageTransformValues(float floatRed, float floatGreen, float floatBlue) {
        this.floatRed = floatRed;
        this.floatGreen = floatGreen;
        this.floatBlue = floatBlue;
    }

    public final float getFloatBlue() {
        return floatBlue;
    }

    public final float getFloatGreen() {
        return floatGreen;
    }

    public final float getFloatRed() {
        return floatRed;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageTransformValues)) {
            return false;
        }
        ImageTransformValues values = (ImageTransformValues) other;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, in
        // line with Float.hashCode.
        if (Float.compare(floatRed, values.floatRed) != 0) {
            return false;
        }
        if (Float.compare(floatGreen, values.floatGreen) != 0) {
            return false;
        }
        return Float.compare(floatBlue, values.floatBlue) == 0;
    }

    @Override
    public int hashCode() {
        // Example: red 0, green 0 and blue 0 hash to (0 * 31 + 0) * 31 + 0 = 0, since
        // Float.hashCode of 0.0 is 0.
        return (Float.hashCode(floatRed) * 31 + Float.hashCode(floatGreen)) * 31 + Float.hashCode(floatBlue);
    }

    @Override
    public String toString() {
        return "ImageTransformValues(red=" + floatRed + ", green=" + floatGreen + ", blue=" + floatBlue + ")";
    }
}
