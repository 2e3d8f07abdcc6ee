/*
 * Carries a response's error flag, numeric code, message and field errors, which default to none.
 */
package dk.privifen.common.model.rest.response

import dk.privifen.common.model.rest.response.enclosed.Error

data class ResponseStatus(
    val hasError: Boolean,
    val errorCode: Int,
    val message: String,
    val errors: List<Error> = emptyList()
)
