/*
 * Completes fetchDockingStations by replacing the repository's station list with the added
 * stations of the one-shot query and then calling onComplete. On a one-shot get every returned
 * document is an added change, so the new list holds every station that passed
 * dispatchStationChanges' filters. The copy is mutable because upsertStation later adds and
 * removes entries.
 */
package app.bike;

import dk.privifen.mobile.model.FirebaseStation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import java.util.Collection;
import kotlin.jvm.functions.Function0;

final class StationsLoadedCallback extends Lambda implements Function1 {
    final DockStationRepository repository;
    final Function0<Unit> onComplete;

    StationsLoadedCallback(DockStationRepository repository, Function0<Unit> onComplete) {
        super(1);
        this.repository = repository;
        this.onComplete = onComplete;
    }

    public final void onStationsLoaded(FirestoreChanges<FirebaseStation> changes) {
        Intrinsics.checkNotNullParameter(changes, "it");
        // toMutableList makes a new list, so later upserts do not change the lists held by the
        // FirestoreChanges batch.
        DockStationRepository.setStations(this.repository, CollectionsKt.toMutableList((Collection) changes.getAdded()));
        this.onComplete.invoke();
    }

    @Override
    public Object invoke(Object o) {
        onStationsLoaded((FirestoreChanges) o);
        return Unit.INSTANCE;
    }
}
