/*
 * Wraps one required token string as an immutable, value-compared data class.
 */
package dk.privifen.common.model.rest.request

data class DataPatchRequest(
    val token: String,
)
