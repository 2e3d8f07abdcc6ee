/*
 * Stores one set of typography settings: three font weights, a size multiplier, six font sizes
 * held as long values, an optional Integer fontFamily and seven optional Compose font families.
 * Every construction path ends in the private constructor, reached either through the public
 * marker constructors or through copy, which always builds a new instance. copy$default takes from
 * the receiver each argument whose mask bit is set. The mask constructor uses the same bits to
 * null out font families. toString lists the fields in the same order that equals and hashCode
 * walk them, so a new field has to be added in all three.
 */
package app.theme;

import androidx.compose.ui.unit.TextUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.text.font.FontFamily;

/**
 * Immutable typography settings compared by value: equals and hashCode cover all eighteen fields.
 * The six font sizes are longs, but they are compared, hashed and printed through TextUnit rather than
 * as plain numbers.
 */
public final class StripeTypography {
    public static final int $stable = 0;
    private final int fontWeightBold;
    private final int fontWeightMedium;
    private final int fontWeightNormal;
    private final long largeFontSize;
    /**
     * May be null; equals compares it with Intrinsics.areEqual, and hashCode counts null as 0.
     */
    private final Integer fontFamily;
    /**
     * Any of the seven FontFamily fields may be null, for example when the mask constructor drops
     * them.
     */
    private final FontFamily body1FontFamily;
    private final FontFamily body2FontFamily;
    private final FontFamily h4FontFamily;
    private final FontFamily h5FontFamily;
    private final FontFamily h6FontFamily;
    private final FontFamily subtitle1FontFamily;
    private final FontFamily captionFontFamily;

    /**
     * Stores every argument as given, with no null or range checks; the multiplier is kept beside
     * the sizes and is not applied to them in this class.
     */
    private StripeTypography(int fontWeightNormal, int fontWeightMedium, int fontWeightBold, float fontSizeMultiplier, long xxSmallFontSize, long xSmallFontSize, long smallFontSize, long mediumFontSize, long largeFontSize, long xLargeFontSize, Integer fontFamily, FontFamily body1FontFamily, FontFamily body2FontFamily, FontFamily h4FontFamily, FontFamily h5FontFamily, FontFamily h6FontFamily, FontFamily subtitle1FontFamily, FontFamily captionFontFamily) {
        this.fontWeightNormal = fontWeightNormal;
        this.fontWeightMedium = fontWeightMedium;
        this.fontWeightBold = fontWeightBold;
        // The multiplier is only stored here; it is compared, hashed and printed, but nothing in
        // this class multiplies by it.
        this.fontSizeMultiplier = fontSizeMultiplier;
        this.xxSmallFontSize = xxSmallFontSize;
        this.xSmallFontSize = xSmallFontSize;
        this.smallFontSize = smallFontSize;
        this.mediumFontSize = mediumFontSize;
        this.largeFontSize = largeFontSize;
        this.xLargeFontSize = xLargeFontSize;
        this.fontFamily = fontFamily;
        this.body1FontFamily = body1FontFamily;
        this.body2FontFamily = body2FontFamily;
        this.h4FontFamily = h4FontFamily;
        this.h5FontFamily = h5FontFamily;
        this.h6FontFamily = h6FontFamily;
        this.subtitle1FontFamily = subtitle1FontFamily;
        this.captionFontFamily = captionFontFamily;
    }

    // The mask bits select which font families fall back to null.
    public StripeTypography(int fontWeightNormal, int fontWeightMedium, int fontWeightBold, float fontSizeMultiplier, long xxSmallFontSize, long xSmallFontSize, long smallFontSize, long mediumFontSize, long largeFontSize, long xLargeFontSize, Integer fontFamily, FontFamily body1FontFamily, FontFamily body2FontFamily, FontFamily h4FontFamily, FontFamily h5FontFamily, FontFamily h6FontFamily, FontFamily subtitle1FontFamily, FontFamily captionFontFamily, int mask, DefaultConstructorMarker marker) {
        // Only bits 0x800 through 0x20000 matter here, one for each FontFamily argument in order.
        // For example, mask 0x1800 sets bits 0x800 and 0x1000, so body1FontFamily and
        // body2FontFamily become null while the other five pass through. Weights, sizes and the
        // Integer fontFamily are never affected, and the trailing null fills the marker parameter.
        this(fontWeightNormal, fontWeightMedium, fontWeightBold, fontSizeMultiplier, xxSmallFontSize, xSmallFontSize, smallFontSize, mediumFontSize, largeFontSize, xLargeFontSize, fontFamily,
                (mask & 0x800) != 0 ? null : body1FontFamily,
                (mask & 0x1000) != 0 ? null : body2FontFamily,
                (mask & 0x2000) != 0 ? null : h4FontFamily,
                (mask & 0x4000) != 0 ? null : h5FontFamily,
                (0x8000 & mask) != 0 ? null : h6FontFamily,
                (0x10000 & mask) != 0 ? null : subtitle1FontFamily,
                (mask & 0x20000) != 0 ? null : captionFontFamily,
                null);
    }

