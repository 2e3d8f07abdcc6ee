/*
 * Tests redeeming a coupon on the code screen. The screen is opened through the navigator with an
 * issuer that Gson parses from inline JSON. Each submit fills the first EditText in the view tree
 * and taps the first child of the container once it is enabled. Results are read from the view
 * model's live data, whose value stays null until the back end answers. The refusal test depends
 * on the back end remembering the first redemption across both screens.
 */
package dk.privifen.mobile.feature.discountcode;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.booking.PopupWithIconDialog;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.model.IssuerResponse;

/**
 * A signed-in user redeems a coupon code of the seed's issuer "Demo University" (no photo asked):
 * STUDENT2025 unlocks the "Monthly pass" (11); an unknown code and a used one are refused with
 * their messages.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponCodeTest extends SignedInTest {
    /**
     * An issuer with no questions and no photo requirement, so the code step can be opened
     * directly.
     */
    private static final String ISSUER = "{\"id\":1,\"name\":\"Demo University\",\"couponCodeExtractorPattern\":null,"
            + "\"requireCouponPhoto\":false,\"usePhotoToDetectCode\":false,\"couponIssuerPrefix\":[],"
            + "\"issuerType\":{\"name\":\"University\",\"isInternal\":false}}";
    private CouponCodeActivity codeScreen() throws Exception {
        IssuerResponse issuer = new Gson().fromJson(ISSUER, IssuerResponse.class);
        // Opens a new screen on each call. The refusal test opens a second one so that its error
        // live data starts empty.
        return screens.open(navigator -> navigator.openDiscountCode(screens.loginScreen(), issuer, null, 1, null));
    }

    /** The user types the code into the code field and presses the submit button under it. */
    private static void submit(CouponCodeActivity screen, String code) throws InterruptedException {
        // The first EditText found in depth-first order is used as the code field.
        EditText codeField = findView(screen.getWindow().getDecorView(), EditText.class);
        codeField.setText(code);
        // The submit button is found by its position as the first child of the container view.
        Button submit = (Button) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0);
        // Waits until the typed code has enabled the button, because a tap on a disabled button
        // would do nothing.
        StartFlow.waitFor(submit::isEnabled);
        StartFlow.tap(submit);
    }

    /**
     * Returns the view itself if it has the type. Otherwise it returns the first match among its
     * descendants, searched depth-first in child-index order, or null when nothing matches.
     */
    private static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aValidCodeShowsTheOfferItUnlocks() throws Exception {
        CouponCodeActivity screen = codeScreen();
        submit(screen, "STUDENT2025");
        // The coupon details stay null until the redemption answer arrives, so the test waits on
        // them before reading.
        StartFlow.waitFor(() -> screen.getViewModel().getCouponDetailsLiveData().getValue() != null);

        assertEquals("Monthly pass", screen.getViewModel().getCouponDetailsLiveData().getValue().getSubscription().getSubscription().getName());
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PopupWithIconDialog);
    }

    @Test
    public void anUnknownCodeOrOneAlreadyUsedIsRefusedWithItsMessage() throws Exception {
        CouponCodeActivity screen = codeScreen();
        submit(screen, "NOPE");
        assertEquals(screen.getString(R.string.view_coupon_error_coupon_not_found_message), refusal(screen));

        submit(screen, "STUDENT2025");
        StartFlow.waitFor(() -> screen.getViewModel().getCouponDetailsLiveData().getValue() != null);
        CouponCodeActivity again = codeScreen();
        // The test expects lower-case student2025 to be refused as already used rather than as
        // unknown, after STUDENT2025 was redeemed above.
        submit(again, "student2025");
        assertEquals(again.getString(R.string.view_coupon_error_coupon_already_used_message), refusal(again));
    }

    /** The refusal shown under the code field once the back end has answered. */
    private static String refusal(CouponCodeActivity screen) throws InterruptedException {
        // Waits for the error code live data to be set, then reads the message the screen placed
        // in the chips view.
        StartFlow.waitFor(() -> screen.getViewModel().getErrorCodeLiveData().getValue() != null);
        return ((TextView) screen.findViewById(R.id.discount_code_invalid_code_chips)).getText().toString();
    }
}
