/*
 * Outcome of a trip photo upload as reported by TripPhotoViewModel: a failed call or success.
 */
package app.tripsummary;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResultStatus {
    API_ERROR,
    OK;

    private static final EnumEntries<ResultStatus> lookup = EnumEntriesKt.enumEntries(values());
}
