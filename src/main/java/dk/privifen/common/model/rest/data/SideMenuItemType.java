/*
 * Side menu entry types; Gson maps each constant to and from the JSON string in its
 * SerializedName, so "myprofile" reads as MY_PROFILE.
 */
package dk.privifen.common.model.rest.data;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SideMenuItemType {
    @SerializedName("bikepass")
    BIKEPASS,
    @SerializedName("cyvaVo")
    STUDENT_MEMBERSHIP,
    @SerializedName("bookings")
    BOOKINGS,
    @SerializedName("trips")
    TRIPS,
    @SerializedName("transactions")
    TRANSACTIONS,
    @SerializedName("redeemCode")
    REDEEM_CODE,
    @SerializedName("cardNfc")
    CARD_NFC,
    @SerializedName("support")
    SUPPORT,
    @SerializedName("about")
    ABOUT,
    @SerializedName("myprofile")
    MY_PROFILE;

    /**
     * Built once from values(), so getEntries returns one shared read-only list in declaration
     * order.
     */
    private static final EnumEntries<SideMenuItemType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SideMenuItemType> getEntries() {
        return $ENTRIES;
    }
}
