/*
 * Routes each geofence to a circle or polygon drawer by its type, keeps the drawers' visibility in
 * step with the camera zoom, and answers point-in-geofence queries across both drawers. update()
 * applies a GeofenceManager.Changes set: removals first, then additions filtered by trip state,
 * rule and fleet, after which draw() turns the rule's colours, stroke width and priority into a
 * GeofenceDrawer.Configuration. Both drawers share the single GoogleMap from Configuration, and
 * setOnClickListener installs the map's circle and polygon click listeners.
 */
package dk.privifen.mobile.model.geofence.drawer

import android.content.Context
import androidx.core.content.ContextCompat
import dk.privifen.mobile.model.geofence.data.CircleGeofence
import dk.privifen.mobile.model.geofence.data.Geofence
import dk.privifen.mobile.model.geofence.data.PolygonGeofence
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager
import com.google.android.gms.maps.GoogleMap

class GeofenceDrawerManager(private val configuration: Configuration) {
    private val circleDrawerManager = CircleGeofenceDrawer(
        configuration.map,
        configuration.radius
    )
    private val polygonDrawerManager = PolygonGeofenceDrawer(configuration.map)

    /**
     * The last visibility pushed to the drawers. It starts false, so the drawers are first told
     * only once the zoom rises above the threshold.
     */
    var shouldShowGeofences = false

    fun setOnClickListener(action: (Geofence) -> Unit) {
        // The action runs only when the tapped item's tag is the matching geofence subtype. Any
        // other tap is ignored.
        configuration.map.setOnCircleClickListener {
            when (it.tag) {
                is CircleGeofence -> action(it.tag as CircleGeofence)
                else -> return@setOnCircleClickListener
            }
        }
        configuration.map.setOnPolygonClickListener {
            when (it.tag) {
                is PolygonGeofence -> action(it.tag as PolygonGeofence)
                else -> return@setOnPolygonClickListener
            }
        }
    }

    private fun draw(geofence: Geofence, context: Context) {
        val config = getConfiguration(geofence = geofence, context = context)
        drawer(type = geofence.type).draw(geofence, config, context)
    }

    private fun drawer(type: Geofence.Type): GeofenceDrawer {
        return when (type) {
            Geofence.Type.Circle -> circleDrawerManager
            Geofence.Type.Polygon -> polygonDrawerManager
        }
    }

    /**
     * Fill colour is optional and stays null when the rule has no fill resource, but a stroke
     * colour resource is always resolved.
     */
    private fun getConfiguration(
        geofence: Geofence,
        context: Context
    ): GeofenceDrawer.Configuration {
        val fillColor: Int? =
            geofence.rule.fillColorResource?.let { ContextCompat.getColor(context, it) }
        val strokeColor: Int = ContextCompat.getColor(context, geofence.rule.strokeColorResource)
        return GeofenceDrawer.Configuration(
            geofence.rule.strokeWidth.toFloat(),
            fillColor,
            strokeColor,
            geofence.rule.priority.toFloat()
        )
    }

    private fun remove(geofence: Geofence) {
        drawer(type = geofence.type).remove(geofence)
    }

    /**
     * Combines hits from both drawers, highest priority first. For example, a polygon at priority
     * 3 and a circle at priority 1 come back as polygon then circle. The sort is stable, so equal
     * priorities keep circles ahead of polygons.
     */
    fun pointInGeofences(point: Geofence.Point): List<Geofence> {
        val notSortedGeofences =
            listOf(
                circleDrawerManager.pointInGeofences(point),
                polygonDrawerManager.pointInGeofences(point)
            ).flatten()

        // to sort final geofences
        return notSortedGeofences.sortedByDescending { geofence ->
            geofence.rule.priority
        }
    }

    fun update(changes: GeofenceManager.Changes, context: Context, fleet: String? = null) {
        // Removals run before additions, so a geofence listed in both ends up drawn.
        changes.removed.forEach { remove(geofence = it) }
        changes.added.forEach {
            // An addition is skipped in three cases: outside a trip unless its rule is the
            // ServiceArea instance, when a fleet filter is given and differs, or when it has no
            // fleet. For example, with isInTrip false and fleet "A", an "A" ServiceArea geofence
            // is drawn, while an "A" geofence under another rule is skipped.
            if ((!configuration.isInTrip && it.rule != Geofence.Rule.ServiceArea.INSTANCE) ||
                (fleet != null && it.fleet != fleet) ||
                it.fleet == null
            ) {
                return@forEach
            }
            draw(geofence = it, context = context)
        }
    }

    fun updateVisibility() {
        val shouldShow: Boolean =
            configuration.map.cameraPosition.zoom > configuration.minimumVisibilityZoomLevel
        // The drawers are told only when the visibility actually changes.
        if (shouldShowGeofences != shouldShow) {
            shouldShowGeofences = shouldShow
            polygonDrawerManager.updateVisibility(shouldShowGeofences)
            circleDrawerManager.updateVisibility(shouldShowGeofences)
        }
    }

    class Configuration(
        val map: GoogleMap,
        val minimumVisibilityZoomLevel: Int = 15,
        val radius: Double = 2.0,
        val isInTrip: Boolean = true
    )
}
