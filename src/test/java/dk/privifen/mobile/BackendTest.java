package dk.privifen.mobile;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import backend.BackendServer;

/**
 * A test class against the back-end stand-in: the stand-in runs on the port the app's api_base_url
 * names (8089) while the class's tests run, and each test starts on the seed's data with a fresh
 * Firestore stand-in (see Backend.serveFirestore).
 */
public abstract class BackendTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(8089);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void resetBackend() throws Exception {
        Backend.serveFirestore();
        Backend.admin("reset", "{}");
    }
}
