package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.NfcCard

/**
 * data class for get nfc cards
 */
data class GetDalsaTroResponseData(
    val result: List<NfcCard>
)
