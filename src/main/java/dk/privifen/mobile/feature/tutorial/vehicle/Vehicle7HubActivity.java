/*
 * Runs the instruction screen for one vehicle fleet type: a looping short video, front and back
 * pedal instructions, warning and error banners, and a quiz whose answer enables the submit
 * button. State lives in the injected view model, and inner Function1 classes wrapped in
 * CallbackObserver react to its LiveData for the unlock trigger, the quiz answer and loading. The
 * unlock trigger binds a bike subscription, and the action events that follow are routed by
 * handleAction to the map, the ride screen or vehicle interaction finishing. The action observer
 * is attached in onStart and removed in onStop, so this navigation happens only while the activity
 * is started.
 */
package dk.privifen.mobile.feature.tutorial.vehicle;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import app.analytics.ActionResult;
import app.booking.ProductDetails;
import app.ride.BaseTripActivity;
import app.ui.binding.BannerListBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.tutorial.TutorialVehicleFleetType;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.RideActionVerifier;
import dk.privifen.mobile.model.VideoTutorialsModel;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.UiKitBanner;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

import logging.Logger;
import logging.LoggerFactory;

/**
 * The activity handling the tutorial for the {@link TutorialVehicleFleetType#LIBERA_7HUB} type of bicycle
 */
public final class Vehicle7HubActivity extends BaseTripActivity {

    private String title;

    /**
     * Defaults to true, like the extra's default, so a launch without the only_tutorial extra
     * keeps the tutorial view.
     */
    private boolean onlyTutorial = true;
    private boolean tutorialOnlyShown;

    private final Logger logger = LoggerFactory.Companion.getLogger(Vehicle7HubActivity.class);

    private BannerListBinding binding;

