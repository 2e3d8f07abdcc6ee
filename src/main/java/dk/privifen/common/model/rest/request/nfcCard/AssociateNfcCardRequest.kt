/*
 * Pairs an NFC card id with a boolean approval flag, both non-null.
 */
package dk.privifen.common.model.rest.request.nfcCard

data class AssociateNfcCardRequest(
    val isApproved: Boolean,
    val nfcCardId: Long
)
