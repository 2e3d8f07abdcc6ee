package app.scanner;

import app.bike.BikeRepository;
import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.bike.AuthRepository;
import app.core.AppConfig;
import app.subscription.SubscriptionService;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.AppUtils;
import app.core.RideTagParser;
import com.google.firebase.firestore.ListenerRegistration;
import com.vaimoo.barisharing.R;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.FastRideItem;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import location.LocationFetcher;
import query.BikeField;
import query.FirestoreFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View model of the QR reader screen (QrReaderActivity), made by ViewModelFactoryProvider's factory
 * with these services. A code read from a bike, by the camera or typed, names the bike; the bike
 * passes the per-bike ride checks of the map (free, in grab range of its station, no other booking
 * in the way) and gives the START ride action, or the code is refused with a reason.
 */
public final class ScannerViewModel extends BaseViewModel {
    private final BikeRepository bikeRepository;
    private final SubscriptionService productsRepository;
    private final AuthRepository authRepository;
    private final LocationFetcher locationManager;
    private final BookingManager bookingRepository;
    private final AppConfig config;
    private final DockStationRepository dockStationRepository;
    private final TenantSettings settingsRepository;
    private final GeofenceRepository geoFenceRepository;

    public ScannerViewModel(BikeRepository bikeRepository, SubscriptionService productsRepository, AuthRepository authRepository,
            LocationFetcher locationManager, BookingManager bookingRepository, AppConfig config,
            DockStationRepository dockStationRepository, TenantSettings settingsRepository, GeofenceRepository geoFenceRepository) {
        this.bikeRepository = bikeRepository;
        this.productsRepository = productsRepository;
        this.authRepository = authRepository;
        this.locationManager = locationManager;
        this.bookingRepository = bookingRepository;
        this.config = config;
        this.dockStationRepository = dockStationRepository;
        this.settingsRepository = settingsRepository;
        this.geoFenceRepository = geoFenceRepository;
    }

    private final MutableLiveData<RideAction> rideAction = new MutableLiveData<>();
    /** Why a code is refused: a popup's title and message. */
    private final MutableLiveData<Pair<Integer, Integer>> refusal = new MutableLiveData<>();
    private Disposable bikeDisposable;
    private ListenerRegistration bikeListener;

    public final LiveData<RideAction> getRideAction() {
        return rideAction;
    }

    public final LiveData<Pair<Integer, Integer>> getRefusal() {
        return refusal;
    }

    public final User getUser() {
        return authRepository.getUser();
    }

    /**
     * A scanned code is the bike's QR link (as the QR fast ride's, ending in the visual id); a
     * typed one is the visual id printed on the bike. The bike with that visual id is looked up.
     */
    public final void findBike(String code) {
        release();
        FastRideItem item = code.contains("/")
                ? RideTagParser.INSTANCE.parseFastRide(Uri.parse(code).getPath(), "qr", BikeField.VISUAL_ID)
                : new FastRideItem(code.trim().toUpperCase(Locale.ROOT), BikeField.VISUAL_ID);
        if (item == null || item.getId().isEmpty()) {
            refuse(R.string.popup_nfcQr_scan_invalid_vehicle_title, R.string.popup_nfcQr_scan_invalid_vehicle_subtitle);
            return;
        }
        List<FirestoreFilter> filters = new ArrayList<>();
        filters.add(new FirestoreFilter(item.getFieldType().getFieldName(), item.getId(), FirestoreFilter.FilterOperator.EQUAL));
        // The repository reports "not found" as an error of its bike stream.
        bikeDisposable = bikeRepository.getBikeSubject().take(1).subscribe(this::checkRide,
                error -> refuse(R.string.popup_nfcQr_scan_invalid_vehicle_title, R.string.popup_nfcQr_scan_invalid_vehicle_subtitle));
        bikeListener = bikeRepository.listenToBikes(filters);
    }

    private void checkRide(BikeFirestore bike) {
        release();
        FirebaseStation station = dockStationRepository.findStationById(bike.getDockingStationId());
        if (!bike.isAvailable()) {
            refuse(R.string.popup_nfcQr_scan_invalid_vehicle_title, R.string.popup_nfcQr_scan_invalid_vehicle_subtitle);
        } else if (station != null && !AppUtils.instance.isWithinDistance(locationManager.getCurrentLocation(), station.getLocation(), settingsRepository.getMaxGrabBikeDistanceMeters())) {
            refuse(R.string.view_popup_too_far_away_title, R.string.view_popup_too_far_away_subtitle);
        } else {
            switch (bookingRepository.compareWithBooking(bike)) {
                case NO_BOOKING:
                case SAME_CATEGORIES:
                    rideAction.setValue(new RideAction(Bike.Companion.from(bike), RideAction.Type.START, RideAction.Subtype.NONE));
                    break;
                case DIFFERENT_CATEGORIES:
                    refuse(R.string.view_current_booking_other_category_title, R.string.view_current_booking_other_category_message);
                    break;
                default:
                    refuse(R.string.generic_error, R.string.view_current_booking_already_booking_message);
                    break;
            }
        }
    }

    private void refuse(int title, int message) {
        release();
        refusal.setValue(new Pair<>(title, message));
    }

    private void release() {
        if (bikeDisposable != null) {
            bikeDisposable.dispose();
            bikeDisposable = null;
        }
        if (bikeListener != null) {
            bikeListener.remove();
            bikeListener = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        release();
    }
}
