/*
 * View model for a dock-station map screen that turns repository streams into LiveData: station
 * change sets, the selected station's bikes, the selected station and a grab, book or too-far
 * access state. On ON_START it subscribes to the dock-station stream. selectStation stores the
 * choice in the repository, recomputes access and follows updates to that station.
 * subscribeToStation queries the station's bikes and maps each one into an AssetUiState that
 * carries a matching subscription and the access state. ON_STOP and onCleared dispose the Rx
 * subscriptions and remove the Firestore listener registrations.
 */
package dk.privifen.mobile.ui;

import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.Transformations;

import app.bike.BikeRepository;
import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.bike.FirestoreChanges;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.booking2.ExpirationStore;
import app.core.AppConfig;
import app.core.AppUtils;
import app.subscription.SubscriptionService;
import norsadex.AssetUiState;
import norsadex.BikeAction;
import location.LocationFetcher;

import com.google.firebase.firestore.ListenerRegistration;

import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.common.model.rest.data.enclosed.Status;
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BookingExpirationInfo;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.model.SelectedDockStation;
import dk.privifen.mobile.model.StationSelectionReason;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;

import query.DockStationField;
import query.FirestoreFilter;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class DockStationViewModel extends BikeViewModel {
    /**
     * Rx subscription to the repository's station-bikes subject, paired with
     * bikeListenerRegistration. Both are released by cancelBikeSubscriptions.
     */
    private Disposable bikeSubscription;
    /**
     * Holds the subscription to the single-station subject made in observeSelectedStation, not a
     * bike stream. It is released together with stationListenerRegistration.
     */
    private Disposable stationBikesSubscription;
    private Disposable logger2;
    private final Logger logger35;

    private final SubscriptionService productRepository;

    private final LocationFetcher locationManager;
    private final GeofenceRepository geoFenceRepository;
    /**
     * Firestore listener started by queryBikes for the current station's bikes.
     */
    private ListenerRegistration bikeListenerRegistration;
    /**
     * Firestore listener for the selected station's document, started in observeSelectedStation.
     */
    private ListenerRegistration stationListenerRegistration;

    /**
     * Receives either the full station list from loadStations or each change set emitted by the
     * dock-stations subject.
     */
    private final MutableLiveData<FirestoreChanges<FirebaseStation>> stationsLiveData =
            new MutableLiveData<>();
    private final MutableLiveData<FirestoreChanges<AssetUiState>> bikesLiveData =
            new MutableLiveData<>();

    private final MutableLiveData<SelectedDockStation> selectedStationLiveData =
            new MutableLiveData<>();
    /**
     * Same object as selectedStationLiveData, exposed under the read-only LiveData type.
     */
    private final LiveData<SelectedDockStation> selectedStation =
            selectedStationLiveData;

    private final MutableLiveData<BikeAction> accessStateLiveData =
            new MutableLiveData<>();
    /**
     * distinctUntilChanged makes observers see a value only when the action actually changes. For
     * example, two refreshes that both compute BOOK notify once.
     */
    private final LiveData<BikeAction> accessState =
        Transformations.distinctUntilChanged(accessStateLiveData);

    private final DockStationRepository dockStationRepository2;
    /**
     * Subscription to the dock-stations subject, created on ON_START and disposed in
     * cancelSubscriptions.
     */
    private Disposable dockStationRepository;
    private final TenantSettings settingsRepository;
    private final AppConfig config;

    /**
     * Set by setSelectedStationId and returned by getSelectedStationId. No other code here reads
     * it.
     */
    private Integer pendingStationId;
    private boolean shouldRefresh = true;
    private Location lastLocation;

    public DockStationViewModel(
        DockStationRepository dockStationRepo,
        GeofenceRepository geoFenceRepository,
        LocationFetcher locationManager,
        SubscriptionService productRepository,
        BikeRepository bikeRepository,
        AppConfig config,
        TenantSettings settingsRepository
    ) {
        super(bikeRepository);
        this.dockStationRepository2 = dockStationRepo;
        this.geoFenceRepository = geoFenceRepository;
        this.locationManager = locationManager;
        this.productRepository = productRepository;
        this.config = config;
        this.settingsRepository = settingsRepository;
        this.logger35 = LoggerFactory.INSTANCE.getLogger(DockStationViewModel.class);
    }

    /**
     * Returns the first current product whose subscription has a price list with the same tenant
     * id as the selected station. It returns null when there are no products, no station is
     * selected, or nothing matches. For example, with product A priced for tenants 1 and 2,
     * product B for tenant 3, and a station of tenant 3, A's scan finds nothing and B is returned.
     * The selected station is read again for every product.
     */
    private final SubscriptionDetailsData findMatchingSubscription() {
        this.productRepository.getCurrentProducts();
        List<SubscriptionDetailsData> products =
                this.productRepository.getCurrentProducts();
        // A null or empty product list skips the scan and yields null.
        if (products != null && !products.isEmpty()) {
            List<SubscriptionDetailsData> subscriptions =
                    this.productRepository.getCurrentProducts();
            Intrinsics.checkNotNull(subscriptions);
            Iterator subscriptionIterator = subscriptions.iterator();

            while(subscriptionIterator.hasNext()) {
                SubscriptionDetailsData subscription = (SubscriptionDetailsData)subscriptionIterator.next();
                FirebaseStation station = this.dockStationRepository2.getSelectedStation();
                if (station != null) {
                    Object match;
                    // The labelled block leaves match holding the first price list whose tenant
                    // matches, or null once the iterator is exhausted.
                    search: {
                        Iterable priceLists = (Iterable)subscription.getCurrentSubscription().getPriceLists();
                        Iterator priceListIterator = priceLists.iterator();

                        while(true) {
                            if (priceListIterator.hasNext()) {
                                Object element = priceListIterator.next();
                                TenantPriceList priceList = ((PriceList)element).getTenant();
                                // a missing tenant id only matches a station without a tenant id
                                boolean sameTenant = Intrinsics.areEqual(priceList != null ? priceList.getId() : null, station.getTenantId());

                                if (!sameTenant) {
                                    continue;
                                }

                                match = element;
                                break search;
                            }

                            match = null;
                            break;
                        }
                    }

                    // A non-null match means this subscription covers the station's tenant, so the
                    // search stops at the first such product.
                    if ((PriceList)match != null) {
                        return subscription;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Binds the station the bikes were queried for, so access state is computed against that
     * station even if the selection changes later.
     */
    private final Consumer<FirestoreChanges<BikeFirestore>> bikesCallback(FirebaseStation station) {
        return bikeChanges -> onBikesLoaded(this, station, bikeChanges);
    }

    /**
     * Maps a Firestore bike change set into an AssetUiState change set and posts it to
     * bikesLiveData. The access state is computed once per batch and shared by every asset, while
     * findMatchingSubscription runs again for each bike.
     */
    private static final void onBikesLoaded(DockStationViewModel viewModel, FirebaseStation station, FirestoreChanges bikeChanges) {
        BikeAction grab = viewModel.computeAccessState(station);
        FirestoreChanges mapped;
        // Any added bike sends the whole batch down the full-reload path. Changed and removed
        // entries in that same batch are then not mapped on their own.
        if (!((Collection)bikeChanges.getAdded()).isEmpty()) {
            // a fresh load replaces the whole list with every bike of the station
            Iterable bikes = (Iterable)viewModel.dockStationRepository2.getBikes();
            // The initial capacity is the source's size when it is a Collection, otherwise 10.
            int capacity = CollectionsKt.collectionSizeOrDefault(bikes, 10);
            Collection assets = new ArrayList(capacity);
            Iterator bikeIterator = bikes.iterator();

            while(bikeIterator.hasNext()) {
                BikeFirestore bike = (BikeFirestore)bikeIterator.next();
                assets.add(new AssetUiState(bike, viewModel.findMatchingSubscription(), grab));
            }

            mapped = new FirestoreChanges((List)assets, new ArrayList(), new ArrayList());
        } else {
            // Incremental change: removed bikes go in the second list and updated bikes in the
            // third, leaving the first list empty.
            Iterable bikes = (Iterable)bikeChanges.getChanged();
            int capacity = CollectionsKt.collectionSizeOrDefault(bikes, 10);
            Collection assets = new ArrayList(capacity);
            Iterator bikeIterator = bikes.iterator();

            while(bikeIterator.hasNext()) {
                BikeFirestore bike = (BikeFirestore)bikeIterator.next();
                assets.add(new AssetUiState(bike, viewModel.findMatchingSubscription(), grab));
            }

            // The mapped changed bikes are kept here because the assets variable is reused for the
            // removed ones.
            List changedAssets = (List)assets;
            bikes = (Iterable)bikeChanges.getRemoved();
            capacity = CollectionsKt.collectionSizeOrDefault(bikes, 10);
            assets = new ArrayList(capacity);
            bikeIterator = bikes.iterator();

            while(bikeIterator.hasNext()) {
                BikeFirestore bike = (BikeFirestore)bikeIterator.next();
                assets.add(new AssetUiState(bike, viewModel.findMatchingSubscription(), grab));
            }

            mapped = new FirestoreChanges(new ArrayList(), (List)assets, changedAssets);
        }

        FirestoreChanges assetChanges = mapped;
        viewModel.bikesLiveData.setValue(assetChanges);
    }

    private final List<FirebaseStation> getDockStations() {
        List<FirebaseStation> stations = this.dockStationRepository2.getStations();
        return stations;
    }

    /**
     * Returns GRAB within the maximum grab distance. Otherwise it returns BOOK when the distance
     * lies in the range between the grab and booking limits, and TOO_FAR_AWAY beyond that. With a
     * 50 m grab limit and a 500 m booking limit, a user 200 m away gets BOOK and one 800 m away
     * gets TOO_FAR_AWAY. The position comes from locationManager, not from lastLocation.
     */
    private final BikeAction computeAccessState(FirebaseStation station) {
        Location userLocation = this.locationManager.getCurrentLocation();
        AppUtils utils = AppUtils.instance;
        if (utils.isWithinDistance(userLocation, station.getLocation(), this.settingsRepository.getMaxGrabBikeDistanceMeters())) {
            return BikeAction.GRAB;
        } else {
            return utils.isWithinDistanceRange(userLocation, station.getLocation(), this.settingsRepository.getMaxGrabBikeDistanceMeters(), this.settingsRepository.getMaxBookingDistanceMeters()) ? BikeAction.BOOK : BikeAction.TOO_FAR_AWAY;
        }
    }

    /**
     * Does nothing when no station is selected. Otherwise it follows the selected station: each
     * station emitted by the subject overwrites the repository's selection, and a Firestore
     * listener is started for that station's id.
     */
    private final void observeSelectedStation() {
        FirebaseStation selected = this.dockStationRepository2.getSelectedStation();
        if (selected != null) {
            FirebaseStation station = selected;
            // The previous listener and subscription are cancelled first, so an earlier station's
            // updates stop writing into the selection.
            this.cancelStationSubscription();
            Observable stationSubject = this.dockStationRepository2.getStationSubject();
            Function1<FirebaseStation, Unit> onStation = new Function1<FirebaseStation, Unit>() {
                @Override
                public Unit invoke(FirebaseStation updated) {
                    dockStationRepository2.setSelectedStation(updated);
                    return Unit.INSTANCE;
                }
            };
            this.stationBikesSubscription = stationSubject.subscribe(value -> dispatchStation(onStation, value));
            this.stationListenerRegistration = this.dockStationRepository2.subscribeToDockingStation(station.getId());
        }
    }

    /**
     * Nulls both fields after releasing them, so calling this again finds nothing to release.
     */
    private final void cancelStationSubscription() {
        ListenerRegistration registration = this.stationListenerRegistration;
        if (registration != null) {
            registration.remove();
        }

        Disposable subscription = this.stationBikesSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        this.stationListenerRegistration = null;
        this.stationBikesSubscription = null;
    }

    /**
     * With no selected station the access LiveData is left at its previous value.
     */
    public final void refreshAccessState() {
        FirebaseStation station = this.dockStationRepository2.getSelectedStation();
        if (station != null) {
            this.accessStateLiveData.setValue(this.computeAccessState(station));
        }
    }

    /**
     * Runs only when the store reports that an expiration dialog is due. The stored booking is
     * fetched on an IO thread and handled on the main thread, which LiveData.setValue requires.
     * The request joins the shared disposables from the base class.
     */
    public final void checkBookingExpiration(ExpirationStore bookingStorage, BookingManager bookingRepository, MutableLiveData<BookingExpirationInfo> bookingExpirationInfo) {
        if (bookingStorage.shouldShowExpirationDialog()) {
            CompositeDisposable disposables = this.getDisposables();
            Single<BookingItem> booking = bookingRepository.fetchBooking(bookingStorage.getBookingExpirationId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Function1<BookingItem, Unit> onBooking = new Function1<BookingItem, Unit>() {
                @Override
                public Unit invoke(BookingItem it) {
                    // Looks up the booking's station among the loaded stations. It stays null if
                    // the list has not loaded it yet.
                    Iterator<FirebaseStation> stationIterator = dockStationRepository2.getStations().iterator();

                    FirebaseStation station;
                    while(true) {
                        if (stationIterator.hasNext()) {
                            FirebaseStation candidate = stationIterator.next();
                            if (candidate.getId() == it.getStation().getStationId()) {
                                station = candidate;
                                break;
                            }
                        } else {
                            station = null;
                            break;
                        }
                    }

                    AppUtils utils = AppUtils.instance;
                    Date expirationDate = utils.parseDate(it.getExpiresDate());
                    long currentTimeMillis = System.currentTimeMillis();
                    // The minute count is computed once, when the response arrives, so the posted
                    // text is a snapshot and does not count down.
                    String minutesLeft = String.valueOf(utils.minutesBetween(expirationDate, new Date(currentTimeMillis)));
                    String status = it.getStatus();
                    Status activeStatus = Status.ACTIVE;
                    BookingExpirationInfo expirationInfo;
                    // ACTIVE or EXPIRED info is posted only when the station was found and the
                    // status string matches. Any other status, or a missing station, posts
                    // nothing.
                    if (station != null && Intrinsics.areEqual(status, activeStatus.getValue())) {
                        String address = station.getAddress();
                        int stationId = station.getId();
                        expirationInfo = new BookingExpirationInfo(activeStatus, address, minutesLeft, stationId);
                        bookingExpirationInfo.setValue(expirationInfo);
                    } else {
                        Status expiredStatus = Status.EXPIRED;
                        if (station != null && Intrinsics.areEqual(status, expiredStatus.getValue())) {
                            String address = station.getAddress();
                            int stationId = station.getId();
                            expirationInfo = new BookingExpirationInfo(expiredStatus, address, minutesLeft, stationId);
                            bookingExpirationInfo.setValue(expirationInfo);
                        }
                    }

                    // The store is cleared on every success path, including when nothing was
                    // posted, so each stored expiration is checked once.
                    bookingStorage.clear();
                    return Unit.INSTANCE;
                }
            };

            Consumer onSuccess = value -> dispatchBooking(onBooking, value);
            // On failure, ErrorHandler clears the store as well and logs the message.
            Function1 onError = new ErrorHandler(bookingStorage, this);
            disposables.add(booking.subscribe(onSuccess, value -> dispatchBookingError(onError, value)));
        }
    }

    /**
     * Restarts bike loading for one station. It drops the old bike subscription and listener, then
     * empties the repository's bike list so a full load in onBikesLoaded, which reads that list,
     * holds no bikes from the previous station. It then subscribes the mapping callback and starts
     * a query whose only filter is the station id with EQUAL.
     */
    public final void subscribeToStation(FirebaseStation station) {
        this.cancelBikeSubscriptions();
        this.dockStationRepository2.clearBikes();
        this.bikeSubscription = this.dockStationRepository2.getStationBikesSubject().subscribe(this.bikesCallback(station));
        List<FirestoreFilter> filters = new ArrayList<>();
        filters.add(new FirestoreFilter(DockStationField.ID.getFieldName(), Integer.valueOf(station.getId()), FirestoreFilter.FilterOperator.EQUAL));
        this.bikeListenerRegistration = this.dockStationRepository2.queryBikes(filters);
    }

    public final void fetchGeoFences(String tenantId) {
        this.geoFenceRepository.loadGeofences(tenantId);
    }

    public final LiveData<BikeAction> getAccessState() {
        return this.accessState;
    }

    public final MutableLiveData<FirestoreChanges<AssetUiState>> getBikesState() {
        return this.bikesLiveData;
    }

    /**
     * Delegates the id lookup to the repository. A null id is passed through as given.
     */
    public final FirebaseStation findStation(Integer stationId) {
        return this.dockStationRepository2.findStationById(stationId);
    }

    public final MutableLiveData<FirestoreChanges<FirebaseStation>> getStations() {
        return this.stationsLiveData;
    }

    public final LocationFetcher getLocationManager() {
        return this.locationManager;
    }

    public final MutableLiveData<SelectedDockStation> getSelectedStation() {
        return this.selectedStationLiveData;
    }

    public final LiveData<SelectedDockStation> getSelectedStationFlow() {
        return this.selectedStation;
    }

    public final Integer getSelectedStationId() {
        return this.pendingStationId;
    }

    /**
     * Posts the repository's current stations as the first list of a change set with the other two
     * empty, the same shape as a full bike load.
     */
    public final void loadStations() {
        List stations = this.getDockStations();
        FirestoreChanges changes = new FirestoreChanges(stations, new ArrayList(), new ArrayList());
        this.stationsLiveData.setValue(changes);
    }

    /**
     * Applies geofence changes to the repository's list. Removed fences are taken out first, then
     * added fences that pass the filter below are appended; any other added fences are dropped.
     * Because removal runs first, a fence listed as both removed and added ends up present.
     */
    public final void applyGeofenceChanges(GeofenceManager.Changes geofenceChanges) {
        Iterator removedIterator = geofenceChanges.getRemoved().iterator();

        while(removedIterator.hasNext()) {
            Geofence removed = (Geofence)removedIterator.next();
            this.geoFenceRepository.getGeofences().remove(removed);
        }

        Iterable added = (Iterable)geofenceChanges.getAdded();
        Collection serviceAreas = new ArrayList();
        Iterator addedIterator = added.iterator();

        // only active service areas are kept
        while(addedIterator.hasNext()) {
            Object element = addedIterator.next();
            Geofence geofence = (Geofence)element;
            if (Intrinsics.areEqual(geofence.getRule(), Geofence.Rule.ServiceArea.INSTANCE) && geofence.isActive()) {
                serviceAreas.add(element);
            }
        }

        this.geoFenceRepository.getGeofences().addAll(serviceAreas);
    }

    /**
     * Repeats the ON_STOP cleanup, so subscriptions and listeners are released when the model is
     * cleared even without a prior stop.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.logger35.debug("onCleared");
        this.cancelSubscriptions();
        this.cancelBikeSubscriptions();
    }

    /**
     * The repository receives the station first, because refreshAccessState and
     * observeSelectedStation read it back from there. A null station clears the bikes and stops
     * both bike and station updates, and the access LiveData keeps its last value.
     */
    public final void selectStation(FirebaseStation station, StationSelectionReason reason) {
        this.logger35.debug("selectStation() " + station + ", reason: " + reason);
        this.dockStationRepository2.setSelectedStation(station);
        this.refreshAccessState();
        this.selectedStationLiveData.setValue(new SelectedDockStation(station, reason));
        if (station == null) {
            this.dockStationRepository2.clearBikes();
            this.cancelBikeSubscriptions();
            this.cancelStationSubscription();
        } else {
            this.observeSelectedStation();
        }

    }

    /**
     * Only stored here; computeAccessState reads locationManager instead.
     */
    public final void setLastLocation(Location location) {
        this.lastLocation = location;
    }

    public final void setUpdatesEnabled(boolean val) {
        this.shouldRefresh = val;
    }

    /**
     * Storing a new pending id also turns the refresh flag back on, whatever setUpdatesEnabled set
     * earlier.
     */
    public final void setSelectedStationId(Integer selectedStationId) {
        this.pendingStationId = selectedStationId;
        this.shouldRefresh = true;
    }

    /**
     * Stops the Firestore bike listener and the Rx bike subscription. bikesLiveData keeps its last
     * posted value.
     */
    public final void cancelBikeSubscriptions() {
        ListenerRegistration registration = this.bikeListenerRegistration;
        if (registration != null) {
            registration.remove();
        }

        Disposable it = this.bikeSubscription;
        if (it != null) {
            it.dispose();
        }

    }

    /**
     * Runs on ON_START of any lifecycle this model observes and forwards each dock-station change
     * set directly to stationsLiveData. Each start replaces the stored subscription, and ON_STOP
     * disposes it, so starts and stops stay paired.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void subscribeToUpdates() {
        Observable stationsSubject = this.dockStationRepository2.getDockingStationsSubject();
        Function1<FirestoreChanges<FirebaseStation>, Unit> onStations = new Function1<FirestoreChanges<FirebaseStation>, Unit>() {
            @Override
            public Unit invoke(FirestoreChanges<FirebaseStation> changes) {
                access$getLogger$p(DockStationViewModel.this).debug("[DRAW] onDockStationsListChanged");
                DockStationViewModel.this.getStations().setValue(changes);
                return Unit.INSTANCE;
            }
        };
        this.dockStationRepository = stationsSubject.subscribe(value -> dispatchStations(onStations, value));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void unsubscribeFromUpdates() {
        this.logger35.debug("unsubscribeFromUpdated onStop");
        this.cancelSubscriptions();
        this.cancelBikeSubscriptions();
    }

    /**
     * Also ends the single-station observation. Bike subscriptions are left to the callers, which
     * cancel them next.
     */
    private final void cancelSubscriptions() {
        Disposable subscription = this.dockStationRepository;
        if (subscription != null) {
            subscription.dispose();
        }

        Disposable other = this.logger2;
        if (other != null) {
            other.dispose();
        }

        this.cancelStationSubscription();
    }

    /**
     * Static accessor that lets ErrorHandler and the inner functions reach the private logger.
     */
    public static final Logger access$getLogger$p(DockStationViewModel viewModel) {
        return viewModel.logger35;
    }

    /**
     * This and the other dispatch helpers adapt a Function1 to an Rx callback by invoking it and
     * discarding its Unit result.
     */
    private static final void dispatchBookingError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchStations(Function1 callback, Object value) {
        callback.invoke(value);
    }

    private static final void dispatchStation(Function1 callback, Object value) {
        callback.invoke(value);
    }

    /**
     * Static accessor to the private station repository for code outside this class.
     */
    public static final DockStationRepository access$getDockStationRepository$p(DockStationViewModel viewModel) {
        return viewModel.dockStationRepository2;
    }

    private static final void dispatchBooking(Function1 callback, Object value) {
        callback.invoke(value);
    }
}
