/*
 * Shows dock stations on a GoogleMap through a ClusterManager and runs the location permission and
 * device-settings flow for map screens. Station changes enter through applyStationsOnMap, are
 * filtered by shouldDrawStation and are kept in stationClusters, so each station id has one
 * cluster item. The location flow starts in checkLocationEnablementAndPermission and goes through
 * the explanation dialog or system prompt, then the settings check. It ends in
 * onLocationEnablementChanged, which either subscribes to location streams or centres the camera
 * on a fallback point. Subclasses get results through the abstract onUserLocationFound2 and
 * onLocationUpdate hooks and supply each station's icon.
 */
package dk.privifen.mobile.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bike.BookingManager
import app.bike.FirestoreChanges
import app.booking.ItemActionListener
import app.booking.PopupWithIconDialog
import logging.Logger
import logging.LoggerFactory
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.ClusterManager
import com.vaimoo.barisharing.R
import dk.privifen.mobile.feature.map.MarkerIcons.PinType
import dk.privifen.mobile.model.DockStationCluster
import dk.privifen.mobile.model.FirebaseStation
import dk.privifen.mobile.model.geofence.data.Geofence
import dk.privifen.mobile.model.geofence.drawer.GeofenceDrawerManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import location.LocationFetcher
import app.onboarding2.FlagStore
import app.analytics.AnalyticsTracker
import app.analytics.FlowAction

/**
 * Subclasses must set map, clusterManager and clusterRenderer before calling the station and
 * camera helpers. isMapReady checks only map, so clusterManager must be set by the time map is.
 */
abstract class MapBaseFragment : BaseDrawerActivity() {
  protected lateinit var map: GoogleMap
  protected lateinit var clusterManager: ClusterManager<DockStationCluster>
  protected lateinit var clusterRenderer: DockStationClusterRenderer
  protected var geofenceDrawerManager: GeofenceDrawerManager? = null
  @Inject lateinit var locationManager: LocationFetcher
  @Inject lateinit var gson: Gson
  @Inject lateinit var serviceProvider: BookingManager
  @Inject lateinit var flagStore: FlagStore
  /**
   * Time of the last refusal in epoch milliseconds. It stays 0 until the first refusal, and while
   * it is 0 wasPermissionAskedRecently is false for any real clock.
   */
  private var userDeniedTimeMillis: Long = 0L
  /**
   * True from requestLocationPermission until onRequestPermissionsResult, so the explanation
   * dialog is not shown over an open system prompt.
   */
  private var permissionRequestPending: Boolean = false
  /**
   * Set while an animateCamera call runs; moveCameraToLocation drops new requests until one of its
   * callbacks clears it.
   */
  private var cameraMoving = false
  lateinit var popupPermissionInfoDialog: PopupWithIconDialog
  private val logger: Logger = LoggerFactory.getLogger(MapBaseFragment::class.java)
  /**
   * Holds one cluster item per station id, so the exact item can be found and removed from
   * clusterManager. LinkedHashMap keeps insertion order.
   */
  protected val stationClusters: MutableMap<Int, DockStationCluster> = LinkedHashMap<Int, DockStationCluster>()
  /**
   * Makes onResume run the automatic location check only on the first resume.
   */
  private var firstResume: Boolean = true

  protected fun isMapReady() = this::map.isInitialized

  /**
   * False before the dialog has ever been built, so the lateinit field is never read
   * uninitialised.
   */
  protected fun isPermissionInfoDialogVisible() = this::popupPermissionInfoDialog.isInitialized && popupPermissionInfoDialog.isVisible()

  /**
   * The view given here replaces the map's own location button. A tap counts as a user action, so
   * the five-minute refusal window does not suppress the dialog. The camera then moves at once to
   * the last known location without waiting for the check, and stays put when there is none.
   */
  protected fun setupGoogleMap(googleMap: GoogleMap, button: View) {
    googleMap.getUiSettings().setMyLocationButtonEnabled(false)
    button.setOnClickListener { v ->
      onLocationRequestStarted()
      checkLocationEnablementAndPermission(true)
      val currentLocation: Location? = locationManager.currentLocation
      if (currentLocation != null) {
        moveCameraToLocation(currentLocation.latitude, currentLocation.longitude)
      }
    }
  }

