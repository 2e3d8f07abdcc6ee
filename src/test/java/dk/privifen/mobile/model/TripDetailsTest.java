/*
 * Checks how TripDetails.Companion.from turns the back end's trip response into the values the
 * screens show. Every test builds its response with the same helper, which fixes the trip id,
 * start time, vehicle and payment order and varies only the end date, server time and trip state.
 * The test that formats dates sets the default time zone, and the @After puts back the zone
 * captured when the test object was built.
 */
package dk.privifen.mobile.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dk.privifen.common.model.rest.data.TripDetailsResponseData;
import dk.privifen.common.model.rest.data.enclosed.BikeOnTrip;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trip details the trip, end-trip and trip-summary screens show, built from the back end's
 * response.
 */
@RunWith(RobolectricTestRunner.class)
public class TripDetailsTest {
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /**
     * The vehicle's own state, BIKE_RUNNING, is what a trip with a null state reports.
     */
    private static TripDetailsResponseData response(String endDate, String serverTime, String tripPcbState) {
        BikeOnTrip vehicle = new BikeOnTrip("V-7", "E-Bike", 5500, "11.0.16", 7, "IMEI7", "FR7", "BIKE_RUNNING");
        return new TripDetailsResponseData(321L, "2024-05-02T08:15:00.000Z", endDate, serverTime, 3.5, null, null,
                null, 1234.0, vehicle, 0.5, "City", "c1", 77L, tripPcbState);
    }

    @Test
    public void anEndedTripShowsItsDurationAndStartInThePhonesZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        // The end 09:16:05Z minus the start 08:15:00Z is 1:01:05. Rome is two hours ahead of UTC
        // in May, so the 08:15Z start shows as 10:15.
        TripDetails details = TripDetails.Companion.from(response("2024-05-02T09:16:05.000Z", "2024-05-02T09:20:00.000Z", "BIKE_LOCKED"));
        assertEquals("1:01:05", details.getTripDurationLocalized());
        assertEquals("02/05/2024 - 10:15", details.getStartedDateString());
        assertEquals(Long.valueOf(321L), details.getTripId());
        assertEquals(Long.valueOf(77L), details.getPaymentOrderId());
        assertEquals("BIKE_LOCKED", details.getPcbBikeState());
    }

    @Test
    public void aRunningTripHasNoDurationAndCountsItsTimeOnTheServersClock() {
        // The server says it is ten minutes after the start, whatever the phone's clock says.
        TripDetails details = TripDetails.Companion.from(response("", "2024-05-02T08:25:00.000Z", null));
        assertEquals("", details.getTripDurationLocalized());
        // Server time 08:25Z is 600,000 ms after the 08:15Z start. The accepted range runs from
        // 600,000 up to, but not including, 660,000, leaving a minute of slack.
        long running = details.getTripTimeFromNow();
        assertTrue("running " + running, running >= 600_000L && running < 660_000L);
    }

    @Test
    public void theTripsVehicleBecomesItsBikeAndLendsItsStateWhenTheTripHasNone() {
        TripDetails details = TripDetails.Companion.from(response("", "", null));
        Bike bike = details.getBike();
        assertEquals(7, bike.getBikeId());
        assertEquals("V-7", bike.getBikeVisualId());
        assertEquals("IMEI7", bike.retrieveCommunicationId());
        assertEquals("BIKE_RUNNING", details.getPcbBikeState());
        // Without a vehicle the trip has no bike, even though every other field is filled.
        assertNull(TripDetails.Companion.from(new TripDetailsResponseData(1L, "", "", "", 0.0, null, null, null, 0.0,
                null, 0.0, null, null, null, null)).getBike());
    }
}
