/*
 * Shows the details of one trip. onCreate inflates the data-binding layout and runs injection,
 * which fills viewModel. It then gives the binding the view model and this activity as lifecycle
 * owner, hands the route map view the support fragment manager, and wires the top bar and the
 * payment and report buttons. Next it registers an observer on the view model's trip details, and
 * only then asks the view model to load the trip whose id came in the intent. The observer pushes
 * each loaded value into the trip details view, while the buttons read the latest value at click
 * time to find the id they navigate with.
 */
package dk.privifen.mobile.feature.tripssummary;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.ui.binding.TripDetailsBinding3;

import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.widget.MapWithRouteView;
import dk.privifen.mobile.ui.widget.TripDetailsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

import app.tripsummary.TripDetailsViewModel;

public final class TripDetailsActivity
    extends BaseGobikeActivity {

    /**
     * Filled by getActivitySubcomponent().inject(this) inside initBinding; read it through
     * getViewModel, which throws UninitializedPropertyAccessException while it is still null.
     */
    public TripDetailsViewModel viewModel;
    /**
     * Assigned once in initBinding; every reader checks it and throws if it is still null, so all
     * wiring must run after initBinding.
     */
    private TripDetailsBinding3 binding;
    private String screenName;

    public static final Companion Companion = new Companion(null);
    private final Logger logger = LoggerFactory.Companion.getLogger(TripDetailsActivity.class);

    /**
     * Both listeners look up the trip details when clicked, not when attached, so they see
     * whatever the view model holds at that moment; before the load has produced a value, the
     * details are null and a null id is passed on.
     */
    private final void bindClickListeners() {
        TripDetailsBinding3 tripBinding = binding;
        TripDetailsActivity activity = this;

        if (tripBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripBinding = null;
        }
        tripBinding.tripDetails.getBinding().paymentButton
            .setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");

                TripDetails details = (TripDetails) activity.getViewModel()
                    .getTripDetails().getValue();
                activity.navigateToPaymentDetails(details != null
                    ? details.getPaymentOrderId()
                    : null);
            });


        tripBinding = binding;
        if (tripBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripBinding = null;
        }
        tripBinding.tripDetails.getBinding().reportBikeButton
            .setOnClickListener(view -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Bike bike;
                String bikeVisualId;

                TripDetails details = (TripDetails) activity.getViewModel()
                    .getTripDetails().getValue();

                // The id falls back to null when either the details or their bike is missing, and
                // the report screen is still opened with that null.
                if (details != null
                    && (bike = details.getBike()) != null) {
                    bikeVisualId = bike.getBikeVisualId();
                } else {
                    bikeVisualId = null;
                }
                activity.openReportScreen(bikeVisualId);
            });
    }

    /**
     * The callback is wrapped in TripDetailsObserver and tied to this activity's lifecycle, so
     * LiveData delivers values only while the activity is at least started and removes the
     * observer when it is destroyed.
     */
    private final void observeTripDetails() {
        LiveData tripDetailsLiveData = getViewModel().getTripDetails();
        final class TripDetailsCallback extends Lambda implements Function1 {
            TripDetailsCallback() {
                super(1);
            }

            public final void showDetails(TripDetails details) {
                TripDetailsBinding3 tripBinding = binding;

                if (tripBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    tripBinding = null;
                }
                TripDetailsView view = tripBinding.tripDetails;
                // A null value posted to the LiveData throws here instead of clearing the view.
                Intrinsics.checkNotNull(details);
                view.setTripDetails(details);
            }

            @Override
            public Object invoke(Object p1) {
                showDetails((TripDetails) p1);
                return Unit.INSTANCE;
            }
        }
        tripDetailsLiveData.observe(this, new TripDetailsObserver(new TripDetailsCallback()));
    }

    /**
     * setContentView inflates the layout and returns its binding, which is cast to
     * TripDetailsBinding3. Injection must come before setViewModel, because getViewModel throws
     * until viewModel is assigned; setting the lifecycle owner lets LiveData used in the layout's
     * binding expressions refresh the views.
     */
    private final void initBinding() {
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.activity_trip_details);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        TripDetailsBinding3 tripBinding = (TripDetailsBinding3) viewDataBinding;
        binding = tripBinding;
        getActivitySubcomponent().inject(this);

        tripBinding = binding;
        ViewDataBinding viewDataBinding1 = null;
        if (tripBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripBinding = null;
        }
        tripBinding.setViewModel(getViewModel());
        viewDataBinding = binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewDataBinding1 = viewDataBinding;
        }
        viewDataBinding1.setLifecycleOwner(this);
    }

    private final void readTripIdFromIntent() {
        BaseBundle extras = getIntent().getExtras();
        // Bundle.getLong returns 0 for a missing key, so the containsKey check is what makes the
        // fallback -1: an intent with trip_id 42 loads trip 42, and one without the extra asks the
        // view model for trip -1.
        long tripId = -1L;

        if (extras != null && extras.containsKey("trip_id")) {
            tripId = extras.getLong("trip_id");
        }
        getViewModel().loadTripDetails(tripId);
    }

    private final void bindTopBarCallback() {
        TripDetailsBinding3 tripBinding = binding;
        if (tripBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripBinding = null;
        }
        tripBinding.topBar.setCallback(this);
    }

    private final void openReportScreen(String bikeVisualId) {
        // Opens the report-issue selection screen for the given bike visual id, which may be null.
        logger.log("ToReportActivity");
        // mask 4: the third argument falls back to its default value
        IntentNavigator.openSelectReportIssue$default(getNavigator(), this, bikeVisualId, false, Boolean.FALSE, 4, null);
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    public final TripDetailsViewModel getViewModel() {
        TripDetailsViewModel model = viewModel;

        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding comes first because every later step reads binding or viewModel; the
        // observer is registered before readTripIdFromIntent starts the load, so the view is
        // already listening when the result is published.
        initBinding();
        TripDetailsBinding3 tripBinding = binding;

        if (tripBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            tripBinding = null;
        }
        MapWithRouteView view = tripBinding.tripDetails.getBinding().mapView;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        view.setFragmentManager(supportFragmentManager);

        bindTopBarCallback();
        bindClickListeners();
        observeTripDetails();
        readTripIdFromIntent();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructor) {
            this();
        }
    }
}
