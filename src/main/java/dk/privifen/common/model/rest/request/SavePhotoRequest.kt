package dk.privifen.common.model.rest.request

/**
 * Request model for saving a photo of a trip.
 *
 * @property tripId Id of the trip the photo belongs to.
 * @property photoUrl Url of the uploaded photo.
 */
data class SavePhotoRequest(
    val tripId: Int,
    val photoUrl: String
)
