/*
 * Parses tutorial JSON with TutorialPagesModel.fromJsonString and checks the page, geofence and
 * fleet lists it keeps. It also checks what the parser does with an unknown page name and with
 * text that is not JSON.
 */
package dk.privifen.common.model.rest.data.tutorial;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * The tutorial pages the remote config lists for the onboarding and help screens.
 */
public class TutorialPagesModelTest {

    @Test
    public void pagesAreReadByNameAndAPageThisAppDoesNotKnowIsDropped() {
        // Fleet names are written as Forte and Libera7Hub and must map to FORTE and LIBERA_7HUB,
        // while page and geofence names match their constants exactly.
        TutorialPagesModel model = TutorialPagesModel.Companion.fromJsonString("{\"items\":[\"START_TRIP\",\"HOVERBOARD\",\"NFC_CARD\",\"END_TRIP\"],"
                + "\"geofence\":{\"types\":[\"NO_PARKING\",\"SERVICE_AREA\"]},"
                + "\"serviceHours\":{\"endWeekday\":\"20:00\",\"endWeekend\":\"18:00\",\"startWeekday\":\"07:00\",\"startWeekend\":\"09:00\"},"
                + "\"maxTripDuration\":{\"penalty\":25},"
                + "\"vehicleFleet\":{\"types\":[\"Forte\",\"Libera7Hub\"]}}");
        // HOVERBOARD has no constant, so it is dropped and the remaining pages keep their order.
        assertEquals(Arrays.asList(TutorialPageType.START_TRIP, TutorialPageType.NFC_CARD, TutorialPageType.END_TRIP), model.getNotNullItems());
        assertEquals(Arrays.asList(TutorialGeofenceType.NO_PARKING, TutorialGeofenceType.SERVICE_AREA), model.getGeofence().getTypes());
        assertEquals(Arrays.asList(TutorialVehicleFleetType.FORTE, TutorialVehicleFleetType.LIBERA_7HUB), model.getVehicleFleet().getTypes());
    }

    @Test
    public void anUnreadableConfigGivesTheStartAndEndPagesOnly() {
        // Unparseable text does not throw; the model falls back to a start page and an end page.
        TutorialPagesModel model = TutorialPagesModel.Companion.fromJsonString("{not json");
        assertEquals(Arrays.asList(TutorialPageType.START_TRIP, TutorialPageType.END_TRIP), model.getNotNullItems());
    }
}
