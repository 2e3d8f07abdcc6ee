/*
 * Mirrors Firestore bike and docking-station documents into in-memory caches and RxJava subjects.
 * Queries are built from equality filters, with a tenant filter added whenever
 * config.isCrashReportingEnabled() is true. Snapshot listeners turn each batch of document changes
 * into a FirestoreChanges of added, removed and modified items, update the caches through the
 * upsert methods first, then publish on stationBikesSubject or dockingStationsSubject.
 * fetchDockingStations loads once and replaces the station list, while loadAndTrackStationUpdates
 * keeps listening and also feeds the geofence manager. A listener error calls onError on its
 * subject, after which that PublishSubject emits nothing more.
 */
package app.bike;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.DockStationFirestore;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;

import app.core.AppConfig;
import app.core.AppPackage;
import app.core.CodeFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

import query.BikeField;
import query.CommonField;
import query.DockStationField;
import query.FirestoreCollection;
import query.FirestoreFilter;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function0;

public final class DockStationRepository {
    /**
     * Replaced wholesale by setStations after fetchDockingStations and changed in place by
     * upsertStation, so the list stored here must be mutable.
     */
    private List<FirebaseStation> stations = new ArrayList<>();
    /**
     * Insertion-ordered; upsertBike removes a bike with the same id before adding, so ids stay
     * unique as long as bikes enter only through upsertBike.
     */
    private final Set<BikeFirestore> bikes = new LinkedHashSet<>();

    private final PublishSubject<Iterable<Bike>> bikesSubject = PublishSubject.create();
    /**
     * Fed by DockingChangesListener through DockingChangesForwarder; DockingStationListener also
     * sends its errors here rather than to stationSubject.
     */
    private final PublishSubject<FirestoreChanges<FirebaseStation>> dockingStationsSubject = PublishSubject.create();
    private final PublishSubject<FirestoreChanges<BikeFirestore>> stationBikesSubject = PublishSubject.create();
    /**
     * Emits single stations from the subscribeToDockingStation listener; those stations are not
     * written to the station cache.
     */
    private final PublishSubject<FirebaseStation> stationSubject = PublishSubject.create();
    private final Logger logger = LoggerFactory.Companion.getLogger(DockStationRepository.class);
    private final FirebaseFirestore firestore = FirebaseFirestore.getInstance();


    private FirebaseStation selectedStation;

    private final AppConfig config;
    private final GeofenceManager geofenceManager;

