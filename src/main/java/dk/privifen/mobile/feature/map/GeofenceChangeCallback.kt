/*
 * Applies geofence changes in a fixed order: the drawer manager redraws them with the application
 * context, the view model receives them, and then the map starts following the user's location.
 */
package dk.privifen.mobile.feature.map

internal class GeofenceChangeCallback(private val manager: dk.privifen.mobile.model.geofence.drawer.GeofenceDrawerManager, private val activity: BrineVioActivity) : (dk.privifen.mobile.model.geofence.data.manager.GeofenceManager.Changes) -> Unit {
    override fun invoke(changes: dk.privifen.mobile.model.geofence.data.manager.GeofenceManager.Changes) {
        manager.update(changes, activity.applicationContext)
        activity.viewModel.applyGeofenceChanges(changes)
        activity.setFollowUserLocation(true)
    }

}
