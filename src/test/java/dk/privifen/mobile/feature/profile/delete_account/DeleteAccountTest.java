/*
 * These tests cover deleting an account. One path is a chosen reason and then the deletion
 * screen's progress button, which must reach DELETED_SENT with the user in status
 * "WaitingToDelete". A waiting deletion shows a popup on the map and a revoke button in My
 * profile, and revoking from WAITING_TO_DELETE starts the map with the revoke_delete extra. A
 * typed other reason is stored, and leaving the other reason keeps continue disabled. NATIVE
 * graphics mode draws views for real, which the map screenshot relies on.
 */
package dk.privifen.mobile.feature.profile.delete_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import java.io.File;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.deleteaccount.DeleteState;
import dk.privifen.common.model.rest.data.enclosed.ReasonDelete;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.profile.AccountSession;
import dk.privifen.mobile.feature.profile.MyProfileActivity;

/**
 * Deleting the account from the reason screen, the grace period the map and My profile show, and
 * revoking a deletion that waits, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeleteAccountTest extends BackendTest {
    /**
     * The map's class name as a string, compared with the component of the started intent.
     */
    private static final String MAP = "dk.privifen.mobile.feature.map.BrineVioActivity";

    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /**
     * Logs in and opens the reason list directly, not through My profile.
     */
    private DeleteAccountReasonActivity openReasons() throws InterruptedException {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openDeleteAccountReason(login);
        return (DeleteAccountReasonActivity) flow.settle();
    }

    @Test
    public void aChosenReasonLeadsToTheDeletionRequest() throws Exception {
        DeleteAccountReasonActivity reasons = openReasons();
        RadioGroup group = reasons.findViewById(R.id.radio_group);
        // Taps the first reason; the idle step lets the selection enable send_reason before it is
        // tapped.
        StartFlow.tap(group.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(reasons.findViewById(R.id.send_reason));
        DeleteAccountActivity screen = (DeleteAccountActivity) flow.settle();

        StartFlow.tap(screen.findViewById(R.id.progress_button));
        // A second settle gives the deletion request time to finish before the state is read.
        flow.settle();

        assertEquals(DeleteState.DELETED_SENT, screen.getViewModel().getState().getValue());
        // The status is read back from the current user, not from the screen.
        assertEquals("WaitingToDelete", AccountSession.currentUser(screen).getStatus());
    }

    @Test
    public void aRequestedDeletionWaitsOnTheMapAndTheProfileUntilRevoked() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().toMyProfile(login);
        MyProfileActivity profile = (MyProfileActivity) flow.settle();
        // The profile must be loaded before its delete row is tapped.
        StartFlow.waitFor(() -> profile.getViewModel().getProfile().getValue() != null);
        StartFlow.tap(profile.findViewById(R.id.my_profile_delete));
        DeleteAccountReasonActivity reasons = (DeleteAccountReasonActivity) flow.settle();
        StartFlow.tap(((RadioGroup) reasons.findViewById(R.id.radio_group)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(reasons.findViewById(R.id.send_reason));
        DeleteAccountActivity screen = (DeleteAccountActivity) flow.settle();
        StartFlow.tap(screen.findViewById(R.id.progress_button));
        // This waits on the state rather than calling settle, because the deletion screen must
        // still be the one whose right_action is tapped next.
        StartFlow.waitFor(() -> screen.getViewModel().getState().getValue() == DeleteState.DELETED_SENT);

        // Closing the sent request leads to the map, which tells of the waiting deletion.
        StartFlow.tap(screen.findViewById(R.id.right_action));
        Activity map = flow.settle();
        // The popup view is looked up once; waitFor then polls its visibility until the map has
        // read the waiting deletion.
        View popup = map.findViewById(R.id.popup_waiting_to_delete);
        StartFlow.waitFor(() -> popup.getVisibility() == View.VISIBLE);
        StartFlow.savePng(map, new File("target/screens/map-waiting-to-delete.png"));

        ((dk.privifen.mobile.ui.BaseGobikeActivity) map).getNavigator().toMyProfile(map);
        MyProfileActivity waiting = (MyProfileActivity) flow.settle();
        // With a deletion waiting, My profile shows revoke and hides delete.
        StartFlow.waitFor(() -> waiting.findViewById(R.id.revoke_delete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, waiting.findViewById(R.id.my_profile_delete).getVisibility());
    }

    @Test
    public void aWaitingDeletionIsRevokedOnTheMap() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        // The assertion below shows this call opens the screen already in WAITING_TO_DELETE, with
        // no reason given.
        login.getNavigator().openDeleteAccount(login, "", true);
        DeleteAccountActivity screen = (DeleteAccountActivity) flow.settle();
        assertEquals(DeleteState.WAITING_TO_DELETE, screen.getViewModel().getState().getValue());

        StartFlow.tap(DeleteAccountActivity.access$getBinding(screen).revokeDelete);
        shadowOf(Looper.getMainLooper()).idle();

        // Revoking only starts the map; the test takes the intent from the application's started
        // queue and checks it without creating the map.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MAP, map.getComponent().getClassName());
        assertTrue(map.getBooleanExtra("revoke_delete", false));
    }

    @Test
    public void theOtherReasonIsTypedIn() throws Exception {
        DeleteAccountReasonActivity reasons = openReasons();
        Button send = reasons.findViewById(R.id.send_reason);
        // No reason is chosen yet, so send starts disabled.
        assertFalse(send.isEnabled());

        // The test selects OTHER through the view model instead of tapping the radio button. The
        // idle step lets the screen react and show the text field.
        reasons.getViewModel().selectReason(ReasonDelete.OTHER);
        shadowOf(Looper.getMainLooper()).idle();
        EditText other = reasons.findViewById(R.id.reason_other_text);
        other.setText("Moving abroad");
        StartFlow.tap(send);
        DeleteAccountActivity screen = (DeleteAccountActivity) flow.settle();
        StartFlow.tap(screen.findViewById(R.id.progress_button));
        flow.settle();

        // The typed text is what the back end stores as the deletion reason.
        assertEquals("Moving abroad", AccountSession.storedUser("ada.rider@example.com").get("deletionReason").getAsString());
    }

    @Test
    public void leavingTheOtherReasonLeavesNothingToSend() throws Exception {
        DeleteAccountReasonActivity reasons = openReasons();
        // The test taps title_text and then the toolbar's back icon, idling after each so their
        // handlers run before send_reason is checked.
        StartFlow.tap(reasons.findViewById(R.id.title_text));
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(reasons.findViewById(R.id.vaimoo_toolbar).findViewById(R.id.back_icon));
        shadowOf(Looper.getMainLooper()).idle();

        // With no reason chosen, continue cannot send one (it used to send the text "null").
        assertFalse(reasons.findViewById(R.id.send_reason).isEnabled());
    }
}
