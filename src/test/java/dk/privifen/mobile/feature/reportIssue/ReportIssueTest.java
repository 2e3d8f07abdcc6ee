/*
 * These tests cover reporting a bike issue from the first of the seed's three categories, from the
 * report form through to what the back end receives. MiscScreens starts the back end before each
 * test and stops it after, and camera permission is granted up front. openBikeIssueForm goes from
 * the report choice to the vehicle cell, the category list and the send form, and sentReport polls
 * the back end's report list. The tests check the sent fields, that an unticked location is left
 * out, that an unknown bike is refused, that two photos reach blob storage, and the error shown
 * when an upload token has expired.
 */
package dk.privifen.mobile.feature.reportIssue;

import dk.privifen.mobile.Backend;
import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.map.MapRideJobsTest;
import dk.privifen.mobile.feature.camera.VaimooCameraActivity;

/**
 * Reporting an issue, from the choice of what it is about to the report the back end receives;
 * the seed has three categories of bike issues and the bikes B-0042 to B-0044. Photos are taken
 * with the camera and go to the photo storage (Azurite, started by the back-end stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportIssueTest {
    /**
     * openStarted on this helper opens the screen that the previous tap started, so taps and
     * openStarted calls must alternate in this order.
     */
    private final MiscScreens screens = new MiscScreens();

    @Before
    public void start() throws Exception {
        screens.start();
        // Granting the camera here means takePhoto never meets a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stop() {
        screens.stop();
    }

    /** The report form for a bike issue of the first category, opened through the screens. */
    private SendReportActivity openBikeIssueForm() throws Exception {
        SelectReportIssueActivity select = screens.open(navigator -> navigator.openReportIssue(screens.loginScreen(), null, false, false));
        StartFlow.tap(select.findViewById(R.id.vehicle_cell));
        SelectCategoryIssueActivity categories = screens.openStarted();
        RecyclerView list = categories.findViewById(R.id.recycler_view);
        // The list must hold exactly the seed's three categories before a row is tapped.
        StartFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // A RecyclerView has no child rows until it is laid out, so getChildAt(0) needs this
        // layout step; the child is the first visible row.
        MiscScreens.layout(list);
        StartFlow.tap(list.getChildAt(0).findViewById(R.id.title_issue));
        return screens.openStarted();
    }

    /** The one report that the back end received, once it has arrived. */
    private static JsonObject sentReport() throws Exception {
        // Errors while fetching reports count as not yet arrived. The wait ends only at exactly
        // one report, so a second one keeps it waiting until the timeout.
        StartFlow.waitFor(() -> {
            try {
                return MiscScreens.reports().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        return MiscScreens.reports().get(0).getAsJsonObject();
    }

    @Test
    public void aBikeReportReachesTheBackEnd() throws Exception {
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-0042");
        ((EditText) form.findViewById(R.id.issueDescription)).setText("The front tyre is flat");
        // Send is gated on canSubmit, so the tap waits for the form's validation to pass.
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));

        StartFlow.tap(form.findViewById(R.id.send));
        JsonObject report = sentReport();
        assertEquals("BikeIssue", report.get("reportType").getAsString());
        assertEquals("B-0042", report.get("vehicleVisualId").getAsString());
        // The first category in the list is the one with id 1.
        assertEquals(1, report.get("issueCategoryId").getAsInt());
        // The description arrives as the first element of the comment array.
        assertEquals("The front tyre is flat", report.getAsJsonArray("comment").get(0).getAsString());
    }

    @Test
    public void aLocationTickedAndThenUntickedIsNotSent() throws Exception {
        // The map has found the rider's position before the report is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The rider's position is set to HARBOUR and the map is opened so the location manager has
        // a current location before the form is made.
        MapRideJobsTest.standAt(MapRideJobsTest.HARBOUR);
        BrineVioActivity map = screens.open(navigator -> navigator.openMain(screens.loginScreen()));
        StartFlow.waitFor(() -> map.getLocationManager().getCurrentLocation() != null);
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-0042");
        ((EditText) form.findViewById(R.id.issueDescription)).setText("The front tyre is flat");
        // Two taps tick the location option and then untick it, so the report must have no
        // location key.
        StartFlow.tap(form.findViewById(R.id.issueLocation));
        StartFlow.tap(form.findViewById(R.id.issueLocation));
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));

        StartFlow.tap(form.findViewById(R.id.send));
        assertFalse(sentReport().has("location"));
    }

    @Test
    public void aBikeThatDoesNotExistIsNotReported() throws Exception {
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-9999");
        ((EditText) form.findViewById(R.id.issueDescription)).setText("The front tyre is flat");
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));

        StartFlow.tap(form.findViewById(R.id.send));
        // An unknown visual id makes the form show its invalid-vehicle text.
        StartFlow.waitFor(() -> form.findViewById(R.id.invalid_vehicle_visual_id_textview).getVisibility() == android.view.View.VISIBLE);

        // The report list is read once, with no wait, right after the error shows.
        JsonArray reports = MiscScreens.reports();
        assertEquals(0, reports.size());
    }

    /** Takes a picture with the camera from the form's add-photo tile (camera permission given). */
    private void takePhoto(SendReportActivity form) throws Exception {
        StartFlow.tap(form.findViewById(R.id.add_image));
        StartFlow.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        StartFlow.tap(((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.primary_cta));
        Intent started = shadowOf(form).peekNextStartedActivityForResult().intent;
        VaimooCameraActivity camera = screens.openStarted();
        StartFlow.waitFor(() -> camera.getViewModel().camera != null);
        StartFlow.tap(camera.findViewById(R.id.activity_vaimoo_camera_item2));
        StartFlow.waitFor(() -> camera.findViewById(R.id.continue_button).isShown());
        StartFlow.tap(camera.findViewById(R.id.continue_button));
        shadowOf(form).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void aReportsPhotosAreUploadedToThePhotoStorage() throws Exception {
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-0042");
        takePhoto(form);
        // No description is set, so here one photo with a bike id is what lets the form be
        // submitted.
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));
        takePhoto(form);
        // The wait requires two images, with the second one marked uploaded, before sending.
        StartFlow.waitFor(() -> form.getViewModel().getImages().size() == 2 && form.getViewModel().getImages().get(1).isUploaded());

        StartFlow.tap(form.findViewById(R.id.send));
        JsonArray photos = sentReport().getAsJsonArray("photos");
        assertEquals(2, photos.size());
        // Every photo URL must start with this container address followed by "Report_". The rest
        // of the URL is the blob name looked up below.
        String container = "https://127.0.0.1:10000/devstoreaccount1/userreport/";
        for (JsonElement photo : photos) {
            assertTrue(photo.getAsString().startsWith(container + "Report_"));
            CloudBlockBlob blob = Backend.photoContainer("userreport").getBlockBlobReference(photo.getAsString().substring(container.length()));
            // downloadAttributes fetches the blob's properties from storage, so a length above
            // zero shows the photo data was stored.
            blob.downloadAttributes();
            assertTrue(blob.getProperties().getLength() > 0);
        }
    }

    @Test
    public void aPhotoWithAnExpiredTokenIsRefusedAndTheUploadErrorShows() throws Exception {
        // A negative token lifetime makes every upload token already expired when it is issued.
        Backend.admin("photo-storage", "{\"tokenSeconds\": -60}");
        SendReportActivity form = openBikeIssueForm();
        takePhoto(form);
        StartFlow.waitFor(() -> ShadowToast.getLatestToast() != null);

        // The toast text is compared exactly as the app shows it.
        assertEquals("Unable to Attached the image", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // The refused photo is not kept in the form's image list.
        assertEquals(0, form.getViewModel().getImages().size());
    }
}
