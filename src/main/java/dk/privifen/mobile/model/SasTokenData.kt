/*
 * Holds a token, resource name, URI, expiration value and success flag, each nullable.
 */
package dk.privifen.mobile.model

data class SasTokenData(val sasToken: String?, val resourceName: String?, val sasTokenUri: String?, val expirationValue: String?, val isSuccess: Boolean?)
