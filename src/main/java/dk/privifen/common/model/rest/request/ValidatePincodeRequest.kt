/*
 * Wraps the single password string sent to validate a pincode.
 */
package dk.privifen.common.model.rest.request

data class ValidatePincodeRequest(
    val password: String
)
