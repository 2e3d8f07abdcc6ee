package app.onboarding;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.common.model.rest.data.enclosed.Tenant;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.ui.BaseViewModel;

import app.bike.AuthRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Serves onboarding screens with geofence data from GeofenceRepository and the user from
 * AuthRepository. Lookups by id search the repository's current list, with a special case when the
 * list has exactly one entry. getGeofenceHours pairs each geofence name with its opening hours,
 * using the tenant-wide hours from TenantSettings when a geofence has none.
 */
public final class GeofenceViewModel extends BaseViewModel {

    private final GeofenceRepository geoFenceRepository;
    private final AuthRepository authRepository;
    private final TenantSettings settingsRepository;

    private final MutableLiveData<List<Tenant>> tenants = new MutableLiveData<>();

    public GeofenceViewModel(
            GeofenceRepository geoFenceRepository, AuthRepository authRepository, TenantSettings settingsRepository) {
        this.geoFenceRepository = geoFenceRepository;
        this.authRepository = authRepository;
        this.settingsRepository = settingsRepository;
    }

    public Geofence getCurrentGeofence() {
        return geoFenceRepository.getCurrentGeofence();
    }

    /**
     * Returns null when no geofence has the id, including when the list is empty, because the loop
     * then runs zero times.
     */
    public Geofence getGeofenceById(int id) {
        // With exactly one geofence it is returned whatever the id.
        if (!geoFenceRepository.getGeofences().isEmpty() && geoFenceRepository.getGeofences().size() < 2) {
            return (Geofence) CollectionsKt.firstOrNull(geoFenceRepository.getGeofences());
        }
        // The list is fetched from the repository again rather than reused, and the first geofence
        // whose id matches wins if ids repeat.
        Iterator iterator = geoFenceRepository.getGeofences().iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                Geofence geofence = (Geofence) element;
                if (geofence.getId() == id) {
                    return (Geofence) element;
                }
            } else {
                return null;
            }
        }
    }

    public List<Pair<String, String>> getGeofenceHours() {
        Iterable<Geofence> geofences = geoFenceRepository.getGeofences();
        // Initial capacity is the source size when it is a Collection, or 10 otherwise.
        Collection<Pair> hours = new ArrayList(CollectionsKt.collectionSizeOrDefault(geofences, 10));
        for (Geofence item : geofences) {
            Geofence geofence = item;
            String openHours;
            // A geofence with null service hours falls back to the tenant value, e.g. a geofence
            // without hours yields the pair of its name and the tenant-wide hours.
            hours.add(new Pair<>(geofence.getName(), (openHours = geofence.getServiceOpenHours()) != null ? openHours : settingsRepository.getServiceOpenHours()));
        }
        return (List) hours;
    }

    public User getUser() {
        return authRepository.getUser();
    }
}