    @Override
    public String getAnalyticsScreenName() {
        return title;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // When present, the ride action is stored along with a verifier built from it; the
            // unlock trigger and the vehicle-interaction action both dereference it later.
            RideAction action = intent.getParcelableExtra("asset_ride_action");
            if (action != null) {
                getViewModel().setRideAction(action);
                getViewModel().setVerifier(new RideActionVerifier(action));
            }

            onlyTutorial = intent.getBooleanExtra("only_tutorial", true);

            // Only an explicit only_tutorial=false switches to the quiz view; true or a missing
            // extra leaves the tutorial on screen.
            if (onlyTutorial) {
                return;
            }
            showOnlyTutorial();
        }
    }

    private void setupViews() {
        getViewModel().setVideoTutorial(getConfig().getVideoTutorials());

        binding.list1.setData(new ProductDetails(null, getString(R.string.view_7Hub_instruction_front_pedal), null, R.drawable.forward_pedal_icon, null, false, null, 117, null));
        binding.list2.setData(new ProductDetails(null, getString(R.string.view_7Hub_instruction_back_pedal), null, R.drawable.back_pedal_icon, null, false, null, 117, null));
        // Picks the short video for this fleet type's serialized name from the list stored in the
        // view model at the top of this method, so setVideoTutorial must come first.
        binding.video.setVideoPath(VideoTutorialsModel.Companion.selectShortVideoItem(TutorialVehicleFleetType.LIBERA_7HUB.getSerializedName(), getViewModel().getVideoTutorial()));
        binding.video.requestFocus();
        binding.video.start();
        UiKitBanner uiKitBanner = binding.bannerError;
        String string = getString(R.string.view_7Hub_instruction_quiz_error_title);
        String string2 = getString(R.string.view_7Hub_instruction_quiz_error_subtitle);

        UiKitBanner.updateBanner(uiKitBanner, string, string2, R.drawable.ic_warning_uikit_red, false, 0, 24, null);

        UiKitBanner.updateBanner(binding.bannerWarning, null, getString(R.string.view_7Hub_instruction_back_pedal_warning), R.drawable.ui_kit_warning_yellow, false, 1, 9, null);

        // Looping is turned on once the player is prepared, so the video repeats for as long as
        // the screen shows it.
        binding.video.setOnPreparedListener(player -> {
            loopVideo(player);
        });

        // A user already recorded as having seen the quiz, which RideActionObserver stores, gets
        // the unlock label straight away; anyone else gets continue.
        if (getAppPrefs().isHubQuizShown(getViewModel().getUserIdString())) {
            UiKitProgressButton.setLabelDefaults$default(binding.submitButton, getString(R.string.generic_unlock_vehicle), 0, 2, null);
        } else {
            UiKitProgressButton.setLabelDefaults$default(binding.submitButton, getString(R.string.generic_continue), 0, 2, null);
        }
    }

    private static void loopVideo(MediaPlayer player) {
        player.setLooping(true);
    }

    private void observeViewModel() {
        getViewModel().getTriggerEvent().observe(this, new CallbackObserver(new RideActionObserver()));
        getViewModel().getTripResultLiveData().observe(this, getTripStateObserver());
        getViewModel().getPopupVisible().observe(this, new CallbackObserver(new ButtonStateObserver()));
        getLoadingState().observe(this, new CallbackObserver(new LoadingObserver()));
        observeFirestoreTrip();
    }

    /**
     * Hides the tutorial and reveals the quiz
     */
    private void showOnlyTutorial() {
        // The submit button stays disabled until ButtonStateObserver receives a valid answer; this
        // label and state replace the ones setupViews chose, because readIntentExtras runs after
        // it.
        ViewSpanUtils.setViewVisibilityDefaults(binding.tutorialData, false, 0, 2, null);
        ViewSpanUtils.setViewVisibilityDefaults(binding.quizData, true, 0, 2, null);
        UiKitProgressButton.setLabelDefaults$default(binding.submitButton, getString(R.string.generic_unlock_vehicle), 0, 2, null);
        binding.submitButton.setEnabled(false);
        tutorialOnlyShown = true;
    }

    private void bindCallbacks() {
        binding.topBar.setCallback(this);
    }

    private void setupBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_7_hub);
        getActivitySubcomponent().inject(this);
        binding.setViewModel(getViewModel());
        binding.setLifecycleOwner(this);
    }

    /**
     * VEHICLE_INTERACTION needs a stored ride action, and checkNotNull throws if the intent
     * supplied none; any other unlisted action is only logged.
     */
    private static void handleAction(Vehicle7HubActivity this$0, ActionResult it) {
        switch (it.getAction()) {
            case MAP:
                IntentNavigator.openMapScreen(this$0.getNavigator(), this$0, null, 2, null);
                break;
            case RIDE:
                IntentNavigator.openRide(this$0.getNavigator(), this$0, null, 2, null);
                break;
            case VEHICLE_INTERACTION:
                RideAction action = this$0.getViewModel().getRideAction();
                Intrinsics.checkNotNull(action);
                this$0.getNavigator().openVehicleInteractionFinishing(this$0, action);
                break;
            default:
                this$0.logger.warn("Action not handled, please check");
                break;
        }
    }

    /**
     * Handles the next action requested by the view model
     */
    private final Observer<ActionResult> actionObserver = (Observer<ActionResult>) it -> handleAction(Vehicle7HubActivity.this, it);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupBinding comes first because it injects the view model that every later step reads;
        // readIntentExtras runs before getErrorTitle so the intent's ride action is already
        // stored.
        setupBinding();
        setupViews();
        observeViewModel();
        readIntentExtras();
        bindCallbacks();
        getErrorTitle(getViewModel().getRideAction());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removals in onStop, so the trip-state and action observers are attached
        // again each time the activity restarts.
        getViewModel().getTripResultLiveData().observe(this, getTripStateObserver());
        getViewModel().getEvents().observe(this, actionObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getViewModel().getTripResultLiveData().removeObserver(getTripStateObserver());
        getViewModel().getEvents().removeObserver(actionObserver);
    }

    @Override
    public void onReset() {
        // Goes through the back dispatcher instead of calling onBackPressed, whose override below
        // has an empty body.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onBackPressed() {

    }

    private final class RideActionObserver extends Lambda implements Function1 {
        RideActionObserver() {
            super(1);
        }

        /**
         * Shows loading, records the quiz as shown for this user so later visits get the unlock
         * label, then binds the subscription for the stored ride action's vehicle.
         */
        public final void onAction(Unit it) {
            binding.submitButton.setLoading(true);
            getAppPrefs().markHubQuizShown(getViewModel().getUserIdString());
            getViewModel().bindBikeSubscription(getViewModel().getRideAction().getVehicle().getVisualID());
        }

        @Override
        public Object invoke(Object o) {
            onAction((Unit) o);
            return Unit.INSTANCE;
        }
    }

    private final class ButtonStateObserver extends Lambda implements Function1 {
        ButtonStateObserver() {
            super(1);
        }

        /**
         * A null value makes checkNotNull throw. True enables submit, resets option1's background
         * and end drawable to level 0 with gray text, and hides the error banner; false disables
         * submit, sets level 1 with red text, and shows the banner.
         */
        public final void onValidityChanged(Boolean isValid) {
            Intrinsics.checkNotNull(isValid);
            if (isValid) {
                binding.submitButton.setEnabled(true);
                binding.option1.getBackground().setLevel(0);
                binding.option1.getCompoundDrawablesRelative()[2].setLevel(0);
                binding.option1.setTextColor(Vehicle7HubActivity.this.getColor(R.color.no_brand_dark_solid_gray));
                UiKitBanner uiKitBanner = binding.bannerError;
                ViewSpanUtils.setViewVisibilityDefaults(uiKitBanner, false, 0, 2, null);
                return;
            }
            binding.submitButton.setEnabled(false);
            binding.option1.getBackground().setLevel(1);
            binding.option1.getCompoundDrawablesRelative()[2].setLevel(1);
            binding.option1.setTextColor(Vehicle7HubActivity.this.getColor(R.color.red_100));
            UiKitBanner uiKitBanner2 = binding.bannerError;
            ViewSpanUtils.setViewVisibilityDefaults(uiKitBanner2, true, 0, 2, null);
        }

        @Override
        public Object invoke(Object o) {
            onValidityChanged((Boolean) o);
            return Unit.INSTANCE;
        }
    }

    private final class LoadingObserver extends Lambda implements Function1 {

        private void updateLoading(Vehicle7HubActivity this$0, Boolean isLoading) {
            UiKitProgressButton uiKitProgressButton = this$0.binding.submitButton;
            Intrinsics.checkNotNull(isLoading);
            uiKitProgressButton.setLoading(isLoading);
        }

        LoadingObserver() {
            super(1);
        }

        public final void onLoadingChanged(Boolean loading) {
            Vehicle7HubActivity this$0 = Vehicle7HubActivity.this;
            // runOnUiThread runs the update at once when called on the UI thread and posts it
            // there from any other thread; a null value makes checkNotNull in updateLoading throw.
            this$0.runOnUiThread(() -> updateLoading(this$0, loading));
        }

        @Override
        public Object invoke(Object o) {
            onLoadingChanged((Boolean) o);
            return Unit.INSTANCE;
        }
    }
}
