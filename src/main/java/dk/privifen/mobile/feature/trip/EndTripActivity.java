/*
 * Shows the details of a trip that has just ended, hands the trip summary to analytics, and may
 * offer a feedback sheet and the Google Play review flow. onCreate sets up the binding, registers
 * observers on the TripPresenter and then calls loadTripDetails with the trip code from the
 * intent. When trip details arrive, the nested TripDetailsCallback records the analytics summary,
 * decides on feedback, advances the feedback trip count and binds the screen. The action button
 * and the bike-stopped LiveData both end in leaving for home or for the map.
 */
package dk.privifen.mobile.feature.trip;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.analytics.EventBundleFactory.TripStateHolder;
import app.ui.binding.TripDetailsBinding5;
import app.booking.FeedbackTripSheet;
import app.core.AppUtils;
import app.sidemenu.CrashReporter;
import app.trip.TripPresenter;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import dk.privifen.common.model.rest.data.Station;
import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.enclosed.GeoPoint;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.FeedbackReport;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.MapWithRouteView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Activity which shows end trip details information to the customer.
 */
public final class EndTripActivity extends BaseGobikeActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned from outside this class, most likely by the injection in initBinding. getViewModel
     * throws until it is set, so nothing may call getViewModel before initBinding has run.
     */
    public TripPresenter viewModel;

    private String screenId;

    /**
     * Stays null when the intent carries no trip code or carries the -1 default. loadTripDetails
     * receives it as is, and onNoTripClick uses null to choose between stopping the bike and going
     * home.
     */
    private Long tripCode;

    /**
     * Holds the last non-null TripDetails so onActivityResult can bind the screen again without
     * reloading.
     */
    private TripDetails tripDetailsTemp;

    private TripDetailsBinding5 binding;

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(EndTripActivity.class);

    private Boolean firstClass = Boolean.FALSE;

    /**
     * These static forwarders let the nested TripDetailsCallback reach this activity's private
     * methods and the tripDetailsTemp field.
     */
    public static final void access$bindTripDetails(EndTripActivity endTripActivity, TripDetails tripDetails) {
        endTripActivity.bindTripDetails(tripDetails);
    }

    public static final void access$incrementTripCount(EndTripActivity endTripActivity) {
        endTripActivity.incrementTripCount();
    }

    public static final void access$saveTripSummary(EndTripActivity endTripActivity, TripDetails tripDetails) {
        endTripActivity.saveTripSummary(tripDetails);
    }

    public static final void access$setTripDetailsTemp$p(EndTripActivity endTripActivity, TripDetails tripDetails) {
        endTripActivity.tripDetailsTemp = tripDetails;
    }

    public static final boolean access$shouldShowFeedback(EndTripActivity endTripActivity) {
        return endTripActivity.shouldShowFeedback();
    }

    /**
     * Swaps the progress bar for the details panel, fills in the title, status text, details and
     * route map, may start the review flow, and wires the report and payment buttons. It runs for
     * every delivered TripDetails and again from onActivityResult, so the listeners are replaced
     * each time.
     */
    private final void bindTripDetails(final TripDetails tripDetails) {
        TripDetailsBinding5 tripDetailsBinding5 = this.binding;
        TripDetailsBinding5 tripDetailsBinding52 = null;
        if (tripDetailsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding5 = null;
        }
        // 8 and 0 are View.GONE and View.VISIBLE, so the spinner is removed from layout and the
        // details panel is shown.
        tripDetailsBinding5.progressBar.setVisibility(8);
        TripDetailsBinding5 tripDetailsBinding53 = this.binding;
        if (tripDetailsBinding53 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding53 = null;
        }
        tripDetailsBinding53.tripDetails.setVisibility(0);
        TripDetailsBinding5 tripDetailsBinding54 = this.binding;
        if (tripDetailsBinding54 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding54 = null;
        }
        tripDetailsBinding54.topBar.setCallback(this);
        setTitle(getString(com.vaimoo.barisharing.R.string.view_trip_details_end_trip_view_title));
        TripDetailsBinding5 tripDetailsBinding55 = this.binding;
        if (tripDetailsBinding55 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding55 = null;
        }
        tripDetailsBinding55.statusText.setText(getString(com.vaimoo.barisharing.R.string.view_trip_details_end_trip_view_title));
        TripDetailsBinding5 tripDetailsBinding56 = this.binding;
        if (tripDetailsBinding56 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding56 = null;
        }
        tripDetailsBinding56.tripDetails.setTripDetails(tripDetails);
        TripDetailsBinding5 tripDetailsBinding57 = this.binding;
        if (tripDetailsBinding57 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding57 = null;
        }
        tripDetailsBinding57.tripDetails.getBinding().mapView.setLocations(tripDetails.getRoutes());
        // The storage decides whether a rating is due; requestReview does not check anything
        // itself before asking Google Play.
        if (getViewModel().getTripStorage().isRatingDue()) {
            requestReview();
        }
        TripDetailsBinding5 tripDetailsBinding58 = this.binding;
        if (tripDetailsBinding58 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding58 = null;
        }
        // Both listeners capture this tripDetails instance, so after a rebind they act on the
        // newest details.
        tripDetailsBinding58.tripDetails.getBinding().reportBikeButton.setOnClickListener(view -> onReportBikeClick(this, tripDetails, view));
        TripDetailsBinding5 tripDetailsBinding59 = this.binding;
        if (tripDetailsBinding59 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            tripDetailsBinding52 = tripDetailsBinding59;
        }
        tripDetailsBinding52.tripDetails.getBinding().paymentButton.setOnClickListener(view -> onPaymentClick(this, tripDetails, view));
    }

    /**
     * Redirects to the bike report screen with the trip's bike id.
     */
    private static final void onReportBikeClick(EndTripActivity endTripActivity, TripDetails tripDetails, View view) {
        Intrinsics.checkNotNullParameter(endTripActivity, "this$0");
        Intrinsics.checkNotNullParameter(tripDetails, "$tripDetails");
        Bike bike = tripDetails.getBike();
        // A trip without a bike passes a null id on to the report screen.
        endTripActivity.openReportScreen(bike != null ? bike.getBikeVisualId() : null);
    }

    /**
     * Navigates screen to Payment
     */
    private static final void onPaymentClick(EndTripActivity endTripActivity, TripDetails tripDetails, View view) {
        Intrinsics.checkNotNullParameter(endTripActivity, "this$0");
        Intrinsics.checkNotNullParameter(tripDetails, "$tripDetails");
        endTripActivity.navigateToPaymentDetails(tripDetails.getPaymentOrderId());
    }

    /**
     * A missing intent leaves both tripCode and firstClass at their field defaults. The -1 default
     * of getLongExtra is turned into null so callers have a single "no code" value.
     */
    private final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            EndTripActivity endTripActivity = this;
            endTripActivity.tripCode = getIntent().getLongExtra("TRIP_CODE", -1L);
            Long l = endTripActivity.tripCode;
            endTripActivity.firstClass = Boolean.valueOf(intent.getBooleanExtra("first_class", false));
            if (l != null && l.longValue() == -1) {
                endTripActivity.tripCode = null;
            }
        }
    }

    /**
     * Works only on an existing FeedbackReport: it adds one to its trip count and saves it back.
     * When there is no report, nothing is created.
     */
    private final void incrementTripCount() {
        FeedbackReport feedbackReport = getViewModel().getTripStorage().getFeedbackReport();
        if (feedbackReport != null) {
            EndTripActivity endTripActivity = this;
            feedbackReport.setTripCount(feedbackReport.getTripCount() + 1);
            endTripActivity.getViewModel().getTripStorage().saveFeedbackReport(feedbackReport);
        }
    }

    /**
     * setContentView must run before the injection and before any use of binding, because every
     * other method reads binding and throws when it is still null.
     */
    private final void initBinding() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.activity_end_trip);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (TripDetailsBinding5) contentView;
        getActivitySubcomponent().inject(this);
        TripDetailsBinding5 tripDetailsBinding5 = this.binding;
        if (tripDetailsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding5 = null;
        }
        tripDetailsBinding5.setLifecycleOwner(this);
    }

    /**
     * It navigates to the homescreen and closes the current screen.
     */
    private final void openHomeAndFinish() {
        IntentNavigator.openHome$default(getNavigator(), this, null, 2, null);
        finish();
    }

    /**
     * Reacts to any emitted value, whether true, false or null, by going to the map.
     */
    private static final void onTripEnded(EndTripActivity endTripActivity, Boolean bool) {
        Intrinsics.checkNotNullParameter(endTripActivity, "this$0");
        endTripActivity.finishWithNavigation();
    }

    /**
     * Opens home when a trip code was passed, otherwise asks the view model to stop the bike.
     */
    private static final void onNoTripClick(EndTripActivity endTripActivity, View view) {
        Intrinsics.checkNotNullParameter(endTripActivity, "this$0");
        if (endTripActivity.tripCode == null) {
            endTripActivity.getViewModel().sendBikeStop();
        } else {
            endTripActivity.openHomeAndFinish();
        }
    }

    /**
     * Opens the map screen and closes this one.
     */
    private final void finishWithNavigation() {
        final class OpenMapAction extends Lambda<Unit> implements Function0<Unit> {
            OpenMapAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                EndTripActivity.this.getNavigator().openMap(EndTripActivity.this);
                return Unit.INSTANCE;
            }
        }
        // The map-opening action is handed to clearAndNavigate, and this activity then finishes
        // either way.
        clearAndNavigate(new OpenMapAction());
        finish();
    }

    /**
     * Saves generated trip data for analytics
     */
    private final void saveTripSummary(TripDetails tripDetails) {
        // Nothing is recorded when no trip start location was stored. That skips the distance,
        // duration and the logTripEnded event as well.
        if (tripDetails != null) {
            TripStateHolder tripStateHolder = TripStateHolder.INSTANCE;
            if (tripStateHolder.getLocation() != null) {
                Location value = getViewModel().getLocationManager().getCurrentLocation();
                // The distance stays -1 when there is no current location, marking it as unknown.
                // Otherwise it is the straight-line distance in metres from the stored start
                // location.
                float f = -1.0f;
                if (value != null) {
                    Location location = tripStateHolder.getLocation();
                    Intrinsics.checkNotNull(location);
                    f = value.distanceTo(location);
                }
                tripStateHolder.setDistance(f);
                // Duration is in whole minutes, truncated. For example, 179999 ms since the start
                // gives 2.
                tripStateHolder.setDuration((System.currentTimeMillis() - tripStateHolder.getStartTimestamp()) / 60000);
                // Minutes are turned back into seconds before the threshold check. With a
                // threshold of 120, a 2-minute trip (120 ≤ 120) counts as short, but so does a
                // trip of 179 seconds, because of the truncation.
                tripStateHolder.setShortTrip(tripStateHolder.getDuration() * 60 <= ((long) getConfig().getShortTripThreshold()));
                Location value2 = getViewModel().getLocationManager().getCurrentLocation();
                // A missing current location is recorded as 0 for latitude and longitude, as are
                // missing end-station coordinates below.
                tripStateHolder.setVehicleEndLat(value2 != null ? (float) value2.getLatitude() : 0.0F);
                Location value3 = getViewModel().getLocationManager().getCurrentLocation();
                tripStateHolder.setVehicleEndLong(value3 != null ? (float) value3.getLongitude() : 0.0F);
                Station endStation = tripDetails.getEndStation();
                tripStateHolder.setStationEndId(endStation != null ? endStation.getStationId() : 0);
                Station endStation2 = tripDetails.getEndStation();
                dk.privifen.common.model.rest.data.enclosed.Location stationLocation;
                GeoPoint geoPoint;
                tripStateHolder.setStationEndLat(endStation2 != null && (stationLocation = endStation2.getLocation()) != null
                        && (geoPoint = stationLocation.getGeoPoint()) != null ? (float) geoPoint.getLatitude() : 0.0F);
                Station endStation3 = tripDetails.getEndStation();
                dk.privifen.common.model.rest.data.enclosed.Location stationLocation2;
                GeoPoint geoPoint2;
                tripStateHolder.setStationEndLong(endStation3 != null && (stationLocation2 = endStation3.getLocation()) != null
                        && (geoPoint2 = stationLocation2.getGeoPoint()) != null ? (float) geoPoint2.getLongitude() : 0.0F);
                Bike bike = tripDetails.getBike();
                tripStateHolder.setVehicleEndStateOfCharge(bike != null ? bike.getBatteryRemainingCapacity() : 0);
                // The end station id (0 when there is no end station) is looked up again to get
                // its current available-bike count. The count is 0 when the lookup fails.
                FirebaseStation findStation = getViewModel().findStation(tripStateHolder.getStationEndId());
                tripStateHolder.setStationEndAvailableBikes(findStation != null ? findStation.getAvailableBikes() : 0);
                List<SubscriptionDetailsData> value4 = getViewModel().getProductsRepository().getCurrentProducts();
                ArrayList arrayList = null;
                if (value4 != null) {
                    // One entry per product, with null for a product that has no current
                    // subscription. The Kotlin helper only sizes the list.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(value4, 10));
                    for (SubscriptionDetailsData subscriptionDetailsData : value4) {
                        Subscription currentSubscription = subscriptionDetailsData.getCurrentSubscription();
                        arrayList2.add(currentSubscription != null ? currentSubscription.getName() : null);
                    }
                    arrayList = arrayList2;
                }
                // The list is stored as its toString, for example "[A, null]", or as the text
                // "null" when there are no current products.
                tripStateHolder.setSubscriptionType(String.valueOf(arrayList));
                Double feePrice = tripDetails.getFeePrice();
                TripStateHolder.INSTANCE.setRevenueFeeAmount(feePrice != null ? (float) feePrice.doubleValue() : 0.0F);
                TripStateHolder.INSTANCE.setRevenueTotal((float) tripDetails.getTripPrice());
                TripStateHolder tripStateHolder2 = TripStateHolder.INSTANCE;
                Station endStation4 = tripDetails.getEndStation();
                String name = endStation4 != null ? endStation4.getName() : null;
                // An absent end station name is stored as an empty string rather than null.
                if (name == null) {
                    name = "";
                }
                tripStateHolder2.setStationEndName(name);
                // The event is logged only after every TripStateHolder field above has been set,
                // so it sees the complete summary.
                this.eventTracker.logTripEnded();
            }
        }
    }

    /**
     * Returns true when the storage flag is off; otherwise only every configured number of trips
     * or when the last report was sent more than 14 days ago.
     */
    private final boolean shouldShowFeedback() {
        if (!getViewModel().getTripStorage().hasPendingFeedback()) {
            return true;
        }
        FeedbackReport feedbackReport = getViewModel().getTripStorage().getFeedbackReport();
        if (feedbackReport != null) {
            long daysSinceLastSent = AppUtils.INSTANCE.daysSince(feedbackReport.getLastSentDate());
            // For example, with an interval of 5 and a trip count of 10, 10 % 5 == 0 shows the
            // sheet. With a count of 11 it shows only if more than 14 days have passed since the
            // last report was sent. The count is checked before incrementTripCount advances it.
            return ((long) (feedbackReport.getTripCount() % ((int) getConfig().getFeedbackTripInterval())) == 0) || daysSinceLastSent > ((long) 14);
        }
        return false;
    }

    /**
     * Asks Google Play for the in-app review flow and launches it when available.
     */
    private final void requestReview() {
        // Asking for the review flow is asynchronous. The review is launched only when the request
        // task completes successfully.
        final ReviewManager create = ReviewManagerFactory.create(this);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        Task<ReviewInfo> requestReviewFlow = create.requestReviewFlow();
        Intrinsics.checkNotNullExpressionValue(requestReviewFlow, "requestReviewFlow(...)");
        requestReviewFlow.addOnCompleteListener(task -> onReviewFlowReady(create, this, task));
    }

    private static final void onReviewFlowReady(ReviewManager reviewManager, EndTripActivity endTripActivity, Task task) {
        Intrinsics.checkNotNullParameter(reviewManager, "$manager");
        Intrinsics.checkNotNullParameter(endTripActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A successful request yields the ReviewInfo needed to start the review UI over this
        // activity.
        if (task.isSuccessful()) {
            Task<Void> launchReviewFlow = reviewManager.launchReviewFlow(endTripActivity, (ReviewInfo) task.getResult());
            Intrinsics.checkNotNullExpressionValue(launchReviewFlow, "launchReviewFlow(...)");
            launchReviewFlow.addOnCompleteListener(task2 -> onReviewLaunched(task2));
            return;
        }
        // A failed request is only logged. No retry is made, and the user sees nothing.
        Throwable exception = task.getException();
        if (exception != null) {
            endTripActivity.logger.error("showRatingAppDialog() error " + exception.getMessage());
        }
    }

    /**
     * The outcome of the launched review is ignored, because Google Play does not report whether
     * the user actually rated.
     */
    private static final void onReviewLaunched(Task task) {
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
    }

    /**
     * Opens the bike report screen for the given bike id.
     */
    private final void openReportScreen(String str) {
        this.logger.info("ToReportActivity");
        IntentNavigator.openBikeReport$default(getNavigator(), this, str, false, Boolean.FALSE, 4, null);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.screenId;
    }

    /**
     * Throws when viewModel has not been assigned yet, instead of returning null.
     */
    public final TripPresenter getViewModel() {
        TripPresenter tripPresenter = this.viewModel;
        if (tripPresenter != null) {
            return tripPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override // android.app.Activity
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.logger.info("EndTripActivity.onActivityResult. resultCode = " + i2);
        // Rebinds from the saved details whatever the result code is. It throws if no TripDetails
        // has been delivered yet, because tripDetailsTemp is still unset.
        TripDetails tripDetails = this.tripDetailsTemp;
        if (tripDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tripDetailsTemp");
            tripDetails = null;
        }
        bindTripDetails(tripDetails);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come first: it creates binding and runs the injection that every getViewModel call
        // below depends on.
        initBinding();
        TripDetailsBinding5 tripDetailsBinding5 = this.binding;
        if (tripDetailsBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding5 = null;
        }
        MapWithRouteView mapWithRouteView = tripDetailsBinding5.tripDetails.getBinding().mapView;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        mapWithRouteView.setFragmentManager(supportFragmentManager);
        // Clears the trip id held by the crash reporter, since the trip is over.
        CrashReporter.getInstanceLazy().getValue().setTripId("");
        // The stored pause location is cleared and the storage's own trip counter is advanced on
        // every creation. That counter is separate from the FeedbackReport count advanced in
        // incrementTripCount.
        getViewModel().getTripStorage().clearTripPauseLocation();
        getViewModel().getTripStorage().incrementTripCount();
        getViewModel().observeBookings();
        getViewModel().unsubscribeFirestore();
        // Must run before loadTripDetails, which receives the tripCode read here.
        readIntentExtras();
        // The bike-stopped signal, which sendBikeStop in onNoTripClick can produce, leads to
        // finishWithNavigation.
        getViewModel().getBikeStoppedLiveData().observe(this, bool -> onTripEnded(this, bool));
        TripDetailsBinding5 tripDetailsBinding52 = this.binding;
        if (tripDetailsBinding52 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripDetailsBinding52 = null;
        }
        tripDetailsBinding52.actionButton.setOnClickListener(view -> onNoTripClick(this, view));
        // Handles each TripDetails delivered by the view model and drives the rest of the screen
        // from it.
        final class TripDetailsCallback extends Lambda<Unit> implements Function1<TripDetails, Unit> {
            TripDetailsCallback() {
                super(1);
            }

            @Override
            public Unit invoke(TripDetails tripDetails) {
                onTripDetails(tripDetails);
                return Unit.INSTANCE;
            }

            public final void onTripDetails(TripDetails tripDetails) {
                // On a failed load, a toast is shown and nothing is bound, so the progress bar
                // stays visible.
                if (tripDetails == null) {
                    EndTripActivity endTripActivity = EndTripActivity.this;
                    String string = endTripActivity.getString(com.vaimoo.barisharing.R.string.component_toast_fetch_trip_details_error_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    BaseGobikeActivity.showToast$default(endTripActivity, string, 0, 0, 6, null);
                    return;
                }
                // The summary is saved and the lock tracking is ended before the details are
                // stored in tripDetailsTemp, which onActivityResult later reads.
                EndTripActivity.access$saveTripSummary(EndTripActivity.this, tripDetails);
                EndTripActivity.this.getViewModel().getLockStateTracker().trackEnd();
                EndTripActivity.access$setTripDetailsTemp$p(EndTripActivity.this, tripDetails);
                // The sheet appears only when the feature is enabled in the config and
                // shouldShowFeedback agrees. A rating selection goes to ItemSelectedHandler, and
                // each loading event sends the report through RequestHandler.
                if (EndTripActivity.this.getConfig().isFeedbackEnabled() && EndTripActivity.access$shouldShowFeedback(EndTripActivity.this)) {
                    // Any RuntimeException while building or showing the sheet is swallowed, so
                    // the trip count and binding below still run.
                    try {
                        FeedbackTripSheet feedbackTripSheet = new FeedbackTripSheet();
                        feedbackTripSheet.setRatingCallback(new ItemSelectedHandler(feedbackTripSheet, EndTripActivity.this, tripDetails));
                        feedbackTripSheet.getLoadingEvents().observe(EndTripActivity.this, new FunctionObserver(new RequestHandler(EndTripActivity.this, feedbackTripSheet)));
                        FragmentManager supportFragmentManager2 = EndTripActivity.this.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "getSupportFragmentManager(...)");
                        feedbackTripSheet.show(supportFragmentManager2, "");
                    } catch (RuntimeException unused) {
                    }
                }
                // Runs whether or not the sheet was shown, so every loaded trip counts toward the
                // next feedback interval.
                EndTripActivity.access$incrementTripCount(EndTripActivity.this);
                EndTripActivity.access$bindTripDetails(EndTripActivity.this, tripDetails);
            }
        }
        // The observer is registered before the load is triggered on the next line.
        getViewModel().getTripDetailsLiveData().observe(this, new FunctionObserver(new TripDetailsCallback()));
        // A null tripCode is passed through as is when the intent carried no code.
        getViewModel().loadTripDetails(this.tripCode);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
