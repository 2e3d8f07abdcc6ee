/*
 * Builds TenantSettings from a TenantSettingsResponse and checks how the time zone name is mapped,
 * and which legal links TcAndPpLinksRepository reads from those settings.
 */
package app.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dk.privifen.common.model.rest.data.TenantSettingsResponse;
import dk.privifen.mobile.model.TcAndPpLinks;

import org.junit.Test;

/**
 * The tenant settings the opening-hours checks and the legal links are read from.
 */
public class TenantSettingsTest {

    /**
     * Only the time zone and the unfair-clauses link vary. The other response values are fixed,
     * including the terms and privacy links the link test expects.
     */
    private static TenantSettings settings(String timeZone, String unfairClausesUrl) {
        TenantSettings settings = new TenantSettings();
        settings.updateFromResponse(new TenantSettingsResponse(1800, 100, null, 100, 10000, "sas", false, 0,
                "Mon 08:00-20:00", timeZone, "Mon 06:00-23:00", "https://tenant.test/terms",
                "https://tenant.test/privacy", unfairClausesUrl));
        return settings;
    }

    @Test
    public void theBackEndsWindowsZoneNameBecomesAZoneIdAndAMissingOneMeansWesternEurope() {
        assertEquals("Europe/Paris", settings("Romance Standard Time", null).getTimeZone());
        assertEquals("Europe/Berlin", settings(null, null).getTimeZone());
        // An unknown zone name yields an empty string, not the western Europe default that a null
        // name gets.
        assertEquals("", settings("Mars Standard Time", null).getTimeZone());
    }

    @Test
    public void legalLinksLeaveOutAnUnfairTermsLinkTheTenantHasNot() {
        // blockingGet waits for the single value of loadLinks. A null unfair-clauses URL is
        // expected to stay null rather than become empty.
        TcAndPpLinks links = new TcAndPpLinksRepository(settings(null, null)).loadLinks().blockingGet();
        assertEquals("https://tenant.test/terms", links.getTc());
        assertEquals("https://tenant.test/privacy", links.getPp());
        assertNull(links.getUt());
        assertEquals("https://tenant.test/unfair",
                new TcAndPpLinksRepository(settings(null, "https://tenant.test/unfair")).loadLinks().blockingGet().getUt());
    }
}
