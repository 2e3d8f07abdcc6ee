/*
 * Holds side-menu entries as ordered groups parsed from JSON with Gson. A parse failure falls back
 * to one default group of eight entries, and getNotNullItems strips null groups and entries before
 * callers use them.
 */
package dk.privifen.common.model.rest.data

import com.google.gson.Gson

data class SideMenuModel constructor(
    /**
     * List is order and the item inside the list is the order in the group
     */
    private val items: List<List<SideMenuItemType>?>
) {

    fun getNotNullItems(): List<List<SideMenuItemType>> {
        // Gson fills fields by reflection and can leave the list, a group or an entry null despite
        // the declared types, so the value is widened to nullable before filtering.
        val groups: List<List<SideMenuItemType?>?>? = items
        // For example [[A, null], null] becomes [[A]], and a null list becomes an empty one.
        return groups.orEmpty().filterNotNull().map { it.filterNotNull() }
    }

    companion object {

        private fun emptyMenu(): SideMenuModel {
            return SideMenuModel(
                listOf(
                    listOf(
                        SideMenuItemType.BIKEPASS,
                        SideMenuItemType.STUDENT_MEMBERSHIP,
                        SideMenuItemType.TRIPS,
                        SideMenuItemType.TRANSACTIONS,
                        SideMenuItemType.REDEEM_CODE,
                        SideMenuItemType.CARD_NFC,
                        SideMenuItemType.SUPPORT,
                        SideMenuItemType.ABOUT
                    )
                )
            )
        }

        fun fromJsonString(json: String): SideMenuModel {
            val gson = Gson()
            return try {
                gson.fromJson<SideMenuModel>(
                    json,
                    SideMenuModel::class.java
                )
            } catch (e: Exception) {
                // Any exception thrown while parsing, such as malformed JSON, yields the default
                // menu instead of propagating.
                emptyMenu()
            }
        }
    }
}
