/*
 * A fixed catalog of tutorial pages. Each one ties an id, a title and a description string
 * resource, an icon, a server-side TutorialPageType and a color together. The nested Lookup finds
 * a page by type or by id and falls back to HOW_TO_START when nothing matches. The static fromType
 * forwards to that lookup.
 */
package app.booking;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.tutorial.TutorialPageType;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum TutorialPage {
    /**
     * Arguments are id, titleRes, descriptionRes, iconRes, pageType, colorRes. Ids run 0 to 14 in
     * declaration order, every pageType appears once, and several entries reuse one string for
     * both title and description.
     */
    HOW_TO_START(0, R.string.view_onboarding_safety_start, R.string.view_onboarding_safety_start, R.drawable.icon_bike, TutorialPageType.START_TRIP, R.color.secondary),
    HOURS_SERVICE(1, R.string.view_help_center_opening_hours_text, R.string.view_onboarding_safety_hours_service_title, R.drawable.icon_clock, TutorialPageType.SERVICE_HOURS, R.color.secondary),
    WHERE_TO_CIRCULATE(2, R.string.view_help_center_safety_circulate_text, R.string.view_onboarding_safety_circulate, R.drawable.geofence_icon, TutorialPageType.GEOFENCE, R.color.secondary),
    PARKING_AREA(3, R.string.view_onboarding_safety_parking_area_title, R.string.view_onboarding_safety_parking_area_title, R.drawable.icon_bike, TutorialPageType.PARKING_AREA, R.color.secondary),
    HOW_TO_END(4, R.string.view_help_center_end_trip_text, R.string.view_onboarding_safety_end, R.drawable.end_trip, TutorialPageType.END_TRIP, R.color.secondary),
    FINISH_IN_24H(5, R.string.view_onboarding_safety_24h_title, R.string.view_onboarding_safety_24h_title, R.drawable.icon_bike, TutorialPageType.MAX_TRIP_DURATION, R.color.secondary),
    CHOOSE_OPTION(6, R.string.view_help_center_vehicle_type_text, R.string.view_onboarding_safety_choose_bike_title, R.drawable.icon_bike, TutorialPageType.AVAILABLE_VEHICLE, R.color.secondary),
    NFC_CARD(7, R.string.view_help_center_active_nfc_text, R.string.view_onboarding_safety_active_nfc_title, R.drawable.nfc_icon_tutorial, TutorialPageType.NFC_CARD, R.color.secondary),
    NFC_CARD_LOCK(8, R.string.view_onboarding_safety_active_nfc_title, R.string.view_onboarding_safety_active_nfc_title, R.drawable.nfc_icon_tutorial, TutorialPageType.NFC_CARD_LOCK, R.color.secondary),
    NFC_CARD_UNLOCK(9, R.string.view_onboarding_safety_active_nfc_title, R.string.view_onboarding_safety_active_nfc_title, R.drawable.nfc_icon_tutorial, TutorialPageType.NFC_CARD_UNLOCK, R.color.secondary),
    NFC_HOW_TO_END(10, R.string.view_onboarding_safety_active_nfc_title, R.string.view_onboarding_safety_active_nfc_title, R.drawable.nfc_icon_tutorial, TutorialPageType.NFC_HOW_TO_END, R.color.secondary),
    LED_INSTRUCTIONS(11, R.string.view_help_center_info_led_text, R.string.view_help_center_info_led_text, R.drawable.led_icon, TutorialPageType.LED_INSTRUCTIONS, R.color.secondary),
    VEHICLE_FLEET(12, R.string.view_tutorial_vehicle_fleet_title, R.string.view_tutorial_vehicle_fleet_title, R.drawable.icon_bike, TutorialPageType.VEHICLE_FLEET, R.color.secondary),
    BIKE_RULES(13, R.string.view_help_center_bike_rules_text, R.string.view_help_center_bike_rules_text, R.drawable.bike_safe_icon, TutorialPageType.BIKE_RULES, R.color.secondary),
    CUSTOMER_CARE(14, R.string.view_help_center_opening_hours_text, R.string.view_onboarding_safety_customer_care_title, R.drawable.icon_clock, TutorialPageType.CUSTOMER_CARE, R.color.secondary);
    
    private static final EnumEntries<TutorialPage> entries = EnumEntriesKt.enumEntries(values());
    public static final Lookup Companion = new Lookup(null);

    /** The static form Kotlin callers use (TutorialPage.fromType). */
    public static TutorialPage fromType(TutorialPageType type) {
        // Same result and null rejection as Companion.fromType.
        return Companion.fromType(type);
    }
    private final int colorRes;
    private final int descriptionRes;
    private final int iconRes;
    private final int id;
    private final TutorialPageType pageType;
    private final int titleRes;

    private TutorialPage(int id2, int titleRes2, int descriptionRes2, int iconRes2, TutorialPageType pageType2, int colorRes2) {
        this.id = id2;
        this.titleRes = titleRes2;
        this.descriptionRes = descriptionRes2;
        this.iconRes = iconRes2;
        this.pageType = pageType2;
        this.colorRes = colorRes2;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getId() {
        return this.id;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getDescriptionRes() {
        return this.descriptionRes;
    }

    public final TutorialPageType getPageType() {
        return this.pageType;
    }

    public static final class Lookup {
        public Lookup(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Lookup() {
        }

        /**
         * Linear scan comparing types by identity. Because each type belongs to one entry,
         * fromType(GEOFENCE) gives WHERE_TO_CIRCULATE. A type used by no entry also yields
         * HOW_TO_START, which makes it indistinguishable from START_TRIP.
         */
        public final TutorialPage fromType(TutorialPageType type) {
            // A null type is rejected with an exception before the scan.
            Intrinsics.checkNotNullParameter(type, "type");
            TutorialPage tutorialPage = null;
            TutorialPage[] entries = TutorialPage.values();
            int length = entries.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                TutorialPage it = entries[i];
                if (it.getPageType() == type) {
                    tutorialPage = it;
                    break;
                }
                i++;
            }
            return tutorialPage == null ? TutorialPage.HOW_TO_START : tutorialPage;
        }

        /**
         * Ids equal ordinals here, so findById(7) gives NFC_CARD. An out-of-range id such as 15 or
         * -1 returns HOW_TO_START, the same as findById(0).
         */
        public final TutorialPage findById(int id) {
            TutorialPage tutorialPage = null;
            TutorialPage[] entries = TutorialPage.values();
            int length = entries.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                TutorialPage it = entries[i];
                if (it.getId() == id) {
                    tutorialPage = it;
                    break;
                }
                i++;
            }
            return tutorialPage == null ? TutorialPage.HOW_TO_START : tutorialPage;
        }
    }
}
