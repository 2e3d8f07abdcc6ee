/*
 * Holds the display values for one product entry: three titles, a price, an optional badge and
 * badge icon, and a highlight flag. Values are set only in the constructors and read through
 * getters. The masked constructor applies defaults for chosen parameters, and the no-argument
 * constructor uses it to build an entry where every field has its default.
 */
package app.booking;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetails {
    private Integer badgeIcon;
    private String firstTitle;
    private Integer badge;
    private String price;
    private String secondTitle;
    private boolean highlighted;
    private String thirdTitle;

    /**
     * The three titles and the price must be non-null; badge and badgeIcon may be null.
     */
    public ProductDetails(String firstTitle, String secondTitle, String thirdTitle, Integer badge, String price, boolean highlighted, Integer badgeIcon) {
        Intrinsics.checkNotNullParameter(firstTitle, "firstTitle");
        Intrinsics.checkNotNullParameter(secondTitle, "secondTitle");
        Intrinsics.checkNotNullParameter(thirdTitle, "thirdTitle");
        Intrinsics.checkNotNullParameter(price, "price");
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.badge = badge;
        this.price = price;
        this.highlighted = highlighted;
        this.badgeIcon = badgeIcon;
    }

    public ProductDetails() {
        // Mask 127 sets all seven bits (1+2+4+8+16+32+64), so each argument is replaced by its
        // default. The nulls passed here therefore never reach the null checks.
        this(null, null, null, null, null, false, null, 127, null);
    }

    public final Integer getBadgeIcon() {
        return this.badgeIcon;
    }

    public final String getFirstTitle() {
        return this.firstTitle;
    }

    public final Integer getBadge() {
        return this.badge;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSecondTitle() {
        return this.secondTitle;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final String getThirdTitle() {
        return this.thirdTitle;
    }

    /**
     * Each set mask bit replaces one parameter in order: 1 firstTitle, 2 secondTitle, 4
     * thirdTitle, 8 badge, 16 price, 32 highlighted, 64 badgeIcon. Strings default to "", badge
     * and badgeIcon to null, and highlighted to false. For example, mask 20 (4+16) empties
     * thirdTitle and price and keeps the rest.
     */
    public ProductDetails(String firstTitle, String secondTitle, String thirdTitle, Integer badge, String price, boolean highlighted, Integer badgeIcon, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : firstTitle, (mask & 2) != 0 ? "" : secondTitle, (mask & 4) != 0 ? "" : thirdTitle, (mask & 8) != 0 ? null : badge, (mask & 16) != 0 ? "" : price, (mask & 32) != 0 ? false : highlighted, (mask & 64) != 0 ? null : badgeIcon);
    }
}
