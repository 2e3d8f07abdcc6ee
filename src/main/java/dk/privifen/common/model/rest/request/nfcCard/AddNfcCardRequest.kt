/*
 * Bundles an NFC card's identifying values with their lengths; only name may be null.
 */
package dk.privifen.common.model.rest.request.nfcCard

data class AddNfcCardRequest(
    val name: String?,
    val nfcUID: String,
    val nfcUIDLength: Int,
    val nfcATQA: String,
    val nfcSAK: Int,
    val nfcATS: String,
    val nfcATSLength: Int
)
