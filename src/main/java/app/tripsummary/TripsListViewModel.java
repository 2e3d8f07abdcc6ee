/*
 * Pages through trips, newest first, optionally limited to the last month or the last six months.
 * It publishes each page, a has-more flag, a loading flag and a filter tab index as LiveData.
 * applyFilter resets to page 1 and loads; loadMoreTrips moves pageIndex forward only while hasMore
 * is true. Both reach loadTripsForPage, which requests the query from TripRepository on an IO
 * thread and handles the reply on the main thread. Each page replaces the trips list instead of
 * adding to it.
 */
package app.tripsummary;

import androidx.lifecycle.MutableLiveData;

import app.bike.TripRepository;
import app.core.AppUtils;

import dk.privifen.common.model.rest.data.TripDetailsResponseData;
import dk.privifen.common.model.rest.data.TripsListResponseData;
import dk.privifen.common.model.rest.data.enclosed.FilterRequest;
import dk.privifen.common.model.rest.data.enclosed.QueryRequest;
import dk.privifen.common.model.rest.data.enclosed.SortRequest;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.mobile.ui.BaseViewModel;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

public final class TripsListViewModel extends BaseViewModel {
    private final TripRepository tripRepository;
    private final Logger logger;
    private final MutableLiveData<List<TripDetailsResponseData>> trips = new MutableLiveData<>();
    private final MutableLiveData<Boolean> hasMore = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * 0 when the filter is ALL, 1 for any other filter.
     */
    private final MutableLiveData<Integer> filterIndex = new MutableLiveData<>();
    private FilterDuration filter = FilterDuration.ALL;
    /**
     * One-based number of the last requested page; only applyFilter resets it.
     */
    private int pageIndex = 1;
    /**
     * Cleared whenever a page request finishes, whether it succeeds or fails; it is set from
     * outside through setLoadingPage.
     */
    private boolean loadingPage;

    public TripsListViewModel(TripRepository tripRepo) {
        Intrinsics.checkNotNullParameter(tripRepo, "tripRepo");
        this.tripRepository = tripRepo;
        this.logger = LoggerFactory.Companion.getLogger(TripsListViewModel.class);
        // postValue, so the initial 0 reaches observers asynchronously.
        this.filterIndex.postValue(0);
    }

    public final void setLoadingPage(boolean z) {
        this.loadingPage = z;
    }

    public final MutableLiveData<Integer> getFilterIndex() {
        return this.filterIndex;
    }

    public final FilterDuration getFilter() {
        return this.filter;
    }

    public final MutableLiveData<Boolean> getHasMore() {
        return this.hasMore;
    }

    public final boolean isLoadingPage() {
        return this.loadingPage;
    }

