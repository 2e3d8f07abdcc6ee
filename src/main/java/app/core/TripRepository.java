/*
 * Resolves the signed-in user's active trip into its details as a reactive Single.
 * fetchActiveTripId maps the current user through ActiveTripIdMapper to an Optional id.
 * fetchActiveTripDetails then flat-maps that id either to an empty Optional, after resetting the
 * bike repository, or to the bike repository's fetch-and-save of the trip details. Errors from
 * either step reach the subscriber through flatMap.
 */
package app.core;

import dk.privifen.mobile.model.TripDetails;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.bike.BikeRepository;
import logging.Logger;
import logging.LoggerFactory;
import app.network.RestCallFactory;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripRepository {
    private final AuthManager authManager;
    private final RestCallFactory callFactory;
    private final AnalyticsTracker analytics;

    /**
     * These static accessors let the local TripDetailsMapper class reach the private
     * bikeRepository and logger fields.
     */
    public static final BikeRepository getBikeRepository(TripRepository tripRepository) {
        return tripRepository.bikeRepository;
    }

    public static final Logger getLogger(TripRepository tripRepository) {
        return tripRepository.logger;
    }

    private final BikeRepository bikeRepository;
    private final Logger logger;

    public TripRepository(RestCallFactory callFactory, AuthManager authManager, BikeRepository bikeRepository, AnalyticsTracker analyticsLogger) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(analyticsLogger, "analyticsLogger");
        this.callFactory = callFactory;
        this.authManager = authManager;
        this.bikeRepository = bikeRepository;
        this.analytics = analyticsLogger;
        this.logger = LoggerFactory.Companion.getLogger(TripRepository.class);
    }

    /**
     * Adapts the Function1 mapper to flatMap by casting its result to SingleSource;
     * fetchActiveTripId$lambda$1 does the same for the user mapper.
     */
    private static final SingleSource fetchActiveTripDetails$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (SingleSource) function1.invoke(obj);
    }

    private static final SingleSource fetchActiveTripId$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (SingleSource) function1.invoke(obj);
    }

    private final Single<Optional<TripDetails>> fetchActiveTripDetails() {
        Single<Optional<Long>> tripIdSource = fetchActiveTripId();
        final class TripDetailsMapper extends Lambda<SingleSource<? extends Optional<TripDetails>>> implements Function1<Optional<Long>, SingleSource<? extends Optional<TripDetails>>> {
            TripDetailsMapper() { super(1); }

            @Override
            public final SingleSource<? extends Optional<TripDetails>> invoke(Optional<Long> optional) {
                Intrinsics.checkNotNullParameter(optional, "it");
                // With no active trip, the bike repository is reset before an empty Optional is
                // returned.
                if (!optional.isPresent()) {
                    getLogger(TripRepository.this).info("getTripDetails. user does not have activeTripId");
                    getBikeRepository(TripRepository.this).reset();
                    return Single.just(new Optional(null));
                }
                // requireValue cannot throw here because presence was just checked.
                getLogger(TripRepository.this).info("getTripDetails. user has activeTripId " + optional.requireValue());
                // The id is passed on as a long, and the value of the returned Single becomes the
                // result of getTripDetails.
                return getBikeRepository(TripRepository.this).fetchTripDetailsAndSave(optional.requireValue().longValue());
            }
        }
        Function1 function1 = new TripDetailsMapper();
        // The mapper runs only after the id Single succeeds; an error there skips it and is passed
        // on.
        Single result = tripIdSource.flatMap(obj -> fetchActiveTripDetails$lambda$0(function1, obj));
        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return result;
    }

    private final Single<Optional<Long>> fetchActiveTripId() {
        Single currentUser = this.authManager.fetchCurrentUser();
        // ActiveTripIdMapper turns a null id or an id of 0 into an empty Optional, so 0 never
        // reaches the trip details fetch.
        Function1 function1 = ActiveTripIdMapper.INSTANCE;
        Single result = currentUser.flatMap(obj -> fetchActiveTripId$lambda$1(function1, obj));
        Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
        return result;
    }

    /**
     * Each call builds a new chain: fetchCurrentUser is called right away, and the mapping steps
     * run when the result is subscribed.
     */
    public final Single<Optional<TripDetails>> getTripDetails() {
        return fetchActiveTripDetails();
    }
}