    /**
     * Simply forwards to the private constructor; the marker is unused and only keeps this
     * signature distinct.
     */
    public StripeTypography(int fontWeightNormal, int fontWeightMedium, int fontWeightBold, float fontSizeMultiplier, long xxSmallFontSize, long xSmallFontSize, long smallFontSize, long mediumFontSize, long largeFontSize, long xLargeFontSize, Integer fontFamily, FontFamily body1FontFamily, FontFamily body2FontFamily, FontFamily h4FontFamily, FontFamily h5FontFamily, FontFamily h6FontFamily, FontFamily subtitle1FontFamily, FontFamily captionFontFamily, DefaultConstructorMarker marker) {
        this(fontWeightNormal, fontWeightMedium, fontWeightBold, fontSizeMultiplier, xxSmallFontSize, xSmallFontSize, smallFontSize, mediumFontSize, largeFontSize, xLargeFontSize, fontFamily, body1FontFamily, body2FontFamily, h4FontFamily, h5FontFamily, h6FontFamily, subtitle1FontFamily, captionFontFamily);
    }

    /**
     * Each set mask bit keeps the receiver's value for that argument instead of the passed one,
     * from bit 0x1 for fontWeightNormal up to 0x20000 for captionFontFamily. For example, mask
     * 0x108 takes fontSizeMultiplier (0x8) and largeFontSize (0x100) from the receiver and
     * everything else from the arguments. The font family bits match those of the mask
     * constructor, but here a set bit keeps the old value instead of nulling it; obj is unused.
     */
    public static StripeTypography copy$default(StripeTypography stripeTypography, int fontWeightNormal, int fontWeightMedium, int fontWeightBold, float fontSizeMultiplier, long xxSmallFontSize, long xSmallFontSize, long smallFontSize, long mediumFontSize, long largeFontSize, long xLargeFontSize, Integer fontFamily, FontFamily body1FontFamily, FontFamily body2FontFamily, FontFamily h4FontFamily, FontFamily h5FontFamily, FontFamily h6FontFamily, FontFamily subtitle1FontFamily, FontFamily captionFontFamily, int mask, Object obj) {
        return stripeTypography.copy(
                (mask & 1) != 0 ? stripeTypography.fontWeightNormal : fontWeightNormal,
                (mask & 2) != 0 ? stripeTypography.fontWeightMedium : fontWeightMedium,
                (mask & 4) != 0 ? stripeTypography.fontWeightBold : fontWeightBold,
                (mask & 8) != 0 ? stripeTypography.fontSizeMultiplier : fontSizeMultiplier,
                (mask & 0x10) != 0 ? stripeTypography.xxSmallFontSize : xxSmallFontSize,
                (mask & 0x20) != 0 ? stripeTypography.xSmallFontSize : xSmallFontSize,
                (mask & 0x40) != 0 ? stripeTypography.smallFontSize : smallFontSize,
                (mask & 0x80) != 0 ? stripeTypography.mediumFontSize : mediumFontSize,
                (mask & 0x100) != 0 ? stripeTypography.largeFontSize : largeFontSize,
                (mask & 0x200) != 0 ? stripeTypography.xLargeFontSize : xLargeFontSize,
                (mask & 0x400) != 0 ? stripeTypography.fontFamily : fontFamily,
                (mask & 0x800) != 0 ? stripeTypography.body1FontFamily : body1FontFamily,
                (mask & 0x1000) != 0 ? stripeTypography.body2FontFamily : body2FontFamily,
                (mask & 0x2000) != 0 ? stripeTypography.h4FontFamily : h4FontFamily,
                (mask & 0x4000) != 0 ? stripeTypography.h5FontFamily : h5FontFamily,
                (mask & 0x8000) != 0 ? stripeTypography.h6FontFamily : h6FontFamily,
                (mask & 0x10000) != 0 ? stripeTypography.subtitle1FontFamily : subtitle1FontFamily,
                (mask & 0x20000) != 0 ? stripeTypography.captionFontFamily : captionFontFamily);
    }

