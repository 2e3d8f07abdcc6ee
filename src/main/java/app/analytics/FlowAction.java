/*
 * Flow steps and retry points that ActionResult and ActionError attach to an outcome.
 */
package app.analytics;

import kotlin.enums.EnumEntriesKt;

public enum FlowAction {
    MAP,
    ACCEPT_TERMS,
    VEHICLE_INTERACTION,
    RIDE,
    END_TRIP_DETAIL,
    INTERNET_ISSUE,
    PHONE_VALIDATION,
    STAY,
    RETRY_PAUSE,
    RETRY_END,
    RETRY_RESUME;

    static {
        EnumEntriesKt.enumEntries(values());
    }
}
