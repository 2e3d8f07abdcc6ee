/*
 * Holds the state of the current bike trip: the bike, its id, the trip id, the visual id, the
 * vehicle state, and the pause and fast-ride flags. It also wraps the REST calls for trip
 * commands, trip details, SAS tokens and photo uploads. Trip-detail fetches record the visual id,
 * and fetchTripDetailsAndSave also sets the bike id and trip id, which resubscribes the trip topic
 * and notifies the trip-end callback. listenToBikes opens a Firestore snapshot listener whose
 * events update the bike and push onto bikeSubject and vehicleStateSubject. reset clears this
 * state and removes the asset listener.
 */
package app.bike;

import android.location.Location;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import app.auth.AuthManager;
import app.core.AppConfig;
import app.core.AppPackage;
import app.core.Optional;
import app.network.RestCallFactory;
import app.notifications.TopicSubscriber;

import dk.privifen.common.model.rest.data.CanPauseTripResponseData;
import dk.privifen.common.model.rest.data.CanResumeTripResponseData;
import dk.privifen.common.model.rest.data.CanReturnBikeResponseData;
import dk.privifen.common.model.rest.data.CommandResponse;
import dk.privifen.common.model.rest.data.TripDetailsResponseData;
import dk.privifen.common.model.rest.data.enclosed.BikeOnTrip;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BikeTripVehicleState;
import dk.privifen.mobile.model.FastRideItem;
import dk.privifen.mobile.model.SasTokenData;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.TextValueUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import query.BikeField;
import query.CommonField;
import query.FirestoreCollection;
import query.FirestoreFilter;

import logging.Logger;
import logging.LoggerFactory;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.microsoft.azure.storage.StorageCredentialsSharedAccessSignature;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlockBlob;

public final class BikeRepository {
    private final RestCallFactory callFactory;
    private final AuthManager authManager;
    private final TopicSubscriber dataPushManager;
    private final AppConfig config;
    private final Logger logger;
    private final FirebaseFirestore firestore;

    /**
     * Holds at most one follow-up Firestore registration; reset removes it, and the snapshot
     * listener registers a new one only while this is null.
     */
    private ListenerRegistration assetListener;
    private Bike bike;
    /**
     * Kept in step with bike by setBike, but setBikeId can change it on its own, as
     * fetchTripDetailsAndSave does, so it may name a bike whose object is not loaded.
     */
    private Integer bikeId;
    private FastRideItem fastRide;
    private boolean paused;
    // Area: trip
    private boolean cameraEndTripPending;

    private BikeTripVehicleState vehicleState;
    /**
     * A BehaviorSubject replays the latest state to each new subscriber; the snapshot listener
     * emits on it only when the state differs from the stored one.
     */
    private BehaviorSubject<BikeTripVehicleState> vehicleStateSubject;

    /**
     * Replaced by a fresh subject after every error it emits, because an errored subject cannot
     * emit again; subscribers holding the old reference get nothing more and must fetch it again
     * through getBikeSubject.
     */
    private PublishSubject<BikeFirestore> bikeSubject;
    private final PublishSubject<Object> eventSubject;
    /**
     * Set by reset to the outgoing bike's communication id, which may be null, and cleared to an
     * empty string by clearCommunicationId.
     */
    private String lastCommunicationId;

    private TripEndCallback tripEndCallback;

    private Long tripId;

    /**
     * An empty value makes isSameBike accept any bike; it is filled from trip details and emptied
     * again by reset.
     */
    private String visualId;

    /**
     * Always drops the current trip-topic subscription first, even when the id is unchanged or
     * null. It subscribes again only for a non-null id with tracking enabled, and then notifies
     * the callback on every call, including when the id is cleared.
     */
    private void onTripIdChanged(Long newId) {
        this.tripId = newId;
        dataPushManager.unsubscribeFromTrip();
        if (newId != null && config.isTrackingEnabled()) {
            dataPushManager.subscribeToTrip(newId);
        }
        TripEndCallback callback = tripEndCallback;
        if (callback != null) {
            callback.onTripStateChanged();
        }
    }

