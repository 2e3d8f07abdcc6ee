/*
 * Pairs a required username and password as two non-null constructor properties.
 */
package dk.privifen.common.model.rest.request

data class LoginRequest(
    val username: String,
    val password: String,
)
