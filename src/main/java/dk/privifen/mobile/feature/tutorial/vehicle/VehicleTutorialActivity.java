/*
 * Shows a tutorial screen for one ride action on a vehicle and lets the user carry it out.
 * onCreate inflates the layout, injects dependencies, copies the ride action and other intent
 * extras into the view model, fills the screen from the vehicle's tutorial resources, starts
 * location updates and mirrors the view model's loading state on the action button. Location fixes
 * are stored in the view model as they arrive. refresh fetches a new fix and asks the view model
 * to execute the ride action. Action results observed between onStart and onStop drive navigation
 * to the next screen, and back and reset are ignored while the button is loading.
 */
package dk.privifen.mobile.feature.tutorial.vehicle;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.analytics.ActionResult;
import app.bike.BikeRepository;
import app.booking.Refreshable;

import com.vaimoo.barisharing.R;

import app.ui.binding.ProgressButtonScreenBinding;

import dk.privifen.mobile.model.BaseVehicle;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.RideActionVerifier;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import location.LocationFetcher;

import logging.Logger;
import logging.LoggerFactory;

import app.model.BuildFlavor;

import io.reactivex.rxjava3.core.Observable;

import app.ride.BaseTripActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class VehicleTutorialActivity extends BaseTripActivity implements Refreshable {
    public static final Companion Companion = new Companion(null);
    /**
     * Injected in initBinding; its paused flag picks which end-trip screen opens in
     * handleStateEvent.
     */
    @Inject
    public BikeRepository bikeRepository;
    /**
     * Injected in initBinding; supplies the location stream and one-off fixes, and is disposed in
     * onDestroy.
     */
    @Inject
    public LocationFetcher locationManager;
    /**
     * Null until initBinding runs; every access checks it and throws an uninitialized-property
     * exception instead of continuing with null.
     */
    private ProgressButtonScreenBinding binding;
    private final Logger logger;
    /**
     * Kept in a field so the same instance passed to observe in onStart can be removed in onStop.
     */
    private final Observer<ActionResult> actionObserver;
    private String screenTitle;

    /**
     * Throws if called before injection in initBinding; the return null after the throw is never
     * reached.
     */
    public final BikeRepository getBikeRepository() {
        BikeRepository bikeRepository = this.bikeRepository;
        if (bikeRepository != null) {
            return bikeRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bikeRepository");
        return null;
    }

    public final LocationFetcher getLocationManager() {
        LocationFetcher locationFetcher = this.locationManager;
        if (locationFetcher != null) {
            return locationFetcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locationManager");
        return null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public VehicleTutorialActivity() {
        this.logger = LoggerFactory.Companion.getLogger(VehicleTutorialActivity.class);
        // The lambda captures this activity, so each result is routed to handleStateEvent with
        // this instance.
        this.actionObserver = actionResult -> handleStateEvent(this, actionResult);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run first, since it inflates the layout that every binding access below needs and
        // performs the injection that getLocationManager relies on.
        initBinding();
        ProgressButtonScreenBinding topBarBinding = this.binding;
        ProgressButtonScreenBinding buttonBinding = null;
        if (topBarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            topBarBinding = null;
        }
        topBarBinding.topBar.setCallback(this);
        ProgressButtonScreenBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            buttonBinding = currentBinding;
        }
        buttonBinding.actionButton.setCallbackProgress(this);
        // readIntentExtras has to precede bindRideAction, because bindRideAction reads the ride
        // action that this step stores in the view model.
        readIntentExtras();
        bindRideAction();
        requestLocationUpdates();
        LiveData<Boolean> loadingState = getLoadingState();
        final Function1<Boolean, Unit> loadingObserver = new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean loading) {
                onLoadingChanged(loading);
                return Unit.INSTANCE;
            }

            public final void onLoadingChanged(final Boolean loading) {
                final VehicleTutorialActivity vehicleTutorialActivity = VehicleTutorialActivity.this;
                // Loading values may arrive off the main thread, so the button update is posted to
                // the UI thread.
                vehicleTutorialActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        ProgressButtonScreenBinding loadingBinding = vehicleTutorialActivity.binding;
                        if (loadingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            loadingBinding = null;
                        }
                        UiKitProgressButton uiKitProgressButton = loadingBinding.actionButton;
                        // A null loading value throws here rather than reaching the button.
                        Intrinsics.checkNotNull(loading);
                        uiKitProgressButton.setLoading(loading);
                    }
                });
            }
        };
        // Observing with this activity as lifecycle owner limits updates to while it is active.
        loadingState.observe(this, new LiveDataObserverWrapper(loadingObserver));
        observeFirestoreTrip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location subscription is also in the destroy disposables; this additionally releases
        // the location manager itself.
        getLocationManager().dispose();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start and removed in onStop, so each start-stop cycle holds one
        // registration per observer.
        getViewModel().getTripResultLiveData().observe(this, getTripStateObserver());
        getViewModel().getEvents().observe(this, this.actionObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getViewModel().getTripResultLiveData().removeObserver(getTripStateObserver());
        getViewModel().getEvents().removeObserver(this.actionObserver);
    }

    @Override
    public void onBackPressed() {
        ProgressButtonScreenBinding progressButtonScreenBinding = this.binding;
        if (progressButtonScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressButtonScreenBinding = null;
        }
        // Back is swallowed while the action is in progress, so the user cannot leave mid-action.
        if (!progressButtonScreenBinding.actionButton.isLoading()) {
            super.onBackPressed();
        }
    }

    private final void initBinding() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_tutorial);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (ProgressButtonScreenBinding) contentView;
        // Injection happens after setContentView, so the injected fields are still null before
        // this line.
        getActivitySubcomponent().inject(this);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding = null;
        }
        // Lets binding expressions in the layout follow LiveData with this activity's lifecycle.
        viewDataBinding.setLifecycleOwner(this);
    }

    private final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, no ride action or verifier is set and bindRideAction leaves
            // the screen unfilled.
            RideAction rideAction = (RideAction) intent.getParcelableExtra("asset_ride_action");
            if (rideAction != null) {
                getViewModel().setRideAction(rideAction);
                getViewModel().setVerifier(new RideActionVerifier(rideAction));
            }
            getViewModel().setCommunicationId(intent.getStringExtra("photo_uri"));
            // Falls back to -1 when the intent carries no such extra.
            getViewModel().setRideStep(intent.getIntExtra("report_id", -1));
        }
    }

    /**
     * Does nothing when no ride action is set; a ride action without a vehicle logs an error and
     * shows the generic error message.
     */
    private final void bindRideAction() {
        RideAction rideAction = getViewModel().getRideAction();
        if (rideAction != null) {
            BaseVehicle vehicle = rideAction.getVehicle();
            if (vehicle != null) {
                ProgressButtonScreenBinding topBarBinding = this.binding;
                ProgressButtonScreenBinding textBinding = null;
                if (topBarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    topBarBinding = null;
                }
                UiKitTopBar uiKitTopBar = topBarBinding.topBar;
                // The top bar title comes from the ride action type, and the subtitle comes from
                // the vehicle's category.
                String navigationTitle = getString(rideAction.getType().navigationTitle());
                Intrinsics.checkNotNullExpressionValue(navigationTitle, "getString(...)");
                uiKitTopBar.setTitle(navigationTitle);
                ProgressButtonScreenBinding categoryBinding = this.binding;
                if (categoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    categoryBinding = null;
                }
                categoryBinding.topBar.getBinding().subtitle.setText(vehicle.getCategory());
                ProgressButtonScreenBinding imageBinding = this.binding;
                if (imageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    imageBinding = null;
                }
                imageBinding.iconImage.setImageResource(vehicle.tutorialImage(rideAction));
                ProgressButtonScreenBinding bodyBinding = this.binding;
                if (bodyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    bodyBinding = null;
                }
                TextView textView = bodyBinding.bodyText;
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                String titleFormat = getString(vehicle.tutorialTitle(rideAction));
                Intrinsics.checkNotNullExpressionValue(titleFormat, "getString(...)");
                // The format string receives the fee as its first argument and the euro sign as
                // its second; a format like "%s %s" with fee 1.5 yields "1.5 €".
                String format = String.format(titleFormat, Arrays.copyOf(new Object[]{rideAction.getFee(), "€"}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                textView.setText(format);
                // A colour resource id; null keeps the body text's default colour.
                Number tutorialColorTitle = vehicle.tutorialColorTitle(rideAction);
                if (tutorialColorTitle != null) {
                    int intValue = tutorialColorTitle.intValue();
                    ProgressButtonScreenBinding colorBinding = this.binding;
                    if (colorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        colorBinding = null;
                    }
                    colorBinding.bodyText.setTextColor(ContextCompat.getColor(this, intValue));
                }
                ProgressButtonScreenBinding subtitleBinding = this.binding;
                if (subtitleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    subtitleBinding = null;
                }
                // Sets the plain subtitle first; the styled version below replaces it only when a
                // hint phrase is found.
                subtitleBinding.titleText.setText(getString(vehicle.tutorialSubtitle(rideAction)));
                ProgressButtonScreenBinding buttonBinding = this.binding;
                if (buttonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    buttonBinding = null;
                }
                UiKitProgressButton uiKitProgressButton = buttonBinding.actionButton;
                Intrinsics.checkNotNullExpressionValue(uiKitProgressButton, "tutorialAction");
                // Only the label text is passed; the 0 and the mask 2 leave the label's second
                // parameter at its default.
                UiKitProgressButton.setLabelDefaults$default(uiKitProgressButton, getString(vehicle.tutorialAction(rideAction)), 0, 2, null);
                ProgressButtonScreenBinding visibilityBinding = this.binding;
                if (visibilityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    visibilityBinding = null;
                }
                // See getActionVisibility: the content is shown only for end actions with the end
                // action enabled.
                visibilityBinding.contentLayout.setVisibility(getActionVisibility(rideAction));
                // The text before the hint stays normal, the hint and the rest of the text are bold
                SpannableString spannableString = new SpannableString(getString(vehicle.tutorialSubtitle(rideAction)));
                String ringLock = getString(R.string.generic_ring_lock);
                Intrinsics.checkNotNullExpressionValue(ringLock, "getString(...)");
                // The ring-lock hint is checked before the engine-brake hint and returns early, so
                // when both occur only the ring-lock styling is applied.
                if (new Regex(ringLock).containsMatchIn(spannableString)) {
                    StyleSpan normalSpan = new StyleSpan(0);
                    String ringLockStart = getString(R.string.generic_ring_lock);
                    Intrinsics.checkNotNullExpressionValue(ringLockStart, "getString(...)");
                    // The normal span ends one character before the hint. With the hint at index
                    // 12 in a 30-character text, normal covers 0 to 11 and bold covers 12 to 30.
                    // With the hint at index 0, max clamps the end to 0 and the whole text is
                    // bold.
                    spannableString.setSpan(normalSpan, 0, Math.max(0, StringsKt.indexOf((CharSequence) spannableString, ringLockStart, 0, false) - 1), 0);
                    StyleSpan boldSpan = new StyleSpan(1);
                    String ringLockEnd = getString(R.string.generic_ring_lock);
                    Intrinsics.checkNotNullExpressionValue(ringLockEnd, "getString(...)");
                    // Bold runs from the start of the hint to the end of the text, not only over
                    // the hint itself.
                    spannableString.setSpan(boldSpan, StringsKt.indexOf((CharSequence) spannableString, ringLockEnd, 0, false), spannableString.length(), 0);
                    ProgressButtonScreenBinding ringLockBinding = this.binding;
                    if (ringLockBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        textBinding = ringLockBinding;
                    }
                    textBinding.titleText.setText(spannableString);
                    return;
                }
                String engineBrake = getString(R.string.generic_engine_brake);
                Intrinsics.checkNotNullExpressionValue(engineBrake, "getString(...)");
                if (new Regex(engineBrake).containsMatchIn(spannableString)) {
                    StyleSpan normalSpan = new StyleSpan(0);
                    String engineBrakeStart = getString(R.string.generic_engine_brake);
                    Intrinsics.checkNotNullExpressionValue(engineBrakeStart, "getString(...)");
                    // Same span layout as the ring-lock case: normal up to one character before
                    // the hint, bold from the hint to the end.
                    spannableString.setSpan(normalSpan, 0, Math.max(0, StringsKt.indexOf((CharSequence) spannableString, engineBrakeStart, 0, false) - 1), 0);
                    StyleSpan boldSpan = new StyleSpan(1);
                    String engineBrakeEnd = getString(R.string.generic_engine_brake);
                    Intrinsics.checkNotNullExpressionValue(engineBrakeEnd, "getString(...)");
                    spannableString.setSpan(boldSpan, StringsKt.indexOf((CharSequence) spannableString, engineBrakeEnd, 0, false), spannableString.length(), 0);
                    ProgressButtonScreenBinding engineBrakeBinding = this.binding;
                    if (engineBrakeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        textBinding = engineBrakeBinding;
                    }
                    textBinding.titleText.setText(spannableString);
                    return;
                }
                // Neither hint is present, so the unstyled subtitle set earlier remains.
                return;
            }
            this.logger.error("model not found: ride action has no vehicle");
            String errorMessage = getString(R.string.generic_error);
            Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
            // 0 placeholders and mask 6 leave the message's second and third parameters at their
            // defaults.
            BaseActivity.showMessage$default(this, errorMessage, 0, 0, 6, null);
        }
    }

    /**
     * Maps each action result to the next screen; unlisted actions only log a warning.
     */
    private static final void handleStateEvent(VehicleTutorialActivity vehicleTutorialActivity, ActionResult actionResult) {
        Intrinsics.checkNotNullParameter(vehicleTutorialActivity, "this$0");
        Intrinsics.checkNotNullParameter(actionResult, "it");
        switch (actionResult.getAction()) {
            case END_TRIP_DETAIL:
                // The paused flag is cleared before opening the camera end-trip screen, so a later
                // END_TRIP_DETAIL result opens the normal end-trip screen.
                if (vehicleTutorialActivity.getBikeRepository().isPaused()) {
                    vehicleTutorialActivity.getBikeRepository().setPaused(false);
                    vehicleTutorialActivity.getNavigator().openCameraEndTrip(vehicleTutorialActivity);
                    return;
                }
                vehicleTutorialActivity.getNavigator().openEndTrip(vehicleTutorialActivity);
                return;
            case VEHICLE_INTERACTION:
                IntentNavigator navigator = vehicleTutorialActivity.getNavigator();
                RideAction rideAction = vehicleTutorialActivity.getViewModel().getRideAction();
                // Throws if the intent carried no ride action, since the interaction screen needs
                // one.
                Intrinsics.checkNotNull(rideAction);
                navigator.openVehicleInteraction(vehicleTutorialActivity, rideAction);
                return;
            case RIDE:
                // The null second argument and mask 2 open the ride screen with that parameter at
                // its default.
                IntentNavigator.openRide$default(vehicleTutorialActivity.getNavigator(), vehicleTutorialActivity, null, 2, null);
                return;
            case MAP:
                IntentNavigator.openMap$default(vehicleTutorialActivity.getNavigator(), vehicleTutorialActivity, null, 2, null);
                return;
            default:
                vehicleTutorialActivity.logger.warn("Action not handled, please check");
                return;
        }
    }

    private final void requestLocationUpdates() {
        this.logger.info("VehicleTutorialActivity.requestLocationUpdates()");
        // Updates are produced on the IO scheduler and delivered on the main thread, where the
        // view model is updated.
        Observable<Location> observeOn = getLocationManager().getLocationUpdates(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final Function1<Location, Unit> locationCallback = new Function1<Location, Unit>() {
            @Override
            public Unit invoke(Location location) {
                handleLocation(location);
                return Unit.INSTANCE;
            }

            public final void handleLocation(Location location) {
                Intrinsics.checkNotNullParameter(location, "location");
                VehicleTutorialActivity.this.logger.info("VehicleTutorialActivity.requestLocationUpdates success");
                // Each successful fix replaces the view model's last location.
                VehicleTutorialActivity.this.getViewModel().setLastLocation(location);
            }
        };
        Consumer<? super Location> consumer = obj -> invokeOnLocation(locationCallback, obj);
        final Function1<Throwable, Unit> errorCallback = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable error) {
                handleError(error);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                VehicleTutorialActivity.this.logger.error("VehicleTutorialActivity.requestLocationUpdates error", error);
                // After an error the last location is cleared, so no stale fix is kept.
                VehicleTutorialActivity.this.getViewModel().setLastLocation(null);
            }
        };
        Disposable subscribe = observeOn.subscribe(consumer, obj -> invokeOnError(errorCallback, obj));
        // Adding the subscription to the destroy disposables ties its lifetime to this activity.
        dk.privifen.mobile.ui.RxBridge.add(getDestroyDisposables(), subscribe);
    }

    /**
     * Forwards each emitted location to the Kotlin callback so it can act as an Rx Consumer.
     */
    private static final void invokeOnLocation(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    /**
     * Forwards stream errors to the Kotlin error callback.
     */
    private static final void invokeOnError(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(obj);
    }

    private final int getActionVisibility(RideAction rideAction) {
        // Returns View.VISIBLE (0) only for END actions when the build flavor enables the end
        // action, and View.GONE (8) otherwise, e.g. any non-END type gives 8.
        return (rideAction.getType() == RideAction.Type.END && BuildFlavor.instance.isEndActionEnabled()) ? 0 : 8;
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.screenTitle;
    }

    @Override
    public void refresh() {
        // Asks for a fresh fix instead of using the stored last location, and executes the ride
        // action with the fix the callback receives.
        getLocationManager().retrieveNewLocationAndHandle(this, new Function1<Location, Unit>() {
            @Override
            public Unit invoke(Location location) {
                executeAction(location);
                return Unit.INSTANCE;
            }

            public final void executeAction(Location location) {
                VehicleTutorialActivity.this.getViewModel().executeRideAction(location);
            }
        });
    }

    @Override
    public void onReset() {
        ProgressButtonScreenBinding progressButtonScreenBinding = this.binding;
        if (progressButtonScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            progressButtonScreenBinding = null;
        }
        // Uses the same loading guard as back; onBackPressed then repeats the check before
        // leaving.
        if (!progressButtonScreenBinding.actionButton.isLoading()) {
            onBackPressed();
        }
    }
}
