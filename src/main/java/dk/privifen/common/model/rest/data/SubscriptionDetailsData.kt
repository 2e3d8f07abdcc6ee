/*
 * Holds one user's subscription state as a serializable value: the current subscription, an
 * optional future one, time-based free products, free-minute products and expiry details. Callers
 * look up pricing per vehicle category from the current subscription only, and read timeStamp to
 * turn the creation string into epoch milliseconds. The companion supplies sample instances, and
 * each getter builds a new object on every access.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.subscription.FreeProduct
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Only currentSubscription and isExpired are required non-null. createDate defaults to null, so an
 * instance built without a creation string cannot yield a timeStamp.
 */
data class SubscriptionDetailsData (
    val currentSubscription: Subscription,
    val futureSubscription: Subscription?,
    val userFreeProductsTimeBased: List<FreeMinutesData>?,
    val isExpired: Boolean,
    val expirationDate: String?,
    val freeMinutes: List<FreeProduct>?,
    val isFavourite: Boolean? = false,
    val createDate: String? = null,
) : Serializable {
    /**
     * Scans the current subscription's price lists in order and returns the first whose
     * vehicleCategoryCode equals category exactly, or null when none matches. The future
     * subscription is never consulted, and with duplicate codes the earlier entry wins.
     */
    fun getPriceListForCategory(category: String): PriceList? {
        return currentSubscription.priceLists.firstOrNull { it.vehicleCategoryCode == category }
    }

    /**
     * A new formatter is built on each access because SimpleDateFormat is not thread-safe. Throws
     * when createDate is null (the default) or does not match the pattern. The quoted 'Z' is a
     * literal, so the formatter is set to UTC explicitly.
     */
    val timeStamp: Long get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ITALIAN).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(createDate).time

    companion object {
        /**
         * Sample with an empty time-based list and null free minutes; it is the only sample that
         * sets isFavourite to true.
         */
        val mock: SubscriptionDetailsData
            get() = SubscriptionDetailsData(
                currentSubscription = (Subscription.Companion as Subscription.Companion).mock,
                futureSubscription = null,
                userFreeProductsTimeBased = listOf(),
                isExpired = false,
                expirationDate = "2024-05-23T14:17:58.5630Z",
                freeMinutes = null,
                isFavourite = true
            )

        /**
         * Sample whose time-based list holds mockBike then mockEBike.
         */
        val mockGrv: SubscriptionDetailsData
            get() = SubscriptionDetailsData(
                currentSubscription = (Subscription.Companion as Subscription.Companion).mockGrv,
                futureSubscription = null,
                userFreeProductsTimeBased = listOf(
                    (FreeMinutesData.Companion as FreeMinutesData.Companion).mockBike,
                    (FreeMinutesData.Companion as FreeMinutesData.Companion).mockEBike
                ),
                isExpired = false,
                expirationDate = "2026-04-23T14:17:58.5630Z",
                freeMinutes = null,
            )

        /**
         * Sample where free minutes come from FreeProduct.mock while the time-based list stays
         * empty.
         */
        val mockMtm: SubscriptionDetailsData
            get() = SubscriptionDetailsData(
                currentSubscription = (Subscription.Companion as Subscription.Companion).mockMtm,
                futureSubscription = null,
                userFreeProductsTimeBased = listOf(),
                isExpired = false,
                expirationDate = "2024-04-23T14:17:58.5630Z",
                freeMinutes = FreeProduct.mock,
            )

        /**
         * Sample with a single mockBike time-based entry.
         */
        val mockAlt: SubscriptionDetailsData
            get() = SubscriptionDetailsData(
                currentSubscription = (Subscription.Companion as Subscription.Companion).mockAlt,
                futureSubscription = null,
                userFreeProductsTimeBased = listOf(
                    (FreeMinutesData.Companion as FreeMinutesData.Companion).mockBike,
                ),
                isExpired = false,
                expirationDate = "2025-04-23T14:17:58.5630Z",
                freeMinutes = null,
            )
    }
}
