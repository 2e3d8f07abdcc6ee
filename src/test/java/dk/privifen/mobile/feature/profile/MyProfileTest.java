package dk.privifen.mobile.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vaimoo.barisharing.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationCodeActivity;

/**
 * A signed-in user opens My profile, sees their data (with the gender, birth date and address rows
 * of the app's default config) and changes the phone number from its row, against the back-end
 * stand-in; phone validation is on, so the new number goes on to the code screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest extends BackendTest {
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    private static void texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The first view with a click listener that shows the given text. */
    private static View clickableShowing(View view, String text) {
        if (view.hasOnClickListeners()) {
            List<String> found = new ArrayList<>();
            texts(view, found);
            if (found.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = clickableShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    @Test
    public void theProfileShowsTheUserAndItsPhoneRowChangesThePhone() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().toMyProfile(login);
        MyProfileActivity screen = (MyProfileActivity) flow.settle();
        assertTrue(AccountSession.waitFor(() -> screen.getViewModel().getProfile().getValue() != null, 10000));

        List<String> shown = new ArrayList<>();
        texts(screen.findViewById(R.id.content_settings), shown);
        texts(screen.findViewById(R.id.content_payment), shown);
        assertTrue(shown.contains("Ada Rider"));
        assertTrue(shown.contains("ada.rider@example.com"));
        assertTrue(shown.contains("+395550100"));
        assertTrue(shown.contains(screen.getString(R.string.generic_credit_card)));
        assertTrue(shown.contains("4242"));
        assertTrue(shown.containsAll(List.of(screen.getString(R.string.generic_gender), screen.getString(R.string.generic_birth_date),
                screen.getString(R.string.generic_address))));

        StartFlow.tap(clickableShowing(screen.findViewById(R.id.content_settings), screen.getString(R.string.generic_phone)));
        ChangePhoneActivity change = (ChangePhoneActivity) flow.settle();
        ((EditText) change.findViewById(R.id.phone_input_phone)).setText("3471234567");
        shadowOf(Looper.getMainLooper()).idle();
        StartFlow.tap(ProfileEditTest.firstButton(change.getWindow().getDecorView()));

        assertEquals(PhoneNumberValidationCodeActivity.class, flow.settle().getClass());
    }

    @Test
    public void aFailedPaymentSetupShowsItsErrorAndLeavesTheProfileActionsUsable() throws Exception {
        LoginActivity login = AccountSession.login(flow, "fee.rider@example.com", "1234");
        login.getNavigator().toMyProfile(login);
        MyProfileActivity screen = (MyProfileActivity) flow.settle();
        assertTrue(AccountSession.waitFor(() -> screen.getViewModel().getProfile().getValue() != null, 10000));

        StartFlow.tap(clickableShowing(screen.findViewById(R.id.content_payment), screen.getString(R.string.generic_add)));
        assertTrue(AccountSession.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null, 10000));
        assertEquals(View.GONE, MyProfileActivity.getBinding(screen).actionsLayout.getVisibility());
    }
}
