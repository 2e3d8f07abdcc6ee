/*
 * Outcome of a booking creation, with optional Int IDs for the error title and message that
 * default to null.
 */
package dk.privifen.mobile.model

data class BookingCreationResult(
        val success: Boolean,
        val errorTitle: Int? = null,
        val errorMessage: Int? = null
)
