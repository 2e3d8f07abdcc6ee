package dk.privifen.common.model.rest.data

/**
 * data class for coupon details
 */
data class CouponDetailsData(
    val subscription: SubscriptionInfoData? = null,
    val errorCode: Int? = null
)
