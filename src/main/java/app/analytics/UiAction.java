/*
 * UI actions, each carrying the string exposed by getValue. Several strings differ in form from
 * the constant names, e.g. BUTTON_BUY_BIKE_PASS holds "buy_bikepass" and STATION_ICON_START_TRIP
 * holds "stationicon_starttrip", so read getValue rather than deriving the string from the name.
 */
package app.analytics;

import kotlin.enums.EnumEntriesKt;

public enum UiAction {
    BOOK_ASSET("book_asset"),
    UNLOCK("unlock"),
    SELECT_ANOTHER_ASSET("select_another_asset"),
    END_TRIP("end_trip"),
    PAUSE_TRIP("pause_trip"),
    RESUME_TRIP("resume_trip"),
    CALL_SUPPORT("call_support"),
    FIND_NEAREST_ASSET("find_nearest_asset"),
    BUTTON_SCAN_QRCODE("button_scanqrcode"),
    STATION_ICON_START_TRIP("stationicon_starttrip"),
    BUTTON_BOOK_A_BIKE("button_bookabike"),
    BUTTON_REMOVE_BOOKING("button_removebooking"),
    BUTTON_REPORT_ISSUE("button_reportissue"),
    BUTTON_BUY_BIKE_PASS("buy_bikepass"),
    BUTTON_ADD_PAYMENT_METHOD("add_payment_method");
    
    private final String value;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    UiAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
