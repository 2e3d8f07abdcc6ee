/*
 * Runs the active-ride screen: a map with docking stations, the user's position and geofences, a
 * ride info panel, and the dialogs for pausing, resuming, ending a trip and pairing an NFC card.
 * User input from the panel's BikeStateListener and from dialog buttons goes to the presenter
 * (dispatchAction, pauseTrip, confirmPause and others). The presenter answers through the TripView
 * methods, which change views, show dialogs or open other screens through navigator. Lifecycle
 * calls come in pairs: trip updates start in onStart and the Firestore subscription ends in
 * onStop, location updates stop in onPause, and the active trip is fetched again on every
 * onResume. Map work waits for onMapReady, which sets up clustering, listeners, station drawing
 * and geofence drawing; later map calls rely on map having been assigned there. Bike-issue pushes
 * go through an ElementQueue so that only one popup is on screen at a time.
 */
package dk.privifen.mobile.feature.trip

import android.Manifest
import android.animation.LayoutTransition
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.booking.BikeStateListener
import app.booking.ItemActionListener
import app.booking.PopupWithIconDialog
import app.booking.SimpleCallback
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.vaimoo.barisharing.R
import app.ui.binding.ActiveRideBinding
import dk.privifen.mobile.feature.map.MarkerIcons as MapIcons
import dk.privifen.mobile.feature.notifications.AlertNotification as InAppNotification
import dk.privifen.mobile.model.FirebaseStation
import dk.privifen.mobile.model.IAsset
import dk.privifen.mobile.model.RideAction
import dk.privifen.mobile.model.StationSelectionReason
import dk.privifen.mobile.model.TripDetails
import dk.privifen.mobile.model.geofence.data.Geofence
import dk.privifen.mobile.model.geofence.drawer.GeofenceDrawerManager
import dk.privifen.mobile.ui.BaseActivity
import dk.privifen.mobile.ui.DockStationClusterRenderer
import dk.privifen.mobile.ui.IconBox
import dk.privifen.mobile.ui.InfoDialogFragment
import dk.privifen.mobile.ui.MapBaseFragment
import dk.privifen.mobile.ui.TripStateListener
import dk.privifen.mobile.ui.setViewVisibility
import dk.privifen.mobile.ui.IntentNavigator
import dk.privifen.mobile.ui.widget.GobikeTextView
import app.core.ElementQueue
import app.trip.TripAction
import app.trip.TripPresenter
import app.trip.TripView
import app.localization.LocalizationCache
import logging.Logger
import logging.LoggerFactory
import app.bike.AuthRepository
import app.bike.BikeRepository
import app.bike.TripRepository
import app.nfc.NfcCardDialogController
import app.analytics.FlowAction
import app.analytics.ScreenName
import app.analytics.UiAction
import parking.ParkingStatus
import app.sidemenu.CrashReporter
import javax.inject.Inject

/**
 * Serves as the view for TripPresenter and as the map's ready and click callback; presenter
 * results arrive through the TripView overrides below.
 */
