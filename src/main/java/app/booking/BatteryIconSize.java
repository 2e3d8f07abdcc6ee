/*
 * Three fixed size presets for a battery icon. Each preset carries seven float measurements, set
 * through the constructor and read through the getters. The `entries` field lists the constants in
 * declaration order.
 */
package app.booking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatteryIconSize {
    /**
     * Values are in constructor order: width, height, padding, barHeight, strokeWidth, spacing,
     * borderWidth. For example, SMALL has width 25, height 50 and borderWidth 3.
     */
    BIG(40f, 95f, 28f, 80f, 4f, 7f, 6f),
    SMALL(25f, 50f, 18f, 40f, 2f, 4f, 3f),
    EXTRA_SMALL(18f, 38f, 14f, 30f, 2f, 3f, 2f);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final float width;
    private final float height;
    private final float padding;
    private final float barHeight;
    private final float strokeWidth;
    private final float spacing;
    private final float borderWidth;

    BatteryIconSize(float width, float height, float padding, float barHeight, float strokeWidth, float spacing, float borderWidth) {
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.barHeight = barHeight;
        this.strokeWidth = strokeWidth;
        this.spacing = spacing;
        this.borderWidth = borderWidth;
    }

    public final float getWidth() {
        return width;
    }

    public final float getHeight() {
        return height;
    }

    public final float getPadding() {
        return padding;
    }

    public final float getBarHeight() {
        return barHeight;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final float getSpacing() {
        return spacing;
    }

    public final float getBorderWidth() {
        return borderWidth;
    }
}