    public final MutableLiveData<List<TripDetailsResponseData>> getTrips() {
        return this.trips;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final void loadMoreTrips() {
        // A null hasMore, before any page has arrived, counts as false.
        boolean areEqual = Intrinsics.areEqual(this.hasMore.getValue(), Boolean.TRUE);
        if (areEqual) {
            // e.g. after page 2 this requests page 3 with the current filter.
            this.pageIndex++;
            QueryRequest buildQuery = buildQuery(this.pageIndex, this.filter);
            loadTripsForPage(buildQuery);
            return;
        }
        this.logger.warn("loadMoreTrips is called. There're no more trips to load");
    }

    public final void applyFilter(FilterDuration filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // e.g. LAST_MONTH gives 1 and ALL gives 0.
        this.filterIndex.postValue(filter == FilterDuration.ALL ? 0 : 1);
        this.pageIndex = 1;
        this.filter = filter;
        // pageIndex is reset before loading, so the new filter starts at its first page.
        loadTrips(filter);
    }

    /**
     * Uses the current pageIndex; called after loadMoreTrips, it reloads the latest page, not the
     * first.
     */
    public final void loadTrips(FilterDuration durationFilter) {
        Intrinsics.checkNotNullParameter(durationFilter, "durationFilter");
        Logger logger = this.logger;
        logger.debug("loadTrips.pageToLoad must be 0. The actual value is " + this.pageIndex);
        QueryRequest buildQuery = buildQuery(this.pageIndex, durationFilter);
        loadTripsForPage(buildQuery);
    }

    private final void loadTripsForPage(final QueryRequest query) {
        Logger logger = this.logger;
        logger.debug("loadTripsForPage " + query.getPageIndex());
        // setValue here and in the callbacks requires the main thread, so callers must be on it.
        this.loading.setValue(Boolean.TRUE);
        Single single = this.tripRepository.loadTrips(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class OnTripsLoaded extends Lambda implements Function1 {
            OnTripsLoaded() {
                super(1);
            }

            public final void onLoaded(TripsListResponseData response) {
                setLoadingPage(false);
                logger.debug("loadTrips. for page " + query.getPageIndex() + ". Success");
                getLoading().setValue(Boolean.FALSE);
                // A null response only clears the loading flags; trips and hasMore keep their
                // values.
                if (response != null) {
                    TripsListViewModel tripsListViewModel = TripsListViewModel.this;
                    // Replaces the list with this page only.
                    tripsListViewModel.getTrips().setValue(response.getData());
                    // e.g. 5 total pages while on page 3 gives 2, so more remain; on page 5 it
                    // gives 0 and loading more stops.
                    boolean hasMorePages = response.getTotalPages() - response.getPageIndex() > 0;
                    tripsListViewModel.getHasMore().setValue(Boolean.valueOf(hasMorePages));
                }
            }

            @Override
            public Object invoke(Object o) {
                onLoaded((TripsListResponseData) o);
                return Unit.INSTANCE;
            }
        }
        Function1 function1 = new OnTripsLoaded();
        Consumer consumer = o -> loadTripsForPage$lambda$0(function1, o);
        final class OnTripsError extends Lambda implements Function1 {
            OnTripsError() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            /**
             * On failure the list is emptied and hasMore is set to false, so loadMoreTrips stops
             * until a later load succeeds.
             */
            public final void invoke(Throwable error) {
                setLoadingPage(false);
                logger.warn("loadTrips for page " + query.getPageIndex() + " fail. Error " + error.getMessage());
                MutableLiveData<Boolean> loadingData = getLoading();
                Boolean notLoading = Boolean.FALSE;
                loadingData.setValue(notLoading);
                getHasMore().setValue(notLoading);
                getTrips().setValue(CollectionsKt.emptyList());
            }
        }
        Function1 function2 = new OnTripsError();
        Disposable disposable = single.subscribe(consumer, o -> loadTripsForPage$lambda$1(function2, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    private static final void loadTripsForPage$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    private static final void loadTripsForPage$lambda$1(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Every query asks for 20 items sorted by startDate descending; only the start-date filter
     * varies.
     */
    private final QueryRequest buildQuery(int pageIndex, FilterDuration filter) {
        int amount;
        Calendar calendar = Calendar.getInstance();
        switch (filter) {
            case LAST_SIX_MONTH:
                amount = -6;
                // Field 2 is Calendar.MONTH, so the cutoff becomes six months before now.
                calendar.add(2, amount);
                break;
            case LAST_MONTH:
                amount = -1;
                // Moves the cutoff to one month before now.
                calendar.add(2, amount);
                break;
            case ALL: {
                // No date restriction for the whole history.
                List sorts = CollectionsKt.listOf(new SortRequest("startDate", "desc"));
                FilterRequest emptyFilter = new FilterRequest();
                return new QueryRequest(pageIndex, 20, sorts, emptyFilter);
            }
            // Any other filter leaves the calendar at the current time, so the cutoff is now.
            default:
                break;
        }
        // The cutoff is formatted with AppUtils' date format before it is sent.
        String dateString = AppUtils.instance.createDateFormat().format(calendar.getTime());
        List sorts = CollectionsKt.listOf(new SortRequest("startDate", "desc"));
        // Keeps trips whose startDate is on or after the cutoff.
        List filters = CollectionsKt.mutableListOf(new FilterRequest[]{new FilterRequest("startDate", "gte", dateString, null, new ArrayList<>())});
        // Wraps that single condition in an "and" group.
        FilterRequest combinedFilter = new FilterRequest(null, null, null, "and", filters);
        return new QueryRequest(pageIndex, 20, sorts, combinedFilter);
    }
}
