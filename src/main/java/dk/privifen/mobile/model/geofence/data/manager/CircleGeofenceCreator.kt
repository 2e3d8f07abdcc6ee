/*
 * Builds a circle geofence from a stored geofence record and the nested coordinate lists given at
 * construction. from first takes the centre from the coordinates, then decodes the record's JSON
 * rules, and returns null if either step yields nothing. The other fields are copied from the
 * record. The docking station id is kept only when the record reports one, and the time zone is
 * looked up from its stored value.
 */
package dk.privifen.mobile.model.geofence.data.manager

import dk.privifen.mobile.model.TimeZoneData
import dk.privifen.mobile.model.geofence.data.CircleGeofence
import dk.privifen.mobile.model.geofence.data.GeoFenceFirestore
import dk.privifen.mobile.model.geofence.data.Geofence
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class CircleGeofenceCreator(
    private val id:Int,
    private val rawCoordinates: List<List<List<Double>>>) : GeofenceCreator {

    // The first point of the first ring is taken as the circle's centre.
    private fun calculateCenter(coordinate: List<List<List<Double>>>)= coordinate.firstOrNull()?.firstOrNull()?.let { GeofenceManagerKt.toCoordinate(it) }


    /**
     * Reads a JSON array of objects with a "type" and an optional "value", and returns the first
     * rule that GeoFenceRule recognises. A JSON or number error stops parsing but keeps the rules
     * already collected. For example, [{"type":"ServiceArea"},{"type":"SpeedLimit","value":"x"}]
     * still yields ServiceArea.
     */
    private fun decodeRule(rulesJson:String?):Geofence.Rule?{
        val geoFenceRules = mutableListOf<Geofence.Rule>()
        try {
            // Null or blank rules give null, so from returns no geofence.
            if (rulesJson.isNullOrBlank())return null
            val rules = JSONArray(rulesJson)
            for (i in 0 until rules.length()) {
                val rule = rules[i] as JSONObject
                val type = rule.getString("type")
                val value = rule.optString("value")
                val model = GeoFenceRule(type, value).toRuleModel()
                if (model != null){
                    geoFenceRules.add(model)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return geoFenceRules.firstOrNull()
    }

    override fun from(
        geofenceFirestore: GeoFenceFirestore
    ):Geofence? {
        val coordinate = calculateCenter(rawCoordinates) ?: return null
        // An unrecognised or undecodable rule drops the whole geofence, not just its rule.
        val rule = decodeRule(geofenceFirestore.rules) ?: return null
        return CircleGeofence(
            coordinate,
            id,
            geofenceFirestore.isActive,
            geofenceFirestore.name,
            rule,
            if (geofenceFirestore.hasDockingStation()) geofenceFirestore.dockingStationId else null,
            Geofence.Type.Circle,
            geofenceFirestore.tenant,
            geofenceFirestore.fleet,
            geofenceFirestore.customerCareOpenHours,
            geofenceFirestore.serviceOpenHours,
            TimeZoneData.getByValue(geofenceFirestore.openHoursTimeZone)?.timeZone
        )
    }
}