class TripActivity :
    MapBaseFragment(),
    OnMapReadyCallback,
    TripStateListener,
    GoogleMap.OnMapClickListener,
    TripView {


    /**
     * Source of the dock station translations, which onCreate reads once.
     */
    @Inject
    lateinit var localizationManager: LocalizationCache

    @Inject
    lateinit var viewModel: TripPresenter

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var bikeRepository: BikeRepository

    /**
     * Its tripSystemPushes stream feeds onNotification between onStart and the disposal of
     * stopDisposables, and only when tracking is enabled.
     */
    @Inject
    lateinit var notificationRepository: TripRepository

    private lateinit var binding: ActiveRideBinding
    /**
     * Filled once in onCreate from the localization cache.
     */
    private var dockStationNames: HashMap<String, String>? = null


    /**
     * The single user-location marker: the first showLocationOnMap call creates it, later calls
     * move it, and hideProgress hides it.
     */
    private var clusterMarker: Marker? = null
    /**
     * True from an onGeofenceEntered whose geofences include the service-area rule until the next
     * onGeofenceExited; it decides whether the exit shows the no-service-area warning.
     */
    private var hasServiceAreaGeofence: Boolean = false

    private val logger: Logger = LoggerFactory.getLogger(TripActivity::class.java)
    /**
     * Auto-centering flag. It starts true so the first location fix centers the camera, a user
     * camera gesture clears it, and a location-button request sets it again.
     */
    private var shouldCenterMap: Boolean = true
    /**
     * Holds incoming in-app notifications; its showing mark, together with result code 9 in
     * onStop2, lets bike-issue popups appear one after another.
     */
    private var elementQueue: ElementQueue = ElementQueue(arrayListOf())

    override fun getAnalyticsScreenName(): String = ScreenName.RIDE.screenName

    private val nfcCardDialogController = NfcCardDialogController()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        lifecycle.addObserver(viewModel)
        viewModel.setTripView(this)
        // binding is assigned only in inflateBinding, reached through createContentView, so it
        // must already be inflated at this point.
        binding.viewSheet.callback = this
        setupStationObservers()

        dockStationNames = localizationManager.getTranslations()
        // Makes size changes of the info container's children animate instead of jumping.
        binding.clTripInfoContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        binding.mapInfoLayout.setServiceButtonListener(serviceButtonListener)
        binding.mapInfoLayout.setCallSupportEnable(true)

        val mapFragment =
            supportFragmentManager.findFragmentById(binding.map.id) as SupportMapFragment
        // The map arrives later in onMapReady, so nothing here may touch map.
        mapFragment.getMapAsync(this)

        // The ride info and the gradient stay hidden until a station is selected; see
        // onSelectedDockStationChanged.
        setActiveRideViewsVisible(false)
        registerReceivers()
        // Swallows clicks so they don't reach the map below
        binding.vRideTripInfo.setOnClickListener {}
        // Applies only if the presenter already knows the bike model; otherwise the battery view
        // keeps its layout default.
        updateBatteryInfoVisibility()

        checkPendingNfcCard()

        observeNfcAssociation()

        // consumeKeyLockOpen clears the flag, so the lock-open warning appears once per set flag.
        showLockOpenWarning()

        handleRideActionType()
    }

    override fun onPause() {
        // Location updates stop before the base class pauses, so no fix is handled while the
        // screen is not in front.
        locationManager.stopLocationUpdates()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The trip id is fetched asynchronously, and only its result triggers the refresh.
        viewModel.fetchActiveTripId {
            viewModel.refreshTrip(it)
        }

    }

    override fun onStart() {
        super.onStart()
        // The push subscription goes into stopDisposables, so it can be disposed with that
        // collection.
        if (config.isTrackingEnabled) {
            val disposable = notificationRepository.tripSystemPushes
                .subscribe { notification -> onNotification(notification) }
            stopDisposables.add(disposable)
        }
        // Paired with unsubscribeFirestore in onStop.
        viewModel.startTripUpdates()
    }

    override fun onStop() {
        super.onStop()
        viewModel.unsubscribeFirestore()
    }


    override fun onDestroy() {
        super.onDestroy()
        locationManager.dispose()
    }

    /**
     * Calls setServiceArea once for each service-area geofence in the list, in list order; other
     * rules are ignored.
     */
    private fun handleServiceAreaGeofences(geofences: List<Geofence>) {
        geofences.forEach { geofence ->
            if (geofence.rule == Geofence.Rule.ServiceArea.INSTANCE) viewModel.geoFenceRepository.setServiceArea(geofence)
        }
    }

    private fun updateBatteryInfoVisibility() {
        viewModel.bikeModel?.let { bike ->
            binding.mapInfoLayout.getBinding().batteryView.visibility =
                if (bike.type().isBatteryInfoVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The info block and the gradient are always shown or hidden together.
     */
    private fun setActiveRideViewsVisible(isVisible: Boolean) {
        binding.vRideTripInfo.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.mapGradient.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing while the queue is marked as showing. The dialog cannot be cancelled, and its
     * result code 9 sends the button press to onStop2, which dismisses the current element and
     * calls this method again for the next one.
     */
    private fun showBikeIssuePopup() {
        if (!elementQueue.isShowing()) {
            elementQueue.markShowing()
            InfoDialogFragment.Builder()
                .setTitleId(R.string.view_ride_popup_bike_issue_title)
                .setMessageId(R.string.view_ride_popup_bike_issue_message)
                .setRecommendedBtnTitle(R.string.generic_close)
                .setIconId(R.drawable.ic_popup_alert)
                .setResultCode(9)
                .setCancelable(false)
                .build()
                .show(supportFragmentManager, "dialog")
        }
    }

    /**
     * Success shows the association-success dialog. Failure passes the event's message, used as an
     * error code, to showNfcAssociationError.
     */
    private fun observeNfcAssociation() {
        viewModel.nfcAssociationEvent.observe(this) { eventMessage ->
            if (eventMessage.success) {
                logger.debug("handle Nfc Association API Response Success")
                onNfcAssociationSuccess()
            } else {
                logger.debug("handle Nfc Association API Response Error")
                showNfcAssociationError(eventMessage.message)
            }
        }
    }

    /**
     * If the controller's stored state says the NFC modal was open, for example before the screen
     * was recreated, the state is cleared and the modal is shown again for the presenter's pending
     * card.
     */
    private fun checkPendingNfcCard() {
        if (nfcCardDialogController.isNfcModalOpen(this)) {
            nfcCardDialogController.clearNfcState(this)
            nfcCardDialogController.showForVehicleCategory(supportFragmentManager, viewModel.pendingNfcCard)
        }
    }

    private fun showLockOpenWarning() {
        if (flagStore.consumeKeyLockOpen()) {
            PopupWithIconDialog.Builder()
                .setTitleRes(R.string.component_popup_lock_open_title)
                .setMessageWithParams(R.string.component_popup_lock_open_message)
                .setActionButton(R.string.generic_close)
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .build()
                .show(supportFragmentManager, "dialog")
        }
    }

    /**
     * No bike gives the dock text. Otherwise the bike's model value is mapped to an asset type:
     * FORTE gives the dock text and every other listed type gives the lock text. The when lists
     * all types, so adding one to IAsset.Type breaks compilation here.
     */
    @StringRes
    private fun getDockVehicleStringRes(): Int {
        val bike = bikeRepository.bike ?: return R.string.generic_dock_vehicle
        return when (IAsset.Model.Companion(null).getEnumByValue(bike.model).type()) {
            IAsset.Type.FORTE
            -> R.string.generic_dock_vehicle
            IAsset.Type.FREE,
            IAsset.Type.MUSCULAR,
            IAsset.Type.FREE_7_HUB,
            IAsset.Type.FORTE_MUSCULAR,
            IAsset.Type.FREE_NO_CABLE
            -> R.string.generic_lock_vehicle
        }

    }

    /**
     * The callback names do not match the actions; the analytics event in each shows which button
     * it is: onStart resumes, onStop reports an issue, onReset pauses, onPause calls support and
     * onResume ends the trip.
     */
    private val serviceButtonListener = object : BikeStateListener {
        override fun onStart() {
            analyticsLogger.logEvent(analyticsScreenName, UiAction.RESUME_TRIP.value)
            viewModel.setLockingRequested(false)
            // Resuming means sending UNLOCK_BIKE with the locking-request flag cleared just
            // before.
            viewModel.dispatchAction(TripAction.UNLOCK_BIKE, false)
        }

        override fun onStop() {
            analyticsLogger.logEvent(analyticsScreenName, UiAction.BUTTON_REPORT_ISSUE.value)
            // The report is about the ride's bike; a bike not yet known is sent as an empty id.
            navigator.openReportIssue(
                this@TripActivity,
                viewModel.bikeVisualId ?: "",
                true, false,
            )
        }

        override fun onReset() {
            analyticsLogger.logEvent(analyticsScreenName, UiAction.PAUSE_TRIP.value)
            viewModel.pauseTrip()
        }

        override fun onPause() {
            analyticsLogger.logEvent(analyticsScreenName, UiAction.CALL_SUPPORT.value)
            analyticsLogger.logSupportDuringRide()
            CrashReporter.InstanceHolder.getInstance().markCallSupport()

            // A Throwable is passed so the support call is logged at error level with a stack
            // trace.
            logger.error("user call support", Throwable("user call support"))
            IntentNavigator.openSupportCall(navigator, this@TripActivity, viewModel.geofenceInfo, true, null, 8, null)
        }

        override fun onResume() {
            analyticsLogger.logEvent(analyticsScreenName, UiAction.END_TRIP.value)
            viewModel.setLockingRequested(false)
            // On confirmation a fresh location is fetched and END_TRIP_PENALTY is sent with it; on
            // decline only the feedback message is hidden.
            showEndTripPenaltyConfirmation(false) { confirmed ->
                if (confirmed) {
                    hideFeedbackDialog()
                    locationManager.retrieveNewLocationAndHandle(this@TripActivity) { location ->
                        viewModel.dispatchAction(TripAction.END_TRIP_PENALTY, false, location)
                    }
                } else {
                    hideMessage()
                }
            }
        }
    }

    /**
     * Requires the presenter's rideAction to be set; a null throws at the !!.
     */
    override fun goToPhoto(isPause: Boolean) {
        navigator.openTakePhoto(
            this@TripActivity,
            viewModel.rideAction!!,
            isPause
        )
    }

    /**
     * The push's trip id is compared with the current trip's id as text. If tripDetails is null,
     * the right side becomes the text "null", so any real id differs and the active-trip screen
     * opens again.
     */
    override fun onTripNotification(tripId: String) {
        super.onTripNotification(tripId)
        CrashReporter.InstanceHolder.getInstance().setTripId(tripId)
        val currentTrip = viewModel.tripDetails
        if (tripId != currentTrip?.tripId.toString()) {
            showActionAfterCanReturn {
                navigator.openActiveTrip(this)
            }
        }
    }

    /** A trip-status or booking push: the trip and the booking are loaded again, as on resume. */
    override fun onPushReceived() {
        viewModel.observeBookings()
        viewModel.fetchActiveTripId { viewModel.refreshTrip(it) }
    }

    /**
     * Called when the location button starts a request, so the next fix re-centers the camera even
     * after the user panned.
     */
    override fun onLocationRequestStarted() {
        logger.debug("onMyLocation button click set to true")
        shouldCenterMap = true
    }

    override fun setBikeLocked(isLocked: Boolean) {
        binding.mapInfoLayout.setLocked(isLocked)
    }

    /**
     * Opens home and finishes this screen so Back does not return to an ended ride.
     */
    override fun hideTripDetails() {
        navigator.openHome(this@TripActivity)
        finish()
    }

    override fun showMessage(messageResId: Int) {
        binding.etFeedback.setText(messageResId)
        binding.llFeedbackInfo.visibility = View.VISIBLE
    }

    // Area: trip5
    // The info section's chronometer counts the elapsed time itself from the trip details.
    override fun updateElapsedTime(elapsedTime: Long) = Unit

    override fun showFeedbackDialog() {
        binding.llFeedbackInfo.visibility = View.VISIBLE
    }

    /**
     * The title joins the view title and the bike's visual id through a two-string format; with no
     * bike the id part is empty.
     */
    override fun showTripDetails(tripDetails: TripDetails) {
        binding.mapInfoLayout.setTripDetails(tripDetails)
        setTitle(formatTitle(tripDetails.bike?.bikeVisualId ?: ""))
    }

    private fun formatTitle(bikeName: String): String {
        return getString(R.string.two_string_format).format(
            getString(R.string.view_ride_view_title),
            bikeName
        )
    }

    /**
     * Each text follows the same rule: an explicit resource wins, otherwise the lock-fail title or
     * the try-again message is used when shouldDisplayDefaultMessage is true, and an empty string
     * is used otherwise. For example, titleResId null with the flag false gives an empty title.
     */
    override fun indicatePauseTripError(
        titleResId: Int?,
        messageResId: Int?,
        shouldDisplayDefaultMessage: Boolean,
    ) {
        logger.info("indicatePauseTripError")
        hideMessage()
        val dialogBuilder = PopupWithIconDialog.Builder()
            .setShowCloseButton(true)
            .setIcon(R.drawable.ic_warning_uikit_red)
            .setIconColor(R.color.red_100)

        if (titleResId != null) {
            dialogBuilder.setTitleRes(titleResId)
        } else {
            if (shouldDisplayDefaultMessage) {
                dialogBuilder.setTitleRes(R.string.view_ride_popup_lock_fail_title)
            } else {
                dialogBuilder.setTitle("")
            }
        }

        if (messageResId != null) {
            dialogBuilder.setMessageWithParams(messageResId)
        } else {
            if (shouldDisplayDefaultMessage) {
                dialogBuilder.setMessageWithParams(R.string.component_popup_error_try_again_message)
            } else {
                dialogBuilder.setMessage("")
            }
        }

        dialogBuilder.build().show(supportFragmentManager, "dialog")
    }

    /**
     * The title and message follow the same rule as indicatePauseTripError, with the end-trip
     * error title as default. iconResId sets the icon colour; the icon image is fixed.
     * requestLocation true adds a retry button that starts the end-with-penalty confirmation, and
     * openTripSheet true shows the parking-area badge on dismiss.
     */
    override fun indicateEndTripError(
        titleResId: Int?,
        messageResId: Int?,
        shouldDisplayDefaultMessage: Boolean,
        primaryButtonResId: Int?,
        secondaryButtonResId: Int?,
        openTripSheet: Boolean?,
        requestLocation: Boolean?,
        iconResId: Int,
    ) {
        logger.info("indicateEndTripError")
        hideMessage()
        val dialogBuilder = PopupWithIconDialog.Builder()
            .setShowCloseButton(true)
            .setIcon(R.drawable.ic_warning_uikit_red)
            .setCancelable(false)
            .setIconColor(iconResId)

        if (titleResId != null) {
            dialogBuilder.setTitleRes(titleResId)
        } else {
            if (shouldDisplayDefaultMessage) {
                dialogBuilder.setTitleRes(R.string.view_ride_action_end_popup_error_title)
            } else {
                dialogBuilder.setTitle("")
            }
        }

        if (messageResId != null) {
            dialogBuilder.setMessageWithParams(messageResId)
        } else {
            if (shouldDisplayDefaultMessage) {
                dialogBuilder.setMessageWithParams(R.string.component_popup_error_try_again_message)
            } else {
                dialogBuilder.setMessage("")
            }
        }

        if (primaryButtonResId != null) dialogBuilder.setPrimaryButton(primaryButtonResId)

        if (secondaryButtonResId != null) dialogBuilder.setSecondaryButton(secondaryButtonResId)
        if (requestLocation == true) dialogBuilder.setActionButton(R.string.generic_retry)
        val dialog = dialogBuilder.build()

        dialog.setListener(object : ItemActionListener {
            override fun onDismiss(actionId: Int) {
                super.onDismiss(actionId)
                // Both flags are nullable; only an explicit true acts.
                if (openTripSheet != null && openTripSheet) {
                    showBadge(R.string.view_ride_parking_area_info, R.drawable.ic_pin_small)
                }
            }

            // The retry button repeats the end-trip button's flow: confirmation, then a fresh
            // location and END_TRIP_PENALTY.
            override fun onActionClick(actionId: Int) {
                super.onActionClick(actionId)
                showEndTripPenaltyConfirmation(false) { confirmed ->
                    if (confirmed) {
                        hideFeedbackDialog()
                        locationManager.retrieveNewLocationAndHandle(this@TripActivity) { location ->
                            viewModel.dispatchAction(TripAction.END_TRIP_PENALTY, false, location)
                        }
                    } else {
                        hideMessage()
                    }
                }
            }
        })
        dialog.show(supportFragmentManager, "dialog")
    }

    override fun hideFeedbackDialog() {
        binding.etFeedback.setText("")
        binding.llFeedbackInfo.visibility = View.VISIBLE
    }

    /**
     * Only hides the user-location marker; it keeps its position for the next showLocationOnMap.
     */
    override fun hideProgress() {
        clusterMarker?.setVisible(false)
    }

    /**
     * The stored NFC state is cleared before either branch, so checkPendingNfcCard will not
     * restore this modal later. The card id is passed on as the trip id argument.
     */
    override fun showNfcCardPairingDialog(cardId: Long) {
        nfcCardDialogController.showPairingConfirmation(supportFragmentManager) { confirmed ->
            nfcCardDialogController.clearNfcState(this@TripActivity)
            if (confirmed) {
                logger.info("handle NfcCard Pairing Confirm")
                onNfcPairingConfirmed(cardId)
            } else {
                logger.info("handle NfcCard Pairing Cancel")
                onNfcPairingDeclined(cardId)
            }
        }
    }

    override fun showRideAction(action: RideAction) {
        navigator.openRideAction(this, action)
    }

    /**
     * With true, the end-trip-fallback-failed dialog offers a support call, plus an open-ticket
     * button that leads to the photo screen only when settings allow ending with a user report.
     * With false, it asks whether to end anyway: yes sends END_TRIP_PENALTY with true and a fresh
     * location, no shows the out-of-area parking error.
     */
    override fun setUnlockEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            val dialog = PopupWithIconDialog.Builder()
                .setTitleRes(R.string.view_popup_end_trip_fallback_failed_title)
                .setIconColor(R.color.red_100)
                .setMessageWithParams(R.string.generic_choose_option)
                .setShowCloseButton(true)
                .setDialogId(0)
                .setIcon(R.drawable.sad_icon_red)
                .setAlternativeButton(R.string.generic_call_support)
            if (viewModel.settingsRepository.canEndTripWithUserReport) {
                dialog.setActionButton(R.string.generic_open_ticket)
            }
            val built = dialog.build()

            built.setListener(object : ItemActionListener {
                override fun onAlternativeClick(actionId: Int) {
                    IntentNavigator.openSupportCall(
                        navigator,
                        this@TripActivity,
                        viewModel.geofenceInfo,
                        true,
                        null, 8, null
                    )
                }

                override fun onActionClick(actionId: Int) {
                    val rideAction = viewModel.rideAction
                    // With no ride action the ticket button does nothing.
                    if (rideAction != null) {
                        navigator.openTakePhoto(this@TripActivity, rideAction, true)
                    }
                }
            })

            built.show(supportFragmentManager, "dialog")
        } else {
            val dialog = PopupWithIconDialog.Builder()
                .setTitleRes(R.string.view_popup_end_trip_fallback_title)
                .setMessageWithParams(R.string.view_popup_end_trip_fallback_question)
                .setAlternativeButton(R.string.generic_yes)
                .setNegativeButton(R.string.generic_no)
                .setShowCloseButton(true)
                .setDialogId(0)
                .setIcon(R.drawable.ic_location_missing)
                .build()

            dialog.setListener(object : ItemActionListener {
                override fun onAlternativeClick(actionId: Int) {
                    locationManager.retrieveNewLocationAndHandle(this@TripActivity) { location ->
                        viewModel.dispatchAction(TripAction.END_TRIP_PENALTY, true, location)
                    }
                }

                // Reuses indicateEndTripError with the low-GPS title and the out-of-area parking
                // texts. openTripSheet is true, so the parking badge appears on dismiss, and
                // requestLocation is false, so there is no retry button.
                override fun onNegativeClick(actionId: Int) {
                    val parkingStatus = ParkingStatus.OutOfAreaParking.INSTANCE
                    indicateEndTripError(
                        R.string.view_ride_parking_out_of_area_dialog_low_gps_title,
                        parkingStatus.messageRes,
                        openTripSheet = true,
                        primaryButtonResId = parkingStatus.infoRes,
                        secondaryButtonResId = null,
                        requestLocation = false,
                        shouldDisplayDefaultMessage = false,
                        iconResId = R.color.red_100
                    )
                }
            })

            dialog.show(supportFragmentManager, "dialog")
        }
    }

    /**
     * true disables the pause button. false shows the unlock failure with result code 3, which
     * onStop2 answers by sending UNLOCK_BIKE again.
     */
    override fun setLockEnabled(enabled: Boolean) {
        if (enabled) {
            binding.mapInfoLayout.setPauseButtonEnabled(false)
        } else {
            InfoDialogFragment.Builder()
                .setTitleId(R.string.view_ride_popup_unlock_fail_message)
                .setMessageId(R.string.view_ride_popup_unlock_retry_message)
                .setRecommendedBtnTitle(R.string.generic_retry)
                .setAlternative1BtnTitle(R.string.generic_dismiss)
                .setIconId(R.drawable.ic_warning_red)
                .setResultCode(3)
                .build()
                .show(supportFragmentManager, "dialog")
        }
    }

    override fun setPauseEnabled(isEnabled: Boolean) {
        binding.mapInfoLayout.setPauseButtonEnabled(isEnabled)
    }

    /**
     * Waits for showActionAfterCanReturn before opening the end-trip screen; rideAction must be
     * non-null by then.
     */
    override fun showReturnBikeDialog() {
        logger.info("bike inside station... waiting for end trip")
        showActionAfterCanReturn {
            navigator.openEndTrip(
                this@TripActivity,
                viewModel.rideAction!!
            )
        }
    }

    /**
     * Returns early unless the screen is at least RESUMED, so calls from the background leave the
     * feedback view as it is.
     */
    override fun hideMessage() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        binding.llFeedbackInfo.visibility = View.GONE
    }


    /**
     * The first call adds the marker to map, which onMapReady must already have assigned; later
     * calls only move it and show it again.
     */
    override fun showLocationOnMap(lat: Double, lng: Double) {
        clusterMarker?.let {
            it.position = LatLng(lat, lng)
            it.setVisible(true)
        } ?: run {
            clusterMarker = map.addMarker(
                MarkerOptions()
                    .icon(MapIcons.getUserLocationIcon(this@TripActivity))
                    .position(LatLng(lat, lng))
            )
        }
    }

    /**
     * Inflates a small icon-and-text toast and sets its bottom offset to the info panel's current
     * height, so it sits just above the panel. Any exception is logged and the badge is skipped.
     */
    fun showBadge(message: Int, iconResId: Int) {
        try {
            val inflater: LayoutInflater = layoutInflater
            val layout = inflater.inflate(
                R.layout.toast_small_layout, null
            )
            (layout.findViewById<View>(R.id.toast_small_box_icon) as ImageView).setImageResource(
                iconResId
            )
            (layout.findViewById<View>(R.id.toast_small_box_message) as GobikeTextView).setText(
                message
            )
            val mToast = Toast(applicationContext)
            mToast.view = layout
            mToast.duration = Toast.LENGTH_LONG
            mToast.setGravity(
                Gravity.BOTTOM,
                0,
                binding.mapInfoLayout.height
            )
            mToast.show()
        } catch (e: Exception) {
            logger.error("Failed to show toast", e)
        }
    }

    /**
     * Also reached from the dock-vehicle button in showErrorMessage; opens the end-trip screen
     * with the current ride action once returning is possible.
     */
    override fun showConfirmDialog() {
        logger.info("endTripInsideStation")
        showActionAfterCanReturn {
            navigator.openEndTrip(
                this@TripActivity,
                viewModel.rideAction!!
            )
        }
    }

    /**
     * Despite its name, this shows only the bike-has-no-location popup with a GPS icon and a close
     * button.
     */
    override fun showPauseDialog() {
        logger.info("indicateEndTripError GPS location invalid.")
        hideMessage()

        val dialog = PopupWithIconDialog.Builder()
            .setTitleRes(R.string.view_ride_popup_bike_has_no_location_title)
            .setMessageWithParams(R.string.view_ride_popup_bike_has_no_location_message)
            .setActionButton(R.string.generic_close)
            .setIconBox(IconBox(null, R.drawable.ic_gps))
            .build()

        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Only the action button has a handler: it marks the pause as confirmed and then asks the
     * presenter to confirm it. Cancel just closes the dialog.
     */
    override fun showEndTripConfirmation() {
        val dialog = PopupWithIconDialog.Builder()
            .setTitle(getString(R.string.view_ride_pause_confirm_dialog_title))
            .setMessage(getString(R.string.view_ride_pause_confirm_dialog_message))
            .setActionButton(R.string.view_ride_pause_confirm_dialog_cta_text)
            .setAlternativeButton(R.string.generic_cancel)
            .setIcon(R.drawable.ic_hourglass_half)
            .setDialogId(8)
            .setCancelable(false)
            .build()

        dialog.show(supportFragmentManager, "dialog")
        dialog.setListener(object : ItemActionListener {
            override fun onActionClick(actionId: Int) {
                logger.debug("showLockConfirmationDialog().onExtraViewChange() don't ask: False")
                viewModel.setPauseConfirmed(true)
                viewModel.confirmPause()
            }
        })
    }

    /**
     * This is the only path that assigns binding.
     */
    override fun createContentView(): View {
        inflateBinding()
        return binding.root
    }

    private fun inflateBinding() {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_trip,
            null,
            false
        )
        // Setting the lifecycle owner lets LiveData used in the layout's bindings update the
        // views.
        binding.lifecycleOwner = this
    }

    // Intentionally empty on this screen
    fun setBookingViewVisible(isVisible: Boolean) = Unit

    /**
     * Runs only on beta builds. It builds a drawer for map with the settings' docking-area radius
     * and subscribes to geofence changes; each emission is redrawn for the ride's fleet and then
     * passed to the presenter. The disposable lives in destroyDisposables, and the drawer is
     * stored so camera moves can update its visibility.
     */
    private fun setupGeofenceDrawer() {
        if (config.isBetaBuild) {
            val config = GeofenceDrawerManager.Configuration(
                map,
                15,
                viewModel.settingsRepository.dockingStationAreaRadiusInMeters.toDouble()
            )
            val geofenceDrawerManager = GeofenceDrawerManager(config)
            geofenceDrawerManager.setOnClickListener {
                onGeofenceClicked(it)
            }

            destroyDisposables.add(
                viewModel.geofenceManager.changes.subscribe { geofences ->
                    logger.debug("[DRAW] Draw geofence")

                    geofenceDrawerManager.update(
                        geofences,
                        applicationContext,
                        viewModel.bikeFleet
                    )
                    viewModel.applyGeofenceChanges(geofences)
                }
            )
            this.geofenceDrawerManager = geofenceDrawerManager
        }
    }

    /**
     * Zone rules open an info dialog with the geofence name and the rule's text; a speed limit
     * also puts its value in the icon box. A dropzone with a docking station id selects that
     * station as a manual selection, and without an id nothing happens.
     */
    private fun onGeofenceClicked(geofence: Geofence) {
        when (val rule = geofence.rule) {
            is Geofence.Rule.NoParking -> showInfoDialog(
                geofence.name,
                getString(R.string.component_popup_no_parking_zone_message),
                IconBox(null, 2131165981)
            )
            is Geofence.Rule.NoAccess -> showInfoDialog(
                geofence.name,
                getString(R.string.component_popup_no_access_zone_message),
                IconBox(null, 2131165980)
            )
            is Geofence.Rule.SpeedLimit -> showInfoDialog(
                geofence.name,
                getString(R.string.component_popup_speed_limit_zone_message, rule.limit),
                IconBox(rule.limit.toString(), 2131165982)
            )
            is Geofence.Rule.ServiceArea -> showInfoDialog(
                geofence.name,
                getString(R.string.component_popup_service_area_message),
                IconBox("", R.drawable.service_icon)
            )
            is Geofence.Rule.Dropzone -> geofence.dockingStationId?.let { dockingStationId ->
                val station = viewModel.findStation(dockingStationId.toInt())
                viewModel.selectStation(station, StationSelectionReason.MANUAL)
            }
        }
    }

    private fun onNfcAssociationSuccess() {
        hideMessage()
        nfcCardDialogController.showAssociationSuccess(supportFragmentManager)
    }

    /**
     * A null or blank reason only hides the feedback message. Otherwise "13601" and "13602" map to
     * the already-associated text, and "13600" and every other code map to the card-not-found
     * text.
     */
    private fun showNfcAssociationError(reason: String?) {
        hideMessage()

        if (reason.isNullOrBlank()) return
        val errorMessage = when (reason) {
            "13600"
            -> R.string.view_nfc_card_association_error_popup_card_not_found

            "13601",
            "13602",
            -> R.string.view_nfc_card_association_error_popup_card_already_associated

            else
            -> R.string.view_nfc_card_association_error_popup_card_not_found
        }

        nfcCardDialogController.showAssociationError(supportFragmentManager, errorMessage)
    }

    private fun onNfcPairingDeclined(tripId: Long) {
        viewModel.declineNfcCardPairing(tripId)
    }

    /**
     * Confirming also resets the feedback text; declining only informs the presenter.
     */
    private fun onNfcPairingConfirmed(tripId: Long) {
        viewModel.confirmNfcCardPairing(tripId)
        hideFeedbackDialog()
    }

    /**
     * Both observers are bound to this screen's lifecycle, so they stop delivering when it is
     * destroyed.
     */
    private fun setupStationObservers() {
        viewModel.selectedDockStation.observe(this) { selectedDockStation ->
            onSelectedDockStationChanged(selectedDockStation.station)
        }
        viewModel.bookingExpiration.observe(this) { info ->
            showBookingExpiration(info)
        }
    }

    /**
     * A non-null station is shown in the gradient view and the ride views become visible; the
     * gradient's callback hides them again when it closes. A null station changes nothing.
     */
    private fun onSelectedDockStationChanged(station: FirebaseStation?) {
        logger.debug("onSelectedDockStationChanged. selectedStation = $station")
        if (station != null) {
            binding.mapGradient.showStation(station, object : SimpleCallback {
                override fun run() {
                    setActiveRideViewsVisible(false)
                }
            })
            setActiveRideViewsVisible(true)
        }
    }

    /**
     * Only the first element starts the popup chain; later ones wait until result code 9 advances
     * the queue. For example, two pushes in a row give size 1 and then 2, so only one popup opens.
     */
    private fun onNotification(notification: InAppNotification) {
        elementQueue.enqueue(notification)
        if (elementQueue.size() == 1) {
            showBikeIssuePopup()
        }
    }

    /**
     * Result codes 3 (unlock-fail retry in setLockEnabled) and 9 (bike-issue popup) are handled;
     * any other code is ignored.
     */
    override fun onStop2(actionId: Int) {
        when (actionId) {
            3 ->
                viewModel.dispatchAction(TripAction.UNLOCK_BIKE, false)
            9 -> {
                elementQueue.dismissCurrent()
                showBikeIssuePopup()
            }
        }
    }

    /**
     * Each badge is shown only if one of the entered geofences carries its rule. With several
     * speed-limit zones, the last one in the list sets the displayed limit.
     */
    override fun onGeofenceEntered(geofences: List<Geofence>) {
        super.onGeofenceEntered(geofences)
        val displayGeofenceRules = geofences.map { it.rule }

        var showSpeedLimit = false
        var showNoAccess = false
        var showNoParking = false

        displayGeofenceRules.forEach { displayGeofenceRule ->
            when (displayGeofenceRule) {
                is Geofence.Rule.SpeedLimit -> {
                    binding.activityTripIconSpeedLimit.setInfoText(displayGeofenceRule.limit.toString())
                    showSpeedLimit = true
                }
                // These match the singleton rule instances by equality, while speed limits match
                // by type because they carry a value.
                Geofence.Rule.NoAccess.INSTANCE -> showNoAccess = true
                Geofence.Rule.NoParking.INSTANCE -> showNoParking = true
                else -> Unit
            }
        }

        setViewVisibility(binding.activityTripIconSpeedLimit, showSpeedLimit)
        setViewVisibility(binding.activityTripIconNoParking, showNoParking)
        setViewVisibility(binding.activityTripIconNoAccess, showNoAccess)

        hasServiceAreaGeofence = displayGeofenceRules.contains(Geofence.Rule.ServiceArea.INSTANCE)
        if (hasServiceAreaGeofence) {
            handleServiceAreaGeofences(geofences)
        }
    }

    /**
     * All badges are hidden. If the rider was in a service area, a warning appears and the stored
     * service area is cleared, once per exit.
     */
    override fun onGeofenceExited() {
        super.onGeofenceExited()
        setViewVisibility(binding.activityTripIconNoParking, false)
        setViewVisibility(binding.activityTripIconNoAccess, false)
        setViewVisibility(binding.activityTripIconSpeedLimit, false)

        if (hasServiceAreaGeofence) {
            val dialog = PopupWithIconDialog.Builder()
                .setTitleRes(R.string.view_geofence_noServiceArea_title)
                .setMessageWithParams(R.string.view_geofence_noServiceArea_message)
                .setActionButton(R.string.generic_close)
                .setIcon(R.drawable.ic_popup_alert)
                .build()

            dialog.show(this@TripActivity.supportFragmentManager, "dialog")
            viewModel.geoFenceRepository.clearServiceArea()
        }

        hasServiceAreaGeofence = false
    }

    /**
     * The feedback message is hidden only for status codes 1, 3, 8 and 10.
     */
    override fun onStatusChanged(status: Int) {
        if (status == 1 || status == 3 || status == 8 || status == 10) {
            hideMessage()
        }
    }

    /**
     * After a pause the rider goes home. Otherwise the shared ride action is changed to
     * END_OUTSIDE_DOCK before the end-trip screen opens with it. Both paths wait for
     * showActionAfterCanReturn.
     */
    override fun finishTrip() {
        logger.info("end trip with fee")
        val rideAction = viewModel.rideAction!!
        if (rideAction.previousActionType == RideAction.Type.PAUSE) {
            showActionAfterCanReturn {
                navigator.openHome(this@TripActivity)
            }

        } else {
            rideAction.subType = RideAction.Subtype.END_OUTSIDE_DOCK
            showActionAfterCanReturn {
                navigator.openEndTrip(
                    this@TripActivity,
                    rideAction
                )
            }
        }
        hideMessage()
    }

    override fun showRatingDialog() {
        showActionAfterCanReturn {
            navigator.openRating(this@TripActivity)
        }
        // finish runs right after scheduling, so the rating screen opens only if
        // showActionAfterCanReturn runs its action regardless of this screen finishing.
        finish()
    }

    /**
     * The fee text is built from errorMessage and a euro sign; null becomes "0". For example,
     * "2.50" gives the inside-station message with 2.50 and €. After a pause only "end with fee"
     * is offered; otherwise the rider can also dock or lock first, which leads to
     * showConfirmDialog.
     */
    override fun showErrorMessage(errorMessage: String?) {
        logger.info("endTripInsideStationWithFreeDocks")
        val rideAction = viewModel.rideAction!!
        val message = errorMessage ?: "0"
        val dialog: PopupWithIconDialog
        val listener: ItemActionListener
        if (rideAction.previousActionType == RideAction.Type.PAUSE) {
            dialog = PopupWithIconDialog.Builder()
                .setTitleRes(R.string.view_ride_popup_end_trip_title)
                .setMessage(
                    getString(
                        R.string.view_ride_popup_end_trip_inside_message,
                        message,
                        "\u20ac"
                    )
                )
                .setActionButton(R.string.view_ride_popup_end_trip_button_end_with_fee)
                .setDialogId(2)
                .setIcon(R.drawable.ic_info)
                .setShowCloseButton(true)
                .setCancelable(false)
                .build()
            listener = object : ItemActionListener {
                override fun onDismiss(actionId: Int) {
                    hideMessage()
                }

                override fun onActionClick(actionId: Int) {
                    logger.debug("end with fee clicked")
                    viewModel.dispatchAction(TripAction.RETURN_BIKE, false)
                }
            }
        } else {
            dialog = PopupWithIconDialog.Builder()
                .setTitleRes(R.string.view_ride_popup_end_trip_title)
                .setMessage(
                    getString(
                        R.string.view_ride_popup_end_trip_inside_message,
                        message,
                        "\u20ac"
                    )
                )
                .setActionButton(getDockVehicleStringRes())
                .setAlternativeButton(R.string.view_ride_popup_end_trip_button_end_with_fee)
                .setDialogId(2)
                .setIcon(R.drawable.ic_info)
                .setShowCloseButton(true)
                .setCancelable(false)
                .build()
            listener = object : ItemActionListener {
                override fun onAlternativeClick(actionId: Int) {
                    viewModel.dispatchAction(TripAction.RETURN_BIKE, false)
                }

                override fun onDismiss(actionId: Int) {
                    hideMessage()
                }

                override fun onActionClick(actionId: Int) {
                    logger.debug("dock vehicle clicked")
                    showConfirmDialog()
                }
            }
        }
        dialog.setListener(listener)
        dialog.show(supportFragmentManager, "dialog")
    }

    /**
     * Any tap on empty map clears the station selection.
     */
    override fun onMapClick(latLng: LatLng) {
        viewModel.selectStation(null, StationSelectionReason.MANUAL)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned first, because everything below and every later map call relies on it.
        map = googleMap
        map.setOnCameraIdleListener {
            clusterManager.onCameraIdle()
            clusterRenderer.onCameraIdle()
        }
        clusterManager = ClusterManager(this, map)
        clusterRenderer = DockStationClusterRenderer(
            clusterManager,
            map,
            this,
            map.cameraPosition.zoom,
            config.clusterMaxZoomLevel
        )
        clusterManager.setRenderer(clusterRenderer)
        clusterManager.setOnClusterItemClickListener { cluster ->
            val stationId = stationClusters.filter { it.value == cluster }.keys.firstOrNull()
            val station = viewModel.findStation(stationId)
            val location = locationManager.currentLocation
            if (station != null && location != null) {
                val marker = clusterRenderer.getMarker(cluster)
                map.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
                viewModel.selectStation(station, StationSelectionReason.MANUAL)
            }
            true
        }
        clusterManager.setOnClusterClickListener { cluster ->
            val marker = clusterRenderer.getMarker(cluster)
            // Zooms in by 2.5 levels around the cluster, for example from 14 to 16.5.
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    marker.position,
                    map.cameraPosition.zoom + 2.5f
                )
            )
            true
        }
        setViewVisibility(binding.viewSheet.getBinding().mapView, true)
        setViewVisibility(
            binding.viewSheet.getBinding().mapView.getBinding().rightButtonSupport,
            false
        )

        setupGoogleMap(
            googleMap,
            binding.viewSheet.getBinding().mapView.getBinding().rightButtonPosition
        )
        setLocationButtonListener(
            binding.viewSheet.getBinding().mapView.getBinding().rightButtonSupport,
            showLocationSettings = true
        )
        applyMapStyle()

        setupMapListeners()

        // Shows the my-location layer only when fine location is already granted; otherwise
        // onUserLocationFound2 enables it later.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
            enableMyLocation()

        viewModel.stationChanges.observe(this@TripActivity) {
            logger.debug("[DRAW] stations were updated")
            // Stations are drawn only once the ride's fleet is known, and only that fleet's.
            viewModel.bikeFleet?.let { fleet ->
                logger.debug("[DRAW] draw station")

                applyStationsOnMap(it, true, fleet)
            }
        }

        // Runs last because the drawer needs map assigned.
        setupGeofenceDrawer()
    }

    private fun setupMapListeners() {
        // Only user gestures stop auto-centering; camera moves made by the code keep it on.
        map.setOnCameraMoveStartedListener { reason ->
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                logger.debug("user moved camera. Disabling auto centering")
                shouldCenterMap = false
            }
        }
        map.setOnMapClickListener(this)
        map.setOnMarkerClickListener(clusterManager)
        // The cluster manager receives marker clicks and camera idle events so it can re-cluster
        // and route the click listeners set in onMapReady.
        map.setOnCameraIdleListener(clusterManager)
        if (config.isBetaBuild) {
            map.setOnCameraMoveListener {
                geofenceDrawerManager?.updateVisibility()
            }
        }
    }

    /**
     * With auto-lock on, every station shows its free-dock count. Otherwise an available station
     * gets a plain pin and the rest get a dock pin.
     */
    override fun getStationIcon(dockingStation: FirebaseStation): MapIcons.PinType =
        when {
            config.isAutoLockEnabled -> {
                val bikesFreeDocks = dockingStation.freeDocks
                MapIcons.PinType.CountCluster(bikesFreeDocks)
            }
            dockingStation.availableDockingStation() -> MapIcons.PinType.PlainPin.INSTANCE
            else -> MapIcons.PinType.DockPin.INSTANCE
        }

    fun getStationClusterRenderer(): TripActivity {
        return this
    }

    override fun onDockStationSelected(stationId: Int) {
        logger.debug("selectDockStationWithBooking() $stationId")
        viewModel.setSelectedStationId(stationId)
    }

    override fun onUserLocationFound2(location: Location?) {
        if (isMapReady()) enableMyLocation()
    }

    /**
     * Every fix, null included, is passed to the presenter. Only a non-null fix moves the camera,
     * and only while shouldCenterMap is true, at zoom 17.
     */
    override fun onLocationUpdate(location: Location?) {
        logger.debug("onUserLocationUpdated. location != null ${location != null} shouldcenterLocation = $shouldCenterMap")
        viewModel.setLastLocation(location)
        viewModel.setLastKnownLocation(location)
        if (shouldCenterMap) {
            location?.let {
                val latLng = LatLng(
                    it.latitude,
                    it.longitude
                )

                val cameraPosition = CameraPosition.Builder()
                    .target(latLng)
                    .zoom(17f)
                    .build()

                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                map.animateCamera(cameraUpdate)
            }
        }
    }

    /**
     * Reads an optional RideAction.Type extra; a missing or unreadable one does nothing. RESUME,
     * PAUSE and END open a retry dialog whose retry repeats that action, and other types are
     * ignored.
     */
    private fun handleRideActionType() {
        if (intent.hasExtra("rideActionType")) {
            val rideAction = getSerializableIntentExtra(
                "rideActionType",
                RideAction.Type::class.java
            ) ?: return

            when (rideAction) {
                RideAction.Type.RESUME -> {
                    showRetryDialog(
                        rideAction.errorTitle(),
                        FlowAction.RETRY_RESUME
                    ) {
                        viewModel.setLockingRequested(false)
                        viewModel.dispatchAction(TripAction.UNLOCK_BIKE, false)
                    }
                }
                RideAction.Type.PAUSE -> {
                    showRetryDialog(
                        rideAction.errorTitle(),
                        FlowAction.RETRY_PAUSE
                    ) {
                        viewModel.pauseTrip()
                    }
                }
                RideAction.Type.END -> {
                    showRetryDialog(
                        rideAction.errorTitle(),
                        FlowAction.RETRY_END
                    ) {
                        viewModel.setLockingRequested(false)
                        // The end retry fetches a fresh location before sending END_TRIP_PENALTY.
                        locationManager.retrieveNewLocationAndHandle(this) { location ->
                            viewModel.dispatchAction(TripAction.END_TRIP_PENALTY, false, location)
                        }
                    }
                }
                else -> Unit
            }
        }
    }


    // Area: trip3
    override fun getScreenHost(): BaseActivity = this

    /**
     * Forwards the level to the info panel's battery view, which updateBatteryInfoVisibility may
     * have hidden.
     */
    override fun showBatteryLevel(level: Int) {
        binding.mapInfoLayout.setBatteryLevel(level)
    }

    companion object
}
