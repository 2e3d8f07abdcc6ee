/*
 * Loads one trip's details through TripRepository and exposes them, together with a loading flag,
 * as LiveData. loadTripDetails runs the request on an IO thread and handles the result on the main
 * thread. Both success and error end with loading set to false; only success updates tripDetails.
 * Each subscription is added to BaseViewModel's shared disposables.
 */
package app.tripsummary;

import androidx.lifecycle.MutableLiveData;

import app.bike.TripRepository;

import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.BaseViewModel;

import io.reactivex.Single;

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

public final class TripDetailsViewModel extends BaseViewModel {
    private final TripRepository tripRepository;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<TripDetails> tripDetails = new MutableLiveData<>();
    private final Logger logger = LoggerFactory.Companion.getLogger(TripDetailsViewModel.class);

    public TripDetailsViewModel(TripRepository tripRepo) {
        Intrinsics.checkNotNullParameter(tripRepo, "tripRepo");
        this.tripRepository = tripRepo;
    }

    /**
     * Adapts the Kotlin function to the Rx Consumer call for the success path.
     */
    private static final void loadTripDetails$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Same adapter, used for the error path.
     */
    private static final void loadTripDetails$lambda$1(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    public final MutableLiveData<TripDetails> getTripDetails() {
        return this.tripDetails;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final void loadTripDetails(long tripId) {
        // A negative id means no trip was passed; zero is accepted and requested.
        if (tripId < 0L) {
            this.logger.warn("loadTripDetails. tripId was not passed to TripDetails screen!");
            return;
        }
        // postValue lets this method be called off the main thread.
        this.loading.postValue(Boolean.TRUE);
        // subscribeOn moves the repository call to the IO scheduler; observeOn delivers both
        // outcomes on the main thread.
        Single single = this.tripRepository.loadTripDetails(tripId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class OnDetailsLoaded extends Lambda implements Function1 {
            OnDetailsLoaded() {
                super(1);
            }

            /**
             * Uses tripId and logger captured from the enclosing method, and clears loading before
             * it publishes the details.
             */
            public final void onLoaded(TripDetails details) {
                logger.debug("TripDetails for tripId " + tripId + " retrieved successfully");
                getLoading().postValue(Boolean.FALSE);
                getTripDetails().postValue(details);
            }

            @Override
            public Object invoke(Object o) {
                onLoaded((TripDetails) o);
                return Unit.INSTANCE;
            }
        }
        Function1 function1 = new OnDetailsLoaded();
        Consumer consumer = o -> loadTripDetails$lambda$0(function1, o);
        final class OnDetailsError extends Lambda implements Function1 {
            OnDetailsError() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            /**
             * Logs the error with the trip id and clears loading; tripDetails keeps its previous
             * value.
             */
            public final void invoke(Throwable error) {
                Logger log = logger;
                String message = "Error happened retrieving TripDetails for tripId " + tripId;
                Intrinsics.checkNotNull(error);
                log.logError(message, error);
                getLoading().postValue(Boolean.FALSE);
            }
        }
        Function1 function2 = new OnDetailsError();
        Disposable disposable = single.subscribe(consumer, o -> loadTripDetails$lambda$1(function2, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        // Holding the disposable in the shared container ties the request to that container's
        // lifetime.
        getDisposables().add(disposable);
    }
}
