/*
 * Builds a PolygonGeofence from a Firestore geofence document, using the id chosen by the caller
 * and the fence's coordinate rings. It returns null unless both a decoded rule and at least one
 * point are found.
 */
package dk.privifen.mobile.model.geofence.data.manager

import dk.privifen.mobile.model.TimeZoneData
import dk.privifen.mobile.model.geofence.data.GeoFenceFirestore
import dk.privifen.mobile.model.geofence.data.Geofence
import dk.privifen.mobile.model.geofence.data.PolygonGeofence
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class PolygonGeofenceCreator constructor(
    private val id: Int,
    private val rawCoordinates: List<List<List<Double>>>
) : GeofenceCreator {
    override fun from(geofenceFirestore: GeoFenceFirestore): Geofence? {
        val rules = decodeRule(geofenceFirestore.rules)
        val coordinates = calculateCoordinates(rawCoordinates)
        // Both a point and a rule are required, so a fence with blank or unreadable rules, or with
        // no coordinates, yields null.
        return if (coordinates.isNotEmpty() || rules != null) {
            if (coordinates.isEmpty() || rules == null) {
                null
            } else {
                PolygonGeofence(
                    id,
                    geofenceFirestore.isActive,
                    geofenceFirestore.name,
                    rules,
                    Geofence.Type.Polygon,
                    geofenceFirestore.tenant,
                    if (geofenceFirestore.hasDockingStation()) {
                        geofenceFirestore.dockingStationId
                    } else {
                        null
                    },
                    coordinates,
                    geofenceFirestore.fleet,
                    geofenceFirestore.customerCareOpenHours,
                    geofenceFirestore.serviceOpenHours,
                    TimeZoneData.getByValue(geofenceFirestore.openHoursTimeZone)?.timeZone
                )
            }
        } else {
            null
        }

    }

    /**
     * Only the first ring is read, so any further rings are ignored. With no rings the list is
     * empty, which makes from return null.
     */
    private fun calculateCoordinates(coordinates: List<List<List<Double>>>): MutableList<Geofence.Point> {
        val result = mutableListOf<Geofence.Point>()
        coordinates.firstOrNull()?.forEach {
            result.add(GeofenceManagerKt.toCoordinate(it))
        }
        return result
    }

    /**
     * Reads a JSON array of objects, each with a type and an optional value, and returns only the
     * first entry that toRuleModel turns into a rule. A JSONException or NumberFormatException
     * stops parsing but keeps rules already decoded, so a bad later entry does not lose an earlier
     * good one. A blank string gives null.
     */
    private fun decodeRule(encodedRules: String): Geofence.Rule? {
        val rules = mutableListOf<Geofence.Rule>()
        try {
            if (encodedRules.isNotBlank()) {
                val jsonObject = JSONArray(encodedRules)
                for (i in 0 until jsonObject.length()) {
                    val aJsonString: JSONObject = jsonObject.get(i) as JSONObject
                    val geofenceRule = GeoFenceRule(
                        type = aJsonString.getString("type"),
                        value = aJsonString.optString("value")
                    )
                    // Entries that toRuleModel cannot map are skipped rather than ending the loop.
                    geofenceRule.toRuleModel()?.let { rule ->
                        rules.add(rule)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return rules.firstOrNull()
    }
}
