package dk.privifen.mobile.feature.payment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.feature.products.PlanState;
import dk.privifen.mobile.SignedInTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.products.ProductConfirmationActivity;
import dk.privifen.mobile.feature.products.ProductDetailsActivity;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

/**
 * The seed's user has an open order (5004, 4.20) and 20.00 of wallet credit: while the order is
 * open a pass can't be bought (ProductsTest); paid from the wallet in the payment history, it
 * lets the "Monthly pass" (9.90) be bought with the credit that is left.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletPurchaseTest extends SignedInTest {
    @Test
    public void theOpenOrderPaidFromTheWalletLetsAPassBeBoughtWithTheCredit() throws Exception {
        PaymentDetailsActivity order = screens.open(navigator -> navigator.openPaymentDetails(screens.loginScreen(), 5004L, true));
        UiKitProgressButton pay = order.findViewById(R.id.action_button);
        StartFlow.waitFor(() -> order.getString(R.string.generic_pay).contentEquals(pay.getBinding().labelText.getText()));
        StartFlow.tap(pay);
        PaymentChooser.pick(order, 0);
        StartFlow.waitFor(order::isFinishing);

        ProductDetailsActivity details = screens.open(navigator -> navigator.openPaymentDetails(screens.loginScreen(), 3, 11, false));
        StartFlow.waitFor(() -> details.findViewById(R.id.activity_product_details_scroll_container).getVisibility() == View.VISIBLE);
        ProductConfirmationActivity confirm = screens.open(navigator -> StartFlow.tap(details.findViewById(R.id.confirm_button)));
        StartFlow.tap(confirm.findViewById(R.id.price_confirm_pay_btn));
        StartFlow.waitFor(() -> confirm.getPurchaseFlow().isAdded());
        confirm.getPurchaseFlow().getOnClick().invoke();

        StartFlow.waitFor(() -> confirm.getViewPurchaseModel().getPlanEvents().getValue() != null);
        assertEquals(PlanState.ChangePlanSuccess.class, confirm.getViewPurchaseModel().getPlanEvents().getValue().getClass());
    }
}
