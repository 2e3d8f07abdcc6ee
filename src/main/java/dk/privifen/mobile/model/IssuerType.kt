/*
 * A serializable issuer with a name and a flag for whether it is internal.
 */
package dk.privifen.mobile.model

import java.io.Serializable

data class IssuerType (
    val name: String,
    val isInternal: Boolean
) : Serializable
