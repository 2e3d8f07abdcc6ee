/*
 * Shows the user how to carry out a ride action (start, resume, pause or end) on a vehicle, waits
 * for the outcome, then moves on to the next screen. onCreate inflates the data-bound layout and
 * copies the ride action from the launching intent into the view model. It then fills the title,
 * instructions, animation and step list from the vehicle. The view model's events and state are
 * observed while the activity is started; events lead to navigation and finish, and errors lead to
 * a popup, a dialog or navigation. Polling is started in onResume and stopped in onPause, and for
 * pause and end actions a main-thread timer later swaps the secondary waiting indicator for an
 * alert.
 */
package dk.privifen.mobile.feature.tutorial.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.vaimoo.barisharing.R;

import app.booking.PopupWithIconDialog;

import app.ui.binding.ActivityIndicatorBinding;

import dk.privifen.mobile.model.BaseVehicle;
import dk.privifen.mobile.model.IAsset;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.RideActionVerifier;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.UIKitActivityIndicatorAlertView;
import dk.privifen.mobile.ui.widget.UIKitActivityIndicatorView;

import app.core.ListViewBuilder;

import app.analytics.ActionError;
import app.analytics.ActionResult;
import app.analytics.FlowAction;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import logging.Logger;
import logging.LoggerFactory;