    public BikeRepository(RestCallFactory callFactory,
                          AuthManager authManager,
                          TopicSubscriber dataPushManager,
                          AppConfig config) {
        this.callFactory = callFactory;
        this.authManager = authManager;
        this.dataPushManager = dataPushManager;
        this.config = config;
        this.logger = LoggerFactory.INSTANCE.getLogger(BikeRepository.class);
        this.firestore = FirebaseFirestore.getInstance();
        this.visualId = "";
        vehicleStateSubject = BehaviorSubject.create();
        eventSubject = PublishSubject.create();
        bikeSubject = PublishSubject.create();
    }

    public final BikeTripVehicleState getVehicleState() {
        return vehicleState;
    }

    public final void setVehicleState(BikeTripVehicleState v) {
        vehicleState = v;
    }

    public final BehaviorSubject<BikeTripVehicleState> getVehicleStateSubject() {
        return vehicleStateSubject;
    }

    public final FastRideItem getFastRide() {
        return fastRide;
    }

    public final void setFastRide(FastRideItem v) {
        fastRide = v;
    }

    public final boolean isPaused() {
        return paused;
    }

    public final void setPaused(boolean v) {
        paused = v;
    }

    // Area: trip
    /** Set when the trip's end waits for the end-of-trip photo. */
    public final boolean isCameraEndTripPending() {
        return cameraEndTripPending;
    }

    public final void setCameraEndTripPending(boolean v) {
        cameraEndTripPending = v;
    }

    public final void setTripEndCallback(TripEndCallback cb) {
        tripEndCallback = cb;
    }

    public final PublishSubject<BikeFirestore> getBikeSubject() {
        return bikeSubject;
    }

    public final void setBikeSubject(PublishSubject<BikeFirestore> v) {
        bikeSubject = v;
    }

    public final ListenerRegistration getAssetListener() {
        return assetListener;
    }

    public final void setAssetListener(ListenerRegistration reg) {
        assetListener = reg;
    }

    public final Long getTripId() {
        return tripId;
    }

    public final Bike getBike() {
        return bike;
    }

    public final void setBike(Bike value) {
        logger.info("BikeRepository. value was changed to " + (value != null ? value.getBikeVisualId() : null));
        bike = value;
        // A null bike also clears bikeId, so the two fields only drift apart through setBikeId.
        bikeId = value != null ? value.getBikeId() : null;
    }

    public final Integer getBikeId() {
        return bikeId;
    }

    public final void setBikeId(Integer v) {
        bikeId = v;
    }

    public final void clearCommunicationId() {
        lastCommunicationId = "";
    }

    /**
     * Tears down the trip session; the communication id is read before setBike(null) because that
     * call leaves bike null.
     */
    public final void reset() {
        Bike current = bike;
        lastCommunicationId = current != null ? current.getCommunicationId() : null;
        // Clearing the trip id unsubscribes from the trip topic and fires the trip-end callback.
        onTripIdChanged(null);
        setBike(null);
        setVehicleState(null);
        bikeId = null;
        ListenerRegistration listener = assetListener;
        if (listener != null) {
            // Stops Firestore updates from the follow-up bike listener before the reference is
            // dropped.
            listener.remove();
        }
        assetListener = null;
        visualId = "";
    }

    public final void clearFastRide() {
        fastRide = null;
    }

    public final Single<SasTokenData> fetchSasToken(String rootContainer) {
        Single result = callFactory.getSasToken(rootContainer);

        Function1<SasTokenData, SingleSource<? extends SasTokenData>> mapper = SasTokenMapper.INSTANCE;

        // The mapper re-wraps each value unchanged, so the result emits exactly what the REST call
        // returned.
        Single flatMapped = result.flatMap(obj -> mapper.invoke((SasTokenData) obj));
        return flatMapped;
    }

    public final Single<Unit> uploadFile(int fileId, String uri) {
        Single result = callFactory.postPhoto(fileId, uri);

        Function1<Unit, SingleSource<? extends Unit>> mapper = UploadResultMapper.INSTANCE;

        // Passes the upload call's Unit result straight through via the identity mapper.
        return result.flatMap(unit -> mapper.invoke((Unit) unit));
    }

    public final Single<Unit> finishRide(String communicationId) {
        return callFactory.sendTabletCommandResumeTrip(communicationId);
    }

