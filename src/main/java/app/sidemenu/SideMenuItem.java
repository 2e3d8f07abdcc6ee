/*
 * Fixed set of side-menu entries, each pairing a title string, an icon and a color with the
 * SideMenuItemType it stands for. Every constant is built through the default-argument
 * constructor, so its color is always R.color.primary. Lookup.findByType maps a parsed menu type
 * back to its entry for SideMenuFragment.
 */
package app.sidemenu;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.SideMenuItemType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum SideMenuItem {
    /**
     * Each constant passes mask 8, so (8 & 8) != 0 and the colorRes of 0 passed here is replaced
     * by R.color.primary.
     */
    MY_PROFILE(R.string.view_profile_view_title, R.drawable.menu_my_profile_icon, SideMenuItemType.MY_PROFILE, 0, 8, null),
    BIKEPASS(R.string.generic_bikepass, R.drawable.menu_ticket, SideMenuItemType.BIKEPASS, 0, 8, null),
    STUDENT_MEMBERSHIP(R.string.view_request_student_membership_view_title, R.drawable.menu_badge_percent, SideMenuItemType.STUDENT_MEMBERSHIP, 0, 8, null),
    BOOKINGS(R.string.generic_booking, R.drawable.menu_calendar_lines, SideMenuItemType.BOOKINGS, 0, 8, null),
    TRIPS(R.string.generic_trips, R.drawable.menu_route, SideMenuItemType.TRIPS, 0, 8, null),
    TRANSACTIONS(R.string.generic_transactions, R.drawable.menu_arrows_repeat, SideMenuItemType.TRANSACTIONS, 0, 8, null),
    /**
     * Reuses the badge-percent icon that STUDENT_MEMBERSHIP also uses.
     */
    REDEEM_CODE(R.string.view_side_menu_redeem_code, R.drawable.menu_badge_percent, SideMenuItemType.REDEEM_CODE, 0, 8, null),
    CARD_NFC(R.string.view_side_menu_my_nfc_cards, R.drawable.menu_nfc_icon, SideMenuItemType.CARD_NFC, 0, 8, null),
    SUPPORT(R.string.generic_support, R.drawable.menu_support_icon, SideMenuItemType.SUPPORT, 0, 8, null),
    ABOUT(R.string.generic_about, R.drawable.menu_circle_info, SideMenuItemType.ABOUT, 0, 8, null);

    private final int iconRes;
    private final int colorRes;
    private final SideMenuItemType menuType;
    private final int titleRes;
    private static final EnumEntries<SideMenuItem> entries = EnumEntriesKt.enumEntries(values());
    /**
     * Shared instance that SideMenuFragment calls as SideMenuItem.lookup.findByType; it holds no
     * state.
     */
    public static final Lookup lookup = new Lookup(null);

    SideMenuItem(int titleRes, int iconRes, SideMenuItemType menuType, int colorRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.menuType = menuType;
        this.colorRes = colorRes;
    }

    // Default-argument constructor: bit 8 of the mask selects the primary color.
    SideMenuItem(int titleRes, int iconRes, SideMenuItemType menuType, int colorRes, int mask, DefaultConstructorMarker marker) {
        this(titleRes, iconRes, menuType, (mask & 8) != 0 ? R.color.primary : colorRes);
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final SideMenuItemType getMenuType() {
        return this.menuType;
    }

    public static final class Lookup {
        private Lookup() {
        }

        public Lookup(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to BIKEPASS when no item has the given type.
        public final SideMenuItem findByType(SideMenuItemType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            SideMenuItem[] items;
            // values() returns a fresh copy of the constants in declaration order on each call;
            // the scan returns the first match, so SUPPORT is found at the ninth comparison.
            int count = (items = SideMenuItem.values()).length;

            for(int index = 0; index < count; ++index) {
                SideMenuItem item = items[index];
                if (item.getMenuType() == type) {
                    return item;
                }
            }

            // In that case SideMenuFragment shows a Bikepass row for the unmatched type.
            return SideMenuItem.BIKEPASS;
        }
    }
}