import app.ride.RideActionViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleInteractionActivity extends BaseActivity {
  public static final Companion Companion = new Companion(null);
  private final Logger logger = LoggerFactory.Companion.getLogger(VehicleInteractionActivity.class);
  /**
   * Set once in initBinding. Every read goes through a null check that throws
   * UninitializedPropertyAccessException, so no view may be touched before onCreate has run
   * initBinding.
   */
  private ActivityIndicatorBinding binding;

  /**
   * Read through getViewModel, which throws while this field is unset; initBinding first reads it
   * right after the activity subcomponent's inject call.
   */
  public RideActionViewModel viewModel;

  private String screenName;

  /**
   * Bound to the main looper so the delayed timeout runs on the UI thread and may change view
   * visibility.
   */
  private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

  /**
   * Both observers are kept as fields so the same instances can be handed to removeObserver in
   * onStop and onClose; a new lambda there would not match the registered one.
   */
  private final Observer<ActionResult> navigationObserver = (result) -> {
    handleNavigation(this, result);
  };

  private final Observer<ActionError> errorObserver = (actionError) -> {
    handleActionResult(this, actionError);
  };

  /**
   * Does nothing when the view model has no ride action. If the ride action has no vehicle, it
   * logs, shows a generic error toast and returns early, so no steps, waiting indicator or timer
   * are set up. Otherwise it fills the top bar title from the action type and the subtitle from
   * the vehicle category, then sets the instruction text and animation before the steps, indicator
   * and timer.
   */
  private final void bindVehicleDetails() {
    RideAction rideAction = getViewModel().getRideAction();
    if (rideAction != null) {
      BaseVehicle vehicle = rideAction.getVehicle();
      if (vehicle == null) {
        logger.e("model not found for bike of ride action " + rideAction.getType());
        String string = getString(R.string.generic_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showToast$default(this, string, 0, 0, 6, null);
        return;
      }
      ActivityIndicatorBinding activityIndicatorBinding = this.binding;
      if (activityIndicatorBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        activityIndicatorBinding = null;
      }
      activityIndicatorBinding.topBar.getBinding().title.setText(getString(rideAction.getType().navigationTitle()));
      ActivityIndicatorBinding activityIndicatorBinding2 = this.binding;
      if (activityIndicatorBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        activityIndicatorBinding2 = null;
      }
      activityIndicatorBinding2.topBar.getBinding().subtitle.setText(vehicle.getCategory());
      ActivityIndicatorBinding activityIndicatorBinding3 = this.binding;
      if (activityIndicatorBinding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        activityIndicatorBinding3 = null;
      }
      activityIndicatorBinding3.textView.setText(getString(rideAction.getType().instructionTitle()));
      ActivityIndicatorBinding activityIndicatorBinding4 = this.binding;
      if (activityIndicatorBinding4 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        activityIndicatorBinding4 = null;
      }
      activityIndicatorBinding4.animation.setAnimation(vehicle.interactionAnimation(rideAction));
      ActivityIndicatorBinding activityIndicatorBinding5 = this.binding;
      if (activityIndicatorBinding5 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        activityIndicatorBinding5 = null;
      }
      activityIndicatorBinding5.animation.setRepeatCount(-1);
      Integer[] output = vehicle.interactionSteps(rideAction);
      showInteractionSteps(output);
      // Order matters: showWaitingIndicator sets the primary indicator's visibility from the
      // action type before startUserActionTimer adds the secondary indicator for pause and end.
      showWaitingIndicator();
      startUserActionTimer(rideAction.getVehicle().type(), rideAction.getType());
    }
  }

  /**
   * The view model's ride action and its RideActionVerifier are replaced only when the intent
   * carries a RideAction under "asset_ride_action". Otherwise both keep what the view model
   * already holds, and bindVehicleDetails works with that.
   */
  private final void readRideActionFromIntent() {
    RideAction rideAction;
    Intent intent = getIntent();
    if (intent != null &&
        (rideAction = (RideAction) intent.getParcelableExtra("asset_ride_action")) != null) {
      getViewModel().setRideAction(rideAction);
      Intrinsics.checkNotNull(rideAction);
      getViewModel().setVerifier(new RideActionVerifier(rideAction));
    }
  }

  /**
   * Starts cycling two waiting messages on the primary indicator, then leaves it to
   * updateIndicatorVisibility whether that indicator is visible at all.
   */
  private final void showWaitingIndicator() {
    ActivityIndicatorBinding activityIndicatorBinding = this.binding;
    if (activityIndicatorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityIndicatorBinding = null;
    }
    UIKitActivityIndicatorView uIKitActivityIndicatorView = activityIndicatorBinding.primaryIndicator;
    String[] strArr = new String[2];
    String string = getString(R.string.view_vehicle_interaction_wait);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    strArr[0] = string;
    String string2 = getString(R.string.view_vehicle_interaction_wait_to_unlock);
    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
    strArr[1] = string2;
    uIKitActivityIndicatorView.startCycling(CollectionsKt.listOf(strArr), true);
    updateIndicatorVisibility();
  }

  /**
   * Inflation comes first because every later step reads binding. Injection must come before
   * setViewModel because getViewModel throws while viewModel is unset. Making this activity the
   * lifecycle owner lets LiveData expressions in the layout follow its lifecycle.
   */
  private final void initBinding() {
    ViewDataBinding g = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_interaction);
    Intrinsics.checkNotNullExpressionValue(g, "setContentView(...)");
    this.binding = (ActivityIndicatorBinding) g;
    getActivitySubcomponent().inject(this);
    ViewDataBinding viewDataBinding = this.binding;
    ActivityIndicatorBinding activityIndicatorBinding = null;
    if (viewDataBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewDataBinding = null;
    }
    viewDataBinding.setLifecycleOwner(this);
    ActivityIndicatorBinding activityIndicatorBinding2 = this.binding;
    if (activityIndicatorBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      activityIndicatorBinding = activityIndicatorBinding2;
    }
    activityIndicatorBinding.setViewModel(getViewModel());
  }

  /**
   * Example: a START or RESUME action leaves the primary indicator visible. PAUSE or END hides it,
   * because those actions show the secondary indicator from startUserActionTimer instead. Without
   * a ride action nothing changes.
   */
  private final void updateIndicatorVisibility() {
    RideAction rideAction = getViewModel().getRideAction();
    if (rideAction == null) {
      return;
    }
    ActivityIndicatorBinding activityIndicatorBinding = this.binding;
    if (activityIndicatorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityIndicatorBinding = null;
    }
    View view = activityIndicatorBinding.primaryIndicator;
    switch (rideAction.getType()) {
      case START:
      case RESUME:
        view.setVisibility(0);
        return;
      case PAUSE:
      case END:
        view.setVisibility(8);
        return;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Only PAUSE and END get a timer. The alert is styled and titled for the asset type, the
   * secondary indicator is shown, and a timeout is posted that later hides the indicator and
   * reveals the alert. START and RESUME leave both views untouched.
   */
  private final void startUserActionTimer(IAsset.Type assetType, RideAction.Type actionType) {
    ActivityIndicatorBinding activityIndicatorBinding = null;
    switch (actionType) {
      case PAUSE:
      case END:
        updateLockAnimation(assetType);
        showUserActionPrompt(assetType);
        ActivityIndicatorBinding activityIndicatorBinding2 = this.binding;
        if (activityIndicatorBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
          activityIndicatorBinding = activityIndicatorBinding2;
        }
        activityIndicatorBinding.secondaryIndicator.setVisibility(0);
        final VehicleInteractionActivity activity = this;
        // After 10 seconds the waiting indicator is replaced by the alert view.
        timeoutHandler.postDelayed(new Runnable() {
          @Override
          public final void run() {
            onUserActionTimeout(activity);
          }
        }, 10000L);
        return;
      default:
        return;
    }
  }

  /**
   * Runs once after the delay unless onDestroy removed it first. It only swaps visibility, hiding
   * the secondary indicator and showing the alert that updateLockAnimation and
   * showUserActionPrompt prepared.
   */
  private static final void onUserActionTimeout(final VehicleInteractionActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    ActivityIndicatorBinding activityIndicatorBinding = activity.binding;
    ActivityIndicatorBinding activityIndicatorBinding2 = null;
    if (activityIndicatorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityIndicatorBinding = null;
    }
    activityIndicatorBinding.secondaryIndicator.setVisibility(8);
    ActivityIndicatorBinding activityIndicatorBinding3 = activity.binding;
    if (activityIndicatorBinding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      activityIndicatorBinding2 = activityIndicatorBinding3;
    }
    activityIndicatorBinding2.alertIndicator.setVisibility(0);
  }

  /**
   * Changes only the alert indicator's style. FORTE, MUSCULAR and FORTE_MUSCULAR get the warning
   * style, the three FREE types get the primary style, and any other asset type keeps its current
   * style.
   */
  private final void updateLockAnimation(IAsset.Type assetType) {
    ActivityIndicatorBinding activityIndicatorBinding = null;
    switch (assetType) {
      case FORTE:
      case MUSCULAR:
      case FORTE_MUSCULAR:
        ActivityIndicatorBinding activityIndicatorBinding2 = this.binding;
        if (activityIndicatorBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
          activityIndicatorBinding = activityIndicatorBinding2;
        }
        activityIndicatorBinding.alertIndicator.applyWarningStyle();
        return;
      case FREE:
      case FREE_7_HUB:
      case FREE_NO_CABLE:
        ActivityIndicatorBinding activityIndicatorBinding3 = this.binding;
        if (activityIndicatorBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
          activityIndicatorBinding = activityIndicatorBinding3;
        }
        activityIndicatorBinding.alertIndicator.applyPrimaryStyle();
        return;
      default:
        return;
    }
  }

  /**
   * Picks one prompt string per asset type and uses it twice: as the single message cycled on the
   * secondary indicator and as the alert's title. The alert subtitle is always the
   * user-action-required string. Example: FORTE gets the ring-lock prompt, while FREE, FREE_7_HUB
   * and every other type, MUSCULAR included, get the generic user-action prompt.
   */
  private final void showUserActionPrompt(IAsset.Type assetType) {
    ActivityIndicatorBinding activityIndicatorBinding = null;
    ActivityIndicatorBinding activityIndicatorBinding2;
    UIKitActivityIndicatorAlertView uIKitActivityIndicatorAlertView;
    String string;
    switch (assetType) {
      case FORTE:
        ActivityIndicatorBinding activityIndicatorBinding3 = this.binding;
        if (activityIndicatorBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          activityIndicatorBinding3 = null;
        }
        activityIndicatorBinding3.secondaryIndicator.startCycling(CollectionsKt.listOf(getString(R.string.view_vehicle_interaction_wait_user_action_ring_lock)), false);
        ActivityIndicatorBinding activityIndicatorBinding4 = this.binding;
        if (activityIndicatorBinding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
          activityIndicatorBinding = activityIndicatorBinding4;
        }
        uIKitActivityIndicatorAlertView = activityIndicatorBinding.alertIndicator;
        string = getString(R.string.view_vehicle_interaction_wait_user_action_ring_lock);
        break;
      case FREE:
      case FREE_7_HUB:
        ActivityIndicatorBinding activityIndicatorBinding5 = this.binding;
        if (activityIndicatorBinding5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          activityIndicatorBinding5 = null;
        }
        activityIndicatorBinding5.secondaryIndicator.startCycling(CollectionsKt.listOf(getString(R.string.view_vehicle_interaction_wait_user_action)), false);
        activityIndicatorBinding2 = this.binding;
        if (activityIndicatorBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          uIKitActivityIndicatorAlertView = activityIndicatorBinding.alertIndicator;
          string = getString(R.string.view_vehicle_interaction_wait_user_action);
          break;
        }
        activityIndicatorBinding = activityIndicatorBinding2;
        uIKitActivityIndicatorAlertView = activityIndicatorBinding.alertIndicator;
        string = getString(R.string.view_vehicle_interaction_wait_user_action);
        break;
      default:
        ActivityIndicatorBinding activityIndicatorBinding6 = this.binding;
        if (activityIndicatorBinding6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          activityIndicatorBinding6 = null;
        }
        activityIndicatorBinding6.secondaryIndicator.startCycling(CollectionsKt.listOf(getString(R.string.view_vehicle_interaction_wait_user_action)), false);
        activityIndicatorBinding2 = this.binding;
        if (activityIndicatorBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          uIKitActivityIndicatorAlertView = activityIndicatorBinding.alertIndicator;
          string = getString(R.string.view_vehicle_interaction_wait_user_action);
          break;
        }
        activityIndicatorBinding = activityIndicatorBinding2;
        uIKitActivityIndicatorAlertView = activityIndicatorBinding.alertIndicator;
        string = getString(R.string.view_vehicle_interaction_wait_user_action);
        break;
    }
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    String string2 = getString(R.string.view_vehicle_interaction_wait_user_action_required);
    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
    uIKitActivityIndicatorAlertView.setTitleAndSubtitle(string, string2);
  }

  /**
   * Hands the vehicle's step array to ListViewBuilder, which adds views for it into
   * vihicleInteractionViewWrapper, passing this activity along.
   */
  private final void showInteractionSteps(Integer[] output) {
    ListViewBuilder.Companion companion = ListViewBuilder.Companion;
    ActivityIndicatorBinding activityIndicatorBinding = this.binding;
    if (activityIndicatorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityIndicatorBinding = null;
    }
    LinearLayout linearLayout = activityIndicatorBinding.vihicleInteractionViewWrapper;
    Intrinsics.checkNotNullExpressionValue(linearLayout, "vihicleInteractionViewWrapper");
    companion.addStringViews(linearLayout, output, this);
  }

  /**
   * Handles one navigation event from the view model, then finishes this screen on every path,
   * including actions that navigate nowhere.
   */
  private static final void handleNavigation(VehicleInteractionActivity activity, ActionResult result) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(result, "it");
    switch (result.getAction()) {
      case RIDE:
        // A 7-hub ride that has just started goes through the 7-hub's riding tutorial first.
        RideAction started = activity.getViewModel().getRideAction();
        // Example: START on a FREE_7_HUB vehicle opens the 7-hub tutorial with that ride action.
        // RESUME on the same vehicle, or START on a FREE vehicle, falls through to the plain ride
        // screen.
        if (started != null && started.getType() == RideAction.Type.START && started.getVehicle().type() == IAsset.Type.FREE_7_HUB) {
          activity.getNavigator().openVehicle7HubTutorial(activity, started);
          break;
        }
        IntentNavigator.openRide$default(activity.getNavigator(), activity, null, 2, null);
        break;
      case END_TRIP_DETAIL:
        // The pending flag is cleared before navigating, so each pending request opens the camera
        // end-trip screen once; without the flag the normal end-trip screen opens.
        if (activity.getViewModel().getBikeRepository().isCameraEndTripPending()) {
          activity.getViewModel().getBikeRepository().setCameraEndTripPending(false);
          activity.getNavigator().openCameraEndTrip(activity);
          break;
        } else {
          activity.getNavigator().openEndTrip(activity);
          break;
        }
      case MAP:
        IntentNavigator.openMap$default(activity.getNavigator(), activity, null, 2, null);
        break;
      default:
        break;
    }
    activity.finish();
  }

  /**
   * Errors that arrive while the activity is below RESUMED are dropped, not queued. The popup
   * cannot be cancelled and has a dismiss button and a red warning icon. Its message comes from
   * the optional resource id, or is empty when none is given. Its ActionDialogListener carries the
   * flow action for the follow-up navigation.
   */
  private final void showErrorPopup(int title, Integer message, FlowAction action) {
    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      return;
    }
    PopupWithIconDialog.Builder cancelable = new PopupWithIconDialog.Builder().setTitleId(title).setPrimaryCtaTitleId(R.string.generic_dismiss).setIcon(R.drawable.ic_warning_uikit_red).setCancelable(false);
    PopupWithIconDialog.Builder titleId;
    if (message != null) {
      final int parentResId = message.intValue();
      titleId = PopupWithIconDialog.Builder.setMessageWithParams$default(cancelable, parentResId, null, 2, null);
      message.intValue();
    } else {
      titleId = cancelable.setMessage("");
    }
    final PopupWithIconDialog popup = titleId.build();
    popup.setListener(new ActionDialogListener(action, this));
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
    popup.show(supportFragmentManager, "dialog");
  }

  /**
   * Maps each error type to a response. Parking and area errors show a popup with a fixed title
   * and no message. TRIP_ACTION_TIMEOUT goes on to the ride-action handling below. Any other type
   * shows the generic try-again dialog.
   */
  private static final void handleActionResult(VehicleInteractionActivity activity, ActionError actionError) {
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(actionError, "it");
    switch (actionError.getErrorType()) {
      case DOCKING_STATION_BOD_LIMIT_FULL_FREE_FLOATING:
        activity.showErrorPopup(R.string.view_ride_action_noPark_freefloating_message, null, actionError.getAction());
        return;
      case VEHICLE_IN_NO_PARKING_AREA:
      case CANNOT_RETURN_OUTSIDE_STATION:
        activity.showErrorPopup(R.string.view_ride_action_noPark_message, null, actionError.getAction());
        return;
      case DOCKING_STATION_BOD_LIMIT_FULL:
        activity.showErrorPopup(R.string.view_ride_action_bodlimitfull_message, null, actionError.getAction());
        return;
      case VEHICLE_NOT_IN_SERVICE_AREA:
        activity.showErrorPopup(R.string.view_ride_action_noPark_message, null, actionError.getAction());
        return;
      case TRIP_ACTION_TIMEOUT:
        break;
      default:
        activity.showErrorDialog(R.string.generic_operation_failed, R.string.component_popup_error_try_again_later_message, actionError.getAction());
        return;
    }
    // Timeout handling needs a ride action in the view model, and checkNotNull throws if none is
    // set. Title and subtitle come from the action type, e.g. an END timeout uses END's errorTitle
    // and errorSubtitle.
    RideAction rideAction = activity.getViewModel().getRideAction();
    Intrinsics.checkNotNull(rideAction);
    int errorTitle = rideAction.getType().errorTitle();
    RideAction rideAction2 = activity.getViewModel().getRideAction();
    Intrinsics.checkNotNull(rideAction2);
    int errorSubtitle = rideAction2.getType().errorSubtitle();
    // Example: a timeout whose flow action is RIDE reopens the ride screen with the action type
    // and shows no dialog. MAP shows the type's error dialog, and any other flow action does
    // nothing more.
    switch (actionError.getAction()) {
      case RIDE:
        IntentNavigator navigator = activity.getNavigator();
        RideAction rideAction3 = activity.getViewModel().getRideAction();
        Intrinsics.checkNotNull(rideAction3);
        navigator.openRide(activity, rideAction3.getType());
        return;
      case MAP:
        activity.showErrorDialog(errorTitle, errorSubtitle, actionError.getAction());
        return;
      default:
        return;
    }
  }

  /**
   * Observers are detached first, so later view model events no longer reach handleNavigation or
   * handleActionResult while the help center is open. The tutorial gets the vehicle's visual ID,
   * or an empty string when the ride action, vehicle or ID is missing. This screen is not finished
   * here.
   */
  @Override
  public void onClose() {
    getViewModel().getEvents().removeObserver(this.navigationObserver);
    getViewModel().getState().removeObserver(this.errorObserver);
    IntentNavigator navigator = getNavigator();
    RideAction value = getViewModel().getRideAction();
    String str = null;
    BaseVehicle vehicle = value == null ? null : value.getVehicle();
    if (vehicle != null) {
      str = vehicle.getVisualID();
    }
    if (str == null) {
      str = "";
    }
    navigator.openHelpCenterTutorial(this, str, Boolean.TRUE);
  }

  /**
   * The order is required. The binding must exist before the top bar callback is set, and the ride
   * action must be in the view model before bindVehicleDetails reads it. The create flag set here
   * is consumed by onResume.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initBinding();
    getAppPrefs().setOnCreateRan(true);
    ActivityIndicatorBinding activityIndicatorBinding = this.binding;
    if (activityIndicatorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityIndicatorBinding = null;
    }
    activityIndicatorBinding.topBar.setCallback(this);
    readRideActionFromIntent();
    bindVehicleDetails();
  }

  /**
   * Trip polling stops whenever the screen leaves the foreground.
   */
  @Override
  protected void onPause() {
    super.onPause();
    getViewModel().stopTripPolling();
  }

  /**
   * The flag tells startPolling whether this resume directly follows onCreate, so it is read
   * before it is cleared. Example: the first resume after launch passes true, and a resume after
   * returning from another app passes false. Registering here also reattaches observers that
   * onClose removed.
   */
  @Override
  protected void onResume() {
    super.onResume();
    getViewModel().startPolling(getAppPrefs().getOnCreateRan());
    getAppPrefs().setOnCreateRan(false);
    getViewModel().getEvents().observe(this, this.navigationObserver);
    getViewModel().getState().observe(this, this.errorObserver);
  }

  /**
   * Observers are attached with this activity as lifecycle owner, so they receive values only
   * while it is at least started.
   */
  @Override
  protected void onStart() {
    super.onStart();
    ActivityIndicatorBinding activityIndicatorBinding = this.binding;
    if (activityIndicatorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityIndicatorBinding = null;
    }
    activityIndicatorBinding.animation.playAnimation();
    getViewModel().getEvents().observe(this, this.navigationObserver);
    getViewModel().getState().observe(this, this.errorObserver);
  }

  /**
   * Cancels the animation and detaches both observers, so no navigation or popup is triggered
   * while the screen is not visible.
   */
  @Override
  protected void onStop() {
    super.onStop();
    ActivityIndicatorBinding activityIndicatorBinding = this.binding;
    if (activityIndicatorBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      activityIndicatorBinding = null;
    }
    activityIndicatorBinding.animation.cancelAnimation();
    getViewModel().getEvents().removeObserver(this.navigationObserver);
    getViewModel().getState().removeObserver(this.errorObserver);
  }

  @Override
  protected void onDestroy() {
    // Pending timeouts are removed before destruction, because they would otherwise change views
    // of a destroyed activity.
    timeoutHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  /**
   * Throws UninitializedPropertyAccessException until the view model has been set, so it is usable
   * only after injection in initBinding.
   */
  public final RideActionViewModel getViewModel() {
    RideActionViewModel rideActionViewModel = this.viewModel;
    if (rideActionViewModel != null) {
      return rideActionViewModel;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    return null;
  }

  @Override
  public String getAnalyticsScreenName() {
    return this.screenName;
  }

  // Back presses are ignored on this screen.
  @Override
  public void onBackPressed() {
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
