package dk.privifen.mobile.feature.map;

import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.BackendTest;

@RunWith(RobolectricTestRunner.class)
public class MapTest extends BackendTest {
    private final Screens screens = new Screens();

    @Before
    public void signIn() throws Exception {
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
