/*
 * Robolectric tests that open the trips list and a trip's details through the shared MiscScreens
 * helper. Each test polls with StartFlow.waitFor until the asynchronous load has reached the
 * screen, then reads the result from the list adapter or the view model rather than from drawn
 * rows. The filter test needs the first load finished before it applies a filter, so it waits
 * twice.
 */
package dk.privifen.mobile.feature.tripssummary;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.model.TripDetails;

/**
 * The trip list and a trip's details, against the back-end stand-in's seed: two trips of the
 * seed's user, 5001 (2025-04-02, 2.90) and 5002 (2024-11-20, 1.50).
 */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own helper, started
     * in start and stopped in stop.
     */
    private final MiscScreens screens = new MiscScreens();

    @Before
    public void start() throws Exception {
        screens.start();
    }

    @After
    public void stop() {
        screens.stop();
    }

    /**
     * The list is looked up again on every call, so the waits below always read the current
     * adapter, which can still be null while loading.
     */
    private static RecyclerView list(TripsListActivity screen) {
        return screen.findViewById(R.id.activity_trips_list);
    }

    @Test
    public void theListShowsTheUsersTripsNewestFirst() throws Exception {
        TripsListActivity screen = screens.open(navigator -> navigator.toTrips(screens.loginScreen()));
        // Exactly two items matches the two seeded trips. The count alone says nothing about
        // order, which the next lines check.
        StartFlow.waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 2);

        TripsListActivity.TripsAdapter adapter = (TripsListActivity.TripsAdapter) list(screen).getAdapter();
        // 5001 is the newer of the two seeded trips, so it must sit at position 0 and 5002 at
        // position 1.
        assertEquals(5001L, adapter.getTrip(0).getTripId().longValue());
        assertEquals(5002L, adapter.getTrip(1).getTripId().longValue());
    }

    @Test
    public void aTripsDetailsShowTheTrip() throws Exception {
        TripDetailsActivity screen = screens.open(navigator -> navigator.openTripDetails(screens.loginScreen(), 5002L));
        StartFlow.waitFor(() -> screen.getViewModel().getTripDetails().getValue() != null);

        TripDetails details = (TripDetails) screen.getViewModel().getTripDetails().getValue();
        assertEquals(9002L, details.getPaymentOrderId().longValue());
    }

    @Test
    public void theLastMonthFilterLeavesOutOlderTrips() throws Exception {
        TripsListActivity screen = screens.open(navigator -> navigator.toTrips(screens.loginScreen()));
        StartFlow.waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 2);

        // The filter is applied only after the first load has filled the list, so the wait below
        // cannot pass on the state from before any load.
        screen.getViewModel().applyFilter(FilterDuration.LAST_MONTH);
        // Loading must be exactly FALSE, not null, and the list non-null and empty. Both seeded
        // trips fall outside the last month.
        StartFlow.waitFor(() -> Boolean.FALSE.equals(screen.getViewModel().getLoading().getValue())
                && screen.getViewModel().getTrips().getValue() != null && screen.getViewModel().getTrips().getValue().isEmpty());

        // LAST_MONTH is expected at filter index 1.
        assertEquals(1, screen.getViewModel().getFilterIndex().getValue().intValue());
        // An empty filtered result leaves no further page to load.
        assertEquals(Boolean.FALSE, screen.getViewModel().getHasMore().getValue());
    }
}
