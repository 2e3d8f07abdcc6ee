package dk.privifen.mobile.feature.reportIssue;

import dk.privifen.mobile.Backend;
import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.azure.storage.StorageCredentialsAccountAndKey;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.net.URI;

import dk.privifen.mobile.feature.MiscScreens;

/**
 * Reporting an issue, from the choice of what it is about to the report the back end receives;
 * the seed has three categories of bike issues and the bikes B-0042 to B-0044. Photos are taken
 * with the camera and go to the photo storage (Azurite, started by the back-end stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportIssueTest {
    private final MiscScreens screens = new MiscScreens();

    @Before
    public void start() throws Exception {
        screens.start();
        Robolectric.setupContentProvider(Pictures.class, "media");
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
        StartFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        MiscScreens.layout(list);
        StartFlow.tap(list.getChildAt(0).findViewById(R.id.title_issue));
        return screens.openStarted();
    }

    @Test
    public void aBikeReportReachesTheBackEnd() throws Exception {
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-0042");
        ((EditText) form.findViewById(R.id.issueDescription)).setText("The front tyre is flat");
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));

        StartFlow.tap(form.findViewById(R.id.send));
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

        StartFlow.tap(form.findViewById(R.id.send));
        StartFlow.waitFor(() -> form.findViewById(R.id.invalid_vehicle_visual_id_textview).getVisibility() == android.view.View.VISIBLE);

        JsonArray reports = MiscScreens.reports();
        assertEquals(0, reports.size());
    }

    /** The device's picture store: content://media/{n} is the file of the nth picture taken. */
    public static final class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".jpg").getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Takes picture n with the camera from the form's add-photo tile (camera permission given). */
    private static void takePhoto(SendReportActivity form, int n) throws Exception {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40 * n, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(form.getCacheDir(), n + ".jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        StartFlow.tap(form.findViewById(R.id.add_image));
        StartFlow.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        StartFlow.tap(((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.primary_cta));
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("uri", "content://media/" + n));
    }

    @Test
    public void aReportsPhotosAreUploadedToThePhotoStorage() throws Exception {
        SendReportActivity form = openBikeIssueForm();
        ((EditText) form.findViewById(R.id.issueBikeId)).setText("B-0042");
        takePhoto(form, 1);
        StartFlow.waitFor(() -> Boolean.TRUE.equals(form.getViewModel().getCanSubmitLiveData().getValue()));
        takePhoto(form, 2);
        StartFlow.waitFor(() -> form.getViewModel().getImages().size() == 2 && form.getViewModel().getImages().get(1).isUploaded());

        StartFlow.tap(form.findViewById(R.id.send));
        StartFlow.waitFor(() -> {
            try {
                return MiscScreens.reports().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
        JsonArray photos = MiscScreens.reports().get(0).getAsJsonObject().getAsJsonArray("photos");
        assertEquals(2, photos.size());
        JsonObject storage = JsonParser.parseReader(new FileReader("stubs/backend/seed.json")).getAsJsonObject().getAsJsonObject("photoStorage");
        for (JsonElement photo : photos) {
            assertTrue(photo.getAsString().startsWith("https://127.0.0.1:10000/devstoreaccount1/userreport/Report_"));
            CloudBlockBlob blob = new CloudBlockBlob(URI.create(photo.getAsString()),
                    new StorageCredentialsAccountAndKey(storage.get("account").getAsString(), storage.get("accountKey").getAsString()));
            blob.downloadAttributes();
            assertTrue(blob.getProperties().getLength() > 0);
        }
    }

    @Test
    public void aPhotoWithAnExpiredTokenIsRefusedAndTheUploadErrorShows() throws Exception {
        Backend.admin("photo-storage", "{\"tokenSeconds\": -60}");
        SendReportActivity form = openBikeIssueForm();
        takePhoto(form, 1);
        StartFlow.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Unable to Attached the image", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals(0, form.getViewModel().getImages().size());
    }
}
