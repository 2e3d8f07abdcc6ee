/*
 * Holds the service area (geofence) the rider is in and answers questions that depend on it,
 * falling back to tenant settings wherever the geofence leaves a value unset. setServiceArea and
 * clearServiceArea change the shared currentGeofence that the open-hours getters and
 * getTenantFleetPath read. Entering a new area can subscribe the device to a push topic named
 * after that area. loadGeofences starts a live Firestore query, and handleSnapshot sorts each
 * batch of changes and forwards it to the GeofenceManager.
 */
package app.bike;

import app.core.AppConfig;
import app.core.AppPackage;
import app.notifications.TopicSubscriber;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import dk.privifen.mobile.model.geofence.data.GeoFenceFirestore;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeofenceRepository {
    public static final Companion Companion = new Companion(null);
    private final AppConfig config;
    /**
     * Null until setServiceArea is first called and again after clearServiceArea; readers then
     * fall back to tenant settings or, for the fleet path, return null.
     */
    private Geofence currentGeofence;
    private final TopicSubscriber dataPushManager;
    private final FirebaseFirestore firestore;
    private final GeofenceManager geofenceManager;
    private List<Geofence> geofences;
    private final TenantSettings settingsRepository;

    public GeofenceRepository(AppConfig config, GeofenceManager geofenceManager, TenantSettings tenantSettings, TopicSubscriber topicSubscriber) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(geofenceManager, "geofenceManager");
        Intrinsics.checkNotNullParameter(tenantSettings, "settingsRepository");
        Intrinsics.checkNotNullParameter(topicSubscriber, "dataPushManager");
        this.config = config;
        this.geofenceManager = geofenceManager;
        this.settingsRepository = tenantSettings;
        this.dataPushManager = topicSubscriber;
        // Uses the default Firestore instance, so the default Firebase app must already be
        // initialised when this repository is built.
        FirebaseFirestore instance = FirebaseFirestore.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.firestore = instance;
        this.geofences = new ArrayList<>();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public final AppConfig getConfig() {
        return this.config;
    }

    /**
     * Each half of the pair falls back on its own, so a geofence with open hours but no time zone
     * yields its own hours with the tenant's zone; the first element is the hours, the second the
     * zone.
     */
    public final Pair<String, String> getCustomerCareOpenHoursWithTimeZone() {
        String timeZone;
        String customerCareOpenHours;
        Geofence geofence = this.currentGeofence;
        if (geofence == null || (customerCareOpenHours = geofence.getCustomerCareOpenHours()) == null) {
            customerCareOpenHours = this.settingsRepository.getCustomerCareOpenHours();
        }
        Geofence geofence2 = this.currentGeofence;
        if (geofence2 == null || (timeZone = geofence2.getTimeZone()) == null) {
            timeZone = this.settingsRepository.getTimeZone();
        }
        return new Pair<>(customerCareOpenHours, timeZone);
    }

    public final Geofence getCurrentGeofence() {
        return this.currentGeofence;
    }

    public final List<Geofence> getGeofences() {
        return this.geofences;
    }

    /**
     * Same per-field fallback as the customer-care variant, with service open hours as the first
     * element and the same geofence-then-tenant time zone rule.
     */
    public final Pair<String, String> getServiceOpenHoursWithTimeZone() {
        String timeZone;
        String serviceOpenHours;
        Geofence geofence = this.currentGeofence;
        if (geofence == null || (serviceOpenHours = geofence.getServiceOpenHours()) == null) {
            serviceOpenHours = this.settingsRepository.getServiceOpenHours();
        }
        Geofence geofence2 = this.currentGeofence;
        if (geofence2 == null || (timeZone = geofence2.getTimeZone()) == null) {
            timeZone = this.settingsRepository.getTimeZone();
        }
        return new Pair<>(serviceOpenHours, timeZone);
    }

    public final void setServiceArea(Geofence geofence) {
        Intrinsics.checkNotNullParameter(geofence, "serviceArea");
        Geofence current = this.currentGeofence;
        // Subscribes only when the name differs from the current area's name, which includes the
        // first area after start or after clearServiceArea (current name null), and only while
        // registration is open; setting the same area twice subscribes once.
        if (!Intrinsics.areEqual(geofence.getName(), current != null ? current.getName() : null) && this.config.isRegistrationOpen()) {
            this.dataPushManager.subscribeToTopics(geofence.getName());
        }
        // The area is stored even when no subscription happens, so later getters see it whatever
        // the registration state.
        this.currentGeofence = geofence;
    }

    public final void clearServiceArea() {
        this.currentGeofence = null;
    }

    public final String getTenantFleetPath() {
        Geofence geofence = this.currentGeofence;
        if (geofence != null) {
            // Tenant and fleet are joined with no separator and given a trailing slash, e.g.
            // tenant "t1" and fleet "f2" give "t1f2/".
            return ((Object) geofence.getTenant()) + geofence.getFleet() + '/';
        }
        return null;
    }

    public final void loadGeofences(String fleet) {
        // Does nothing outside beta builds, so in other builds the manager receives no geofences
        // from here.
        if (this.config.isBetaBuild()) {
            // Matches only active geofences whose Tenant equals this app's package name.
            Query query = this.firestore.collection("geofences").whereEqualTo("Tenant", AppPackage.INSTANCE.getPackageName()).whereEqualTo("IsActive", true);
            Intrinsics.checkNotNullExpressionValue(query, "whereEqualTo(...)");
            // A null fleet leaves the query spanning every fleet of the tenant.
            if (fleet != null) {
                query = query.whereEqualTo("Fleet", fleet);
            }
            // Firestore first delivers all matching documents as ADDED changes, and later calls
            // carry only what changed since.
            query.addSnapshotListener((snapshot, error) -> handleSnapshot(this, snapshot, error));
        }
    }

    // Sorts the document changes into added, removed and modified geofences for the manager.
    private static void handleSnapshot(GeofenceRepository geofenceRepository, QuerySnapshot snapshot, FirebaseFirestoreException error) {
        Intrinsics.checkNotNullParameter(geofenceRepository, "this$0");
        // An error or a missing snapshot is dropped without calling the manager.
        if (error == null && snapshot != null) {
            ArrayList<GeoFenceFirestore> added = new ArrayList<>();
            ArrayList<GeoFenceFirestore> modified = new ArrayList<>();
            ArrayList<GeoFenceFirestore> removed = new ArrayList<>();
            for (DocumentChange change : snapshot.getDocumentChanges()) {
                // Every document is converted to GeoFenceFirestore before its change type is
                // checked.
                Object converted = change.getDocument().toObject(GeoFenceFirestore.class);
                Intrinsics.checkNotNullExpressionValue(converted, "toObject(...)");
                GeoFenceFirestore geoFenceFirestore = (GeoFenceFirestore) converted;
                DocumentChange.Type type = change.getType();
                switch (type) {
                    case ADDED:
                        added.add(geoFenceFirestore);
                        break;
                    case MODIFIED:
                        modified.add(geoFenceFirestore);
                        break;
                    case REMOVED:
                        removed.add(geoFenceFirestore);
                        break;
                    default:
                        break;
                }
            }
            // The constructor takes removed before modified, which differs from the order in which
            // the lists are declared; any list may be empty, and the manager is called once per
            // snapshot.
            geofenceRepository.geofenceManager.process(new FirestoreChanges<>(added, removed, modified));
        }
    }
}
