package dk.privifen.mobile.feature.map;

import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import dk.privifen.mobile.Backend;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start(8089);
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    private final Screens screens = new Screens();

    @Before
    public void signIn() throws Exception {
        Backend.serveFirestore();
        Backend.admin("reset", "{}");
        screens.signIn();
    }

    @After
    public void close() {
        screens.closeAll();
    }

    @Test
    public void theMapShowsTheStations() throws Exception {
        BrineVioActivity map = screens.open(navigator -> navigator.openMain(screens.loginScreen()));
        StartFlow.waitFor(() -> map.viewModel.getStationChanges().getValue() != null
                && !map.viewModel.getStationChanges().getValue().getAdded().isEmpty());
        // The seed's active stations (two docks and the free-standing bikes' virtual station):
        // the inactive third one is not shown.
        assertEquals(3, map.viewModel.getStationChanges().getValue().getAdded().size());
    }
}
