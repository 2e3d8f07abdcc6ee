/*
 * Wraps a single remaining credit amount held as a Double.
 */
package dk.privifen.common.model.rest.data

data class RemainingCreditData(
    val remainingCredit: Double
)
