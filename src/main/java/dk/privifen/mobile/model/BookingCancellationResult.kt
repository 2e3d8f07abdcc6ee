/*
 * Outcome of a booking cancellation, pairing a success flag with an Int error text ID.
 */
package dk.privifen.mobile.model

data class BookingCancellationResult(
    val isSuccess: Boolean,
    val errorTextId: Int
)
