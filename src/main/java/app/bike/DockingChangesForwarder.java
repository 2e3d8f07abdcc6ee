/*
 * Receives each batch of station changes from DockingChangesListener, publishes it on
 * dockingStationsSubject and then passes the same batch to the geofence manager. Subscribers to
 * the subject are notified before geofences are processed. The argument is cast in invoke, so any
 * value other than a FirestoreChanges or null throws ClassCastException.
 */
package app.bike;

import dk.privifen.mobile.model.FirebaseStation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DockingChangesForwarder extends Lambda implements Function1 {
    final DockStationRepository repository;

    DockingChangesForwarder(DockStationRepository repo) {
        super(1);
        this.repository = repo;
    }

    public final void forwardChanges(FirestoreChanges<FirebaseStation> changes) {
        Intrinsics.checkNotNullParameter(changes, "it");
        this.repository.getDockingStationsSubject().onNext(changes);
        DockStationRepository.getGeofenceManager(this.repository).processDockingStationChanges(changes);
    }

    @Override
    public Object invoke(Object o) {
        forwardChanges((FirestoreChanges) o);
        return Unit.INSTANCE;
    }
}
