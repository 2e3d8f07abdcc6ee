/*
 * Runs the main map screen: a Google map with dock-station clusters, a user-location overlay and,
 * in beta builds, drawn service-area geofences, plus the bottom sheets for picking, booking or
 * cancelling a vehicle. bindView injects the view model, onCreate wires view-model LiveData to
 * handlers, and onMapReady later builds the cluster manager and renderer that the marker code
 * relies on. Station selection flows from a marker click through viewModel.selectStation to the
 * selectedDockStation observer and handleStationSelected, which picks a sheet from the current
 * bikeAction. Each sheet field is non-null only while its sheet lives, and its dismissed observer
 * resets it. Ride and booking actions pass through checkAndRunAction, which checks terms first and
 * then opening hours.
 */
package dk.privifen.mobile.feature.map

import app.analytics.ScreenName
import app.analytics.UiAction
import android.Manifest
import android.animation.LayoutTransition
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bike.BookingMatch
import norsadex.AssetUiState
import norsadex.BikeAction
import app.booking.BookingInfoFragment
import app.booking.CompleteUserInfoSheet
import app.booking.ItemActionListener
import app.booking.PopupWithIconDialog
import app.booking.TermsAcceptFragment
import booking.VehicleSelectArgs
import app.booking.VehicleSelectFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.ClusterManager
import com.vaimoo.barisharing.R
import app.ui.binding.MapBinding
import dk.privifen.common.model.rest.data.SideMenuItemType
import dk.privifen.mobile.feature.payment.PaymentManager
import dk.privifen.mobile.model.BikeFirestore
import dk.privifen.mobile.model.DockStationCluster
import dk.privifen.mobile.model.FastRideItem
import dk.privifen.mobile.model.FirebaseStation
import dk.privifen.mobile.model.IAsset
import dk.privifen.mobile.model.RideAction
import dk.privifen.mobile.model.SelectedDockStation
import dk.privifen.mobile.model.StationSelectionReason
import dk.privifen.mobile.model.User
import dk.privifen.mobile.model.UserValidationStatus
import dk.privifen.mobile.model.geofence.data.Geofence
import dk.privifen.mobile.model.geofence.drawer.GeofenceDrawerManager
import dk.privifen.mobile.ui.DockStationClusterRenderer
import dk.privifen.mobile.ui.IconBox
import dk.privifen.mobile.ui.InfoDialogFragment
import dk.privifen.mobile.ui.MapBaseFragment
import dk.privifen.mobile.ui.TripStateListener
import dk.privifen.mobile.ui.setViewVisibility
import dk.privifen.mobile.ui.widget.CancelBookingDialog
import dk.privifen.mobile.ui.widget.VehicleCategory
import logging.Logger
import logging.LoggerFactory
import app.profile.ProfileScreen as FlowOrigin
import app.profile.ProfileEditField as FlowSource
import com.google.android.gms.maps.model.Circle
import query.FirestoreFilter
import app.core.AppUtils
import app.model.BuildFlavor
import androidx.core.graphics.drawable.toBitmap
import dk.privifen.mobile.model.Bike
import util.BookingErrorDialogs
import app.brinevio.BrineVioViewModel
import app.brinevio.UserLocationOverlay

/**
 * Map screen of the application.
 * It displays a google map with service areas, dock stations and user location
 */
