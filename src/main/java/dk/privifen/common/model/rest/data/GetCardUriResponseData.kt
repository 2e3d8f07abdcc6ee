package dk.privifen.common.model.rest.data

/**
 * data class for get card uri response
 */
data class GetCardUriResponseData(
    val url: String
)
