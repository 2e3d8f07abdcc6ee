/*
 * Turns trip-action failures and the first dock-range location result into user-facing dialogs or
 * a trip start for the ride screens built on this class. The view model must be injected into the
 * public viewModel field before any method here reads it, because getViewModel throws until then.
 * Subclasses attach the trip-state observer returned by getTripStateObserver to an error stream.
 * Each emitted ActionError then clears the loading flag and shows a dialog picked by its error
 * type. observeFirestoreTrip listens to the view model's location LiveData once, then removes its
 * observers and the dock-station subscription.
 */
package app.ride;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.analytics.ActionError;
import app.analytics.TripErrorType;
import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;
import app.booking.TutorialPage;

import com.google.firebase.firestore.ListenerRegistration;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.ui.BaseAppActivity;
import dk.privifen.mobile.ui.IntentNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import parking.ParkingStatus;
import androidx.lifecycle.MutableLiveData;
import com.google.firebase.firestore.GeoPoint;

public abstract class BaseTripActivity extends BaseAppActivity {

    public TripViewModel viewModel;
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private String screenName;
    /**
     * Built once per activity instance, so the same Observer object comes back from every
     * getTripStateObserver call and can be removed again by identity.
     */
    private final Observer<ActionError> tripStateObserver = it -> handleTripError$lambda$0(this, it);

