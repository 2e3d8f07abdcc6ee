package dk.privifen.mobile.feature.reportIssue;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.feature.MiscScreens;

/**
 * Reporting an issue, from the choice of what it is about to the report the back end receives;
 * the seed has three categories of bike issues and the bikes B-0042 to B-0044.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportIssueTest {
    private final MiscScreens screens = new MiscScreens();

    @Before
    public void start() throws Exception {
        screens.start();
    }

    @After
    public void stop() {
        screens.stop();
    }

    /** The report form for a bike issue of the first category, opened through the screens. */
    private SendReportActivity openBikeIssueForm() throws Exception {
        SelectReportIssueActivity select = screens.open(navigator -> navigator.openReportIssue(screens.loginScreen(), null, false, false));
        select.findViewById(R.id.vehicle_cell).performClick();
        SelectCategoryIssueActivity categories = screens.openStarted();
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        StartFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        MiscScreens.layout(list);
        list.getChildAt(0).findViewById(R.id.title_issue).performClick();
        return screens.openStarted();
    }

    @Test
    public void aBikeReportReachesTheBackEnd() throws Exception {
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-0042");
        ((EditText) form.findViewById(R.id.issueDescription)).setText("The front tyre is flat");
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));

        form.findViewById(R.id.send).performClick();
        StartFlow.waitFor(() -> {
            try {
                return MiscScreens.reports().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });

        JsonObject report = MiscScreens.reports().get(0).getAsJsonObject();
        assertEquals("BikeIssue", report.get("reportType").getAsString());
        assertEquals("B-0042", report.get("vehicleVisualId").getAsString());
        assertEquals(1, report.get("issueCategoryId").getAsInt());
        assertEquals("The front tyre is flat", report.getAsJsonArray("comment").get(0).getAsString());
    }

    @Test
    public void aBikeThatDoesNotExistIsNotReported() throws Exception {
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-9999");
        ((EditText) form.findViewById(R.id.issueDescription)).setText("The front tyre is flat");
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));

        form.findViewById(R.id.send).performClick();
        StartFlow.waitFor(() -> form.findViewById(R.id.invalid_vehicle_visual_id_textview).getVisibility() == android.view.View.VISIBLE);

        JsonArray reports = MiscScreens.reports();
        assertEquals(0, reports.size());
    }
}
