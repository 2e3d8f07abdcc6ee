package dk.privifen.common.model.rest.response

/**
 * Error body of a failed call. A body that carries a responseStatus gets its statusCode read too;
 * one without a status may still carry a plain message.
 */
data class ErrorDataResponseVnext(
    val responseStatus: ResponseStatus?,
    val statusCode: Int?,
    val message: String?
)