    /**
     * Maps each TripErrorType to a title and message, then passes them with the error's flow
     * action to showErrorDialog. A null error type makes the enum switch throw
     * NullPointerException.
     */
    private static final void handleTripError$lambda$0(final BaseTripActivity this_handleTripError, final ActionError it) {
        Intrinsics.checkNotNullParameter(this_handleTripError, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Clears the loading flag before any dialog is shown. postValue lets this run off the main
        // thread, with delivery on the main thread.
        this_handleTripError.loadingState.postValue(Boolean.FALSE);
        TripErrorType errorType = it.getErrorType();
        switch (errorType) {

            case CANNOT_RETURN_OUTSIDE_STATION:
                // Parking-related cases take their title from the current ride action's type and
                // their message from the matching ParkingStatus title resource. These cases
                // therefore read the view model and throw if it was never injected.
                this_handleTripError.showErrorDialog(this_handleTripError.getViewModel().getRideAction().getType().errorTitle(), ParkingStatus.OutOfAreaParking.INSTANCE.getTitleRes(), it.getFlowAction());
                break;
            case START_TRIP_VEHICLE_NOT_VALID_FOR_RENT:
                this_handleTripError.showErrorDialog(R.string.error_start_trip_vehicle_not_valid_for_rent_title, R.string.error_start_trip_vehicle_not_valid_for_rent_message, it.getFlowAction());
                break;
            case VEHICLE_NOT_IN_SERVICE_AREA:
                this_handleTripError.showErrorDialog(this_handleTripError.getViewModel().getRideAction().getType().errorTitle(), ParkingStatus.VehicleNotInServiceArea.INSTANCE.getTitleRes(), it.getFlowAction());
                break;
            case VEHICLE_IN_NO_PARKING_AREA:
                this_handleTripError.showErrorDialog(this_handleTripError.getViewModel().getRideAction().getType().errorTitle(), ParkingStatus.VehicleInNoParking.INSTANCE.getTitleRes(), it.getFlowAction());
                break;
            case START_TRIP_BIKE_IS_BOOKED:
                this_handleTripError.showErrorDialog(R.string.component_popup_vehicle_unavailable_title, R.string.view_your_bike_popup_bike_booked_message, it.getFlowAction());
                break;
            case START_TRIP_SUBSCRIPTION_EXPIRED:
                this_handleTripError.showErrorDialog(R.string.generic_error, R.string.component_popup_expired_subscription_message, it.getFlowAction());
                break;
            case START_TRIP_ERROR_TERMS:
                this_handleTripError.showErrorDialog(R.string.generic_error, R.string.view_your_bike_popup_terms_message, it.getFlowAction());
                break;
            case START_TRIP_SUBSCRIPTION_NO_MINUTES_LEFT:
                this_handleTripError.showErrorDialog(R.string.generic_error, R.string.view_your_bike_popup_no_minutes_message, it.getFlowAction());
                break;
            case START_TRIP_UNPAID_INVOICES:
                this_handleTripError.showErrorDialog(R.string.generic_error, R.string.component_popup_card_error_unpaid_invoices_message, it.getFlowAction());
                break;
            case START_TRIP_CREDIT_CARD:
                this_handleTripError.showErrorDialog(R.string.generic_error, R.string.component_popup_card_error_message, it.getFlowAction());
                break;
            case ERROR_CODE_OPEN_HOURS: {
                // Service-hours errors skip showErrorDialog and build a custom popup with code 0,
                // a close icon and a red warning icon.
                final PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setDescriptionId$default(new PopupWithIconDialog.Builder().setTitleId(R.string.view_service_hours_popup_title).setPrimaryCtaTitleId(R.string.component_popup_service_closed_button), R.string.view_service_hours_popup_message, null, 2, null).setCode(0).setCloseIconShown(true).setIcon(R.drawable.ic_warning_uikit_red).build();
                dialog.setListener(new ItemActionListener() {
                    @Override
                    public void onSelect(int id) {
                        ItemActionListener.DefaultImpls.onSelect(this, id);
                    }

                    @Override
                    public void onRemove(int id) {
                        ItemActionListener.DefaultImpls.onRemove(this, id);
                    }

                    @Override
                    public void onDelete(int id) {
                        ItemActionListener.DefaultImpls.onDelete(this, id);
                    }

                    @Override
                    public void onEdit(int id) {
                        // Only onEdit adds behaviour beyond the interface defaults. It opens the
                        // tutorial at the service-hours page, passing the first element of the
                        // view model's geofence state.
                        ItemActionListener.DefaultImpls.onEdit(this, id);
                        IntentNavigator navigator = this_handleTripError.getNavigator();
                        IntentNavigator.openTutorial$default(navigator, this_handleTripError, new TutorialPage[]{TutorialPage.HOURS_SERVICE}, this_handleTripError.getViewModel().getGeoFenceState().getFirst(), null, 8, null);
                    }
                });
                FragmentManager supportFragmentManager = this_handleTripError.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // Shown under the fragment tag "dialog", the same tag used by
                // showTooFarAwayDialog.
                dialog.show(supportFragmentManager, "dialog");
            }
            break;
            case TRIP_ACTION_TIMEOUT:
                // Timeouts use both the title and the subtitle of the ride action type, since no
                // ParkingStatus applies.
                this_handleTripError.showErrorDialog(this_handleTripError.getViewModel().getRideAction().getType().errorTitle(), this_handleTripError.getViewModel().getRideAction().getType().errorSubtitle(), it.getFlowAction());
                break;
            case DOCKING_STATION_BOD_LIMIT_FULL:
                this_handleTripError.showErrorDialog(this_handleTripError.getViewModel().getRideAction().getType().errorTitle(), ParkingStatus.BodLimitFull.INSTANCE.getTitleRes(), it.getFlowAction());
                break;
            case DOCKING_STATION_BOD_LIMIT_FULL_FREE_FLOATING:
                this_handleTripError.showErrorDialog(this_handleTripError.getViewModel().getRideAction().getType().errorTitle(), ParkingStatus.FreeFloatingBodLimit.INSTANCE.getTitleRes(), it.getFlowAction());
                break;
            default:
                // Every error type not listed above falls back to a generic "operation failed, try
                // again later" dialog.
                this_handleTripError.showErrorDialog(R.string.generic_operation_failed, R.string.component_popup_error_try_again_later_message, it.getFlowAction());
                break;
        }
    }

    protected final Observer<ActionError> getTripStateObserver() {
        return tripStateObserver;
    }

    protected final MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * Observes with this activity as lifecycle owner, so the handler runs only while the activity
     * is started. If the LiveData already holds a value, it receives that value as soon as it
     * becomes active.
     */
    public final void observeFirestoreTrip() {
        final class TripDocumentHandler extends Lambda implements Function1 {
            TripDocumentHandler() {
                super(1);
            }

            public final void handle(GeoPoint document) {
                Unit result;
                // A non-null point starts the trip only if it is within dock range; otherwise the
                // too-far dialog is shown and no trip starts.
                if (document != null) {
                    if (getViewModel().isWithinDockRange(document)) {
                        RideViewModel.startTripDefaults(getViewModel(), null, false, 3, null);
                    } else {
                        showTooFarAwayDialog();
                    }
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                // A null point leaves result null, so the trip is started without any range check.
                if (result == null) {
                    // no trip document received
                    RideViewModel.startTripDefaults(getViewModel(), null, false, 3, null);
                }
                // Makes the handler one-shot by removing every observer this activity owns on the
                // location LiveData, not only this handler. It then removes the dock-station
                // Firestore listener if one exists.
                getViewModel().getLocationLiveData().removeObservers(BaseTripActivity.this);
                ListenerRegistration tripListener = getViewModel().getDockStationSubscription();
                if (tripListener != null) {
                    tripListener.remove();
                }
            }

            @Override
            public Object invoke(Object o) {
                // Bridges the untyped Kotlin Function1 call to handle. A value that is not a
                // GeoPoint fails here with ClassCastException.
                handle((GeoPoint) o);
                return Unit.INSTANCE;
            }
        }
        getViewModel().getLocationLiveData().observe(this, new FunctionObserver(new TripDocumentHandler()));
    }

    /**
     * Same lookup the error handler does inline, but for any given ride action; a null argument
     * throws.
     */
    public final int getErrorTitle(RideAction rideAction) {
        Intrinsics.checkNotNullParameter(rideAction, "rideAction");
        return rideAction.getType().errorTitle();
    }

    /**
     * Fails with Kotlin's uninitialized-property exception while viewModel is still null, for
     * example before ViewModelInjector.injectViewModel has run.
     */
    public final TripViewModel getViewModel() {
        TripViewModel tripViewModel = this.viewModel;
        if (tripViewModel != null) {
            return tripViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public String getAnalyticsScreenName() {
        // Returns whatever screenName holds; nothing in this class assigns it.
        return this.screenName;
    }

    /**
     * Shown when the first location is outside dock range. Its onEdit handler sends the user back
     * to the main screen.
     */
    public final void showTooFarAwayDialog() {
        final PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setDescriptionId$default(new PopupWithIconDialog.Builder().setTitleId(R.string.view_popup_too_far_away_title), R.string.view_popup_too_far_away_subtitle, null, 2, null).setPrimaryCtaTitleId(R.string.generic_close).setIcon(R.drawable.ic_warning_uikit_red).build();
        dialog.setListener(new ItemActionListener() {
            @Override
            public void onSelect(int id) {
                ItemActionListener.DefaultImpls.onSelect(this, id);
            }

            @Override
            public void onRemove(int id) {
                ItemActionListener.DefaultImpls.onRemove(this, id);
            }

            @Override
            public void onDelete(int id) {
                ItemActionListener.DefaultImpls.onDelete(this, id);
            }

            @Override
            public void onEdit(int id) {
                ItemActionListener.DefaultImpls.onEdit(this, id);
                IntentNavigator.openMain$default(getNavigator(), BaseTripActivity.this, null, 2, null);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialog.show(supportFragmentManager, "dialog");
    }
}
