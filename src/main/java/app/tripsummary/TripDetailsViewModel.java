package app.tripsummary;

import androidx.lifecycle.m0_2;

import app.bike.TripRepository;

import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.BaseViewModel;

import app.reactive.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Loads one trip's details. loading is set around each request, and tripDetails receives the
 * result.
 */
public final class TripDetailsViewModel extends BaseViewModel {
    private final TripRepository tripRepository;
    private final m0_2<Boolean> loading = new m0_2<>();
    private final m0_2<TripDetails> tripDetails = new m0_2<>();
    private final Logger logger = LoggerFactory.Companion.getLogger(TripDetailsViewModel.class);

    public TripDetailsViewModel(TripRepository tripRepo) {
        Intrinsics.checkNotNullParameter(tripRepo, "tripRepo");
        this.tripRepository = tripRepo;
    }

    private static final void loadTripDetails$lambda$0(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    private static final void loadTripDetails$lambda$1(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    public final m0_2<TripDetails> getTripDetails() {
        return this.tripDetails;
    }

    public final m0_2<Boolean> getLoading() {
        return this.loading;
    }

    public final void loadTripDetails(long tripId) {
        // A negative id means no id was passed to the screen, and loading is left untouched. Zero
        // is requested like any other id.
        if (tripId < 0L) {
            this.logger.warn("loadTripDetails. tripId was not passed to TripDetails screen!");
            return;
        }
        this.loading.n(Boolean.TRUE);
        u_2 single = this.tripRepository.loadTripDetails(tripId).u(fv.a_2.b()).n(ju.a_2.a());
        final class OnDetailsLoaded extends Lambda implements Function1 {
            OnDetailsLoaded() {
                super(1);
            }

            public final void onLoaded(TripDetails details) {
                logger.debug("TripDetails for tripId " + tripId + " retrieved successfully");
                getLoading().n(Boolean.FALSE);
                getTripDetails().n(details);
            }

            @Override
            public Object invoke(Object o) {
                onLoaded((TripDetails) o);
                return Unit.INSTANCE;
            }
        }
        Function1 function1 = new OnDetailsLoaded();
        nu.e_2 consumer = o -> loadTripDetails$lambda$0(function1, o);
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
             * On failure tripDetails keeps its previous value, and only loading is cleared.
             */
            public final void invoke(Throwable error) {
                Logger log = logger;
                String message = "Error happened retrieving TripDetails for tripId " + tripId;
                // A null throwable throws here, before loading is cleared.
                Intrinsics.checkNotNull(error);
                log.error(message, error);
                getLoading().n(Boolean.FALSE);
            }
        }
        Function1 function2 = new OnDetailsError();
        ku.b_2 disposable = single.s(consumer, o -> loadTripDetails$lambda$1(function2, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        // Registered with getDisposables() alongside the view model's other requests.
        getDisposables().e(disposable);
    }
}
