/*
 * Immutable value of four nullable strings; any of them may be null.
 */
package dk.privifen.mobile.model

data class CyvaVo(
    val universityName: String?,
    val idNumber: String?,
    val expirationDate: String?,
    val idFileUrl: String?
)
