/*
 * Gives each alert level a priority and two color resources: one for the background and one for
 * the icon. Priorities rise from 0 to 4 in declaration order, so a higher number means a later
 * constant.
 */
package app.booking;

import com.vaimoo.barisharing.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Level of an alert, with its priority and colors.
 */
public enum AlertLevel {
    PRIMARY(0, R.color.generic_black, R.color.generic_black),
    WARNING(1, R.color.uikit_warning, R.color.uikit_warning),
    ERROR(2, R.color.uikit_error, R.color.uikit_error),
    MONO(3, R.color.generic_black, R.color.generic_black),
    INFO(4, R.color.generic_black, R.color.primary);

    /**
     * Only INFO has an icon color that differs from its background color. Every other level uses
     * the same resource for both.
     */
    private final int priority;
    private final int backgroundColor;
    private final int iconColor;
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private AlertLevel(int priority, int backgroundColor, int iconColor) {
        this.priority = priority;
        this.backgroundColor = backgroundColor;
        this.iconColor = iconColor;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getIconColor() {
        return this.iconColor;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }
}
