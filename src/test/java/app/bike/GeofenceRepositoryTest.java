/*
 * Seeds a local Firestore test server with five geofence documents, builds a GeofenceRepository
 * over a GeofenceManager, and checks two change sets the manager emits: the one after the first
 * load and the one after a deletion. Every emitted Changes object is collected into a list, which
 * FirestoreTestServer.await polls. The server is created before each test and stopped after it,
 * and the app package name is set to the tenant each time.
 */
package app.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.core.AppConfig;
import app.core.AppPackage;
import app.notifications.NotificationTopicStorage;
import app.notifications.TopicSubscriber;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.model.geofence.data.PolygonGeofence;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GeofenceRepository and GeofenceManager against a small server answering the back end's Firestore
 * contract.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceRepositoryTest {
    /**
     * Used both as the app package name and as the Tenant field of the seeded fences, while fence
     * 5 names another tenant so that its absence can be checked.
     */
    private static final String TENANT = "tenant-a";

    private FirestoreTestServer server;

    @Before
    public void startServer() throws Exception {
        server = new FirestoreTestServer();
        AppPackage.INSTANCE.setPackageName(TENANT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds one geofence document as a JSON string in the server's field names. Double quotes
     * inside the fence and rules JSON are escaped because both travel as string values. Fleet,
     * service hours and time zone are the same for every fence.
     */
    private static String fence(int id, String name, String tenant, boolean active, int stationId, String fence, String rules) {
        return "{\"Id\":" + id + ",\"Name\":\"" + name + "\",\"Tenant\":\"" + tenant + "\",\"Fleet\":\"f1\",\"IsActive\":" + active
                + ",\"DockingStationId\":" + stationId + ",\"Fence\":\"" + fence.replace("\"", "\\\"") + "\",\"Rules\":\""
                + rules.replace("\"", "\\\"") + "\",\"ServiceOpenHours\":\"Mon 06:00-24:00\",\"OpenHoursTimeZone\":\"W. Europe Standard Time\"}";
    }

    /**
     * A closed ring of four points whose first and last points match, so the parsed polygon keeps
     * four coordinates and the third has latitude 55.1, as asserted below.
     */
    private static final String SQUARE = "{\"type\":\"Polygon\",\"coordinates\":[[[12.0,55.0],[12.1,55.0],[12.1,55.1],[12.0,55.0]]]}";

    @Test
    public void activeFencesOfTheTenantArriveAsShapesAndARemovedOneGoes() throws Exception {
        server.put("geofences", "1", fence(1, "Service area", TENANT, true, -1, SQUARE, "[{\"type\":\"ServiceArea\"}]"));
        server.put("geofences", "2", fence(2, "Slow zone", TENANT, true, -1, SQUARE, "[{\"type\":\"SpeedLimit\",\"value\":\"10\"}]"));
        // Fence 3 carries station id 7 where the others pass -1, and it is the active same-tenant
        // fence left out of the first change set.
        server.put("geofences", "3", fence(3, "Station parking", TENANT, true, 7,
                "{\"type\":\"Circle\",\"coordinates\":[[[12.05,55.05]]]}", "[{\"type\":\"ParkingArea\"}]"));
        // Fence 4 is inactive and fence 5 belongs to another tenant, so with fence 3 held back
        // only two of the five fences are expected.
        server.put("geofences", "4", fence(4, "Switched off", TENANT, false, -1, SQUARE, "[{\"type\":\"NoParking\"}]"));
        server.put("geofences", "5", fence(5, "Elsewhere", "tenant-b", true, -1, SQUARE, "[{\"type\":\"NoAccess\"}]"));
        // A dynamic proxy implements AppConfig: isBetaBuild answers true, any other boolean method
        // answers false, and every other method answers null.
        AppConfig config = (AppConfig) Proxy.newProxyInstance(AppConfig.class.getClassLoader(), new Class<?>[]{AppConfig.class},
                (proxy, method, args) -> method.getName().equals("isBetaBuild") ? Boolean.TRUE
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        GeofenceManager manager = new GeofenceManager(config);
        Context context = ApplicationProvider.getApplicationContext();
        GeofenceRepository repository = new GeofenceRepository(config, manager, new TenantSettings(),
                new TopicSubscriber(new NotificationTopicStorage(context.getSharedPreferences("topics", Context.MODE_PRIVATE))));
        List<GeofenceManager.Changes> received = new ArrayList<>();
        // Subscribed before loading so the first emission is caught, and appended in order, so
        // index 0 is the initial load and index 1 the reaction to the deletion.
        manager.getChanges().subscribe(received::add);

        repository.loadGeofences(null);
        // The supplier yields null until a first change set has arrived.
        List<Geofence> added = FirestoreTestServer.await(() -> received.isEmpty() ? null : received.get(0)).getAdded();
        // The station's fence waits for its station to become active.
        assertEquals(2, added.size());
        // The assertions rely on the service area coming first and the speed limit fence second
        // among the added fences.
        PolygonGeofence serviceArea = (PolygonGeofence) added.get(0);
        assertEquals("Service area", serviceArea.getName());
        assertSame(Geofence.Rule.ServiceArea.INSTANCE, serviceArea.getRule());
        assertEquals(4, serviceArea.getCoordinates().size());
        assertEquals(55.1, serviceArea.getCoordinates().get(2).getLatitude(), 0.0);
        // The Windows zone name in the document is expected to arrive as the zone id
        // Europe/Berlin.
        assertEquals("Europe/Berlin", serviceArea.getTimeZone());
        // The rule's string value "10" is expected as the integer limit 10.
        assertEquals(10, ((Geofence.Rule.SpeedLimit) added.get(1).getRule()).getLimit());

        // Deleting document 2 on the server should yield a second change set that adds nothing and
        // removes the slow zone.
        server.remove("geofences", "2");
        GeofenceManager.Changes next = FirestoreTestServer.await(() -> received.size() < 2 ? null : received.get(1));
        assertTrue(next.getAdded().isEmpty());
        assertEquals("Slow zone", next.getRemoved().get(0).getName());
    }
}