class BrineVioActivity : MapBaseFragment(), OnMapReadyCallback, GoogleMap.OnMapLongClickListener,
    TripStateListener, ItemActionListener {

    /**
     * Filled by activityComponent.inject in bindView. It must exist before binding.setViewModel
     * and before anything in onCreate runs.
     */
    lateinit var viewModel: BrineVioViewModel

    /**
     * Inflated in bindView and returned as the content root. Every view on the screen, including
     * the top bar and the map buttons, is reached through it.
     */
    internal lateinit var binding: MapBinding

    private val logger: Logger = LoggerFactory.getLogger(BrineVioActivity::class.java)

    /**
     * Becomes true only after onUserLocationFound2 gets a non-null location. Until then each
     * non-null update calls it again, so the camera jumps to the user's position only for the
     * first fix.
     */
    private var firstUserLocationProcessed: Boolean = false

    /**
     * Marker currently drawn with the selected icon. clearSelectedMarker restores its normal icon
     * before forgetting it, while clearSelectedStation only forgets it.
     */
    private var selectedMarker: Marker? = null

    /**
     * Last location from onLocationUpdate, possibly null. The camera-move listener hands it to the
     * overlay again.
     */
    private var userLocation: Location? = null

    /**
     * Created in onMapReady. onLocationUpdate and the camera-move listener call it, so both depend
     * on the map being ready first.
     */
    private lateinit var circleLocationManager: UserLocationOverlay

    /**
     * Holds the fee dialog last built by showRegistrationFeeDialog. The dialog is not
     * auto-dismissed and not cancelable, so it stays until the payment flow ends.
     */
    private var registrationFeeDialog: PopupWithIconDialog? = null

    /**
     * Non-null while the vehicle-select sheet exists. showStationSheet opens a new one only when
     * this is null, and the sheet's dismissed observer sets it back to null.
     */
    internal var stationBottomSheet: VehicleSelectFragment? = null
    /**
     * Non-null while the booking sheet exists. showBookingSheet reuses it by sending it new
     * categories, and its dismissed observer sets it back to null.
     */
    internal var bookingSheet: BookingInfoFragment? = null
    /**
     * Non-null while the cancel-booking sheet is open. showCurrentBookingSheet does nothing while
     * it is set.
     */
    private var currentBookingSheet: CancelBookingDialog? = null

    /**
     * Removed from the map and set to null in releaseBookingTimers.
     */
    private var bookingMarker: Marker? = null

    /**
     * Fleet id taken from the first loaded geofence, or null after geofences are cleared.
     */
    private val tenantId: MutableLiveData<String?> = MutableLiveData()
    /**
     * Emits only when the value differs from the previous one. For example, loads giving "a", "a",
     * then null emit "a" and then null, so a repeated load of the same fleet does not trigger
     * onNewFleet again.
     */
    private val distinctTenantId = tenantId.distinctUntilChanged()

    /**
     * -1.0 on either coordinate means no booking position is waiting. onMapReady fills both from
     * intent extras, and the first render of the booked station's item uses them once and then
     * resets them.
     */
    private var lastLatitude: Double = -1.0
    private var lastLongitude: Double = -1.0

    /**
     * Dismissed by dismissStationPreview, so closing the station preview also closes an open
     * invalid-vehicle error.
     */
    private var errorDialog: PopupWithIconDialog? = null
    private var pendingDialog: PopupWithIconDialog? = null

    /**
     * Records whether the last loaded geofences included a service area. onGeofencesCleared
     * empties the repository list only when this is true.
     */
    private var hasServiceAreaGeofence = false

    /**
     * Lets showProfileSheet return early while its sheet is still visible.
     */
    private var profileDialog: CompleteUserInfoSheet? = null

    /**
     * Off by default, so the camera stays where the user left it until setFollowUserLocation is
     * called.
     */
    private var followUserLocation = false

    /** Whether the camera follows the user's position as it comes (see onLocationUpdate). */
    internal fun setFollowUserLocation(follow: Boolean = true) {
        followUserLocation = follow
    }

    var isSelectionLocked = false

    /**
     * Kept as a single instance so that onNewFleet can pass this same object to removeObserver. A
     * new lambda would not match the registered one.
     */
    private val newFleetObserver = Observer<String?> { onNewFleet(it) }

    /**
     * Circles drawn for a booking. releaseBookingTimers removes each of them from the map.
     */
    private val bookingOverlays: MutableList<Circle> = ArrayList()

    /**
     * Any local broadcast matching ACTION_OPEN_QRCODE_SCAN leads, after the terms and
     * opening-hours checks, to the QR scanner. The intent's contents are ignored.
     */
    private val nfcReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            checkAndRunAction(BikeAction.GRAB, onAllowed = { openQrScanner() })
        }
    }

    override fun getAnalyticsScreenName(): String = ScreenName.MAP.screenName

    /**
     * Builds the binding and the injected view model, then hands the root view to the base
     * fragment.
     */
    override fun createContentView(): View {
        bindView()
        return binding.root
    }

    /**
     * The order matters here: inflate first, then inject so viewModel exists, then attach it to
     * the layout. The lifecycle owner lets layout bindings observe LiveData.
     */
    private fun bindView() {
        binding = MapBinding.inflate(layoutInflater)
        activityComponent.inject(this)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
    }

    /**
     * Sets up the screen in a fixed order. Observers and top-bar callbacks come first, then the
     * asynchronous map request, then a clean start with no station, no sheet and only the
     * side-menu and action buttons, and finally the intent-driven checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // CHANGING transitions animate the container whenever a child's size or visibility changes
        // layout, such as the delete-account banner.
        binding.mapContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // The view model receives this screen's lifecycle events.
        lifecycle.addObserver(viewModel)
        observeViewModel()
        binding.topBar.setCallback(this)
        viewModel.setUpdatesEnabled(false)
        (supportFragmentManager.findFragmentById(R.id.activity_map_map) as SupportMapFragment).getMapAsync(this)
        binding.topBar.binding.mapView.setViewVisibility(false)
        dismissStationPreview()
        setRightButtonsVisibility(true)
        setupDrawer()
        viewModel.selectStation(null, StationSelectionReason.OTHER)
        binding.topBar.binding.fab.setOnClickListener { openSideMenu() }
        binding.actionButton.setOnClickListener { onActionButtonClicked() }
        // Visible only when config.hasFeature() is true. See getRightButtonsVisibility.
        binding.actionButton.visibility = getRightButtonsVisibility()
        viewModel.bindNavigator(this, navigator)
        // Both checks read the launching intent or the cached user once per creation, while
        // onResume handles the per-visit checks.
        checkRevokeDelete()
        checkUnpaidFee()
        registerReceivers()
    }

    /**
     * Runs on every return to the screen. It reloads the user, syncs the bike-pass badge with the
     * subscriptions, clears booking markers and handles any deep link or fast-ride request.
     */
    override fun onResume() {
        super.onResume()
        refreshMenuFragment()
        viewModel.refresh { user ->
            val activeTripId = user.activeTripId
            // A null, zero or negative id means no trip is running, so the map stays open.
            if (activeTripId != null && activeTripId > 0L) {
                // open trip if active
                navigator.openActiveTrip(this)
            }
            updateDeleteAccountPopup(user)
        }

        // With no active booking, the highlighted marker is stale and is reset.
        if (viewModel.activeBooking == null) {
            clearSelectedMarker()
        }

        // If any subscription is a favourite, the bike-pass badge is hidden and the onboarding
        // flag is stored for the user. Otherwise each subscription maps to the tenant of its first
        // price list, and the badge update runs once per duplicate. For example, tenants [t1, t2,
        // t1] give one call, while [t1, t1, t1] give two.
        viewModel.fetchSubscriptions { listSub ->
            val favourite = listSub.firstOrNull { it.isFavourite == true }
            if (favourite == null) {
                // A subscription with no price list or tenant maps to the empty string, so two
                // such subscriptions also count as a duplicate.
                val tenantIds = listSub.map { it.currentSubscription.priceLists.firstOrNull()?.tenant?.id ?: "" }
                val uniqueItems = HashSet<String>()
                for (item in tenantIds) {
                    if (!uniqueItems.add(item)) {
                        // found a duplicate
                        updateBikePassVisibility()
                    }
                }
            } else {
                updateBikePassVisibility(false)
                flagStore.markOnboardingSubscriptionShown(viewModel.user?.userId.toString())
            }
        }

        // Booking markers and circles are removed on each resume. handleDeepLink then reads the
        // intent, and the fast-ride item is looked up at the end.
        releaseBookingTimers()
        handleDeepLink()
        pendingDialog?.dismiss()
        // Registers on every resume and unregisters only in onDestroy, so the receiver also works
        // while the screen is paused.
        registerNfcReceiver()
        viewModel.showLoading()
        fetchFastRide(viewModel.fastRideItem)
    }

    override fun onDestroy() {
        unregisterNfcReceiver()
        super.onDestroy()
    }

    /**
     * Only request code 2001 triggers a user refresh. Results for other codes only reach the base
     * class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001) {
            viewModel.refresh {}
        }
    }

    override fun onReset() {
        super.onReset()
    }

    private fun registerNfcReceiver() {
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        // a receiver registered twice would get every broadcast twice
        broadcastManager.unregisterReceiver(nfcReceiver)
        broadcastManager.registerReceiver(nfcReceiver, IntentFilter(ACTION_OPEN_QRCODE_SCAN))
    }

    private fun unregisterNfcReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(nfcReceiver)
    }

    /**
     * Every observer is tied to this screen's lifecycle, so it stops when the screen is destroyed.
     */
    private fun observeViewModel() {
        // A new bike action shows the sheet for the current station again, so the sheet type
        // follows the action, for example BOOK leading to the booking sheet.
        viewModel.bikeAction.observe(this) { handleStationSelected(viewModel.station) }

        // Bike updates go only to an open station sheet and only while a station is selected. The
        // current action is passed along with them.
        viewModel.bikeChanges.observe(this) { changes ->
            if (viewModel.station != null) {
                stationBottomSheet?.updateBikes(viewModel.bikeAction.value, changes)
            }
        }

        // Each payment event is handled once, because only a non-null consume() result goes on.
        // Canceled and Complete both reload the user so the unpaid-fee flag matches the server.
        viewModel.paymentStatusFlow.observe(this) { event ->
            event.consume()?.let { status ->
                when (status) {
                    is PaymentManager.PaymentState.RetryAction -> status.callback?.invoke()
                    is PaymentManager.PaymentState.DismissAction -> status.callback?.invoke()
                    is PaymentManager.PaymentState.Failed -> showErrorMessage(status.message)
                    is PaymentManager.PaymentState.Canceled, is PaymentManager.PaymentState.Complete -> refreshUnpaidFee()
                }
            }
        }

        // A null value counts as not loading.
        viewModel.isLoading.observe(this) { showLoadingIndicator(it ?: false) }

        viewModel.selectedDockStation.observe(this) { onSelectedDockStationChanged(it) }

        // When the selected station is among the changed ones, its sheet is rebuilt from the fresh
        // data before the markers are updated. Other stations only change on the map.
        viewModel.stationChanges.observe(this) { changes ->
            for (station in changes.changed) {
                val selectedStation = viewModel.station
                if (selectedStation != null && station.id == selectedStation.id) {
                    handleStationSelected(station)
                }
            }
            applyStationsOnMap(changes, false)
        }

        // A null result only stops the sheet's spinner. On success the selected marker takes the
        // booked icon for the selected station, and on failure the error dialog is shown.
        viewModel.bookingCreation.observe(this) { result ->
            result?.let {
                bookingSheet?.setLoading(false)
                if (it.success) {
                    // mark the booked station on the map
                    selectedMarker?.let {
                        viewModel.station?.let { station ->
                            selectedMarker?.setIcon(
                                MarkerIcons.create(this, getStationIcon(station), true, true, station.isVirtual)
                            )
                        }
                    }
                } else {
                    showBookingCreationError(it)
                }
            } ?: bookingSheet?.setLoading(false)
        }

        // The first callback shows the terms sheet when terms are missing. The second starts
        // observing the fleet id, and onNewFleet can only run once that observation exists.
        viewModel.checkTermsAgreement({ needsTerms ->
            if (needsTerms) {
                showTermsSheet()
            }
        }, {
            distinctTenantId.observe(this, newFleetObserver)
        })

        // A null result is ignored. A successful cancel clears the selection and restores the
        // marker icon.
        viewModel.bookingCancellation.observe(this) { result ->
            if (result != null) {
                if (result.isSuccess) {
                    viewModel.selectStation(null, StationSelectionReason.MANUAL)
                    clearSelectedMarker()
                } else {
                    showBookingCancellationError()
                }
            }
        }

        viewModel.bookingExpiration.observe(this) { info -> showBookingExpiration(info) }

        // NEW_USERS and OLD_USERS open a non-cancelable check dialog. VERIFIED dismisses whatever
        // fragment currently holds DIALOG_TAG, and many dialogs on this screen share that tag.
        viewModel.userValidationFlow.observe(this) { status ->
            when (status) {
                UserValidationStatus.NEW_USERS, UserValidationStatus.OLD_USERS -> showCheckUserDialog()
                UserValidationStatus.VERIFIED ->
                    supportFragmentManager.findFragmentByTag(DIALOG_TAG)?.let { (it as DialogFragment).dismiss() }
                else -> {}
            }
        }

        // Only a true value opens the registration-fee dialog, and a false value does nothing.
        viewModel.hasUnpaidFee.observe(this) { unpaid ->
            if (unpaid!!) {
                showRegistrationFeeDialog()
            }
        }

        // A booking change recolours the marker of the booked station. A null booking or station
        // leaves the markers as they are.
        viewModel.activeBookingLive.observe(this) { booking ->
            logger.log("[Booking] set marker")
            showBookingMarkerById(booking?.station?.stationId)
        }
    }

    /**
     * iF user arrived to this screen from deeplink - open deeplink
     */
    private fun handleDeepLink() {
        handleDockStationIntent()

        if (!intent.hasExtra(EXTRA_DEEPLINK)) {
            return
        }

        val deep = intent.getStringExtra(EXTRA_DEEPLINK)
        intent.removeExtra(EXTRA_DEEPLINK)

        if (deep != null) {
            when (deep) {
                "profile" -> {
                    navigator.openProfile(this)
                    return
                }
                "code" -> {
                    navigator.openCodeEntry(this)
                    return
                }
                "help" -> {
                    navigator.openHelpCenter(this)
                    return
                }
                "info" -> {
                    navigator.openAbout(this)
                    return
                }
                "bikepass" -> {
                    navigator.openBikepassTab(this, 0)
                    return
                }
            }
        }

        if (deep != null && deep.contains("tpl")) {
            navigator.openSelectIssuer(this, deep)
        }
    }

    /**
     * The extra is not removed, so every resume selects the same station again. An extra of the
     * wrong type yields -1.
     */
    private fun handleDockStationIntent() {
        if (intent.hasExtra(EXTRA_DOCK_STATION_ID_TO_SELECT)) {
            viewModel.setSelectedStationId(intent.getIntExtra(EXTRA_DOCK_STATION_ID_TO_SELECT, -1))
        }
    }

    /**
     * Runs only when a user is already loaded. postValue delivers the flag to the hasUnpaidFee
     * observer later on the main thread.
     */
    private fun checkUnpaidFee() {
        val user: User? = viewModel.user
        if (user != null) {
            viewModel.hasUnpaidFee.postValue(user.hasUnpaidRegistrationFee)
        }
    }

    /**
     * Shows a countdown while the account deletion is being revoked
     */
    private fun checkRevokeDelete() {
        // The dialog is not cancelable, so apart from the timer finishing, only its secondary
        // button closes it.
        if (intent.hasExtra(EXTRA_REVOKE_DELETE)) {
            val dialog: PopupWithIconDialog = PopupWithIconDialog.Builder()
                .setTitleId(R.string.view_delete_account_revoke_progress_title)
                .setSecondaryCtaTitleId(R.string.view_delete_account_revoke_progress_cancel)
                .setAnimationUikit(R.raw.circle_countdown, 1.8f)
                .setCancelable(false)
                .build()
            // Revocation runs only when the full 3000 ms countdown completes; the 1000 ms ticks do
            // nothing. The secondary button cancels the timer, so no revoke happens then. The
            // extra is only removed on finish, so after a cancel showProfileSheet and
            // showRecommendCoupon keep returning early.
            val timer = object : CountDownTimer(3000L, 1000L) {
                override fun onFinish() {
                    intent.removeExtra(EXTRA_REVOKE_DELETE)
                    viewModel.revokeBooking { DeleteRevokeCallback(this@BrineVioActivity).invoke(it); refreshMenuFragment() }
                    dialog.dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {}
            }.start()
            dialog.setListener(object : ItemActionListener {
                override fun onRemove(id: Int) {
                    timer.cancel()
                    dialog.dismiss()
                }
            })
            dialog.show(supportFragmentManager, DIALOG_TAG)
        }
    }

    /**
     * Creates the location overlay and the map-dependent objects. It must run before any marker,
     * cluster or location-overlay code.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        circleLocationManager = UserLocationOverlay(googleMap, this)
        // The overlay turns drawable resource ids into bitmaps through this provider. A missing
        // drawable throws here.
        circleLocationManager.setBitmapProvider { drawable -> ContextCompat.getDrawable(this, drawable)!!.toBitmap() }
        viewModel.resetDockStations()
        map = googleMap

        // CLUSTER INIT
        map.setOnCameraIdleListener {
            clusterManager.onCameraIdle()
            clusterRenderer.onCameraIdle()
        }

        // On every camera move the overlay is redrawn with the last known location, which may be
        // null.
        map.setOnCameraMoveListener {
            val zoom = map.cameraPosition.zoom
            print(zoom)
            circleLocationManager.onLocationChanged(userLocation)
        }

        clusterManager = ClusterManager(this, map)

        // The renderer gets the zoom at start-up and the configured maximum cluster zoom, and the
        // cluster callbacks below depend on it.
        clusterRenderer = (
            DockStationClusterRenderer(
                clusterManager,
                map,
                this,
                map.cameraPosition.zoom,
                config.clusterMaxZoomLevel
            )
        )

        clusterRenderer.setClusterListener(object : DockStationClusterRenderer.ClusterRenderListener {
            // When markers regroup, onClustersChanged drops a selection whose station has been
            // swallowed by a cluster.
            override fun onClustersChanged2() {
                onClustersChanged()
            }

            // Runs each time a single station item gets a marker. It re-applies the selected icon
            // for the selected station and the booked icon for the booked one. For the booked one
            // it also centres once on coordinates passed in the intent.
            override fun onClusterItemRendered2(
                clusterItem: DockStationCluster,
                marker: Marker
            ) {
                val selectedDockStation: SelectedDockStation? = viewModel.selectedDockStation.value
                val selectedStation: FirebaseStation? = selectedDockStation?.station
                if (selectedStation != null && clusterItem.dockStationId == selectedStation.id) {
                    showSelectedMarker(clusterItem)
                }
                val marked: Boolean =
                    viewModel.activeBooking?.station?.let { clusterItem.dockStationId == it.stationId } ?: false
                if (marked) {
                    showBookingMarkerById(clusterItem.dockStationId)
                    if (lastLatitude != -1.0 && lastLongitude != -1.0) {
                        // center on the booking position passed with the intent
                        showLocationPreview(lastLatitude, lastLongitude)
                        // reset
                        lastLatitude = -1.0
                        lastLongitude = -1.0
                    }
                }
            }
        })

        clusterManager.renderer = clusterRenderer
        // Clicking the already selected station does nothing. Otherwise the old highlight is
        // cleared, the new station is highlighted and selected, and the item is re-added so the
        // renderer redraws it. Returning true consumes the click, so the map's default marker
        // behaviour does not run.
        clusterManager.setOnClusterItemClickListener { clusterItem ->
            val clickedStation = viewModel.findStation(clusterItem.dockStationId)
            val activeStation = viewModel.selectedDockStation.value
            if (clickedStation != activeStation?.station) {
                clearSelectedMarker()
                if (clickedStation != null) {
                    showSelectedMarker(clusterItem)
                    viewModel.selectStation(clickedStation, StationSelectionReason.MANUAL)
                }

                replaceClusterItem(clusterItem)
            }
            true
        }

        // Deselects everything and zooms in on the cluster by 2.5 levels, for example from zoom 12
        // to 14.5. This splits the cluster into smaller groups or single stations.
        clusterManager.setOnClusterClickListener { cluster ->
            val marker = clusterRenderer.getMarker(cluster)
            clearSelectedMarker()

            viewModel.selectStation(null, StationSelectionReason.MANUAL)
            dismissStationPreview()
            setRightButtonsVisibility(true)

            // move camera closer to selected cluster
            showLocationPreview(
                marker.position.latitude,
                marker.position.longitude,
                map.cameraPosition.zoom + 2.5f
            )
            true
        }

        // The cluster manager now takes the map's camera-idle and marker-click events, which
        // routes marker clicks to the two listeners above.
        map.setOnCameraIdleListener(clusterManager)
        map.setOnMarkerClickListener(clusterManager)

        // init location
        map.setOnMapLongClickListener(this)
        // Pads the top by 130 pixels, which moves the map controls and the camera's centre point
        // down.
        map.setPadding(0, 130, 0, 0)

        // The loading indicator is hidden once the map has finished loading.
        map.setOnMapLoadedCallback { binding.loadingIndicator.visibility = View.GONE }

        setupGoogleMap(googleMap, binding.rightButtonsMapBottom.rightButtonPosition)
        setLocationButtonListener(binding.rightButtonsMapBottom.rightButtonSupport, false)

        setupGeofenceDrawer()

        // The location layer is enabled only if fine location is already granted. Otherwise
        // onUserLocationFound2 enables it when a location first arrives.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            enableMyLocation()
        }

        // Both extras must be present. The coordinates wait in lastLatitude and lastLongitude
        // until the booked station's item is rendered.
        if (intent.hasExtra(EXTRA_SHOW_BOOKING_LATITUDE) && intent.hasExtra(
                EXTRA_SHOW_BOOKING_LONGITUDE
            )
        ) {
            lastLatitude = intent.getDoubleExtra(EXTRA_SHOW_BOOKING_LATITUDE, -1.0)
            lastLongitude = intent.getDoubleExtra(EXTRA_SHOW_BOOKING_LONGITUDE, -1.0)
        }

        applyMapStyle()
    }

    /**
     * A long press anywhere on the map closes every sheet and clears the selection.
     */
    override fun onMapLongClick(latLng: LatLng) {
        dismissAllSheets()
    }

    /**
     * Every station pin shows its number of available bikes.
     */
    override fun getStationIcon(dockingStation: FirebaseStation): MarkerIcons.PinType =
        MarkerIcons.PinType.CountPin(dockingStation.availableBikes)

    /**
     * Routes dialog codes to actions. The cancel-booking confirmation, for example, is built with
     * code ID_REMOVE_BOOKING. Unknown ids are ignored.
     */
    fun onDialogAction(id: Int) {
        when (id) {
            ID_LOGIN -> navigator.openLogin(this)
            ID_REMOVE_BOOKING -> showRemoveBookingDialog()
            ID_BIKEPASS -> openBikePassPurchase()
            ID_REQUEST_PERMISSION -> openPermissionScreen()
        }
    }

    /**
     * The dialog listener's edit callback goes through the base class and then through
     * onDialogAction.
     */
    override fun onEdit(id: Int) {
        super.onEdit(id)
        onDialogAction(id)
    }

    override fun onStatusChanged(id: Int) {}

    // Both dialog listeners name their close action onSelect; it changes nothing here.
    override fun onSelect(code: Int) {}

    /**
     * Only logs the push. The map itself does not change.
     */
    fun onTripStarted(tripId: String) {
        logger.info("onTripStarted. Push about TripStart received")
    }

    override fun onTripNotification(tripId: String) = onTripStarted(tripId)

    /** A trip-status or booking push: the user and the booking are loaded again, as on resume. */
    override fun onPushReceived() {
        viewModel.refresh { user ->
            val activeTripId = user.activeTripId
            if (activeTripId != null && activeTripId > 0L) {
                navigator.openActiveTrip(this)
            }
        }
    }

    override fun onLocationRequestStarted() {
        logger.log("onMyLocation button click")
    }

    override fun showLoadingIndicator(visible: Boolean) {
        binding.loadingIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Stores the id and reads the stored value back. If it is not -1, which includes null, the
     * camera previews the active booking's station rather than the station with the given id.
     * Without a booking the camera does not move.
     */
    override fun onDockStationSelected(stationId: Int) {
        logger.log("selectDockStationWithBooking() $stationId")
        viewModel.setSelectedStationId(stationId)
        val selectedId: Int? = viewModel.selectedStationId
        if (selectedId != -1) {
            val booking = viewModel.activeBooking
            if (booking != null) {
                showLocationPreview(
                    booking.station.location.geoPoint.latitude,
                    booking.station.location.geoPoint.longitude
                )
            }
        }
    }

    /**
     * A null location only updates the overlay. Each non-null one loads stations, checks
     * geofences, moves the camera when following is on, and on the first fix centres the preview.
     */
    override fun onLocationUpdate(location: Location?) {
        logger.log("onUserLocationUpdated() location != null " + (location != null))
        userLocation = location
        circleLocationManager.onLocationChanged(location)
        location?.let {
            // trigger fetch of the stations
            viewModel.loadStations()
            handleGeofenceForLocation(location)

            if (followUserLocation) {
                moveCameraToLocation(location.latitude, location.longitude)
            }

            if (!firstUserLocationProcessed) {
                logger.log("onUserLocationUpdated() user location not processed yet")
                onUserLocationFound2(location)
            }
        }
    }

    /**
     * Enables the location layer on every call. The first-fix flag and the camera preview depend
     * on the location being non-null.
     */
    override fun onUserLocationFound2(location: Location?) {
        logger.log("onUserLocationFound() firstUserLocationProcessed: $firstUserLocationProcessed")
        enableMyLocation()

        location?.let {
            firstUserLocationProcessed = true
            showLocationPreview(location.latitude, location.longitude)
        }
    }

    /**
     * The fleet id is read from the first geofence in the list. A new, different id reaches
     * onNewFleet only while the fleet observer is attached.
     */
    override fun onGeofencesLoaded(geofences: List<Geofence>) {
        super.onGeofencesLoaded(geofences)
        logger.log("Geofence ids: " + geofences.filter { it.rule == Geofence.Rule.ServiceArea.INSTANCE }.map { it.id })
        // The service areas are stored by GeofenceChangeCallback (the view model's applyGeofenceChanges).
        hasServiceAreaGeofence = geofences.map { it.rule }.contains(Geofence.Rule.ServiceArea.INSTANCE)
        tenantId.value = geofences.first().tenantId
    }

    /**
     * Clearing also sets the fleet id to null, which distinctTenantId passes on as a change.
     */
    override fun onGeofencesCleared() {
        super.onGeofencesCleared()
        tenantId.value = null
        if (hasServiceAreaGeofence) {
            viewModel.geoFenceRepository.geofences.clear()
            hasServiceAreaGeofence = false
        }
    }

    /** The service area the user stands in is the current one (its hours, its fleet). */
    override fun onGeofenceEntered(geofences: List<Geofence>) {
        super.onGeofenceEntered(geofences)
        // Only the first service-area geofence among those entered becomes current. The others are
        // ignored.
        geofences.firstOrNull { it.rule == Geofence.Rule.ServiceArea.INSTANCE }?.let { viewModel.geoFenceRepository.setServiceArea(it) }
    }

    /**
     * With no current service area and a non-empty service-area list, the action button shows the
     * no-service-area notice instead of scanning.
     */
    override fun onGeofenceExited() {
        super.onGeofenceExited()
        viewModel.geoFenceRepository.clearServiceArea()
    }

    private fun addServiceAreas(geofences: List<Geofence>) {
        for (geofence in geofences) {
            if (geofence.rule == Geofence.Rule.ServiceArea.INSTANCE) {
                viewModel.geoFenceRepository.geofences.add(geofence)
            }
        }
    }

    /**
     * Runs only in beta builds. The change subscription is made before fetchGeoFences starts the
     * fetch. Each change is drawn by GeofenceChangeCallback, and any added geofences also go
     * through onGeofencesLoaded. The subscription is kept in destroyDisposables.
     */
    private fun setupGeofenceDrawer() {
        if (config.isBetaBuild) {
            val configuration = GeofenceDrawerManager.Configuration(map, 15, 2.0, false)
            val manager = GeofenceDrawerManager(configuration)
            manager.setOnClickListener { showServiceAreaPopup(it) }
            destroyDisposables.add(viewModel.geofenceManager.changes.subscribe { GeofenceChangeCallback(manager, this).invoke(it); if (it.added.isNotEmpty()) onGeofencesLoaded(it.added) })
            geofenceDrawerManager = manager
            viewModel.fetchGeoFences(null)
        }
    }

    /**
     * Service area clicked (from map) - show up details
     */
    private fun showServiceAreaPopup(geofence: Geofence) {
        // Clicks on geofences with other rules show nothing.
        if (geofence.rule is Geofence.Rule.ServiceArea) {
            showInfoDialog(
                geofence.name,
                getString(R.string.component_popup_service_area_message),
                IconBox("", R.drawable.service_icon)
            )
        }
    }

    /**
     * Handles only the first distinct fleet value. The fleet observer is then removed from the
     * distinct fleet LiveData. Later geofence loads still set tenantId, but nothing
     * reacts until it is observed again. If the first value set is null, from a geofence clear,
     * onNewFleet runs with null and the observer is still removed.
     */
    private fun onNewFleet(fleetTenantId: String?) {
        logger.log("[NEW] new fleet " + tenantId.value.toString())
        viewModel.showIssuerPopup(
            fleetTenantId,
            flagStore.isOnTutorialShown(viewModel.user?.userId.toString()),
            TermsCheckCallback(this, fleetTenantId)
        )
        // The observer is removed right after the popup request, so only the first distinct fleet
        // value reaches this method.
        distinctTenantId.removeObserver(newFleetObserver)
    }

    /**
     * Main action button: opens the scanner when the user is inside a service area
     */
    private fun onActionButtonClicked() {
        // The notice appears only when service areas are known but the user is in none. If no
        // service areas are stored, the scan flow starts anyway.
        if (viewModel.geoFenceRepository.currentGeofence == null && viewModel.geoFenceRepository.geofences.isNotEmpty()) {
            showNoticeDialog(
                getString(R.string.component_popup_no_current_service_area_title),
                getString(R.string.component_popup_no_current_service_area_message),
                IconBox("", R.drawable.service_icon_primary)
            )
        } else {
            // Loading is switched on before the asynchronous checks; both outcomes switch it off.
            binding.actionButton.setLoading(true)
            checkAndRunAction(
                BikeAction.GRAB,
                onAllowed = FinishLoadingAction(this),
                onDenied = HideLoadingAction(this)
            )
        }
    }

    /**
     * Clicked to open QR scanner
     */
    internal fun openQrScanner() {
        // Logs the scan tap before opening the reader.
        analyticsLogger.logEvent(getAnalyticsScreenName(), UiAction.BUTTON_SCAN_QRCODE.value)
        navigator.openQrReader(this)
    }

    private fun openBikePassPurchase() {
        analyticsLogger.logEvent(getAnalyticsScreenName(), UiAction.BUTTON_BUY_BIKE_PASS.value)
        navigator.openBuyBikePass(this)
    }

    private fun openPermissionScreen() {
        navigator.openPermissions(this, 14)
    }

    /**
     * Reloads the view-model data, then clears the highlight when there is no booking and removes
     * the booking markers, as onResume does.
     */
    fun reloadMap() {
        viewModel.reload()

        // ensure that there is no selected marker
        if (viewModel.activeBooking == null) {
            clearSelectedMarker()
        }

        releaseBookingTimers()
    }

    /**
     * Runs the action once the terms are accepted and the service is open
     */
    private fun checkAndRunAction(
        action: BikeAction,
        geofence: Geofence? = null,
        onAllowed: () -> Unit,
        onDenied: (() -> Unit)? = null
    ) {
        // Terms come first. If they are missing, the open sheets close, onDenied runs and the
        // terms sheet appears. Otherwise the opening status is resolved, and
        // ServiceHoursCheckCallback picks onAllowed or onDenied. Without a geofence, null hours
        // and time zone are passed, as with the action button and the NFC receiver.
        viewModel.checkTermsAgreement({ needsTerms ->
            if (needsTerms) {
                stationBottomSheet?.dismiss()
                bookingSheet?.dismiss()
                onDenied?.invoke()
                showTermsSheet()
            }
        }, {
            viewModel.resolveOpeningStatus(
                this,
                action,
                geofence?.serviceOpenHours,
                geofence?.timeZone,
                ServiceHoursCheckCallback(this, onAllowed, onDenied, geofence)
            )
        })
    }

    private fun showTermsSheet() {
        val termsSheet = TermsAcceptFragment()
        termsSheet.setAuthManager(authManager)
        termsSheet.show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Opens payments only through runIfLoggedIn.
     */
    internal fun showPaymentSheet() {
        runIfLoggedIn { navigator.openPayments(this, true) }
    }

    /**
     * Reloads the user and posts the fee flag. A true value opens the fee dialog again through the
     * hasUnpaidFee observer.
     */
    private fun refreshUnpaidFee() {
        viewModel.refresh { user ->
            viewModel.hasUnpaidFee.postValue(user.hasUnpaidRegistrationFee)
        }
    }

    /**
     * The title includes the booked category code. A missing address or expiry time shows as an
     * empty string.
     */
    private fun showAlreadyBookedDialog() {
        val title: String = getString(
            R.string.view_current_booking_already_booking_title,
            viewModel.activeBooking?.vehicleCategoryCode
        )
        PopupWithIconDialog.Builder()
            .setTitle(title)
            .setSubTitle(viewModel.activeBooking?.station?.location?.getStreetAndCity() ?: "")
            .setMessageId(R.string.view_current_booking_already_booking_message)
            .setTimeBooking(viewModel.activeBooking?.expiresDate ?: "")
            .setCloseIconShown(false)
            .setPrimaryCtaTitleId(R.string.generic_understand)
            .build()
            .show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * No close icon and not cancelable. It stays until the VERIFIED status dismisses the
     * DIALOG_TAG fragment.
     */
    private fun showCheckUserDialog() {
        InfoDialogFragment.Builder()
            .setTitleId(R.string.view_check_user_title)
            .setMessageId(R.string.view_check_user_message)
            .setShowCloseIcon(false)
            .setIconId(R.drawable.ic_warning)
            .setCancelable(false)
            .build()
            .show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Opens the sheet with the current booking of the user
     */
    private fun showCurrentBookingSheet(station: FirebaseStation?) {
        // Acts only when no cancel sheet is open. The booking sheet is marked as replaced before
        // it is dismissed, so its dismissed observer skips refreshMapState and keeps the station
        // selected for the new sheet.
        try {
            if (currentBookingSheet == null) {
                bookingSheet?.setReplacedByCurrentBooking(true)
                bookingSheet?.dismiss()
                stationBottomSheet?.dismiss()

                viewModel.selectStation(station, StationSelectionReason.MANUAL)
                currentBookingSheet?.dismiss()
                currentBookingSheet = CancelBookingDialog()
                currentBookingSheet!!.setBookingData(
                    viewModel.activeBooking,
                    station
                )
                currentBookingSheet?.show(supportFragmentManager, DIALOG_TAG_CURRENT_BOOKING)
                observeCurrentBookingSheets()
            }
        } catch (exc: RuntimeException) {
            currentBookingSheet = null
        }
    }

    /**
     * Displays the booking sheet to the user
     */
    private fun showBookingSheet(station: FirebaseStation?) {
        // Internal builds, and users for whom isEmailOwnedByUser is true, also see the station id
        // in the address.
        try {
            val categories: List<VehicleCategory> = station?.availableCategories ?: emptyList()
            val address: String =
                if (!BuildFlavor.instance.isInternal && !authManager.isEmailOwnedByUser) station?.getAddress().toString() else {
                    "${station?.getAddress()} (${station?.id})"
                }
            val bookingTime: Int = viewModel.settingsRepository.reservationBookingDeltaMinutes
            val stationId: Int? = viewModel.activeBooking?.station?.stationId

            // Compares the booked station with this one. With no booking, null never equals the id
            // of a non-null station, so the booking sheet opens. With a booking at station 7 and
            // station 7 selected, the cancel sheet opens instead.
            if (stationId != station?.id) {
                if (bookingSheet != null) {
                    // An open booking sheet is reused with the new categories. Its address and
                    // station stay as first set.
                    bookingSheet?.showCategories(categories)
                } else {
                    try {
                        bookingSheet = BookingInfoFragment()
                        bookingSheet!!.setBookingData(categories, address, bookingTime, station)
                        // dismiss() commits too, so after a state save it throws as show() does.
                        stationBottomSheet?.dismiss()
                        viewModel.selectStation(station, StationSelectionReason.MANUAL)
                        bookingSheet?.show(supportFragmentManager, DIALOG_TAG_BOOKING)
                        observeBookingSheets()
                    } catch (exc: RuntimeException) {
                        logger.log("booking sheet not shown: " + exc.message)
                        bookingSheet = null
                    }
                }
            } else {
                showCurrentBookingSheet(station)
            }
        } catch (exc: RuntimeException) {
        }
    }

    /**
     * Only one vehicle-select sheet opens at a time. While it is open, station updates reach it
     * through updateBikes instead. The observers are attached before show.
     */
    private fun showStationSheet(station: FirebaseStation) {
        try {
            val name: String = if (!BuildFlavor.instance.isInternal && !authManager.isEmailOwnedByUser) {
                station.name
            } else {
                station.name + " (" + station.id + ")"
            }

            if (stationBottomSheet == null) {
                stationBottomSheet = VehicleSelectFragment()
                stationBottomSheet!!.showSheet(VehicleSelectArgs(name, station.getAddress(), station.getAvailableSpot()))
                observeStationSheet(station)

                bookingSheet?.dismiss()
                currentBookingSheet?.dismiss()
                viewModel.selectStation(station, StationSelectionReason.MANUAL)
                stationBottomSheet?.show(supportFragmentManager, DIALOG_TAG_GRAB)
            }
        } catch (exc: RuntimeException) {
            stationBottomSheet = null
        }
    }

    /**
     * Shows the bike found by a scan or a fast ride in the station sheet
     */
    private fun showScannedBike(state: AssetUiState?) {
        try {
            if (state == null) {
                closeStationSheet()
                setRightButtonsVisibility(true)
                showErrorDialog(
                    R.string.popup_nfcQr_scan_invalid_vehicle_title,
                    R.string.popup_nfcQr_scan_invalid_vehicle_subtitle
                )
            } else {
                setMapButtonsVisible(false)
                if (stationBottomSheet == null) {
                    stationBottomSheet = VehicleSelectFragment()
                    observeStationSheet()
                }
                val station = viewModel.findStation(state.rawBike.dockingStationId)
                stationBottomSheet?.showSheet(
                    VehicleSelectArgs(station?.name, station?.getAddress(), station?.getAvailableSpot()),
                    state
                )
                stationBottomSheet?.show(supportFragmentManager, DIALOG_TAG)
            }
        } catch (exc: RuntimeException) {
        }
    }

    /**
     * When user click on 'start ride' button
     */
    private fun startTripFromBike(bike: BikeFirestore) {
        analyticsLogger.logEvent(
            getAnalyticsScreenName(),
            UiAction.STATION_ICON_START_TRIP.value
        )

        if (viewModel.bikeAction.value == BikeAction.TOO_FAR_AWAY) {
            stationBottomSheet?.contentReadyEvent?.value = Unit
            showTooFarAwayDialog()
        } else {
            checkAndRunAction(
                BikeAction.GRAB,
                onAllowed = StartRideAction(bike, this))
        }
    }

    /**
     * Starts the ride unless an existing booking is in the way
     */
    internal fun checkBookingAndStart(bike: BikeFirestore, action: RideAction) {
        stationBottomSheet?.contentReadyEvent?.value = Unit
        when (viewModel.createBookingQuery(bike)) {
            BookingMatch.NO_BOOKING, BookingMatch.SAME_CATEGORIES -> startRide(action)
            BookingMatch.DIFFERENT_CATEGORIES -> {
                PopupWithIconDialog.Builder()
                    .setTitle(getString(R.string.view_current_booking_other_category_title))
                    .setMessage(getString(R.string.view_current_booking_other_category_message))
                    .setPrimaryCtaTitleId(R.string.generic_understand)
                    .setIcon(R.drawable.ic_warning_uikit_red)
                    .build()
                    .show(supportFragmentManager, DIALOG_TAG)
            }
            BookingMatch.DIFFERENT_STATION -> showAlreadyBookedDialog()
            else -> {}
        }
    }

    /**
     * The checks run in order: distance first, then 7-hub vehicles, then users who have seen the
     * tutorial go straight to the ride action. Any other known user gets the safety onboarding.
     * The last branch is reached only when there is no user.
     */
    private fun startRide(type: RideAction) {
        if (viewModel.bikeAction.value == BikeAction.TOO_FAR_AWAY) {
            showTooFarAwayDialog()
        } else if (type.vehicle.type() == IAsset.Type.FREE_7_HUB) {
            // A 7-hub bike is unlocked from its own screen, through its quiz until it is passed.
            navigator.openVehicle7Hub(this, type, flagStore.isHubQuizShown(viewModel.user?.userId.toString()))
        } else if (canStartRide(viewModel.user)) {
            navigator.openRideAction(this, type)
        } else if (shouldShowTutorial(viewModel.user)) {
            navigator.openOnboardingSafety(this, type, viewModel.geofenceStateFlow.first)
        } else {
            navigator.openVehicleInteractionFinishing(this, type)
        }
    }

    /** A user who has seen the vehicle tutorial goes straight to the vehicle. */
    private fun canStartRide(user: User?): Boolean =
        user != null && flagStore.isOnTutorialShown(user.userId.toString())

    /**
     * A known user who has not seen the safety onboarding gets it first; it marks itself shown
     * and goes on to the vehicle tutorial.
     */
    private fun shouldShowTutorial(user: User?): Boolean = user != null

    /**
     * A forced value wins. Otherwise the badge and the bike-pass menu mark show until the
     * onboarding-subscription flag is stored for the user.
     */
    private fun updateBikePassVisibility(forcedValue: Boolean? = null) {
        // With no user, the key becomes the string "null", because a null id is turned into text.
        val show = forcedValue ?: !flagStore.isOnboardingTutorialSubscriptionShown(viewModel.user?.userId.toString())
        binding.topBar.setBundleNotificationVisible(show)
        updateMenuSelection(show, SideMenuItemType.BIKEPASS)
    }

    /**
     * Only the exact status "WaitingToDelete" shows the banner. A tap opens account deletion with
     * the third argument true, and the close button only hides the banner until the next check.
     */
    private fun updateDeleteAccountPopup(user: User) {
        val showPopup = user.status == "WaitingToDelete"
        if (showPopup) {
            binding.popupWaitingToDelete.setViewVisibility(true)
            binding.popupWaitingToDelete.binding.titleText.text =
                getString(R.string.view_map_popup_waiting_to_delete_account_title)
            binding.popupWaitingToDelete.binding.messageText.text = getString(
                R.string.view_delete_account_sent_revoke_date,
                viewModel.user?.expirationDate
            )
            binding.popupWaitingToDelete.setOnClickListener {
                navigator.openDeleteAccount(this, "", true)
            }
            binding.popupWaitingToDelete.binding.closeButton.setOnClickListener {
                binding.popupWaitingToDelete.setViewVisibility(false)
            }
        } else {
            binding.popupWaitingToDelete.setViewVisibility(false)
        }
    }

    /**
     * Does nothing while a permission info dialog or this sheet is showing, or while a deletion
     * revoke is pending. It closes all sheets first. The missing-info part shows only when
     * requested and when the profile is incomplete.
     */
    internal fun showProfileSheet(showMissingInfo: Boolean = true) {
        if (isPermissionInfoDialogVisible()) {
            return
        }
        if (profileDialog?.isVisible() == true) {
            return
        }
        if (intent.hasExtra(EXTRA_REVOKE_DELETE)) {
            return
        }
        dismissAllSheets()
        profileDialog = showCompleteUserInfoBottomSheet(
            showMissingInfo && viewModel.isProfileIncomplete,
            viewModel.isPhoneVerified,
            viewModel.hasPaymentMethod.value == true,
            hasActiveCreditCard(),
            { selectedItemType ->
                when (selectedItemType) {
                    // An expired subscription leads to the bike-pass purchase. The other three
                    // options open profile completion with the steps still missing.
                    CompleteUserInfoSheet.SheetOption.SUBSCRIPTION_EXPIRED -> openBikePassPurchase()
                    CompleteUserInfoSheet.SheetOption.PHONE_VALIDATION,
                    CompleteUserInfoSheet.SheetOption.COMPLETE_USER_INFO,
                    CompleteUserInfoSheet.SheetOption.ADD_PAYMENT_METHOD -> navigator.openProfileCompletion(
                        this,
                        buildProfileSteps(hasActiveCreditCard(), !viewModel.isPhoneVerified),
                        FlowSource.APP,
                        FlowOrigin.MAP
                    )
                    else -> {}
                }
            }
        ) {}
    }

    private fun hasActiveCreditCard(): Boolean = viewModel.user?.hasActiveCreditCard ?: false

    /**
     * Skipped while a deletion revoke is pending. onRemove stores the redeem-later flag for the
     * user, and onEdit opens the coupon screen with the given target.
     */
    internal fun showRecommendCoupon(couponCode: String?, target: String?) {
        if (intent.hasExtra(EXTRA_REVOKE_DELETE)) {
            return
        }
        val recommendCouponDialog: PopupWithIconDialog =
            PopupWithIconDialog.Builder().setTitleId(R.string.view_redeem_recommend_coupon_title)
                .setMessageWithParams(
                    R.string.view_redeem_recommend_coupon_header_message, couponCode
                ).setPrimaryCtaTitleId(
                    R.string.view_redeem_recommend_coupon_header_button_find_out_more
                )
                .setSecondaryCtaTitleId(R.string.view_redeem_recommend_coupon_header_button_later)
                .setCancelable(false).setCode(0).setIcon(R.drawable.menu_badge_percent).build()
        recommendCouponDialog.setListener(object : ItemActionListener {
            override fun onRemove(id: Int) {
                super.onRemove(id)
                flagStore.markLaterRedeem(viewModel.user?.userId.toString())
            }

            override fun onEdit(id: Int) {
                navigator.openRedeemRecommendCoupon(this@BrineVioActivity, target)
            }
        })
        recommendCouponDialog.show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Showing fee payment popup
     */
    private fun showRegistrationFeeDialog() {
        // Shows only when the user and the fee data both exist. The primary button starts payment
        // setup, and its result returns through paymentStatusFlow, where Canceled or Complete
        // reload the fee flag.
        val user: User? = viewModel.user
        user?.let {
            it.registrationFee?.let { feeData ->
                val registrationFeeTitle: String = String.format(
                    getString(R.string.view_registration_fee_unpaid_dialog_title), "Pedalgo Rentals"
                )
                val registrationFeeMessage: String = String.format(
                    getString(R.string.view_registration_fee_unpaid_dialog_message),
                    AppUtils.instance.formatMoney(this, feeData.amount, "#0.00")
                )
                registrationFeeDialog = PopupWithIconDialog.Builder()
                    .setTitle(registrationFeeTitle).setMessage(registrationFeeMessage)
                    .setPrimaryCtaTitleId(R.string.generic_continue)
                    .setIcon(R.drawable.wallet_icon).setAutoDismiss(false).setCancelable(false).build()

                registrationFeeDialog?.let { dialog ->
                    dialog.setListener(object : ItemActionListener {
                        override fun onEdit(id: Int) {
                            super.onEdit(id)
                            viewModel.paymentManager.handleSetupPayment()
                        }
                    })
                    dialog.show(supportFragmentManager, DIALOG_TAG)
                }
            }
        }
    }

    /**
     * Showing an error popup
     * By default shown with red warning icon
     */
    override fun showErrorMessage(errorMessage: String) {
        val dialog: InfoDialogFragment =
            InfoDialogFragment.Builder()
                .setTitleId(R.string.generic_error)
                .setMessage(errorMessage)
                .setAlternative1BtnTitle(R.string.generic_dismiss)
                .setIconId(R.drawable.ic_warning_uikit_red)
                .build()
        dialog.show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Showing an error popup with blue warning icon
     */
    private fun showErrorDialog(textId: Int, messageId: Int) {
        // Dropped unless the screen is resumed, which avoids a fragment transaction after the
        // state is saved. The dialog is then lost rather than queued.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        errorDialog =
            PopupWithIconDialog.Builder()
                .setTitleId(textId)
                .setMessageId(messageId)
                .setPrimaryCtaTitleId(R.string.generic_close)
                .setIcon(R.drawable.ic_warning_uikit_blue)
                .setCancelable(false)
                .build()
        errorDialog?.show(supportFragmentManager, DIALOG_TAG)
    }

    private fun showTooFarAwayDialog() {
        val tooFarDialog: PopupWithIconDialog =
            PopupWithIconDialog.Builder()
                .setTitleId(R.string.view_popup_too_far_away_title)
                .setMessageId(R.string.view_popup_too_far_away_subtitle)
                .setPrimaryCtaTitleId(R.string.generic_close)
                .setIcon(R.drawable.ic_warning_uikit_red)
                .build()
        tooFarDialog.show(supportFragmentManager, DIALOG_TAG)
    }

    private fun showBookingCreationError(result: dk.privifen.mobile.model.BookingCreationResult) {
        BookingErrorDialogs.showCreationError(supportFragmentManager, result)
    }

    private fun showBookingCancellationError() {
        BookingErrorDialogs.showCancellationError(supportFragmentManager)
    }

    /**
     * Cancels the current booking
     */
    private fun showRemoveBookingDialog() {
        analyticsLogger.logEvent(
            getAnalyticsScreenName(),
            UiAction.BUTTON_REMOVE_BOOKING.value
        )

        currentBookingSheet?.setLoading(true)
        viewModel.cancelBooking({
            val title = getString(R.string.view_bookings_popup_canceled_booking_title)
            showSuccessToast(title)
            releaseBookingTimers()
            currentBookingSheet?.dismiss()
            refreshMapState()

            currentBookingSheet?.setLoading(false)
        }, { currentBookingSheet?.setLoading(false) })
    }

    /**
     * A null item does nothing. The filter matches the ride's field against its id, and the result
     * goes to showScannedBike. The item is consumed right after the search starts, so a later
     * resume does not search again.
     */
    private fun fetchFastRide(ride: FastRideItem?) {
        ride?.let {
            val filter: MutableList<FirestoreFilter> = ArrayList()
            filter.add(
                FirestoreFilter(
                    ride.fieldType.fieldName,
                    ride.id,
                    FirestoreFilter.FilterOperator.EQUAL
                )
            )
            viewModel.findGrabBike(filter) { showScannedBike(it) }
            viewModel.consumeFastRide()
        }
    }

    /**
     * Book leads to onBookBikeClicked. A confirmed category creates the booking after the BOOK
     * checks. Dismissal resets the map unless the sheet was replaced, then detaches the observers
     * before the field becomes null, because the removal reads the field.
     */
    private fun observeBookingSheets() {
        bookingSheet?.bookClicked?.observe(this) { category ->
            onBookBikeClicked(category!!)
        }
        bookingSheet?.bookConfirmed?.observe(this) { category ->
            checkAndRunAction(BikeAction.BOOK, onAllowed = { viewModel.createBooking(category) })
        }
        bookingSheet?.dismissed?.observe(this) { replaced ->
            if (!replaced) {
                refreshMapState()
            }
            removeBookingSheetObservers()
            bookingSheet = null
        }
    }

    /**
     * Cancel asks for confirmation with code ID_REMOVE_BOOKING, whose confirm path ends in
     * showRemoveBookingDialog. Dismissal detaches the observers, resets the map and clears the
     * field.
     */
    private fun observeCurrentBookingSheets() {
        currentBookingSheet?.cancelClicked?.observe(this) {
            PopupWithIconDialog.Builder()
                .setTitleId(R.string.view_bookings_popup_confirm_cancel_title)
                .setMessageId(R.string.view_bookings_popup_confirm_cancel_message)
                .setPrimaryCtaTitleId(R.string.component_button_cancel_booking_label)
                .setSecondaryCtaTitleId(R.string.component_button_keep_booking_label)
                .setIcon(R.drawable.ic_warning_uikit_red)
                .setCode(ID_REMOVE_BOOKING)
                .build()
                .show(supportFragmentManager, DIALOG_TAG)
        }
        currentBookingSheet?.dismissed?.observe(this) {
            removeCurrentBookingSheetObservers()
            refreshMapState()
            currentBookingSheet = null
        }
    }

    /**
     * The refresh observer exists only when a station is given. On dismissal the map is reset, the
     * observers are detached, the field is cleared and the bike subscriptions are cancelled.
     */
    private fun observeStationSheet(station: FirebaseStation? = null) {
        stationBottomSheet?.startTripClicked?.observe(this) { bike ->
            startTripFromBike(bike!!)
        }
        stationBottomSheet?.dismissed?.observe(this) {
            refreshMapState()
            removeStationSheetObservers()
            stationBottomSheet = null
            viewModel.cancelBikeSubscriptions()
        }
        if (station != null) {
            stationBottomSheet?.refreshClicked?.observe(this) {
                refreshStation(station)
            }
        }
    }

    /**
     * Must run while bookingSheet still points to the sheet. After it becomes null, these calls do
     * nothing.
     */
    private fun removeBookingSheetObservers() {
        bookingSheet?.dismissed?.removeObservers(this)
        bookingSheet?.bookClicked?.removeObservers(this)
        bookingSheet?.bookConfirmed?.removeObservers(this)
    }

    private fun removeCurrentBookingSheetObservers() {
        currentBookingSheet?.cancelClicked?.removeObservers(this)
        currentBookingSheet?.dismissed?.removeObservers(this)
    }

    private fun removeStationSheetObservers() {
        stationBottomSheet?.refreshClicked?.removeObservers(this)
        stationBottomSheet?.dismissed?.removeObservers(this)
        stationBottomSheet?.startTripClicked?.removeObservers(this)
    }

    private fun refreshStation(station: FirebaseStation) {
        viewModel.subscribeToStation(station)
    }

    /**
     * When the selected station has merged into a cluster, its marker no longer stands alone. The
     * selection, the station preview and the button state are reset.
     */
    private fun onClustersChanged() {
        val selectedDockStation: SelectedDockStation? = viewModel.selectedDockStation.value
        selectedDockStation?.let {
            selectedDockStation.station?.let { station ->
                val selectedStationIsClustered: Boolean = isStationClustered(station.id)
                logger.log("onClustersChanged() selected station (ID:  " + station.id + ") is clustered: " + selectedStationIsClustered)
                if (selectedStationIsClustered) {
                    clearSelectedStation()

                    viewModel.selectStation(null, StationSelectionReason.OTHER)
                    dismissStationPreview()
                    setRightButtonsVisibility(true)
                }
            }
        }
    }

    /**
     * Forgets the marker without restoring its icon. Use clearSelectedMarker when the icon must go
     * back to normal.
     */
    private fun clearSelectedStation() {
        selectedMarker = null
    }

    private fun dismissStationPreview() {
        closeStationSheet()
        errorDialog?.dismiss()
    }

    private fun closeStationSheet() {
        stationBottomSheet?.dismiss()
        viewModel.showLoading()
        setMapButtonsVisible(true)
    }

    /**
     * Close and clear all opened sheets
     */
    private fun dismissAllSheets() {
        bookingSheet?.dismiss()
        stationBottomSheet?.dismiss()
        currentBookingSheet?.dismiss()

        clearSelectedMarker()
        viewModel.selectStation(null, StationSelectionReason.MANUAL)
        dismissStationPreview()
        setRightButtonsVisibility(true)
    }

    /**
     * Clears the view-model station and the highlight, and shows the action button again. The
     * sheet dismissed observers use it.
     */
    private fun refreshMapState() {
        setRightButtonsVisibility(true)
        viewModel.resetStation()
        clearSelectedMarker()
    }

    /**
     * Removes the booking marker and every booking circle from the map.
     */
    private fun releaseBookingTimers() {
        bookingMarker?.remove()
        bookingMarker = null
        if (bookingOverlays.isNotEmpty()) {
            for (overlay in bookingOverlays) {
                overlay.remove()
            }
        }
    }

    private fun setRightButtonsVisibility(visible: Boolean) {
        binding.actionButton.visibility = getRightButtonsVisibility(visible)
    }

    /**
     * Visible only when both the caller asks for it and config.hasFeature() is true. The default
     * of true is used when onCreate sets the first state.
     */
    private fun getRightButtonsVisibility(visible: Boolean = true): Int =
        if (visible && config.hasFeature()) View.VISIBLE else View.GONE

    /**
     * The service area is looked up from the selected station's location, so the opening hours
     * checked are those of that area. When allowed, an existing booking stops the spinner and
     * shows the already-booked dialog. Otherwise BannerClickAction runs for the category.
     */
    private fun onBookBikeClicked(category: VehicleCategory) {
        analyticsLogger.logEvent(getAnalyticsScreenName(), UiAction.BUTTON_BOOK_A_BIKE.value)

        val geofence: Geofence? = viewModel.selectedDockStation.value?.station?.location?.let {
            findServiceAreaGeofence(it)
        }

        checkAndRunAction(
            action = BikeAction.BOOK,
            geofence = geofence,
            onAllowed = {
                if (viewModel.activeBooking != null) {
                    bookingSheet?.setLoading(false)
                    showAlreadyBookedDialog()
                } else {
                    BannerClickAction(this, category).invoke()
                }
            },
            onDenied = { bookingSheet?.setLoading(false) }
        )
    }

    /**
     * The icon goes back to the unselected style but keeps the booked state. Without a cluster
     * item for the marker, only the reference is dropped.
     */
    private fun clearSelectedMarker() {
        selectedMarker?.let { marker ->
            val cluster: DockStationCluster? = clusterRenderer.getClusterItem(marker)
            if (cluster != null) {
                marker.setIcon(
                    MarkerIcons.create(
                        this, cluster.tag,
                        false, hasBookingAtStation(cluster.dockStationId),
                        cluster.isVirtual
                    )
                )
            }
            clearSelectedStation()
        }
    }

    /**
     * When the renderer has no marker for the item, nothing changes and selectedMarker stays as it
     * was.
     */
    private fun showSelectedMarker(cluster: DockStationCluster) {
        val marker = clusterRenderer.getMarker(cluster)
        if (marker != null) {
            marker.setIcon(
                MarkerIcons.create(
                    this, cluster.tag, true,
                    hasBookingAtStation(cluster.dockStationId), cluster.isVirtual
                )
            )
            selectedMarker = marker
        }
    }

    /**
     * Looks up the item in stationClusters by station id. Stations without an item, or without a
     * drawn marker, are skipped.
     */
    private fun showBookingMarkerById(stationId: Int?) {
        logger.log("[booking] show marker")
        stationId?.let {
            val cluster: DockStationCluster? = stationClusters[it]
            if (cluster != null) {
                clusterRenderer.getMarker(cluster)?.setIcon(
                    MarkerIcons.create(this, cluster.tag, false, true)
                )
            }
        }
    }

    /**
     * Re-adds the item so the renderer draws it again
     */
    private fun replaceClusterItem(cluster: DockStationCluster) {
        // A clone is added in place of the original and recorded in stationClusters under the same
        // station id. cluster() then re-renders, which calls onClusterItemRendered2 for it.
        val copy = cluster.clone()
        clusterManager.removeItem(cluster)
        clusterManager.addItem(copy)
        stationClusters.put(copy.dockStationId, copy)
        clusterManager.cluster()
    }

    private fun hasBookingAtStation(stationId: Int): Boolean =
        viewModel.activeBooking?.station?.let { stationId == it.stationId } ?: false

    private fun isStationClustered(stationId: Int): Boolean {
        val cluster: DockStationCluster? = stationClusters[stationId]
        // A station unknown to stationClusters counts as not clustered.
        return cluster?.let { clusterRenderer.isClusteredItem(cluster) } ?: false
    }

    private fun onSelectedDockStationChanged(selectedDockStation: SelectedDockStation?) {
        logger.log("onSelectedDockStationChanged() selectedStation = $selectedDockStation")
        handleStationSelected(selectedDockStation?.station)
    }

    private fun setMapButtonsVisible(visible: Boolean) {
        binding.rightButtonsMapBottom.setViewVisibility(visible)
    }

    /**
     * Null stations are ignored. The action button is hidden while a sheet is shown. BOOK opens
     * the booking sheet and GRAB the station sheet. For any other action, the booking sheet opens
     * only for the booked station: with a booking at 7, station 7 gets the booking sheet and
     * station 3 the station sheet.
     */
    private fun handleStationSelected(station: FirebaseStation?) {
        station ?: return
        setRightButtonsVisibility(false)
        logger.log("Lo stato della bici è " + viewModel.bikeAction.value.toString())
        when (viewModel.bikeAction.value) {
            BikeAction.BOOK -> showBookingSheet(station)
            BikeAction.GRAB -> showStationSheet(station)
            else -> {
                val bookingInSelectedStation: Boolean =
                    viewModel.activeBooking?.station?.let { it.stationId == station.id } == true
                if (!bookingInSelectedStation) {
                    showStationSheet(station)
                } else {
                    showBookingSheet(station)
                }
            }
        }
    }

    /**
     * DIALOG_TAG is shared by most dialogs, while the three sheets have their own tags. The ID_
     * values are the dialog codes handled in onDialogAction.
     */
    companion object {
        private const val DIALOG_TAG = "dialog"
        private const val DIALOG_TAG_GRAB = "grab"
        private const val DIALOG_TAG_BOOKING = "booking"
        private const val DIALOG_TAG_CURRENT_BOOKING = "currentBooking"
        private const val EXTRA_DEEPLINK = "deepLink"
        private const val EXTRA_REVOKE_DELETE = "revoke_delete"
        private const val EXTRA_DOCK_STATION_ID_TO_SELECT = "dock_station_id_to_select"
        private const val EXTRA_SHOW_BOOKING_LATITUDE = "show_booking_latitude"
        private const val EXTRA_SHOW_BOOKING_LONGITUDE = "show_booking_longitude"
        private const val ACTION_OPEN_QRCODE_SCAN = "open_qrcode_scan_from_my_nfc_cards_activity"
        private const val ID_LOGIN = 102
        private const val ID_REMOVE_BOOKING = 103
        private const val ID_BIKEPASS = 104
        private const val ID_REQUEST_PERMISSION = 106
    }
}
