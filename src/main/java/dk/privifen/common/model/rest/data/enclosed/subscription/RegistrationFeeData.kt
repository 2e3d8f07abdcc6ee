/*
 * Serializable registration-fee state holding an unpaid flag and an amount, with two fixed
 * instances in the companion for the paid and unpaid cases.
 */
package dk.privifen.common.model.rest.data.enclosed.subscription

import java.io.Serializable

data class RegistrationFeeData(
    val isUnpaid: Boolean,
    val amount: Double
): Serializable {
    companion object {
        /**
         * Each getter builds a new instance per read; the paid case uses amount 0.0.
         */
        val paidMock: RegistrationFeeData
            get() {
                return RegistrationFeeData(
                    isUnpaid = false,
                    amount = 0.0
                )
            }

        val unpaidMock: RegistrationFeeData
            get() {
                return RegistrationFeeData(
                    isUnpaid = true,
                    amount = 10.90
                )
            }
    }
}
