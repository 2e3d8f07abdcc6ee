/*
 * Pairs the signed-up user's data with a subscription payment order id.
 */
package dk.privifen.common.model.rest.data

data class SignUpResponseData(
        val user: GetUserResponseData,
        val subscriptionPaymentOrderId: String
)
