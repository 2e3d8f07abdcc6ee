/*
 * Carries an NFC card id with a name and an integer type, all non-null.
 */
package dk.privifen.common.model.rest.request.nfcCard

data class PatchNfcCardRequest(
val nfcCardId: Long,
val nfcCardName: String,
val nfcCardType: Int
)
