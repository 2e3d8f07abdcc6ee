package dk.privifen.common.model.rest.data

/**
 * data class for command response
 */
data class CommandResponse (
    val communicationId: String?,
    val isPhotoRequired: Boolean?,
    val photoFunctionKey: String?,
    val tripId: Int?
)
