package dk.privifen.mobile.model

import android.text.format.DateUtils
import dk.privifen.common.model.rest.data.Station
import dk.privifen.common.model.rest.data.TripDetailsResponseData
import dk.privifen.common.model.rest.data.enclosed.RoutesLocation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One trip as the screens show it, built from the back end's trip details. Times are epoch
 * milliseconds; a date the back end left blank or sent in another form is null.
 *
 * @property startTime when the trip started
 * @property endTime when the trip ended, null while it runs
 * @property clockOffset the server's clock minus the phone's when the details arrived, so the
 * running time is measured on the server's clock
 * @property distance metres covered
 */
class TripDetails(
    val tripId: Long?,
    val startTime: Long?,
    val endTime: Long?,
    private val clockOffset: Long,
    val tripPrice: Double,
    val feePrice: Double?,
    val startStation: Station?,
    val endStation: Station?,
    val routes: List<RoutesLocation>?,
    val distance: Double?,
    val bike: Bike?,
    val fleet: String?,
    val paymentOrderId: Long?,
    val pcbBikeState: String?
) {

    /**
     * The start as "dd/MM/yyyy - HH:mm" in the phone's time zone, as the trips list shows it; empty
     * without a start.
     */
    fun getStartedDateString(): String {
        val start = startTime ?: return ""
        return SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.ENGLISH).format(Date(start))
    }

    /**
     * Milliseconds from the start until now, on the server's clock; 0 without a start.
     */
    fun getTripTimeFromNow(): Long {
        val start = startTime ?: return 0L
        return System.currentTimeMillis() + clockOffset - start
    }

    /**
     * How long the ended trip took, as "MM:SS" or "H:MM:SS" in the locale's digits; empty while
     * the trip runs or without a start.
     */
    fun getTripDurationLocalized(): String {
        val start = startTime ?: return ""
        val end = endTime ?: return ""
        return DateUtils.formatElapsedTime((end - start) / 1000)
    }

    fun retrieveFleet(): String? = fleet

    companion object {

        /**
         * The back end's dates: UTC, "yyyy-MM-dd'T'HH:mm:ss.SSS" (a trailing zone letter is
         * ignored).
         */
        private fun parseDate(value: String?): Long? {
            if (value.isNullOrBlank()) {
                return null
            }
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                format.parse(value)?.time
            } catch (e: ParseException) {
                null
            }
        }

        /**
         * The trip's vehicle becomes a [Bike] (see Bike.from); its PCB state stands in when the
         * trip carries none of its own.
         */
        fun from(data: TripDetailsResponseData): TripDetails {
            val serverTime = parseDate(data.serverTime)
            return TripDetails(
                tripId = data.tripId,
                startTime = parseDate(data.startDate),
                endTime = parseDate(data.endDate),
                clockOffset = if (serverTime != null) serverTime - System.currentTimeMillis() else 0L,
                tripPrice = data.tripCost,
                feePrice = data.fee,
                startStation = data.startStation,
                endStation = data.endStation,
                routes = data.routes,
                distance = data.coveredDistanceInMeters,
                bike = data.vehicle?.let { Bike.from(it) },
                fleet = data.fleet,
                paymentOrderId = data.paymentOrderId,
                pcbBikeState = data.pcbBikeState ?: data.vehicle?.pcbBikeState
            )
        }
    }
}