    /**
     * Always returns a new instance and leaves the receiver unchanged.
     */
    public final StripeTypography copy(int fontWeightNormal, int fontWeightMedium, int fontWeightBold, float fontSizeMultiplier, long xxSmallFontSize, long xSmallFontSize, long smallFontSize, long mediumFontSize, long largeFontSize, long xLargeFontSize, Integer fontFamily, FontFamily body1FontFamily, FontFamily body2FontFamily, FontFamily h4FontFamily, FontFamily h5FontFamily, FontFamily h6FontFamily, FontFamily subtitle1FontFamily, FontFamily captionFontFamily) {
        return new StripeTypography(fontWeightNormal, fontWeightMedium, fontWeightBold, fontSizeMultiplier, xxSmallFontSize, xSmallFontSize, smallFontSize, mediumFontSize, largeFontSize, xLargeFontSize, fontFamily, body1FontFamily, body2FontFamily, h4FontFamily, h5FontFamily, h6FontFamily, subtitle1FontFamily, captionFontFamily, null);
    }

    public final FontFamily getBody1FontFamily() {
        return this.body1FontFamily;
    }

    public final FontFamily getBody2FontFamily() {
        return this.body2FontFamily;
    }

    public final FontFamily getCaptionFontFamily() {
        return this.captionFontFamily;
    }

    /**
     * Checks run in constructor order and return false at the first field that differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StripeTypography)) {
            return false;
        }
        StripeTypography that = (StripeTypography) other;
        if (this.fontWeightNormal != that.fontWeightNormal) {
            return false;
        }
        if (this.fontWeightMedium != that.fontWeightMedium) {
            return false;
        }
        if (this.fontWeightBold != that.fontWeightBold) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals in line with Float.hashCode.
        if (Float.compare(this.fontSizeMultiplier, that.fontSizeMultiplier) != 0) {
            return false;
        }
        // The six sizes go through TextUnit.e here, TextUnit.i in hashCode and TextUnit.j in
        // toString, so a new size field needs all three.
        if (!TextUnit.e(this.xxSmallFontSize, that.xxSmallFontSize)) {
            return false;
        }
        if (!TextUnit.e(this.xSmallFontSize, that.xSmallFontSize)) {
            return false;
        }
        if (!TextUnit.e(this.smallFontSize, that.smallFontSize)) {
            return false;
        }
        if (!TextUnit.e(this.mediumFontSize, that.mediumFontSize)) {
            return false;
        }
        if (!TextUnit.e(this.largeFontSize, that.largeFontSize)) {
            return false;
        }
        if (!TextUnit.e(this.xLargeFontSize, that.xLargeFontSize)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null values count as equal, both here and for
        // each font family below.
        if (!Intrinsics.areEqual(this.fontFamily, that.fontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body1FontFamily, that.body1FontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.body2FontFamily, that.body2FontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.h4FontFamily, that.h4FontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.h5FontFamily, that.h5FontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.h6FontFamily, that.h6FontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle1FontFamily, that.subtitle1FontFamily)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.captionFontFamily, that.captionFontFamily)) {
            return false;
        }
        return true;
    }

    public final Integer getFontFamily() {
        return this.fontFamily;
    }

    public final float getFontSizeMultiplier() {
        return this.fontSizeMultiplier;
    }

    public final int getFontWeightBold() {
        return this.fontWeightBold;
    }

    public final int getFontWeightMedium() {
        return this.fontWeightMedium;
    }

    public final int getFontWeightNormal() {
        return this.fontWeightNormal;
    }

    public final FontFamily getH4FontFamily() {
        return this.h4FontFamily;
    }

    public final FontFamily getH5FontFamily() {
        return this.h5FontFamily;
    }

    public final FontFamily getH6FontFamily() {
        return this.h6FontFamily;
    }

    /**
     * The size getters return the stored long as is, not through TextUnit.
     */
    public final long getLargeFontSize() {
        return this.largeFontSize;
    }

