/*
 * Holds an email list parsed from JSON with Gson.
 */
package dk.privifen.mobile.model

import com.google.gson.Gson

data class DevAndTestEmail(
    var email: MutableList<String>  = mutableListOf()
) {
    companion object {
        fun fromJsonString(json: String): DevAndTestEmail {
            val gson = Gson()
            // A null result trips !!, and that or any parse error yields an empty instance.
            return try {
                gson.fromJson(json, DevAndTestEmail::class.java)!!
            } catch(ex: Exception) {
                DevAndTestEmail()
            }
        }
    }
}
