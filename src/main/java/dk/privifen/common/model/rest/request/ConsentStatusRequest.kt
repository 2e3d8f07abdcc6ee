/*
 * Wraps a single boolean consent flag as an immutable, value-compared data class.
 */
package dk.privifen.common.model.rest.request

data class ConsentStatusRequest(
    val consentStatus: Boolean,
)