    public final Single<Boolean> canPauseTrip(String communicationId) {
        Single result = callFactory.sendTabletCommandCanPauseTrip(communicationId);

        Function1<CanPauseTripResponseData, SingleSource<? extends Boolean>> mapper = CanPauseMapper.INSTANCE;

        // Reduces the response to its canPauseTrip flag.
        return result.flatMap(resp -> mapper.invoke((CanPauseTripResponseData) resp));
    }

    public final Single<CanReturnBikeResponseData> canReturnBike(
            String communicationId, Location location) {
        return callFactory.sendTabletCommandCanReturnBike(communicationId, location);
    }

    public final Single<Unit> pauseTrip(String communicationId) {
        return callFactory.sendTabletCommandPauseTrip(communicationId);
    }

    public final Single<Unit> resumeTrip(String communicationId) {
        return callFactory.sitQuickStartTrip(communicationId);
    }

    public final Single<Boolean> canResumeTrip(String communicationId) {
        Single result = callFactory.sendTabletCommandCanResumeTrip(communicationId);

        Function1<CanResumeTripResponseData, SingleSource<? extends Boolean>> mapper = CanResumeMapper.INSTANCE;

        // Reduces the response to its canResume flag.
        return result.flatMap(resp -> mapper.invoke((CanResumeTripResponseData) resp));
    }

    /**
     * The stored trip id wins over the argument, which is used only when the stored one is null:
     * with a stored 42 and an argument of 7, trip 42 is fetched. When both are null the result is
     * a Single of an empty Optional. Only visualId changes here; the trip id and bike id stay
     * untouched.
     */
    public final Single<Optional<TripDetails>> fetchTripDetailsById(Long tripId) {
        Single result;

        if (this.tripId != null) {
            Single fetched = callFactory.getTripDetails(this.tripId);

            Function1<TripDetailsResponseData, SingleSource<? extends Optional<TripDetails>>> mapper =
                    new Function1<TripDetailsResponseData, SingleSource<? extends Optional<TripDetails>>>() {
                @Override
                public final SingleSource<? extends Optional<TripDetails>> invoke(TripDetailsResponseData detailsData) {
                    Optional<TripDetails> details = new Optional<>(TripDetails.Companion.from(detailsData));
                    // A trip without a bike stores an empty visual id, which makes isSameBike
                    // match any bike afterwards.
                    Bike b = details.getValue().getBike();
                    BikeRepository.this.visualId = TextValueUtils.nullToEmpty(b != null ? b.getBikeVisualId() : null);
                    return Single.just(details);
                }
            };

            result = fetched.flatMap(data -> mapper.invoke((TripDetailsResponseData) data));

        } else if (tripId != null) {
            Single fetched2 = callFactory.getTripDetails(tripId);

            Function1<TripDetailsResponseData, SingleSource<? extends Optional<TripDetails>>> mapper2 =
                    new Function1<TripDetailsResponseData, SingleSource<? extends Optional<TripDetails>>>() {
                @Override
                public final SingleSource<? extends Optional<TripDetails>> invoke(TripDetailsResponseData detailsData) {
                    Optional<TripDetails> details = new Optional<>(TripDetails.Companion.from(detailsData));
                    Bike b = details.getValue().getBike();
                    BikeRepository.this.visualId = TextValueUtils.nullToEmpty(b != null ? b.getBikeVisualId() : null);
                    return Single.just(details);
                }
            };

            result = fetched2.flatMap(data -> mapper2.invoke((TripDetailsResponseData) data));

        } else {
            result = null;
        }

        if (result == null) {
            // no known trip: emit an empty value
            result = Single.just(new Optional<>());
        }

        return result;
    }