  /**
   * A station id that is already tracked falls through to replacement, so repeated added events do
   * not duplicate markers.
   */
  private fun addStationCluster(station: FirebaseStation, stationIcon: PinType) {
    if (!stationClusters.containsKey(station.id)) {
      val cluster = DockStationCluster(station.location.latitude, station.location.longitude, "", station.name, stationIcon, station.id, station.isVirtual)
      clusterManager.addItem(cluster)
      stationClusters.put(station.id, cluster)
    } else {
      updateStationCluster(station, stationIcon)
    }
  }

  /**
   * Explains why location is needed before the system prompt appears. onEdit, which the other
   * dialogs here tie to the primary button, goes on to the system request. onSelect is taken as a
   * refusal: it starts the five-minute window and falls back to the default camera position.
   */
  private fun showLocationPermissionDialog() {
    popupPermissionInfoDialog = PopupWithIconDialog.Builder()
        .setTitleId(R.string.component_access_location_title)
        .setMessageWithParams(R.string.component_access_location_message)
        .setPrimaryCtaTitleId(R.string.generic_ok)
        .setIcon(R.drawable.ic_warning)
        .setCancelable(true)
        .build()
    popupPermissionInfoDialog.show(getSupportFragmentManager(), "dialog")
    popupPermissionInfoDialog.setListener(object : ItemActionListener {
        override fun onSelect(code: Int) {
          onUserDeniedPermissionAccess()
          onLocationEnablementChanged(false)
        }
    
        override fun onEdit(code: Int) {
          requestLocationPermission()
        }
    })
  }

  /**
   * Replaces the cluster item instead of changing it, since position, name and icon may all
   * change. The new item is added only if there was no old one or clusterManager confirms removing
   * the old one; otherwise stationClusters keeps the old item.
   */
  private fun updateStationCluster(station: FirebaseStation, stationIcon: PinType) {
    val oldPlace = stationClusters.get(station.id)
    val place = DockStationCluster(station.location.latitude, station.location.longitude, "", station.name, stationIcon, station.id, station.isVirtual)
    if (oldPlace == null || clusterManager.removeItem(oldPlace)) {
      clusterManager.addItem(place)
      stationClusters.put(station.id, place)
    }
  }

  /**
   * With showLocation set, only physical stations of the selected fleet are drawn, or all physical
   * ones when no fleet is given. Otherwise stations with bikes are drawn, plus empty physical
   * docks when the config allows them. Example: a virtual station with 0 bikes is hidden in both
   * modes; a physical one with 0 bikes shows without showLocation only if empty docks are enabled.
   */
  private fun shouldDrawStation(
    station: FirebaseStation,
    showLocation: Boolean,
    screenSelectedFleet: String?
  ): Boolean {
    return (if (showLocation) {
      logger.debug("[DRAW] station:${station.name}, fleet: ${station.fleet}")
      !station.isVirtual && (station.fleet == screenSelectedFleet || screenSelectedFleet == null)
    }
    else (if (config.isShowEmptyDocksEnabled()) !station.isVirtual || station.availableBikes != 0
        else station.availableBikes != 0))
  }

