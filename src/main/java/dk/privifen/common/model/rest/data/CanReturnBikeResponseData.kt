/*
 * Answers whether a bike may be returned; message, feePriceDecimal and returnBikeStatus may be
 * null, while gpsSource and the three flags are never null.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.ReturnBikeHereStatusType

data class CanReturnBikeResponseData(
        val canReturnTrip: Boolean,
        val message: String?,
        val feePriceDecimal: Double?,
        val gpsSource: String,
        val isPhotoForDeviceGpsRequired: Boolean,
        val hasFeeToPay: Boolean,
        val returnBikeStatus: ReturnBikeHereStatusType?
)
