/*
 * Wraps a single NFC card id as a one-field data class.
 */
package dk.privifen.common.model.rest.request.nfcCard

data class DeleteNfcCardRequest(
    val nfcCardId : Long
)
