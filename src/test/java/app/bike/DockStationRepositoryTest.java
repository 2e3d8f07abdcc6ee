/*
 * Runs DockStationRepository against FirestoreTestServer, with AppConfig faked by a dynamic proxy
 * whose answers come from two fields a test may set. Each test puts documents, subscribes to the
 * repository's subjects, starts a load and then waits with FirestoreTestServer.await until the
 * expected emissions arrive. The tests cover which stations are kept (tenant, fleet, active,
 * virtual, location and hidden ids), how later changes and deletions reach both the subjects and
 * the repository's lists, and the visual-id lookup of bikes.
 */
package app.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.AppConfig;
import app.core.AppPackage;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DockStationRepository against a small server answering the back end's Firestore contract.
 */
@RunWith(RobolectricTestRunner.class)
public class DockStationRepositoryTest {
    private static final String TENANT = "tenant-a";

    private FirestoreTestServer server;
    /**
     * Read by the proxy at each call rather than copied, so a test can set these before building
     * the repository; JUnit makes a new instance per test, so they reset to these defaults.
     */
    private String hiddenStations = "";
    private boolean multiTenancy = true;

    @Before
    public void startServer() throws Exception {
        server = new FirestoreTestServer();
        // TENANT becomes the package name; with multiTenancy on, the tests expect only documents
        // whose Tenant equals it.
        AppPackage.INSTANCE.setPackageName(TENANT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Field names follow DockStationField and CommonField; the bike and dock counts and the
     * address parts are the same for every station, and only id, name, tenant, fleet and the two
     * flags vary.
     */
    private static String station(int id, String name, String tenant, String fleet, boolean active, boolean virtual) {
        return "{\"DockingStationId\":" + id + ",\"Name\":\"" + name + "\",\"Tenant\":\"" + tenant + "\",\"Fleet\":\"" + fleet
                + "\",\"IsActive\":" + active + ",\"IsVirtual\":" + virtual + ",\"AvailableBikes\":3,\"FreeDocks\":2"
                + ",\"City\":\"Town\",\"Street\":\"Main St\",\"StreetBuildingIdentifier\":\"4\",\"AvailableCategories\":[\"Bike\"]"
                + ",\"Location\":{\"latitude\":55.5,\"longitude\":12.25}}";
    }

    private AppConfig config() {
        return (AppConfig) Proxy.newProxyInstance(AppConfig.class.getClassLoader(), new Class<?>[]{AppConfig.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                // The tenantIsOnlyFilteredWithMultiTenancyOn test turns this answer off and
                // expects stations of both tenants.
                case "isCrashReportingEnabled":
                    return multiTenancy;
                case "getDisabledCodes":
                    return hiddenStations;
                default:
                    // Any other boolean method answers false and every other method null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    private DockStationRepository repository() {
        AppConfig config = config();
        // The same proxy serves both the repository and its GeofenceManager.
        return new DockStationRepository(config, new GeofenceManager(config));
    }

    private static List<String> names(List<FirebaseStation> stations) {
        List<String> names = new ArrayList<>();
        for (FirebaseStation station : stations) {
            names.add(station.getName());
        }
        return names;
    }

    @Test
    public void stationsOfTheTenantArriveAndLaterChangesAreSeen() throws Exception {
        server.put("dockingStations", "1", station(1, "Harbour", TENANT, "f1", true, false));
        server.put("dockingStations", "2", station(2, "Market", TENANT, "f1", true, false));
        server.put("dockingStations", "3", station(3, "Closed", TENANT, "f1", false, false));
        server.put("dockingStations", "4", station(4, "Elsewhere", "tenant-b", "f1", true, false));
        DockStationRepository repository = repository();
        List<FirestoreChanges<FirebaseStation>> received = new ArrayList<>();
        Disposable subscription = repository.getDockingStationsSubject().subscribe(received::add);

        repository.loadAndTrackStationUpdates(true, null);
        FirestoreChanges<FirebaseStation> first = FirestoreTestServer.await(() -> received.isEmpty() ? null : received.get(0));
        // Of the four stations only Harbour and Market are expected: Closed is inactive and
        // Elsewhere belongs to tenant-b. The server lists documents by id, which fixes their
        // order.
        assertEquals(List.of("Harbour", "Market"), names(first.getAdded()));
        // The address is expected as City, then StreetBuildingIdentifier before Street: "Town, 4
        // Main St".
        assertEquals("Town, 4 Main St", first.getAdded().get(0).getAddress());
        assertEquals(55.5, first.getAdded().get(0).getLocation().getLatitude(), 0.0);
        assertEquals(2, repository.getStations().size());

        // Renaming station 1 and deactivating station 2 must give one emission with Harbour North
        // as changed and Market as removed, as an inactive station no longer matches.
        server.put("dockingStations", "1", station(1, "Harbour North", TENANT, "f1", true, false));
        server.put("dockingStations", "2", station(2, "Market", TENANT, "f1", false, false));
        FirestoreChanges<FirebaseStation> second = FirestoreTestServer.await(() -> received.size() < 2 ? null : received.get(1));
        assertEquals(List.of("Harbour North"), names(second.getChanged()));
        assertEquals(List.of("Market"), names(second.getRemoved()));
        assertTrue(second.getAdded().isEmpty());
        subscription.dispose();
    }

    @Test
    public void aDeletedStationOrBikeLeavesTheRepository() throws Exception {
        server.put("dockingStations", "1", station(1, "Harbour", TENANT, "f1", true, false));
        server.put("dockingStations", "2", station(2, "Market", TENANT, "f1", true, false));
        server.put("bikes", "b1", "{\"BikeId\":11,\"VisualId\":\"A100\",\"Tenant\":\"" + TENANT + "\"}");
        DockStationRepository repository = repository();
        List<FirestoreChanges<FirebaseStation>> stations = new ArrayList<>();
        List<FirestoreChanges<BikeFirestore>> bikes = new ArrayList<>();
        repository.getDockingStationsSubject().subscribe(stations::add);
        repository.getStationBikesSubject().subscribe(bikes::add);
        repository.loadAndTrackStationUpdates(true, null);
        // Called with an empty list; the test still expects the one bike in getBikes once both
        // subjects have emitted.
        repository.queryBikes(new ArrayList<>());
        FirestoreTestServer.await(() -> stations.isEmpty() || bikes.isEmpty() ? null : Boolean.TRUE);
        assertEquals(1, repository.getBikes().size());

        // Deleting documents on the server must remove them from the lists the repository keeps,
        // not only be reported through the subjects.
        server.remove("dockingStations", "2");
        server.remove("bikes", "b1");
        FirestoreTestServer.await(() -> stations.size() < 2 || bikes.size() < 2 ? null : Boolean.TRUE);
        assertEquals(List.of("Harbour"), names(repository.getStations()));
        assertTrue(repository.getBikes().isEmpty());
    }

    @Test
    public void fleetAndVirtualFiltersNarrowTheQuery() throws Exception {
        server.put("dockingStations", "1", station(1, "Fleet one", TENANT, "f1", true, false));
        server.put("dockingStations", "2", station(2, "Fleet two", TENANT, "f2", true, false));
        server.put("dockingStations", "3", station(3, "Virtual", TENANT, "f1", true, true));
        DockStationRepository repository = repository();
        List<FirestoreChanges<FirebaseStation>> received = new ArrayList<>();
        repository.getDockingStationsSubject().subscribe(received::add);

        // With false and fleet f1, the station of fleet f2 and the virtual station of f1 are both
        // expected to be left out.
        repository.loadAndTrackStationUpdates(false, "f1");
        assertEquals(List.of("Fleet one"), names(FirestoreTestServer.await(() -> received.isEmpty() ? null : received.get(0)).getAdded()));
    }

    @Test
    public void tenantIsOnlyFilteredWithMultiTenancyOn() throws Exception {
        multiTenancy = false;
        server.put("dockingStations", "1", station(1, "Ours", TENANT, "f1", true, false));
        server.put("dockingStations", "2", station(2, "Theirs", "tenant-b", "f1", true, false));
        DockStationRepository repository = repository();
        List<FirestoreChanges<FirebaseStation>> received = new ArrayList<>();
        repository.getDockingStationsSubject().subscribe(received::add);

        repository.loadAndTrackStationUpdates(true, null);
        assertEquals(List.of("Ours", "Theirs"), names(FirestoreTestServer.await(() -> received.isEmpty() ? null : received.get(0)).getAdded()));
    }

    @Test
    public void stationsWithoutLocationOrHiddenByIdAreLeftOut() throws Exception {
        // Disabled codes separated by "; "; 9 matches no document, so only station 7 is hidden by
        // it.
        hiddenStations = "7; 9";
        server.put("dockingStations", "1", station(1, "Shown", TENANT, "f1", true, false));
        server.put("dockingStations", "7", station(7, "Hidden", TENANT, "f1", true, false));
        // A station with no Location, nor Fleet or counts, that is expected to be dropped.
        server.put("dockingStations", "8", "{\"DockingStationId\":8,\"Name\":\"No location\",\"Tenant\":\"" + TENANT + "\",\"IsActive\":true,\"IsVirtual\":false}");
        DockStationRepository repository = repository();
        List<FirestoreChanges<FirebaseStation>> received = new ArrayList<>();
        repository.getDockingStationsSubject().subscribe(received::add);

        repository.loadAndTrackStationUpdates(true, null);
        assertEquals(List.of("Shown"), names(FirestoreTestServer.await(() -> received.isEmpty() ? null : received.get(0)).getAdded()));
    }

    @Test
    public void aBikeIsFoundByItsVisualIdWithinTheTenant() throws Exception {
        server.put("bikes", "b1", "{\"BikeId\":11,\"VisualId\":\"A100\",\"Tenant\":\"" + TENANT + "\"}");
        server.put("bikes", "b2", "{\"BikeId\":12,\"VisualId\":\"B200\",\"Tenant\":\"tenant-b\"}");
        DockStationRepository repository = repository();
        // Each entry stays null until its callback runs, so await can tell a false answer apart
        // from one that has not arrived.
        Boolean[] found = new Boolean[3];

        repository.hasBikeWithVisualId("A100", result -> {
            found[0] = result;
            return Unit.INSTANCE;
        });
        repository.hasBikeWithVisualId("B200", result -> {
            found[1] = result;
            return Unit.INSTANCE;
        });
        repository.hasBikeWithVisualId("Z999", result -> {
            found[2] = result;
            return Unit.INSTANCE;
        });
        FirestoreTestServer.await(() -> found[0] != null && found[1] != null && found[2] != null ? Boolean.TRUE : null);
        assertEquals(Boolean.TRUE, found[0]);
        // B200 exists but belongs to tenant-b, so it counts as not found, as Z999 does.
        assertEquals(Boolean.FALSE, found[1]);
        assertEquals(Boolean.FALSE, found[2]);
    }
}
