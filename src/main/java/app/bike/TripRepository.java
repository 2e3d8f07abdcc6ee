/*
 * Fetches trips and trip details through RestCallFactory. It also filters incoming pushes before
 * republishing them on two PublishSubjects. A push goes out only when its user id, parsed as a
 * long, equals the id of the User stored in AuthRepository. A system push must also match the trip
 * id held by BikeRepository, and a started push must report isTripStarted. A PublishSubject keeps
 * no history, so subscribers get only the pushes sent after they subscribe.
 */
package app.bike;

import dk.privifen.common.model.rest.data.TripsListResponseData;
import dk.privifen.common.model.rest.data.enclosed.QueryRequest;
import dk.privifen.mobile.feature.notifications.AlertNotification;
import dk.privifen.mobile.feature.notifications.TripMessage;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.model.User;

import app.network.RestCallFactory;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.functions.Function1;

public final class TripRepository {
    private final RestCallFactory callFactory;
    private final AuthRepository authRepository;
    private final BikeRepository bikeRepository;
    private final PublishSubject<TripMessage> tripStartedPushes;
    private final PublishSubject<AlertNotification> tripSystemPushes;

    public TripRepository(RestCallFactory callFactory, AuthRepository authRepository, BikeRepository bikeRepository) {
        this.callFactory = callFactory;
        this.authRepository = authRepository;
        this.bikeRepository = bikeRepository;
        PublishSubject<TripMessage> tripStartedSubject = PublishSubject.create();
        this.tripStartedPushes = tripStartedSubject;
        PublishSubject<AlertNotification> tripSystemSubject = PublishSubject.create();
        this.tripSystemPushes = tripSystemSubject;
    }

    public final PublishSubject<AlertNotification> getTripSystemPushes() {
        return this.tripSystemPushes;
    }

    public final Single<TripDetails> loadTripDetails(long tripId) {
        // Each response goes through TripDetailsMapper; an error from the call skips the mapper
        // and reaches the subscriber.
        Single details = this.callFactory.getTripDetails(tripId).flatMap(o -> applyMapper(TripDetailsMapper.INSTANCE, o));
        return details;
    }

    // Runs the given mapper on one item emitted by flatMap.
    private static final SingleSource applyMapper(Function1 function1, Object obj) {
        return (SingleSource) function1.invoke(obj);
    }

    public final PublishSubject<TripMessage> getTripStartedPushes() {
        return this.tripStartedPushes;
    }

    public final Single<TripsListResponseData> loadTrips(QueryRequest query) {
        return this.callFactory.getTrips(query);
    }

    public final void onTripSystemPush(AlertNotification tripSystemPush) {
        User user = this.authRepository.getUser();
        // The user null check runs first, so nothing is parsed when no one is signed in. parseLong
        // throws NumberFormatException on a non-numeric id, which aborts the method instead of
        // dropping the push. Example: userId "42" passes only when the stored user's id is 42.
        if (user != null && Long.parseLong(tripSystemPush.getUserId()) == user.getUserId()) {
            long parseLong = Long.parseLong(tripSystemPush.getTripId());
            Long tripId = this.bikeRepository.getTripId();
            // A null trip id (no current trip) drops the push. Otherwise the ids must be equal: a
            // push for trip 7 while trip 8 is stored is ignored.
            if (tripId != null && parseLong == tripId.longValue()) {
                this.tripSystemPushes.onNext(tripSystemPush);
            }
        }
    }

    public final void onTripStartedPush(TripMessage tripStartedPush) {
        User user = this.authRepository.getUser();
        // Pushes for another user, or with isTripStarted false, are dropped without any signal.
        if (user != null && Long.parseLong(tripStartedPush.getUserId()) == user.getUserId() && tripStartedPush.isTripStarted()) {
            this.tripStartedPushes.onNext(tripStartedPush);
        }
    }
}
