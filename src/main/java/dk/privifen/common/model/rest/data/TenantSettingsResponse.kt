/*
 * Holds one tenant's settings as a REST response: distances, booking timing, support hours and
 * document links, all in mutable properties.
 */
package dk.privifen.common.model.rest.data

/**
 * Only the photo key, time zone, service hours and the three document URLs may be null; every
 * other field is non-null.
 */
data class TenantSettingsResponse(
        var reservationBookingDeltaSeconds : Int,

        var dockingStationAreaRadiusInMeters: Int,

        var sharedPhotoFunctionKey: String?,

        var maxGrabBikeDistanceMeters: Int,

        var maxBookingDistanceMeters: Int,

        var sasTokenEndpoint: String,

        var canEndTripWithUserReport: Boolean,

        var endTripIssueCategoryId: Int,

        var customerCareOpenHours: String,

        var openHoursTimeZone: String?,

        var serviceOpenHours: String?,

        var termsAndConditionsDocumentUrl : String?,
        var privacyPolicyDocumentUrl : String?,
        var unfairClausesDocumentUrl : String?
)
