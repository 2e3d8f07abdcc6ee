/*
 * Pairs a login's access token with the user's data; both are required.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.AccessToken

data class LoginResponseData(
        val accessToken: AccessToken,
        val user: GetUserLoginResponseData
)
