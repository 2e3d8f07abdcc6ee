package dk.privifen.mobile.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.booking.CompleteUserInfoSheet;
import app.booking.TermsAcceptFragment;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.map.MapRideJobsTest;

/**
 * A user who has just signed up by mail accepts the terms and goes on to the profile steps and
 * the map, which tells what a ride still needs, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceptTermsTest extends BackendTest {
    private static final String NEW_RIDER = "new.rider@example.com";

    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /** Signs a new user up by the mailed code, after which the login flow opens the terms. */
    private AcceptTermsActivity openTermsForANewUser() throws Exception {
        return (AcceptTermsActivity) AccountSession.signInByMailedCode(flow, NEW_RIDER);
    }

    private static void check(AcceptTermsActivity screen, int... boxes) {
        for (int box : boxes) {
            StartFlow.tap(screen.findViewById(box));
        }
    }

    @Test
    public void acceptedTermsLeadToTheProfileSteps() throws Exception {
        AcceptTermsActivity screen = openTermsForANewUser();

        check(screen, R.id.activity_confirm_term_terms_condit, R.id.activity_confirm_pp, R.id.activity_confirm_unfair_terms,
                R.id.check_third_parties);
        StartFlow.tap(ProfileEditTest.firstButton(screen.getWindow().getDecorView()));

        Activity name = flow.settle();
        assertEquals(ChangeNameActivity.class, name.getClass());
        assertTrue(AccountSession.storedUser(NEW_RIDER).get("termsAccepted").getAsBoolean());

        // Past the skipped steps, the map asks for no terms again: its completion sheet names what
        // is missing (phone and card), and its row opens the phone step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StartFlow.tap(name.findViewById(R.id.left_action));
        StartFlow.tap(flow.settle().findViewById(R.id.left_action));
        BrineVioActivity map = (BrineVioActivity) flow.settle();
        StartFlow.waitFor(() -> completionSheet(map) != null);
        CompleteUserInfoSheet sheet = completionSheet(map);
        assertFalse(map.getSupportFragmentManager().getFragments().stream().anyMatch(TermsAcceptFragment.class::isInstance));

        // The rider, who has no pass yet, swipes it away and taps "Scan to unlock" in a service
        // area: the sheet tells again what is missing.
        sheet.getDialog().cancel();
        StartFlow.waitFor(() -> {
            MapRideJobsTest.standAt(MapRideJobsTest.HARBOUR);
            return map.viewModel.getGeoFenceRepository().getCurrentGeofence() != null && completionSheet(map) == null;
        });
        StartFlow.tap(map.findViewById(R.id.qrButton));
        StartFlow.waitFor(() -> completionSheet(map) != null);
        sheet = completionSheet(map);
        RecyclerView rows = sheet.getDialog().findViewById(R.id.complete_user_info_recycler_view);
        StartFlow.waitFor(() -> rows.getChildCount() == 1);
        assertEquals(map.getString(R.string.view_complete_user_info_complete_profile),
                ((TextView) rows.getChildAt(0).findViewById(R.id.title_bottomsheet)).getText().toString());
        StartFlow.tap(rows.getChildAt(0));
        assertEquals(ChangePhoneActivity.class, flow.settle().getClass());
    }

    /** The profile-completion sheet the map shows, or null. */
    private static CompleteUserInfoSheet completionSheet(BrineVioActivity map) {
        return (CompleteUserInfoSheet) map.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompleteUserInfoSheet && f.isAdded() && !f.isRemoving()).findFirst().orElse(null);
    }

    @Test
    public void newTermsMeetASignedInUserAtTheNextStart() throws Exception {
        AccountSession.login(flow, "ada.rider@example.com", "1234");
        flow.close();
        Backend.admin("terms", "{}");

        AcceptTermsActivity screen = (AcceptTermsActivity) flow.start();
        check(screen, R.id.activity_confirm_term_terms_condit, R.id.activity_confirm_pp, R.id.activity_confirm_unfair_terms,
                R.id.check_third_parties);
        StartFlow.tap(ProfileEditTest.firstButton(screen.getWindow().getDecorView()));

        flow.settle();
        JsonObject user = AccountSession.storedUser("ada.rider@example.com");
        assertTrue(user.get("termsAccepted").getAsBoolean());
        assertEquals(4, user.getAsJsonObject("termsAgreement").get("latestEulaId").getAsInt());
    }

    @Test
    public void everyRequiredBoxMustBeChecked() throws Exception {
        AcceptTermsActivity screen = openTermsForANewUser();

        check(screen, R.id.activity_confirm_term_terms_condit, R.id.activity_confirm_pp, R.id.check_third_parties);
        AccountSession.waitFor(() -> false, 200);

        assertFalse(ProfileEditTest.firstButton(screen.getWindow().getDecorView()).isEnabled());
    }
}
