/*
 * Enumerates three theme colours, each holding a position index and an Android colour resource id.
 * getColorRes returns the resource id, and getEntries lists the constants in declaration order.
 */
package app.booking;

import com.vaimoo.barisharing.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeColor {
  PRIMARY(0, R.color.primary),
  BLACK(1, R.color.generic_black),
  WHITE(2, R.color.bt_white);

  private static final EnumEntries<ThemeColor> entries = EnumEntriesKt.enumEntries(values());

  private final int index;
  private final int colorRes;

  public static EnumEntries<ThemeColor> getEntries() {
    return entries;
  }

  private ThemeColor(int i2, int i3) {
    this.index = i2;
    this.colorRes = i3;
  }

  public final int getColorRes() {
    return this.colorRes;
  }
}
