package dk.privifen.mobile.feature.products;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.booking.PopupWithIconDialog;
import dk.privifen.mobile.SignedInTest;

/**
 * A signed-in user opens a bike pass's details, its price lists, and buys it, against the
 * back-end stand-in's seed: "Pay as you ride" (10, free, bike and e-bike prices) and "Monthly
 * pass" (11, 9.90).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends SignedInTest {
    private ProductDetailsActivity details(int subscriptionId) throws Exception {
        ProductDetailsActivity screen = screens.open(navigator -> navigator.openPaymentDetails(screens.loginScreen(), 3, subscriptionId, false));
        View content = screen.findViewById(R.id.activity_product_details_scroll_container);
        StartFlow.waitFor(() -> content.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void theDetailsOpenThePriceListsOfEachVehicle() throws Exception {
        ProductDetailsActivity details = details(10);
        assertEquals("Pay as you ride", details.getViewModel().getSubscription().getName());

        PriceListsActivity prices = screens.open(navigator -> StartFlow.tap(details.findViewById(R.id.show_price_list)));

        LinearLayout bike = prices.findViewById(R.id.activity_product_details_bike_price);
        LinearLayout ebike = prices.findViewById(R.id.activity_product_details_ebike_price);
        assertEquals(2, bike.getChildCount());
        assertEquals(2, ebike.getChildCount());
        assertEquals("Unlock", ((TextView) bike.getChildAt(0).findViewById(R.id.li_product_title)).getText().toString());
    }

    @Test
    public void buyingAPaidPassLeavesItUnpaidAndShowsTheUnpaidInvoicesError() throws Exception {
        ProductDetailsActivity details = details(11);

        ProductConfirmationActivity confirm = screens.open(navigator -> StartFlow.tap(details.findViewById(R.id.confirm_button)));
        StartFlow.tap(confirm.findViewById(R.id.price_confirm_pay_btn));
        StartFlow.waitFor(() -> confirm.getPurchaseFlow().isAdded());
        confirm.getPurchaseFlow().getOnClick().invoke();
        StartFlow.waitFor(() -> confirm.getViewPurchaseModel().getErrorEvents().getValue() != null);

        assertEquals(PlanState.NotAllowedError.INSTANCE, confirm.getViewPurchaseModel().getErrorEvents().getValue());
        Fragment popup = confirm.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(popup instanceof PopupWithIconDialog);
    }
}
