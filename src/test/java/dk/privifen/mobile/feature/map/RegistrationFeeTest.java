/*
 * Signs the fee rider in through a real login screen, follows the intent that login starts into
 * the map activity, taps the fee dialog's continue button, and expects an info dialog to appear.
 * The map can only be built after openMain has queued its intent, so the login must finish first.
 * Both activity controllers live in fields so that closeScreens can tear them down after the test.
 * continueButton and its helper find search each dialog's view tree for the localized continue
 * label.
 */
package dk.privifen.mobile.feature.map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.booking.PopupWithIconDialog;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.ui.InfoDialogFragment;

/**
 * The seed's fee.rider has an unpaid registration fee: the map asks for it, and continuing starts
 * the card setup, which the payment service (not reachable here) leaves unpaid; the map says so.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFeeTest extends BackendTest {
    private ActivityController<LoginActivity> login;
    private ActivityController<BrineVioActivity> map;

    @After
    public void closeScreens() {
        // Tears down the map first, in the reverse order of creation.
        map.pause().stop().destroy();
        login.pause().stop().destroy();
    }

    @Test
    public void theUnpaidFeeIsAskedForAndItsPaymentLeftUnpaid() throws Exception {
        StartFlow.goOnline();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        StartFlow.await(login.get().sessionManager.login("fee.rider@example.com", "1234"), 20000);
        login.get().getNavigator().openMain(login.get());
        // Under Robolectric, openMain only records the started intent. getNextStartedActivity
        // takes it off that queue so the map can be built with the same extras.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        map = Robolectric.buildActivity(BrineVioActivity.class, main).setup();

        // The fee dialog arrives asynchronously, so this polls until its button can be found
        // rather than tapping at once.
        StartFlow.waitFor(() -> continueButton(map.get()) != null);
        StartFlow.tap(continueButton(map.get()));

        StartFlow.waitFor(() -> map.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoDialogFragment));
        assertTrue(map.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InfoDialogFragment));
    }

    /** The primary button of the fee dialog, once it shows. */
    private static View continueButton(BrineVioActivity map) {
        for (Fragment fragment : map.getSupportFragmentManager().getFragments()) {
            // A PopupWithIconDialog whose dialog is not created yet has no window to search, so it
            // is skipped.
            if (fragment instanceof PopupWithIconDialog && ((PopupWithIconDialog) fragment).getDialog() != null) {
                View button = find(((PopupWithIconDialog) fragment).getDialog().getWindow().getDecorView(),
                        map.getString(com.vaimoo.barisharing.R.string.generic_continue));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Depth-first, parent before children, with a case-insensitive match. The first match
        // wins, so the outermost matching view is the one returned.
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match anywhere in this subtree, so the caller moves on to the next fragment.
        return null;
    }
}
