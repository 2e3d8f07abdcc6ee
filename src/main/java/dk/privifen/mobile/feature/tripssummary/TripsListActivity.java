/*
 * Lists the user's trips with paging and a duration filter. onCreate builds the binding, during
 * which injection fills viewModel. It then sets up the RecyclerView with the inner TripsAdapter,
 * observes the view model's loading flag and trips, configures the top bar, wires the filter
 * click, and finally asks for trips with filter ALL. Each trips emission is appended to the
 * adapter rather than swapped in, and the list is emptied only when a new duration is chosen, just
 * before the view model applies it. Reaching the bottom while more pages exist requests the next
 * page, and tapping a row opens that trip's details by its id.
 */
package dk.privifen.mobile.feature.tripssummary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListProgressBinding;

import app.booking.FilterDurationFragment;

import dk.privifen.common.model.rest.data.Station;
import dk.privifen.common.model.rest.data.TripDetailsResponseData;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

import app.core.AppUtils;

import app.tripsummary.TripsListViewModel;

public final class TripsListActivity
    extends BaseGobikeActivity {

    /**
     * Filled by injection inside initBinding; read it through getViewModel, which throws while it
     * is still null.
     */
    public TripsListViewModel viewModel;
    private String screenName;
    /**
     * Set once in initBinding; each reader throws if it is still null, which is why onCreate
     * registers every listener and observer after initBinding.
     */
    private ListProgressBinding binding;
    private final Logger logger = LoggerFactory.Companion.getLogger(TripsListActivity.class);

    /**
     * Holds every trip loaded so far across pages, and is shared by the row click listener, the
     * trips observer and the filter callback.
     */
    private final TripsAdapter adapter = new TripsAdapter();

    /**
     * One listener instance is set on every row view. It works out the row at click time from the
     * view's adapter position, so recycled views need no new listener.
     */
    private final View.OnClickListener itemClickListener =
        view -> {
            Intrinsics.checkNotNullParameter(TripsListActivity.this,
                "this$0");

            ListProgressBinding listBinding = binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listBinding = null;
            }

            int position = listBinding.recyclerView
                .getChildAdapterPosition(view);
            // RecyclerView reports NO_POSITION for a view with no current adapter position, for
            // instance one being removed after clear; returning here keeps getTrip from indexing
            // the list with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Number tripId = adapter.getTrip(position)
                .getTripId();
            // A trip without an id cannot be opened, so the tap is ignored.
            if (tripId != null) {
                long longValue = tripId.longValue();
                getNavigator()
                    .openTripDetails(TripsListActivity.this, longValue);
            }
        };

    /**
     * A click on the root layout opens a FilterDurationFragment preset to the view model's current
     * filter.
     */
    private final void bindFilterButton() {
        ListProgressBinding listBinding = binding;
        TripsListActivity activity = this;

        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding = null;
        }
        listBinding.rootLayout.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(activity, "this$0");
            FilterDurationFragment filterFragment =
                new FilterDurationFragment();
            filterFragment.setDuration(activity.getViewModel().getFilter());

            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager,
                "getSupportFragmentManager(...)");
            filterFragment.show(supportFragmentManager, "");
            // Every call adds one more observer on that fragment's duration LiveData, tied to that
            // fragment's lifecycle.
            activity.showFilterSheet(filterFragment);
        });
    }

    /**
     * The observer is bound to the fragment's lifecycle, so it stops receiving durations once that
     * sheet is destroyed. Each chosen duration first empties the adapter and then has the view
     * model apply the filter; the new trips arrive through the trips observer and are appended to
     * the now empty list.
     */
    private final void showFilterSheet(FilterDurationFragment fragment) {
        LiveData durationLiveData = fragment.getDurationLiveData();
        final class DurationCallback extends Lambda implements Function1 {
            DurationCallback() {
                super(1);
            }

            public final void onDurationSelected(FilterDuration duration) {
                adapter.clear();
                // A null duration throws here, after the list has already been cleared.
                Intrinsics.checkNotNull(duration);
                getViewModel().applyFilter(duration);
            }

            @Override
            public Object invoke(Object obj) {
                onDurationSelected((FilterDuration) obj);
                return Unit.INSTANCE;
            }
        }
        durationLiveData.observe(fragment,
            new TripsFilterObserver(new DurationCallback()));
    }

    /**
     * A LinearLayoutManager lays rows out vertically by default, and the scroll listener below
     * does the paging.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);

        ListProgressBinding listBinding = binding;
        ListProgressBinding listBinding1 = null;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding = null;
        }
        listBinding.recyclerView.setLayoutManager(manager);

        listBinding = binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding = null;
        }
        listBinding.recyclerView.setAdapter(adapter);

        listBinding1 = binding;
        if (listBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listBinding = listBinding1;
        }
        listBinding.recyclerView.addOnScrollListener(
            new RecyclerView.OnScrollListener() {
                // Runs on scroll state changes rather than on every scrolled pixel, so the bottom
                // check happens when a drag or fling starts or settles.
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView,
                        "recyclerView");

                    super.onScrollStateChanged(recyclerView, newState);
                    ListProgressBinding listBinding2 = binding;
                    if (listBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        listBinding2 = null;
                    }
                    // canScrollVertically(1) is false only at the bottom. A page is requested only
                    // when the list is at the bottom, hasMore is exactly TRUE (null counts as no),
                    // and no page is already loading; for example, at the bottom with hasMore TRUE
                    // and isLoadingPage false, the flag is set and loadMoreTrips runs.
                    if (listBinding2.recyclerView.canScrollVertically(1)
                        || !Intrinsics.areEqual(
                            getViewModel().getHasMore()
                                .getValue(), Boolean.TRUE)
                        || getViewModel().isLoadingPage()) {
                        return;
                    }

                    // The flag is set before the request, so another state change while the page
                    // is on its way fails the isLoadingPage check instead of asking twice.
                    getViewModel().setLoadingPage(true);
                    getViewModel().loadMoreTrips();
                }

            });
    }

    /**
     * Makes this activity the top bar's callback and takes the title from the generic trips
     * string.
     */
    private final void setupTopBar() {
        ListProgressBinding listBinding = binding;
        ListProgressBinding listBinding1 = null;

        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding = null;
        }
        listBinding.topBar.setCallback(this);
        listBinding1 = binding;

        if (listBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listBinding = listBinding1;
        }
        UiKitTopBar bar = listBinding.topBar;
        String string = getString(com.vaimoo.barisharing.R.string.generic_trips);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        bar.setTitle(string);
    }

    /**
     * Injection must precede setViewModel because getViewModel throws until viewModel is assigned;
     * the lifecycle owner lets LiveData in the layout's binding expressions update the views.
     */
    private final void initBinding() {
        ViewDataBinding viewDataBinding =
            DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.activity_trips);

        Intrinsics.checkNotNullExpressionValue(viewDataBinding,
            "setContentView(...)");
        ListProgressBinding listBinding = (ListProgressBinding) viewDataBinding;
        binding = listBinding;
        getActivitySubcomponent().inject(this);

        listBinding = binding;
        ViewDataBinding viewDataBinding1 = null;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listBinding = null;
        }
        listBinding.setViewModel(getViewModel());
        viewDataBinding = binding;

        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewDataBinding1 = viewDataBinding;
        }
        viewDataBinding1.setLifecycleOwner(this);
    }

    private final void observeViewModel() {
        TripsListActivity activity = this;

        // A true value shows the progress bar and returns early, false hides it with GONE so it
        // takes no space, and a null value changes nothing.
        getViewModel().getLoading()
            .observe(this, loading -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (loading != null) {
                    boolean isLoading = loading.booleanValue();
                    ListProgressBinding listBinding = activity.binding;
                    View progressBar = null;

                    ListProgressBinding listBinding1 = null;
                    if (isLoading) {
                        if (listBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            listBinding1 = listBinding;
                        }
                        progressBar = listBinding1.progressBar;
                        progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        listBinding1 = listBinding;
                    }
                    progressBar = listBinding1.progressBar;
                    progressBar.setVisibility(View.GONE);
                }
            });
        getViewModel().getTrips()
            .observe(this, trips -> {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String text;
                // The label comes from the filter held when each trips value arrives. A null
                // filter makes the enum switch throw NullPointerException, and a value outside the
                // three cases gets an empty label.
                FilterDuration duration = activity.getViewModel().getFilter();

                switch (duration) {
                    case ALL:
                        text = activity.getString(
                            com.vaimoo.barisharing.R.string.view_transactions_filter_type_all);
                        Intrinsics.checkNotNullExpressionValue(text,
                            "getString(...)");
                        break;
                    case LAST_MONTH:
                        text = activity.getString(
                            com.vaimoo.barisharing.R.string.view_transactions_filter_date_last_month);
                        Intrinsics.checkNotNullExpressionValue(text,
                            "getString(...)");
                        break;
                    case LAST_SIX_MONTH:
                        text = activity.getString(
                            com.vaimoo.barisharing.R.string.generic_last_six_months);
                        Intrinsics.checkNotNullExpressionValue(text,
                            "getString(...)");
                        break;
                    default:
                        text = "";
                        break;
                }
                // A null emission leaves the rows as they are, yet the label and the empty state
                // below are still refreshed.
                if (trips != null) {
                    adapter.addTrips(trips);
                }
                ListProgressBinding listBinding = activity.binding;
                if (listBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    listBinding = null;
                }
                listBinding.textView.setText(text);
                // The choice uses the whole accumulated list, not just the latest page. After ten
                // trips on page one, an empty later page still keeps the list shown, while a new
                // filter with no trips leaves 0 items after clear and shows the empty text.
                if (adapter.getItemCount() > 0) {
                    listBinding = activity.binding;
                    ListProgressBinding listBinding1 = null;

                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        listBinding = null;
                    }
                    listBinding.emptyText.setVisibility(View.GONE);

                    listBinding = activity.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        listBinding1 = listBinding;
                    }
                    listBinding1.listContainer.setVisibility(View.VISIBLE);

                } else {
                    listBinding = activity.binding;
                    ListProgressBinding listBinding2 = null;

                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        listBinding = null;
                    }
                    listBinding.emptyText.setVisibility(View.VISIBLE);

                    listBinding = activity.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        listBinding2 = listBinding;
                    }
                    listBinding2.listContainer.setVisibility(View.GONE);
                }
            });
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    public final TripsListViewModel getViewModel() {
        TripsListViewModel model = viewModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBinding();
        setupRecyclerView();
        observeViewModel();
        setupTopBar();
        bindFilterButton();
        // The first load uses ALL, and later filters go through the filter sheet.
        getViewModel().loadTrips(FilterDuration.ALL);
    }

    /**
     * Looks up the six row views by id once, when the holder is created; a missing id fails the
     * not-null check, and a view of another type fails the cast.
     */
    public final class TripViewHolder
        extends RecyclerView.ViewHolder {

        private final GobikeTextView firstTitle;
        private final GobikeTextView secondTitle;
        private final GobikeTextView thirdTitle;
        private final GobikeTextView priceText;
        private final ImageView bikeImage;

        private final ConstraintLayout container;

        public final GobikeTextView getThirdTitle() {
            return thirdTitle;
        }

        public final ImageView getBikeImage() {
            return bikeImage;
        }

        public final ConstraintLayout getContainer() {
            return container;
        }

        public final GobikeTextView getPriceText() {
            return priceText;
        }

        public final GobikeTextView getFirstTitle() {
            return firstTitle;
        }

        public final GobikeTextView getSecondTitle() {
            return secondTitle;
        }

        public TripViewHolder(View view) {
            super(view);

            View titleOne = view.findViewById(com.vaimoo.barisharing.R.id.first_title);
            Intrinsics.checkNotNullExpressionValue(
                titleOne, "findViewById(...)");
            firstTitle = (GobikeTextView) titleOne;

            View titleTwo = view.findViewById(com.vaimoo.barisharing.R.id.second_title);
            Intrinsics.checkNotNullExpressionValue(titleTwo, "findViewById(...)");
            secondTitle = (GobikeTextView) titleTwo;

            View titleThree = view.findViewById(com.vaimoo.barisharing.R.id.third_title);
            Intrinsics.checkNotNullExpressionValue(titleThree, "findViewById(...)");
            thirdTitle = (GobikeTextView) titleThree;

            View text = view.findViewById(com.vaimoo.barisharing.R.id.price_text);
            Intrinsics.checkNotNullExpressionValue(text, "findViewById(...)");
            priceText = (GobikeTextView) text;

            View bike = view.findViewById(com.vaimoo.barisharing.R.id.image_bike);
            Intrinsics.checkNotNullExpressionValue(bike, "findViewById(...)");
            bikeImage = (ImageView) bike;

            View aio = view.findViewById(com.vaimoo.barisharing.R.id.aio);
            Intrinsics.checkNotNullExpressionValue(aio, "findViewById(...)");
            container = (ConstraintLayout) aio;
        }
    }

    /**
     * Rows are only appended through addTrips and only removed all at once through clear, and
     * getItemCount and binding read that same private list.
     */
    public final class TripsAdapter
        extends RecyclerView.Adapter<TripsListActivity.TripViewHolder> {

        private List<TripDetailsResponseData> trips = new ArrayList<>();

        public final void clear() {
            // The count is read before the list is emptied, since afterwards its size would be 0;
            // with 25 rows this reports positions 0 through 24 as removed.
            notifyItemRangeRemoved(0, trips.size());
            trips.clear();
        }

        public final TripDetailsResponseData getTrip(int position) {
            // Throws IndexOutOfBoundsException for a position outside the list; the click listener
            // screens out NO_POSITION before calling it.
            return trips.get(position);
        }

        @Override
        public void onBindViewHolder(TripsListActivity.TripViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            TripDetailsResponseData trip = trips.get(position);
            // Although it is called timeToDisplay, this variable carries the start station's name.
            // It stays null when the station or its name is missing, and that null is what the
            // second title receives.
            String timeToDisplay = null;
            holder.getFirstTitle()
                .setText(getString(com.vaimoo.barisharing.R.string.generic_start_from));

            Station startStation = trip.getStartStation();
            if (startStation != null) {
                String startLocationName = startStation.getName();
                if (startLocationName != null) {
                    timeToDisplay = startLocationName;
                }
            }

            // The third title shows the start date reformatted with the pattern dd/MM/yyyy -
            // HH:mm. When the fleet is non-empty it is appended after " - ", giving "<date> -
            // <fleet>"; otherwise the date stands alone.
            holder.getThirdTitle()
                .setText((trip.getFleet() == null || trip.getFleet()
                    .length() == 0)
                        ? AppUtils.instance
                            .reformatDate(trip.getStartDate(), "dd/MM/yyyy - HH:mm")
                        : String.format("%s - %s", Arrays.copyOf(
                            new Object[] {
                                AppUtils.instance
                                    .reformatDate(trip.getStartDate(), "dd/MM/yyyy - HH:mm"),
                                trip.getFleet()
                            }, 2)));
            holder.getSecondTitle()
                .setText(timeToDisplay);
            // The trip cost is shown as a euro amount through TextValueUtils.formatEuro.
            holder.getPriceText()
                .setText(TextValueUtils.formatEuro(trip.getTripCost()));
            ViewSpanUtils.setViewVisibilityDefaults(holder.getThirdTitle(), true, 0, 2, null);
            ViewSpanUtils.setViewVisibilityDefaults(holder.getPriceText(), true, 0, 2, null);
            ViewSpanUtils.setViewVisibilityDefaults(holder.getBikeImage(), false, 0, 2, null);
            holder.getContainer()
                .getBackground().setLevel(1);
        }

        /**
         * Inflates the row with the parent for layout parameters but without attaching it, since
         * the RecyclerView attaches rows itself. The click listener is set here, once per created
         * view, and not on each bind.
         */
        @Override
        public TripsListActivity.TripViewHolder onCreateViewHolder(ViewGroup parent, int option) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(TripsListActivity.this)
                .inflate(com.vaimoo.barisharing.R.layout.ui_kit_lists_core, parent, false);
            view.setOnClickListener(itemClickListener);

            return new TripViewHolder(view);
        }

        /**
         * Adds each trip at the end and notifies its own index, so with 10 rows and 5 new trips,
         * inserts are reported at 10 through 14. The counter i serves only the overflow check,
         * which throws if it ever wraps negative.
         */
        public final void addTrips(List<TripDetailsResponseData> tripsData) {
            Intrinsics.checkNotNullParameter(tripsData, "tripsData");
            int i = 0;
            for (Object obj : tripsData) {
                int startPosition = i + 1;
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                TripDetailsResponseData trip = (TripDetailsResponseData) obj;
                trips.add(trip);
                notifyItemInserted(trips.size() - 1);
                i = startPosition;
            }
        }

        @Override
        public int getItemCount() {
            // Reports the accumulated list size, which the trips observer also uses to choose
            // between the list and the empty text.
            return trips.size();
        }
    }
}