  /**
   * Uses isMock on API 31 and later and isFromMockProvider below that. Offline mode and users who
   * pass the email ownership check skip both the check and the mock-position screen.
   */
  private fun checkMockLocation(location: Location) {
    if (!config.isOfflineMode() && !authManager.isEmailOwnedByUser() && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      location.isMock()
    }
     else {
      location.isFromMockProvider()
    })) {
      navigator.openMockPositionDetected(this)
    }
  }

  /**
   * Gets a single fix on an IO thread and delivers it on the main thread. The fix is checked for
   * mocking, then handed to onUserLocationFound2. An error is passed on as null, so the subclass
   * gets an answer either way. The subscription is held in stopDisposables.
   */
  @SuppressLint("MissingPermission") private fun findUserLocation() {
    stopDisposables.add(locationManager.getLocation(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ location : Location ->
        checkMockLocation(location)
        logger.debug("findUserLocation() success")
        onUserLocationFound2(location)
      }, 
        { error: Throwable ->
          logger.error("findUserLocation() error", error)
          onUserLocationFound2(null)
        }
    ))
  }

  abstract fun onLocationRequestStarted()

  abstract fun onUserLocationFound2(location: Location?)

  private fun onUserDeniedPermissionAccess() {
    logger.debug("onUserDeniedPermissionAccess()")
    userDeniedTimeMillis = System.currentTimeMillis()
  }

  /**
   * Does nothing for ids that were never drawn, such as stations filtered out when they were
   * added.
   */
  private fun removeStationCluster(station: FirebaseStation) {
    if (stationClusters.containsKey(station.id)) {
      clusterManager.removeItem(stationClusters.get(station.id))
      stationClusters.remove(station.id)
    }
  }

  abstract fun getStationIcon(station: FirebaseStation): PinType

  /**
   * The answer comes back to onRequestPermissionsResult under LOCATION_REQUEST_CODE.
   */
  private fun requestLocationPermission() {
    permissionRequestPending = true
    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
  }

  /**
   * Every branch of the location flow ends here. Enabled starts a single fix plus continuous
   * updates; disabled centres on the fallback point and turns off indoor maps.
   */
  private fun onLocationEnablementChanged(enabled: Boolean) {
    if (enabled) {
      findUserLocation()
      requestLocationUpdates()
    }
     else {
      centerUserOnDefaultLocation()
      disableMyLocation()
    }
  }

  /**
   * Continuous updates are held in destroyDisposables, unlike the single fix; errors reach
   * onLocationUpdate as null. onPause calls locationManager.stopLocationUpdates.
   */
  private fun requestLocationUpdates() {
    logger.debug("requestLocationUpdates()")
    destroyDisposables.add(locationManager.getLocationUpdates(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ location: Location ->
        logger.debug("requestLocationUpdates success")
        onLocationUpdate(location)
      }, 
        { error: Throwable ->
          logger.error("requestLocationUpdates error", error)
          onLocationUpdate(null)
        }
    ))
  }

  abstract fun onLocationUpdate(location: Location?)

  /**
   * A null geofenceDrawerManager, or a point outside every zone, counts as exited, so one of the
   * two hooks runs on every call.
   */
  protected fun handleGeofenceForLocation(location: Location) {
    val point = Geofence.Point(location.getLatitude(), location.getLongitude())
    val zonesInside = geofenceDrawerManager?.pointInGeofences(point)
    if (zonesInside != null && zonesInside.isNotEmpty()) {
      onGeofenceEntered(zonesInside)
    }
     else {
      onGeofenceExited()
    }
  }

  protected open fun onGeofenceEntered(geofences: List<Geofence>) {
    logger.debug("onGeoFenceEntered() $geofences")
  }

  protected open fun onGeofenceExited() {
    logger.debug("onGeoFenceExited()")
  }

  /**
   * Returns null when no manager is set, when the point is in no zone, or when none of its zones
   * has the ServiceArea rule. If several match, the first in the manager's order wins.
   */
  protected fun findServiceAreaGeofence(location: Location): Geofence? {
    val point = Geofence.Point(location.getLatitude(), location.getLongitude())
    val zonesInside = geofenceDrawerManager?.pointInGeofences(point)
    if (zonesInside != null && zonesInside.isNotEmpty()) {
      // find service area geofence
      return zonesInside.firstOrNull({ geofence -> geofence.getRule() == Geofence.Rule.ServiceArea.INSTANCE })
    }
    return null
  }

  fun setLocationButtonListener(
    button: View,
    showLocationSettings: Boolean?
  ) {
    // Replaces any earlier click listener on the view, including one set by setupGoogleMap.
    button.setOnClickListener { v ->
      navigator.openLocationSettings(this, showLocationSettings)
    }
  }

  fun centerUserOnDefaultLocation() {
    logger.debug("centerUserOnDefaultLocation()")
    // A fixed fallback point at zoom 10, used when location is refused or unavailable. Like any
    // other move, it is dropped while the camera is animating.
    moveCameraToLocation(51.477222, 0.0, 10.0f)
  }

  /**
   * Open so subclasses can extend it; on its own it only turns off indoor maps and the level
   * picker.
   */
  protected open fun disableMyLocation() {
    map.setIndoorEnabled(false)
    map.getUiSettings().setIndoorLevelPickerEnabled(false)
  }

  protected fun applyMapStyle() {
    // setMapStyle returns false when the style cannot be applied; the map then keeps its default
    // look.
    val success = map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.grayscale_style))
    if (!success) {
      logger.error("Error applying map style!")
    }
  }

  /**
   * Enables "My location" feature in GoogleMap
   */
  @SuppressLint("MissingPermission") fun enableMyLocation() {
    // Acts only once map is set. The permission lint is suppressed, so callers must already hold
    // fine location.
    if (isMapReady())
      map.setMyLocationEnabled(true)
  }

  /**
   * userAction is true for taps and false for the automatic check on first resume. If permission
   * is granted, the device settings check runs. If it is not granted, an automatic check within
   * five minutes of a refusal falls back at once. Otherwise the explanation dialog shows, unless a
   * system prompt is already open. completion is passed on only in the granted case.
   */
  protected fun checkLocationEnablementAndPermission(userAction: Boolean, completion: ((Boolean) -> Unit)? = null) {
    val permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val requestedRecently = wasPermissionAskedRecently()
    logger.debug("checkLocationEnablementAndPermission() granted: $permissionGranted, requesting: $permissionRequestPending, asked recently: $requestedRecently")
    if (permissionGranted) {
      checkDeviceLocationSettings(userAction, completion)
    }
     else if (!userAction && requestedRecently) {
      onLocationEnablementChanged(false)
    }
     else if (!permissionRequestPending) {
      showLocationPermissionDialog()
    }
  }

  // The user refused within the last 5 minutes
  private fun wasPermissionAskedRecently(): Boolean {
    // Example: with a refusal at 1,000,000 ms, a check at 1,200,000 computes 900,000 < 1,000,000
    // and returns true. At 1,400,000 it computes 1,100,000 and returns false.
    return System.currentTimeMillis() - 300000L < userDeniedTimeMillis
  }

  /**
   * Asks Play services whether device settings meet locationManager.locationRequest, and success
   * enables location. A resolvable failure opens the system dialog, unless this is an automatic
   * check within the refusal window. The dialog's answer arrives in onActivityResult, so the early
   * return skips the fallback below. Every other failure ends in the disabled path. completion
   * receives false before any resolution, even if the user enables settings afterwards.
   */
  private fun checkDeviceLocationSettings(userAction: Boolean, completion: ((Boolean) -> Unit)?) {
    logger.debug("checkDeviceLocationSettings(), userAction: $userAction")
    val builder = LocationSettingsRequest.Builder().addLocationRequest(locationManager.locationRequest)
    val settingsClient = LocationServices.getSettingsClient(this)
    val task = settingsClient.checkLocationSettings(builder.build())
    task.addOnCompleteListener(this) { t ->
      if (t.isSuccessful) {
        logger.debug("checkDeviceLocationSettings() location enabled")
        onLocationEnablementChanged(true)
        completion?.invoke(true)
      }
       else {
        completion?.invoke(false)
        if (t.exception is ResolvableApiException) {
          if (!userAction && wasPermissionAskedRecently()) {
            logger.debug("checkDeviceLocationSettings() location disabled, user denied to enable it recently")
          }
           else {
            logger.debug("checkDeviceLocationSettings() location disabled, will ask user to enable it")
            try {
              (t.exception as ResolvableApiException).startResolutionForResult(this, LOCATION_SETTINGS_REQUEST_CODE)
              return@addOnCompleteListener
            } catch (e: Exception) {
              logger.error("checkDeviceLocationSettings()", e)
            }
          }
        }
         else {
          logger.error("checkDeviceLocationSettings()", t.exception!!)
        }
        onLocationEnablementChanged(false)
      }
    }
  }

  /**
   * Until the map is ready, nothing happens and the changes are not kept. A changed station that
   * no longer passes the filter is removed, so it disappears when, for example, its bikes run out.
   * Reclustering runs only when the change set is not empty.
   */
  protected fun applyStationsOnMap(
    dockStations: FirestoreChanges<FirebaseStation>,
    showLocation: Boolean,
    screenSelectedFleet: String? = null
  ) {
    if (isMapReady()) {
      for (station in dockStations.getAdded()) {
        if (shouldDrawStation(station, showLocation, screenSelectedFleet)) {
          addStationCluster(station, getStationIcon(station))
        }
      }
      for (station in dockStations.getChanged()) {
        if (shouldDrawStation(station, showLocation, screenSelectedFleet)) {
          updateStationCluster(station, getStationIcon(station))
        }
         else {
          removeStationCluster(station)
        }
      }
      for (station in dockStations.getRemoved()) {
        removeStationCluster(station)
      }
      if (!dockStations.isEmpty()) {
        clusterManager.cluster()
      }
    }
  }

  /**
   * callback runs on both finish and cancel, so callers continue either way. It never runs when
   * the request is dropped because the camera is moving or the map is not ready.
   */
  protected fun moveCameraToLocation(
    latitude: Double,
    longitude: Double,
    zoom: Float = 15.0f,
    callback: (() -> Unit)? = null
  ) {
    if (cameraMoving) {
      logger.debug("moveCameraToLocation() camera is moving - aborning new movement request")
      return
    }
    if (isMapReady()) {
      logger.debug("moveCameraToLocation() moving to $latitude:$longitude")
      val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom)
      // Set before animating, so a second call during the animation is rejected until a callback
      // clears it.
      cameraMoving = true
      map.animateCamera(cameraUpdate, object : GoogleMap.CancelableCallback {
          override fun onCancel() {
            cameraMoving = false
            callback?.invoke()
          }

          override fun onFinish() {
            cameraMoving = false
            callback?.invoke()
          }
      })
    }
     else {
      logger.debug("moveCameraToLocation() map not initialized")
    }
  }

  protected fun showCloseDialog(title: String, message: String, listener: PopupDialogListener?) {
    val dialog = PopupWithIconDialog.Builder()
        .setTitle(title)
        .setMessage(message)
        .setPrimaryCtaTitleId(R.string.generic_close)
        .setDialogListener(listener)
        .build()
    dialog.show(getSupportFragmentManager(), "dialog")
  }

  protected fun showLoadingDialog(title: String, message: String, listener: PopupDialogListener?) {
    val dialog = PopupWithIconDialog.Builder()
        .setTitle(title)
        .setMessage(message)
        .setLoading(true)
        .setDialogListener(listener)
        .build()
    dialog.show(getSupportFragmentManager(), "dialog")
  }

  /**
   * Only the settings resolution result is handled here. RESULT_OK enables location, and any other
   * result, including backing out, takes the fallback path.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        logger.debug("onActivityResult() settings enabled")
        onLocationEnablementChanged(true)
      }
       else {
        logger.debug("onActivityResult() settings not enabled")
        onLocationEnablementChanged(false)
      }
    }
     else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    supportActionBar?.hide()
    setupDrawer()
  }

  /**
   * Stops continuous updates while paused; nothing in this class restarts them on resume. Any
   * permission dialog that was built is dismissed.
   */
  override fun onPause() {
    super.onPause()
    locationManager.stopLocationUpdates()
    if (!this::popupPermissionInfoDialog.isInitialized) {
      return
    }
    popupPermissionInfoDialog.dismiss()
  }

  /**
   * The pending flag is cleared whatever the answer. An empty result array counts as a refusal,
   * and a grant only logs here.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == LOCATION_REQUEST_CODE) {
      permissionRequestPending = false
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        logger.debug("onRequestPermissionsResult() permission granted")
      }
       else {
        logger.debug("onRequestPermissionsResult() permission denied")
        onUserDeniedPermissionAccess()
        onLocationEnablementChanged(false)
      }
    }
  }

  /**
   * The automatic check runs once per instance; later resumes do not repeat it.
   */
  override fun onResume() {
    super.onResume()
    if (firstResume) {
      checkLocationEnablementAndPermission(false)
      firstResume = false
    }
  }

  // Helpers the map screens share.

  /** The screen's analytics, under the name the map screens use. */
  protected val analyticsLogger: AnalyticsTracker
    get() = eventTracker

  /** A tap on a view of the given screen. */
  protected fun AnalyticsTracker.logEvent(screenName: String, viewName: String) = logTouch(screenName, viewName)

  /** Called with the geofences each geofence change adds. */
  protected open fun onGeofencesLoaded(geofences: List<Geofence>) {}

  protected open fun onGeofencesCleared() {}

  /** Centres the camera on a point; see moveCameraToLocation. */
  protected fun showLocationPreview(latitude: Double, longitude: Double, zoom: Float = 15.0f) =
    moveCameraToLocation(latitude, longitude, zoom)

  /** A popup with a title, a message, an icon box and a close button. */
  protected fun showInfoDialog(title: String, message: String, iconBox: IconBox) {
    PopupWithIconDialog.Builder()
        .setTitle(title)
        .setMessage(message)
        .setIconWidgetBox(iconBox)
        .setPrimaryCtaTitleId(R.string.generic_close)
        .build()
        .show(getSupportFragmentManager(), "dialog")
  }

  protected fun showNoticeDialog(title: String, message: String, iconBox: IconBox) =
    showInfoDialog(title, message, iconBox)

  /** Runs the action for a signed-in user; anyone else is sent to the login. */
  protected fun runIfLoggedIn(action: () -> Unit) {
    if (authManager.hasAccessToken()) {
      action()
    } else {
      navigator.openLogin(this)
    }
  }

  companion object {
    /**
     * Separate codes keep the permission answer and the settings resolution answer apart in their
     * callbacks.
     */
    private const val LOCATION_REQUEST_CODE = 2
    private const val LOCATION_SETTINGS_REQUEST_CODE = 3
  }

  // Area: trip4
  // Helpers of the ride screen.

  /** Runs the navigation once the screen is in front, at once when it already is. */
  protected fun showActionAfterCanReturn(action: () -> Unit) {
    // Runs the action now if the screen is at least RESUMED; otherwise it waits for the next
    // onResume.
    if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
      action()
    } else {
      lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
        override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
          // The observer removes itself first, so the action runs once and not on every later
          // resume.
          owner.lifecycle.removeObserver(this)
          action()
        }
      })
    }
  }

  /** Asks whether to end the trip; the answer is true for yes, false for no or close. */
  protected fun showEndTripPenaltyConfirmation(cancelable: Boolean, onAnswer: (Boolean) -> Unit) {
    PopupWithIconDialog.Builder()
        .setTitleId(R.string.view_ride_popup_end_trip_title)
        .setPrimaryCtaTitleId(R.string.generic_yes)
        .setSecondaryCtaTitleId(R.string.generic_no)
        .setIcon(R.drawable.ic_info)
        .setCloseIconShown(true)
        .setCancelable(cancelable)
        .setDialogListener(object : ItemActionListener {
          // Per the doc above, onEdit is yes, while onRemove (no) and onSelect (close or cancel)
          // both answer false.
          override fun onEdit(code: Int) = onAnswer(true)

          override fun onRemove(code: Int) = onAnswer(false)

          override fun onSelect(code: Int) = onAnswer(false)
        })
        .build()
        .show(getSupportFragmentManager(), "dialog")
  }

  /** A failed ride action: its title, and a button that runs it again; the flow is the popup's code. */
  protected fun showRetryDialog(titleId: Int, flowAction: FlowAction, retry: () -> Unit) {
    // The dialog's code is flowAction.ordinal, so it depends on the enum's order. Only onEdit, the
    // retry button, is handled; closing just dismisses.
    PopupWithIconDialog.Builder()
        .setTitleId(titleId)
        .setMessageWithParams(R.string.component_popup_error_try_again_message)
        .setPrimaryCtaTitleId(R.string.generic_retry)
        .setIcon(R.drawable.ic_warning)
        .setCloseIconShown(true)
        .setCode(flowAction.ordinal)
        .setDialogListener(object : ItemActionListener {
          override fun onEdit(code: Int) = retry()
        })
        .build()
        .show(getSupportFragmentManager(), "dialog")
  }

  /** A trip-started push for the signed-in user. */
  protected open fun onTripNotification(tripId: String) {
    logger.debug("onTripNotification() $tripId")
  }

  /** Hands the trip-started pushes to onTripNotification while the screen lives. */
  protected fun registerReceivers() {
    // The subscription lives in destroyDisposables and delivers on the main thread. Calling this
    // twice subscribes twice.
    destroyDisposables.add(tripRepository.tripStartedPushes
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe { push -> onTripNotification(push.tripId) })
  }
}