    /**
     * Before emitting, this saves the response's visual id, vehicle id and trip id into the
     * repository. Saving the trip id triggers topic resubscription and the trip-end callback. An
     * error from the REST call skips all of these updates.
     */
    public final Single<Optional<TripDetails>> fetchTripDetailsAndSave(long tripId) {
        Single result = callFactory.getTripDetails(tripId);

        Function1<TripDetailsResponseData, SingleSource<? extends Optional<TripDetails>>> mapper =
                new Function1<TripDetailsResponseData, SingleSource<? extends Optional<TripDetails>>>() {
            @Override
            public final SingleSource<? extends Optional<TripDetails>> invoke(TripDetailsResponseData detailsData) {
                logger.info("getTripDetailsAndSaveTripData");

                BikeOnTrip vehicle = detailsData.getVehicle();
                BikeRepository.this.visualId = TextValueUtils.nullToEmpty(vehicle != null ? vehicle.getVisualId() : null);
                // Sets only bikeId, leaving the bike object as it was.
                BikeRepository.this.setBikeId(vehicle != null ? vehicle.getVehicleId() : null);
                BikeRepository.this.onTripIdChanged(detailsData.getTripId());
                return Single.just(new Optional<>(TripDetails.Companion.from(detailsData)));
            }
        };

        Single flatMapped = result.flatMap(data -> mapper.invoke((TripDetailsResponseData) data));
        return flatMapped;
    }

    public final Single<CommandResponse> sendCommand(
            String communicationId, String command, Integer index) {
        return callFactory.sendTabletCommandReturnBike(communicationId, command, index);
    }

    /**
     * Fills in defaults by bit mask: bit 2 nulls the command and bit 4 nulls the index. For
     * example, mask 6 sends both as null, and mask 0 keeps both. The last parameter is ignored.
     */
    public static Single sendCommandDefault(BikeRepository repo,
                                            String communicationId,
                                            String command,
                                            Integer index,
                                            int mask,
                                            Object unused) {
        if ((mask & 2) != 0) {
            command = null;
        }
        if ((mask & 4) != 0) {
            index = null;
        }
        return repo.sendCommand(communicationId, command, index);
    }

    public final ListenerRegistration listenToBikes(List<FirestoreFilter> filters) {
        // Reads the first filter only for logging; an empty list makes CollectionsKt.first throw
        // before any query is built.
        logger.info("[VALUE] " + ((FirestoreFilter) CollectionsKt.first(filters)).getValue());

        // The tenant filter is appended to the caller's own list, so that list is changed by this
        // call.
        if (config.isCrashReportingEnabled()) {
            filters.add(new FirestoreFilter(
                    CommonField.TENANT.getFieldName(),
                    AppPackage.INSTANCE.getPackageName(),
                    FirestoreFilter.FilterOperator.EQUAL));
        }

        Query collection = firestore.collection(FirestoreCollection.BIKES.getCollectionName());

        Iterator<FirestoreFilter> iterator = filters.iterator();
        Query query = collection;

        while (iterator.hasNext()) {
            FirestoreFilter filter = iterator.next();
            // Only EQUAL filters are applied; a filter with any other operator is skipped, so the
            // query matches more documents.
            switch (filter.getOperator()) {
                case EQUAL:
                    query = query.whereEqualTo(filter.getField(), filter.getValue());
                    break;
            }
        }

        // The caller owns the returned registration and must remove it to stop updates; each event
        // reads the repository's current visualId and subjects.
        ListenerRegistration registration = query.addSnapshotListener(new BikeSnapshotListener());
        return registration;
    }

    /**
     * Routes Firestore query results for bikes into the repository's bike and vehicle-state
     * streams, reporting errors and empty results on bikeSubject.
     */
    public final class BikeSnapshotListener implements EventListener<QuerySnapshot> {
        @Override
        public void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
            // The error and null-snapshot checks are separate ifs, so an event with both an error
            // and no snapshot errors the old subject, then errors its fresh replacement, and
            // replaces the subject twice.
            if (error != null) {
                BikeRepository.this.logger.error("subscribeToAsset. Exception happened. " + error.getMessage());
                BikeRepository.this.getBikeSubject().onError(error);
                BikeRepository.this.setBikeSubject(PublishSubject.create());
            }

            if (snapshot == null) {
                BikeRepository.this.logger.error("subscribeToAsset. Snapshot = NULL");
                PublishSubject<BikeFirestore> subject = BikeRepository.this.getBikeSubject();
                String message = "Asset not found";
                subject.onError(new Throwable(message));
                BikeRepository.this.setBikeSubject(PublishSubject.create());
            }

