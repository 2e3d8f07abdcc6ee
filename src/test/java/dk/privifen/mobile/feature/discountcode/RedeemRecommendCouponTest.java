package dk.privifen.mobile.feature.discountcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.booking.PopupWithIconDialog;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.profile.AccountSession;

/**
 * The map's "recommended coupon" popup opens the coupon the back end recommends for the fleet (the
 * seed's WELCOME5, for the "Monthly pass"); using it redeems it and offers the pass, and the map
 * offers the used coupon no more.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemRecommendCouponTest extends SignedInTest {
    private final StartFlow flow = new StartFlow(1500, 60000);

    @After
    public void closeFlow() {
        flow.close();
    }

    private static Fragment popup(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void theRecommendedCouponIsRedeemedFromTheMapAndOfferedNoMore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BrineVioActivity map = (BrineVioActivity) flow.start();
        StartFlow.waitFor(() -> popup(map) != null);
        StartFlow.tap(((DialogFragment) popup(map)).getDialog().findViewById(R.id.primary_cta));
        RedeemRecommendCouponActivity screen = (RedeemRecommendCouponActivity) flow.settle();
        View useCode = screen.findViewById(R.id.redeem_recommend_use_code_button);
        StartFlow.waitFor(() -> useCode.getVisibility() == View.VISIBLE);
        assertEquals("WELCOME5", ((TextView) screen.findViewById(R.id.redeem_recommend_coupon_code)).getText().toString());

        StartFlow.tap(useCode);
        StartFlow.waitFor(() -> popup(screen) != null);
        assertEquals(PopupWithIconDialog.class, popup(screen).getClass());

        // At the next start the map shows no coupon popup.
        flow.close();
        BrineVioActivity again = (BrineVioActivity) flow.start();
        assertFalse(AccountSession.waitFor(() -> popup(again) != null, 5000));
    }
}
