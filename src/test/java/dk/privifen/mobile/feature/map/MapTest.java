package dk.privifen.mobile.feature.map;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.SignedInTest;

@RunWith(RobolectricTestRunner.class)
public class MapTest extends SignedInTest {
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