    public final long getMediumFontSize() {
        return this.mediumFontSize;
    }

    public final long getSmallFontSize() {
        return this.smallFontSize;
    }

    public final FontFamily getSubtitle1FontFamily() {
        return this.subtitle1FontFamily;
    }

    public final long getXLargeFontSize() {
        return this.xLargeFontSize;
    }

    public final long getXSmallFontSize() {
        return this.xSmallFontSize;
    }

    public final long getXxSmallFontSize() {
        return this.xxSmallFontSize;
    }

    @Override
    public int hashCode() {
        // Uses the usual chain of multiplying by 31 over the same fields, in the same order as
        // equals; int overflow simply wraps around.
        int result = (((((((((Integer.hashCode(this.fontWeightNormal) * 31 + Integer.hashCode(this.fontWeightMedium)) * 31
                + Integer.hashCode(this.fontWeightBold)) * 31 + Float.hashCode(this.fontSizeMultiplier)) * 31
                + TextUnit.i(this.xxSmallFontSize)) * 31 + TextUnit.i(this.xSmallFontSize)) * 31 + TextUnit.i(this.smallFontSize)) * 31
                + TextUnit.i(this.mediumFontSize)) * 31 + TextUnit.i(this.largeFontSize)) * 31 + TextUnit.i(this.xLargeFontSize)) * 31;
        // A null reference adds 0, which matches equals, where two nulls are equal.
        result = (result + (this.fontFamily == null ? 0 : this.fontFamily.hashCode())) * 31;
        result = (result + (this.body1FontFamily == null ? 0 : this.body1FontFamily.hashCode())) * 31;
        result = (result + (this.body2FontFamily == null ? 0 : this.body2FontFamily.hashCode())) * 31;
        result = (result + (this.h4FontFamily == null ? 0 : this.h4FontFamily.hashCode())) * 31;
        result = (result + (this.h5FontFamily == null ? 0 : this.h5FontFamily.hashCode())) * 31;
        result = (result + (this.h6FontFamily == null ? 0 : this.h6FontFamily.hashCode())) * 31;
        result = (result + (this.subtitle1FontFamily == null ? 0 : this.subtitle1FontFamily.hashCode())) * 31;
        // The last field is added without a further multiplication by 31.
        return result + (this.captionFontFamily == null ? 0 : this.captionFontFamily.hashCode());
    }

    @Override
    public String toString() {
        // Font sizes are rendered through TextUnit.j rather than as raw long values.
        String strJ = TextUnit.j(this.xxSmallFontSize);
        String strJ2 = TextUnit.j(this.xSmallFontSize);
        String strJ3 = TextUnit.j(this.smallFontSize);
        String strJ4 = TextUnit.j(this.mediumFontSize);
        String strJ5 = TextUnit.j(this.largeFontSize);
        String strJ6 = TextUnit.j(this.xLargeFontSize);
        // Weights, the multiplier and the families are joined by string concatenation, so a null
        // family prints as "null".
        return "StripeTypography(fontWeightNormal=" + this.fontWeightNormal + ", fontWeightMedium=" + this.fontWeightMedium
                + ", fontWeightBold=" + this.fontWeightBold + ", fontSizeMultiplier=" + this.fontSizeMultiplier
                + ", xxSmallFontSize=" + strJ + ", xSmallFontSize=" + strJ2 + ", smallFontSize=" + strJ3
                + ", mediumFontSize=" + strJ4 + ", largeFontSize=" + strJ5 + ", xLargeFontSize=" + strJ6
                + ", fontFamily=" + this.fontFamily + ", body1FontFamily=" + this.body1FontFamily
                + ", body2FontFamily=" + this.body2FontFamily + ", h4FontFamily=" + this.h4FontFamily
                + ", h5FontFamily=" + this.h5FontFamily + ", h6FontFamily=" + this.h6FontFamily
                + ", subtitle1FontFamily=" + this.subtitle1FontFamily + ", captionFontFamily=" + this.captionFontFamily + ")";
    }

    /**
     * These fields sit after the methods; their position has no effect, since every method names
     * the fields explicitly.
     */
    private final long xLargeFontSize;
    private final float fontSizeMultiplier;
    private final long xxSmallFontSize;
    private final long xSmallFontSize;
    private final long smallFontSize;
    private final long mediumFontSize;
}
