/*
 * Tenant identity; isValid requires name, id and code each to be non-null and non-empty.
 */
package dk.privifen.common.model.rest.data

data class TenantInfoData(
    val name: String?,
    val id: String?,
    val code: String?,
) {
    fun isValid(): Boolean {
        return !name.isNullOrEmpty() && !id.isNullOrEmpty() && !code.isNullOrEmpty()
    }
}
