/*
 * Lists the kinds of report a user can file. Each kind pairs the name sent to the API with the
 * string resource used as its title.
 */
package report;

import com.vaimoo.barisharing.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IssueType {
    BIKE("BikeIssue", R.string.generic_bike),
    DOCKING_STATION("DockingPointIssue", R.string.generic_docking_station),
    APP("MobileAppIssue", R.string.generic_service),
    LOST_BIKE("FoundBike", R.string.generic_found_bike),
    FEEDBACK_TRIP("Opinion", R.string.view_feedback_view_title),
    USER_DELETE("UserDelete", R.string.generic_user_delete);

    private final String apiName;

    private final int titleResId;

    IssueType(String apiName, int titleResId) {
        this.apiName = apiName;
        this.titleResId = titleResId;
    }

    /**
     * The entries are built once from values() and kept as a list of all constants.
     */
    private static final EnumEntries<IssueType> allTypes =
            EnumEntriesKt.enumEntries(values());

    public final String getApiName() {
        return apiName;
    }
}
