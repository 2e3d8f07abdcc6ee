package dk.privifen.common.model.rest.response

/**
 * How many validation text messages the user may still ask for, and from when (ISO date and
 * time) the next one may be sent.
 */
data class AvailablePhoneValidationCodesResponse(
    val availableSmsCount: Int,
    val nextRequestDateTime: String?
)
