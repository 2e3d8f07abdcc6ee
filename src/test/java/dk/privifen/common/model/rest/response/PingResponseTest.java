/*
 * Checks how PingResponse's getMaintenance reads its two maintenance flags: off when both are the
 * word false, in any letter case, and on when either flag is anything else, including null.
 */
package dk.privifen.common.model.rest.response;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PingResponseTest {

    private static PingResponse ping(String maintenanceMode, String mobileMaintenanceMode) {
        // The version and app arguments stay fixed and the last one is null, so only the two flags
        // change between cases.
        return new PingResponse("1.0", "app", maintenanceMode, mobileMaintenanceMode, null);
    }

    @Test
    public void maintenanceIsOffOnlyWhenBothFlagsAreFalseInAnyCase() {
        assertFalse(ping("false", "false").getMaintenance());
        assertFalse(ping("FALSE", "False").getMaintenance());
    }

    @Test
    public void eitherFlagOtherThanFalseOrMissingMeansMaintenance() {
        assertTrue(ping("true", "false").getMaintenance());
        assertTrue(ping("false", "true").getMaintenance());
        assertTrue(ping(null, "false").getMaintenance());
        assertTrue(ping("false", null).getMaintenance());
        // Neither "no" nor "0" counts as false, so each one means maintenance.
        assertTrue(ping("no", "0").getMaintenance());
    }
}
