/*
 * Shows a route as a polyline with start and finish markers on a Google map hosted in a
 * SupportMapFragment inside the inflated layout. setFragmentManager requests the map; onMapReady
 * stores it, applies a grayscale style and takes over marker clicks. Drawing runs only from
 * onMapLoaded, whose callback is registered by whichever of onMapReady and the locations setter
 * finds both the map and a non-null list. addRoute then clears the map and redraws polyline,
 * markers and camera from the current locations.
 */
package dk.privifen.mobile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.vaimoo.barisharing.R
import dk.privifen.common.model.rest.data.enclosed.RoutesLocation
import dk.privifen.mobile.feature.map.MarkerIcons
import logging.LoggerFactory

class MapWithRouteView : RelativeLayout, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnMarkerClickListener {

    private val logger = LoggerFactory.getLogger(MapWithRouteView::class.java)

    var locations: List<RoutesLocation>? = null
        set(value) {
            logger.info("settingLocations")
            field = value
            // Drawing waits for the map's loaded callback. The callback is registered here once
            // the map exists and value is non-null, or in onMapReady if the map arrives later.
            if (::map.isInitialized && value != null) {
                map.setOnMapLoadedCallback(this)
            }
        }

    /**
     * Assigned only in onMapReady; members other than applyMapStyle, which runs right after that
     * assignment, check isInitialized before touching it.
     */
    lateinit var map: GoogleMap

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.map_with_route_layout, this, true)
    }


    /**
     * An empty list or more than one point fits the camera to bounds with 50 px padding. One
     * point centres on that point at zoom 17.
     */
    private fun setAppropriateZoom(locations: List<RoutesLocation>) {
        // An empty list makes build() throw IllegalStateException because no point was included;
        // the catch below logs it and the camera stays where it was.
        if (locations.isEmpty() || locations.size > 1) {
            val builder = LatLngBounds.builder()
            for (location in locations) {
                builder.include(LatLng(location.geoPoint.latitude, location.geoPoint.longitude)
                )
            }
            try {
                val bounds = builder.build()
                if (::map.isInitialized) {
                    // A bounds update needs the map's layout to be done, which drawing only from
                    // onMapLoaded provides; 50 is the padding in pixels around the route.
                    val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 50)
                    map.moveCamera(cameraUpdate)
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                logger.error("Exception! e = ${e.message}")
            }
        } else if (::map.isInitialized) {
            // With exactly one point, the camera centres on it.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    locations[0].geoPoint.latitude,
                    locations[0].geoPoint.longitude
                ), 17f
            )

            map.moveCamera(cameraUpdate)
        }
    }

    private fun drawRoutePolyline(locations: List<RoutesLocation>) {
        if (!::map.isInitialized) {
            return
        }
        map.setBuildingsEnabled(false)
        // Straight, non-geodesic segments 3 px wide in the primary colour, joining the points in
        // list order.
        val polylineOptions = PolylineOptions().geodesic(false).color(
            ContextCompat.getColor(context, R.color.primary)
        ).width(3f)
        for (location in locations) {
            polylineOptions.add(
                LatLng(
                    location.geoPoint.latitude,
                    location.geoPoint.longitude
                )
            )
        }
        map.addPolyline(polylineOptions)
    }

    private fun addLocationMarkers(locations: List<RoutesLocation>) {
        if (!::map.isInitialized) {
            return
        }
        if (locations.isNotEmpty()) {
            // Centres the start icon on the first point; a single-point list gets only this
            // marker.
            val marker = map.addMarker(
                MarkerOptions().position(
                    LatLng(
                        locations[0].geoPoint.latitude,
                        locations[0].geoPoint.longitude
                    )
                ).anchor(0.5f, 0.5f)
            )
            marker?.setIcon(
                MarkerIcons.createScaledIcon(
                    context,
                    R.drawable.map_marker_start
                )
            )
        }

        // The finish marker goes on the last point only with two or more points, so it never
        // covers the start marker.
        if (locations.size > 1) {
            val marker = map.addMarker(
                MarkerOptions().position(
                    LatLng(
                        locations[locations.size - 1].geoPoint.latitude,
                        locations[locations.size - 1].geoPoint.longitude
                    )
                ).anchor(0.5f, 0.5f)
            )
            marker?.setIcon(
                MarkerIcons.createScaledIcon(
                    context,
                    R.drawable.map_marker_finish
                )
            )
        }
    }

    private fun applyMapStyle() {
        // setMapStyle returns false when the style is rejected, which is only logged; the map
        // keeps its default look.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.grayscale_style))
            .apply { if (!this) logger.error("Error applying map style!") }
    }

    private fun addRoute() {
        logger.info("addRoute. locationsSize = ${locations?.size}")
        if (!::map.isInitialized || locations == null) {
            logger.error("addRoute. Error. Map is initialized = ${::map.isInitialized} locations!=null ${locations != null}")
            return
        }
        // Clearing first stops repeated loaded callbacks from stacking polylines and markers;
        // setting locations to null leaves the last drawn route in place because addRoute returns
        // early.
        map.clear()
        locations?.let {
            drawRoutePolyline(it)
            addLocationMarkers(it)
            setAppropriateZoom(it)
        }
    }

    override fun onMapLoaded() {
        logger.info("onMapLoaded")
        addRoute()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        applyMapStyle()
        map.setOnMarkerClickListener(this)
        if (locations != null) {
            map.setOnMapLoadedCallback(this)
        }
        logger.info("onMapReady")
    }

    /**
     * Returning true consumes the click, so the map does not run its default action of centring on
     * the marker and opening an info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    /**
     * Requires a SupportMapFragment with id map in that manager, or the cast fails; until this is
     * called no map, and so no route, appears.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }
}
