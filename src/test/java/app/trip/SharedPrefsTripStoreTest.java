/*
 * Checks two things SharedPrefsTripStore keeps in a named SharedPreferences file: the trip count
 * that decides when a rating is due, and the lock dialog flag.
 */
package app.trip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the trip screens keep between trips in SharedPreferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTripStoreTest {

    /**
     * Backed by a preferences file with its own name, apart from any other the app opens.
     */
    private final SharedPrefsTripStore store = new SharedPrefsTripStore(
            ApplicationProvider.getApplicationContext().getSharedPreferences("trip_store_test", Context.MODE_PRIVATE));

    @Test
    public void theRatingIsAskedForAfterEveryFifthCompletedTrip() {
        assertFalse(store.isRatingDue());
        for (int trip = 1; trip <= 4; trip++) {
            store.incrementTripCount();
            assertFalse("after trip " + trip, store.isRatingDue());
        }
        // The fifth increment makes a rating due and the sixth does not. So due holds on multiples
        // of five, not on every count from five upward.
        store.incrementTripCount();
        assertTrue(store.isRatingDue());
        store.incrementTripCount();
        assertFalse(store.isRatingDue());
    }

    @Test
    public void theLockDialogIsNeededAgainOnceCleared() {
        store.setLockDialogNeeded(false);
        assertFalse(store.isLockDialogNeeded());
        // Clearing sets the flag back to needed, the opposite of setLockDialogNeeded(false).
        store.clearLockDialogNeeded();
        assertTrue(store.isLockDialogNeeded());
    }
}
