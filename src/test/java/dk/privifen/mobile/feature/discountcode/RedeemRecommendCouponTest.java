package dk.privifen.mobile.feature.discountcode;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.booking.PopupWithIconDialog;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;

/**
 * The map's "redeem recommend coupon" popup opens the coupon the back end recommends for the
 * fleet (the seed's WELCOME5, for the "Monthly pass"); using it redeems it and offers the pass.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemRecommendCouponTest extends SignedInTest {
    @Test
    public void theRecommendedCouponIsRedeemedAndItsPassOffered() throws Exception {
        RedeemRecommendCouponActivity screen = screens.open(navigator -> navigator.openRedeemRecommendCoupon(screens.loginScreen(), "P1/DEMO/CTR/"));
        View useCode = screen.findViewById(R.id.redeem_recommend_use_code_button);
        StartFlow.waitFor(() -> useCode.getVisibility() == View.VISIBLE);
        assertEquals("WELCOME5", ((TextView) screen.findViewById(R.id.redeem_recommend_coupon_code)).getText().toString());

        StartFlow.tap(useCode);

        StartFlow.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Fragment offer = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals(PopupWithIconDialog.class, offer.getClass());
    }
}