    public DockStationRepository(AppConfig config, GeofenceManager geofenceManager) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(geofenceManager, "geofenceManager");
        this.config = config;
        this.geofenceManager = geofenceManager;
    }

    /**
     * Static accessor that lets DockingChangesForwarder reach the private geofence manager.
     */
    public static final GeofenceManager getGeofenceManager(DockStationRepository repository) {
        return repository.geofenceManager;
    }

    /**
     * Stores the given list itself; StationsLoadedCallback passes a fresh mutable copy so later
     * upserts can add and remove.
     */
    public static final void setStations(DockStationRepository repository, List<FirebaseStation> stations) {
        repository.stations = stations;
    }

    // Replaces the cached bike with the same id; a removal of an unknown bike is not added.
    private final void upsertBike(BikeFirestore bike, DocumentChange.Type changeType) {
        // Linear search for the first cached bike whose id matches; the do/while exits with found
        // still null when none does.
        Iterable currentBikes = this.bikes;
        Iterator it = currentBikes.iterator();
        Object found = null;
        Object element;
        boolean matches;
        do {
            if (it.hasNext()) {
                element = it.next();
                BikeFirestore candidate = (BikeFirestore) element;
                matches = candidate.getBikeId() == bike.getBikeId();
                if (!matches) {
                    continue;
                }
                found = element;
            }
            break;
        } while (true);
        BikeFirestore existingBike = (BikeFirestore) found;
        if (existingBike == null) {
            if (changeType == DocumentChange.Type.REMOVED) {
                this.bikes.remove(bike);
                return;
            }
        } else {
            // The old entry is removed before the new one is added, so a MODIFIED bike moves to
            // the end of the set's order. Example: cache [3, 5, 8], MODIFIED 5 becomes [3, 8, 5].
            this.bikes.remove(existingBike);
            if (changeType == DocumentChange.Type.REMOVED) {
                return;
            }
        }
        this.bikes.add(bike);
    }

    // Replaces the cached station with the same id; a removal of an unknown station is not added.
    private final void upsertStation(FirebaseStation station, DocumentChange.Type changeType) {
        // Same linear search as upsertBike, matching on station id.
        Iterable currentStations = this.stations;
        Iterator it = currentStations.iterator();
        Object found = null;
        Object element;
        boolean matches;
        do {
            if (it.hasNext()) {
                element = it.next();
                FirebaseStation candidate = (FirebaseStation) element;
                matches = candidate.getId() == station.getId();
                if (!matches) {
                    continue;
                }
                found = element;
            }
            break;
        } while (true);
        FirebaseStation existingStation = (FirebaseStation) found;
        if (existingStation == null) {
            if (changeType == DocumentChange.Type.REMOVED) {
                this.stations.remove(station);
                return;
            }
        } else {
            this.stations.remove(existingStation);
            if (changeType == DocumentChange.Type.REMOVED) {
                return;
            }
        }
        this.stations.add(station);
    }

    /**
     * Any failure is reported as false, so the caller cannot tell a failed query from a visual id
     * that matched no bike.
     */
    private static void notifyFailed(Function1<? super Boolean, Unit> onComplete, Exception exception) {
        Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
        Intrinsics.checkNotNullParameter(exception, "it");
        onComplete.invoke(Boolean.FALSE);
    }

    /**
     * On success the snapshot goes through dispatchStationChanges, which upserts into the current
     * list, and StationsLoadedCallback then replaces that list with the added stations before
     * onComplete runs; on failure only onError is called.
     */
    private static void onFetchComplete(DockStationRepository repository, Function0<Unit> onError, Function0<Unit> onComplete, Task task) {
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(onError, "$onError");
        Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            repository.dispatchStationChanges((QuerySnapshot) task.getResult(), new StationsLoadedCallback(repository, onComplete));
        } else {
            onError.invoke();
        }
    }

    /**
     * The tenant filter is appended to the caller's list, so that list must be mutable and is
     * changed by this call.
     */
    public final ListenerRegistration queryBikes(List<FirestoreFilter> filters) {
        Intrinsics.checkNotNullParameter(filters, "conditions");
        if (config.isCrashReportingEnabled()) {
            filters.add(new FirestoreFilter(CommonField.TENANT.getFieldName(), AppPackage.INSTANCE.getPackageName(), FirestoreFilter.FilterOperator.EQUAL));
        }

        Query query = this.firestore.collection(FirestoreCollection.BIKES.getCollectionName());
        Intrinsics.checkNotNullExpressionValue(query, "collection(...)");
        Iterator iterator = filters.iterator();
        while (iterator.hasNext()) {
            FirestoreFilter fs = (FirestoreFilter) iterator.next();
            // Only EQUAL filters constrain the query; a filter with any other operator adds no
            // condition.
            switch (fs.getOperator()) {
                case EQUAL:
                    query = query.whereEqualTo(fs.getField(), fs.getValue());
                    Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
                    break;
                default:
                    break;
            }
        }
        // Results arrive through BikeListListener; the caller keeps the returned registration to
        // stop the listener.
        ListenerRegistration registration = query.addSnapshotListener(new BikeListListener());
        Intrinsics.checkNotNullExpressionValue(registration, "addSnapshotListener(...)");
        return registration;
    }

    /**
     * Applies defaults from the mask bits: bit 1 sets includeVirtual to true and bit 2 sets group
     * to null. Example: mask 3 calls loadAndTrackStationUpdates(true, null); marker is not read.
     */
    public static void loadAndTrackStationUpdates$default(DockStationRepository repository, boolean includeVirtual, String group, int mask, Object marker) {
        if ((mask & 1) != 0) {
            includeVirtual = true;
        }

        if ((mask & 2) != 0) {
            group = (String) null;
        }

        repository.loadAndTrackStationUpdates(includeVirtual, group);
    }

    /**
     * A null snapshot means the subscriber is not called at all; otherwise it is called exactly
     * once, even if every list is empty.
     */
    private final void dispatchStationChanges(QuerySnapshot snapshot, Function1<? super FirestoreChanges<FirebaseStation>, Unit> subscriber) {
        if (snapshot != null) {
            List added = new ArrayList();
            List removed = new ArrayList();
            List changed = new ArrayList();

            for (DocumentChange change : snapshot.getDocumentChanges()) {
                Object document = change.getDocument().toObject(DockStationFirestore.class);
                Intrinsics.checkNotNullExpressionValue(document, "toObject(...)");
                DockStationFirestore dockingStationFirestore = (DockStationFirestore) document;
                // Documents with null fields or a disallowed station code are skipped entirely,
                // neither cached nor reported.
                if (!dockingStationFirestore.containsNull()) {
                    FirebaseStation station = FirebaseStation.Companion.from(dockingStationFirestore);
                    if (!CodeFilter.instance.isAllowedCode(dockingStationFirestore.getDockingStationId(), config)) {
                        continue;
                    }
                    DocumentChange.Type changeType = change.getType();
                    Intrinsics.checkNotNullExpressionValue(changeType, "getType(...)");
                    // The cache is updated before the subscriber runs, so a subscriber reading
                    // getStations sees this batch already applied.
                    upsertStation(station, changeType);
                    switch (change.getType()) {
                        case ADDED:
                            added.add(station);
                            break;
                        case REMOVED:
                            removed.add(station);
                            break;
                        case MODIFIED:
                            changed.add(station);
                            break;
                        default:
                            break;
                    }
                }
            }

            subscriber.invoke(new FirestoreChanges<FirebaseStation>(added, removed, changed));
        }
    }

    /**
     * Error or null snapshot both end stationBikesSubject with onError; in the null case the later
     * check skips all processing.
     */
    public final class BikeListListener implements EventListener<QuerySnapshot> {
        @Override
        public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException exception) {
            if (exception != null) {
                logger.e("subscribeToBikeListOnStation. Exception happened. e " + exception.getMessage());
                DockStationRepository.this.getStationBikesSubject().onError(exception);
                return;
            }

            if (snapshot == null) {
                logger.e("subscribeToBikeListOnStation. Snapshot == NULL");
                DockStationRepository.this.getStationBikesSubject().onError(new Throwable("Snapshot is NULL"));
            }

            if (snapshot != null) {

                DockStationRepository repository = DockStationRepository.this;

                List added = new ArrayList();
                List removed = new ArrayList();
                List changed = new ArrayList();
                boolean crashReportingEnabled = repository.getConfig().isCrashReportingEnabled();

                for (DocumentChange change : snapshot.getDocumentChanges()) {
                    QueryDocumentSnapshot document = change.getDocument();
                    Intrinsics.checkNotNullExpressionValue(document, "getDocument(...)");
                    BikeFirestore bike = new BikeFirestore(document);
                    // Bikes with null fields are dropped only when crash reporting is disabled;
                    // otherwise they are cached and published too.
                    if (!crashReportingEnabled && bike.containsNull()) {
                        continue;
                    }

                    DocumentChange.Type changeType = change.getType();
                    Intrinsics.checkNotNullExpressionValue(changeType, "getType(...)");
                    // The cache is updated before the batch is published, so subscribers calling
                    // getBikes see the new state.
                    repository.upsertBike(bike, changeType);
                    switch (change.getType()) {
                        case ADDED:
                            added.add(bike);
                            break;
                        case REMOVED:
                            removed.add(bike);
                            break;
                        case MODIFIED:
                            changed.add(bike);
                            break;
                        default:
                            break;
                    }
                }

                FirestoreChanges changes = new FirestoreChanges(added, removed, changed);
                // One FirestoreChanges is published per snapshot, possibly with all three lists
                // empty.
                repository.getStationBikesSubject().onNext(changes);
            }
        }
    }

    /**
     * Listens for the station with the given id and publishes it on stationSubject; the caller
     * keeps the returned registration to stop listening.
     */
    public final ListenerRegistration subscribeToDockingStation(int id) {
        logger.debug("subscribeToDockingStation");
        Query query = this.firestore.collection(FirestoreCollection.DOCKING_STATION.getCollectionName()).whereEqualTo(DockStationField.ID.getFieldName(), id);
        Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        ListenerRegistration cancel = query.addSnapshotListener(new DockingStationListener());
        Intrinsics.checkNotNullExpressionValue(cancel, "addSnapshotListener(...)");
        return cancel;
    }

    public final class DockingStationListener implements EventListener<QuerySnapshot> {
        @Override
        public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException exception) {
            if (exception != null) {
                logger.e("subscribeToDockingStation. Exception happened. e " + exception.getMessage());
                DockStationRepository.this.getDockingStationsSubject().onError(exception);
                return;
            }

            if (snapshot == null) {
                logger.e("subscribeToDockingStation. Snapshot is NULL");
                DockStationRepository.this.getDockingStationsSubject().onError(new Throwable("Snapshot is NULL"));
            }

            if (snapshot != null) {

                List<DocumentChange> changes = snapshot.getDocumentChanges();
                if (changes != null) {
                    // Only the first change of each snapshot is looked at; any further changes in
                    // the same batch are ignored.
                    DocumentChange change = CollectionsKt.firstOrNull(changes);

                    if (change != null) {
                        DockStationRepository repository = DockStationRepository.this;
                        Object document = change.getDocument().toObject(DockStationFirestore.class);
                        Intrinsics.checkNotNullExpressionValue(document, "toObject(...)");
                        DockStationFirestore value = (DockStationFirestore) document;
                        if (!value.containsNull()) {
                            FirebaseStation station = FirebaseStation.Companion.from(value);
                            repository.getStationSubject().onNext(station);
                        }
                    }
                }
            }
        }
    }

    /**
     * The answer is delivered asynchronously through onComplete: true when some bike has this
     * visual id, false when none does or the query fails.
     */
    public final void hasBikeWithVisualId(String visualId, Function1<? super Boolean, Unit> onComplete) {
        Intrinsics.checkNotNullParameter(visualId, "visualId");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");

        Query query = this.firestore.collection(FirestoreCollection.BIKES.getCollectionName());
        Intrinsics.checkNotNullExpressionValue(query, "collection(...)");
        if (config.isCrashReportingEnabled()) {
            query = query.whereEqualTo(CommonField.TENANT.getFieldName(), AppPackage.INSTANCE.getPackageName());
            Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        }
        // Filters on the visual id after the optional tenant filter, so with crash reporting
        // enabled only bikes of this package's tenant count.
        final Query visualIdQuery = query.whereEqualTo(BikeField.VISUAL_ID.getFieldName(), visualId);
        Intrinsics.checkNotNullExpressionValue(visualIdQuery, "whereEqualTo(...)");
        Task bool = visualIdQuery.get();
        final var lis = new ChangesPresenceCallback(onComplete);
        bool.addOnSuccessListener(result -> lis.invoke(result)).addOnFailureListener(ex -> notifyFailed(onComplete, ex));
    }

    public final void clearBikes() {
        this.bikes.clear();
    }

    /**
     * Loads only active stations, optionally limited to this tenant, and runs exactly one of
     * onComplete or onError when the task finishes.
     */
    public final void fetchDockingStations(Function0<Unit> onComplete, Function0<Unit> onError) {
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        Intrinsics.checkNotNullParameter(onError, "onError");
        logger.debug("fetchDockingStations");
        Query query = this.firestore.collection(FirestoreCollection.DOCKING_STATION.getCollectionName()).whereEqualTo(DockStationField.ACTIVE.getFieldName(), true);
        Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        if (config.isCrashReportingEnabled()) {
            query = query.whereEqualTo(CommonField.TENANT.getFieldName(), AppPackage.INSTANCE.getPackageName());
            Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        }
        final DockStationRepository repository = this;
        query.get().addOnCompleteListener((task1) -> onFetchComplete(repository, onError, onComplete, task1));
    }

    public final PublishSubject<FirestoreChanges<BikeFirestore>> getStationBikesSubject() {
        return stationBikesSubject;
    }

    /**
     * Returns the cache itself, so changes made by the caller change the repository's state.
     */
    public final Set<BikeFirestore> getBikes() {
        return bikes;
    }

    public final AppConfig getConfig() {
        return config;
    }

    /**
     * Returns the first station whose id equals stationId, or null when none matches; a null
     * stationId matches nothing and so also gives null.
     */
    public final FirebaseStation findStationById(Integer stationId) {
        Iterable currentStations = getStations();
        Object element;
        Iterator it = currentStations.iterator();
        do {
            if (!it.hasNext()) {
                element = null;
                break;
            }
            element = it.next();
            FirebaseStation candidate = (FirebaseStation) element;
            boolean matches = stationId != null && candidate.getId() == stationId;

            if (matches) {
                break;
            }
        } while (true);

        return (FirebaseStation) element;
    }

    public final List<FirebaseStation> getStations() {
        return stations;
    }

    public final PublishSubject<FirestoreChanges<FirebaseStation>> getDockingStationsSubject() {
        return dockingStationsSubject;
    }

    public final PublishSubject<FirebaseStation> getStationSubject() {
        return stationSubject;
    }

    public final FirebaseStation getSelectedStation() {
        return selectedStation;
    }

    /**
     * The query always requires active stations, adds tenant and fleet filters when they apply,
     * and excludes virtual stations unless includeVirtual is true. Example: includeVirtual false
     * and group "A" give active true, fleet "A" and virtual false.
     */
    public final void loadAndTrackStationUpdates(boolean includeVirtual, String group) {
        logger.debug("loadAndTrackStationUpdates");
        Query query = this.firestore.collection(FirestoreCollection.DOCKING_STATION.getCollectionName()).whereEqualTo(DockStationField.ACTIVE.getFieldName(), true);
        Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        if (config.isCrashReportingEnabled()) {
            query = query.whereEqualTo(CommonField.TENANT.getFieldName(), AppPackage.INSTANCE.getPackageName());
            Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        }
        if (group != null) {
            query = query.whereEqualTo(CommonField.FLEET.getFieldName(), group);
            Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        }

        if (!includeVirtual) {
            query = query.whereEqualTo(DockStationField.VIRTUAL.getFieldName(), false);
            Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
        }

        // The returned registration is not kept, so this class offers no way to stop this
        // listener.
        query.addSnapshotListener(new DockingChangesListener());
    }

    public final void setSelectedStation(FirebaseStation station) {
        this.selectedStation = station;
    }

    /**
     * Uses the same error handling as DockingStationListener; after a null snapshot it still calls
     * dispatchStationChanges, which does nothing for null.
     */
    public final class DockingChangesListener implements EventListener<QuerySnapshot> {

        @Override
        public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException exception) {
            if (exception != null) {
                logger.e("subscribeToDockingStation. Exception happened. e " + exception.getMessage());
                DockStationRepository.this.getDockingStationsSubject().onError(exception);
                return;
            }

            if (snapshot == null) {
                logger.e("subscribeToDockingStation. Snapshot is NULL");
                DockStationRepository.this.getDockingStationsSubject().onError(new Throwable("Snapshot is NULL"));
            }

            DockStationRepository repository = DockStationRepository.this;
            repository.dispatchStationChanges(snapshot, new DockingChangesForwarder(repository));
        }
    }
}
