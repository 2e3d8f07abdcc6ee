package dk.privifen.common.model.rest.response

import java.io.Serializable

/**
 * What the product confirmation screen shows of the subscription the user chose, handed to it in
 * the "product_info" extra.
 *
 * @property subscriptionPrice the price as shown, with the currency sign
 * @property expirationPeriod the period unit the subscription runs for, null when it has none
 * @property expirationValue how many of those units it runs for
 * @property expirationDate the latest date it can run to
 * @property showPriceList whether the payment step shows the price list
 */
data class ProductConfirmationViewData(
    val subscriptionName: String?,
    val subscriptionPrice: String,
    val subscriptionId: Int,
    val expirationPeriod: String?,
    val expirationValue: Int?,
    val expirationDate: String?,
    val showPriceList: Boolean
) : Serializable
