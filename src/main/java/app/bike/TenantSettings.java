/*
 * Holds per-tenant settings with local defaults until updateFromResponse overwrites them from the
 * server response. Other repositories read these values, for example open hours and time zone as
 * fallbacks when the current geofence lacks them, and the legal URLs for the link screen. The
 * booking delta is kept both in seconds and in whole minutes, and both fields change together
 * through setReservationBookingDeltaSeconds.
 */
package app.bike;

import dk.privifen.common.model.rest.data.TenantSettingsResponse;
import dk.privifen.mobile.model.TimeZoneData;
import dk.privifen.mobile.ui.TextValueUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TenantSettings {
    private boolean canEndTripWithUserReportFlag;
    private String customerCareOpenHours;
    private String openHoursTimeZone;
    private String privacyPolicyUrl;
    private String serviceOpenHours;
    private String timeZone;
    private String unfairClausesUrl;
    private int reservationBookingDeltaMinutes;
    private int reservationBookingDeltaSeconds = 1800;
    private int dockingStationAreaRadiusInMeters = 100;
    private String sharedPhotoFunctionKey;
    private int maxGrabBikeDistanceMeters = 100;
    private int maxBookingDistanceMeters = 10000;
    private String sasTokenEndpoint;
    private int endTripIssueCategoryId = 0;
    private String termsAndConditionsUrl = "";

    /**
     * Starts with empty strings for open hours, time zones and URLs, so those getters return empty
     * rather than null before updateFromResponse; sharedPhotoFunctionKey stays null until then.
     */
    public TenantSettings() {
        // 1800 / 60 = 30 minutes, derived from the seconds default so the pair starts consistent.
        this.reservationBookingDeltaMinutes = 1800 / 60;
        this.canEndTripWithUserReportFlag = true;
        this.customerCareOpenHours = "";
        this.openHoursTimeZone = "";
        this.serviceOpenHours = "";
        this.timeZone = "";
        this.privacyPolicyUrl = "";
        this.unfairClausesUrl = "";
    }

    public final boolean getCanEndTripWithUserReport() {
        return this.canEndTripWithUserReportFlag;
    }

    public final String getCustomerCareOpenHours() {
        return this.customerCareOpenHours;
    }

    public final int getDockingStationAreaRadiusInMeters() {
        return this.dockingStationAreaRadiusInMeters;
    }

    public final int getEndTripIssueCategoryId() {
        return this.endTripIssueCategoryId;
    }

    public final int getMaxBookingDistanceMeters() {
        return this.maxBookingDistanceMeters;
    }

    public final int getMaxGrabBikeDistanceMeters() {
        return this.maxGrabBikeDistanceMeters;
    }

    public final String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl;
    }

    public final int getReservationBookingDeltaMinutes() {
        return this.reservationBookingDeltaMinutes;
    }

    public final int getReservationBookingDeltaSeconds() {
        return this.reservationBookingDeltaSeconds;
    }

    public final String getServiceOpenHours() {
        return this.serviceOpenHours;
    }

    public final String getSharedPhotoFunctionKey() {
        return this.sharedPhotoFunctionKey;
    }

    public final String getTermsAndConditionsUrl() {
        return this.termsAndConditionsUrl;
    }

    public final String getTimeZone() {
        return this.timeZone;
    }

    public final String getUnfairClausesUrl() {
        return this.unfairClausesUrl;
    }

    public final void updateFromResponse(TenantSettingsResponse tenantSettingsResponse) {
        Intrinsics.checkNotNullParameter(tenantSettingsResponse, "data");
        // Goes through the setter so the minute value is recomputed along with the seconds.
        setReservationBookingDeltaSeconds(tenantSettingsResponse.getReservationBookingDeltaSeconds());
        this.dockingStationAreaRadiusInMeters = tenantSettingsResponse.getDockingStationAreaRadiusInMeters();
        this.sharedPhotoFunctionKey = tenantSettingsResponse.getSharedPhotoFunctionKey();
        this.maxGrabBikeDistanceMeters = tenantSettingsResponse.getMaxGrabBikeDistanceMeters();
        this.maxBookingDistanceMeters = tenantSettingsResponse.getMaxBookingDistanceMeters();
        this.sasTokenEndpoint = tenantSettingsResponse.getSasTokenEndpoint();
        this.canEndTripWithUserReportFlag = tenantSettingsResponse.getCanEndTripWithUserReport();
        this.endTripIssueCategoryId = tenantSettingsResponse.getEndTripIssueCategoryId();
        // Stored as received, without the nullToEmpty pass that the later strings get.
        this.customerCareOpenHours = tenantSettingsResponse.getCustomerCareOpenHours();
        String openHoursTimeZone = tenantSettingsResponse.getOpenHoursTimeZone();
        // A missing zone name falls back to "W. Europe Standard Time"; the same default is applied
        // again below for the lookup, so both fields derive from the same name.
        if (openHoursTimeZone == null) {
            openHoursTimeZone = "W. Europe Standard Time";
        }
        this.openHoursTimeZone = openHoursTimeZone;
        TimeZoneData.Companion companion = TimeZoneData.Companion;
        String openHoursTimeZone2 = tenantSettingsResponse.getOpenHoursTimeZone();
        if (openHoursTimeZone2 == null) {
            openHoursTimeZone2 = "W. Europe Standard Time";
        }
        // timeZone holds the zone that TimeZoneData finds for the name, not the raw name itself; a
        // name with no match passes null to nullToEmpty.
        TimeZoneData byValue = companion.getByValue(openHoursTimeZone2);
        this.timeZone = TextValueUtils.nullToEmpty(byValue == null ? null : byValue.getTimeZone());
        this.serviceOpenHours = TextValueUtils.nullToEmpty(tenantSettingsResponse.getServiceOpenHours());
        this.termsAndConditionsUrl = TextValueUtils.nullToEmpty(tenantSettingsResponse.getTermsAndConditionsDocumentUrl());
        this.privacyPolicyUrl = TextValueUtils.nullToEmpty(tenantSettingsResponse.getPrivacyPolicyDocumentUrl());
        this.unfairClausesUrl = TextValueUtils.nullToEmpty(tenantSettingsResponse.getUnfairClausesDocumentUrl());
    }

    // Stores the delta in seconds and keeps the minute value in step.
    public final void setReservationBookingDeltaSeconds(int seconds) {
        // Integer division truncates: 1800 seconds gives 30 minutes, 90 gives 1, and any value
        // under 60 gives 0.
        this.reservationBookingDeltaMinutes = seconds / 60;
        this.reservationBookingDeltaSeconds = seconds;
    }
}