            if (snapshot != null) {
                BikeRepository repo = BikeRepository.this;
                repo.logger.info("snapshotSize. Expected 0. Real " + snapshot.getDocuments().size());

                List<DocumentSnapshot> docs = snapshot.getDocuments();

                if (!docs.isEmpty()) {
                    // Only the first matching document is used; any others in the snapshot are
                    // ignored.
                    DocumentSnapshot doc = snapshot.getDocuments().get(0);

                    BikeFirestore bikeFirestore = new BikeFirestore(doc);

                    // A matching bike updates the stored bike and is emitted before the vehicle
                    // state is derived from the same document.
                    if (repo.isSameBike(bikeFirestore)) {
                        repo.setBike(Bike.Companion.from(bikeFirestore));
                        repo.getBikeSubject().onNext(bikeFirestore);

                        BikeTripVehicleState newState =
                                BikeTripVehicleState.Companion.from(bikeFirestore);

                        // Repeated snapshots with an equal state do not re-notify subscribers of
                        // vehicleStateSubject.
                        if (!Objects.equals(repo.getVehicleState(), newState)) {
                            repo.setVehicleState(newState);
                            repo.getVehicleStateSubject().onNext(newState);
                        }

                    } else {
                        // a different bike came back: listen again, filtered by the expected visual id
                        repo.logger.error("Inconsistent bike visualId");
                        // This listener keeps running; a second listener filtered by visual id and
                        // tenant is opened alongside it.
                        List<FirestoreFilter> filters = new ArrayList<>();
                        filters.add(new FirestoreFilter(
                                BikeField.VISUAL_ID.getFieldName(),
                                repo.visualId,
                                FirestoreFilter.FilterOperator.EQUAL));
                        filters.add(new FirestoreFilter(
                                CommonField.TENANT.getFieldName(),
                                AppPackage.INSTANCE.getPackageName(),
                                FirestoreFilter.FilterOperator.EQUAL));

                        // Prevents a new listener on every mismatching snapshot; once one exists,
                        // further mismatches only log.
                        if (repo.getAssetListener() == null) {
                            repo.setAssetListener(repo.listenToBikes(filters));
                        }
                    }

                } else {
                    // An empty result counts as a missing asset, errors the subject and replaces
                    // it with a fresh one.
                    repo.getBikeSubject().onError(new Throwable("Asset not found"));
                    repo.setBikeSubject(PublishSubject.create());
                }
            }
        }
    }

    // an empty visual id accepts any bike
    public final boolean isSameBike(BikeFirestore fireBike) {
        // For example, a stored "A12" matches a document with "A12" only, while a stored ""
        // matches any document.
        return Objects.equals(visualId, fireBike.getVisualId()) ||
                Objects.equals(visualId, "");
    }

    /**
     * Runs the upload on the calling thread and reports through onSuccess, as (true, url) on
     * success or (false, null) on failure.
     */
    public final void uploadImage(SasTokenData sasTokenData,
                                  String fileName,
                                  InputStream selectedImage,
                                  Function2<? super Boolean, ? super String, Unit> onSuccess) {
        try {
            // the storage exception can escape undeclared from Kotlin code; this keeps the outer catch legal
            if (false) {
                throw (StorageException) null;
            }
            Log.d("[EXC]", "SAS Token received");

            StorageCredentialsSharedAccessSignature credentials = new StorageCredentialsSharedAccessSignature(sasTokenData.getSasToken());

            String resourceName = sasTokenData.getResourceName();
            // With no resource name the method returns without calling onSuccess, so a caller
            // waiting on the callback is never told.
            if (resourceName == null) return;

            // The blob address is the SAS resource name used as host, followed by the file name as
            // path.
            String url = "https://" + resourceName + "/" + fileName;
            logger.info("[EXC] url sas: " + url);

            try {
                // The length sent is whatever available() reports for the stream at this moment.
                new CloudBlockBlob(URI.create(url), credentials).upload(selectedImage, selectedImage.available());
                onSuccess.invoke(true, url);

            } catch (StorageException e) {
                Log.d("[EXC]", "StorageException " + e.getMessage());
                onSuccess.invoke(false, null);

            } catch (IOException e2) {
                Log.d("[EXC]", "IOException " + e2.getMessage());
                onSuccess.invoke(false, null);
            }

        } catch (StorageException e3) {
            // Catches a storage exception raised outside the inner try, such as while building the
            // credentials, and reports failure the same way.
            Log.d("[EXC]", "StorageException " + e3.getMessage());
            onSuccess.invoke(false, null);
        }
    }
}
