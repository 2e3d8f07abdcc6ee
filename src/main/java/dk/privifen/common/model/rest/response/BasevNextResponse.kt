package dk.privifen.common.model.rest.response

/**
 * Body of calls that answer only whether they were carried out.
 */
data class BasevNextResponse(
    val result: Boolean
)
