/*
 * Robolectric tests of the payments list and of a payment's details, using the signed-in setup of
 * SignedInTest and the seed's four orders. Each test opens its screen through the navigator and
 * waits until the adapter or a view holds its data before asserting. Reading a row requires a
 * manual measure and layout pass on the list.
 */
package dk.privifen.mobile.feature.payment;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.SignedInTest;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsInvoiceType;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsMethodType;
import dk.privifen.mobile.ui.widget.GobikeTextView;

/**
 * The payments list and a payment's details (the receipt), against the back-end stand-in's seed:
 * four orders of the seed's user, 5004 (4.20, unpaid) the newest.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsListTest extends SignedInTest {
    private static RecyclerView list(PaymentsListActivity screen) {
        return screen.findViewById(R.id.activity_payments_list);
    }

    @Test
    public void theListShowsTheUsersPaymentsNewestFirst() throws Exception {
        PaymentsListActivity screen = screens.open(navigator -> navigator.openPayments(screens.loginScreen(), false));
        // The list fills asynchronously; four items mean all of the seed's orders have arrived.
        StartFlow.waitFor(() -> list(screen).getAdapter().getItemCount() == 4);

        RecyclerView list = list(screen);
        // Without a measure and layout pass the RecyclerView has no child views, so getChildAt(0)
        // would return null; 1080 by 1920 pixels leaves room for the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        GobikeTextView price = list.getChildAt(0).findViewById(R.id.li_payment_price);
        assertEquals(View.GONE, screen.findViewById(R.id.activity_payments_list_no_item_label).getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
        // The first row is the newest order, 5004 at 4.20, so its price text contains a 4.
        assertEquals(true, price.getText().toString().contains("4"));
    }

    @Test
    public void theRechargeFilterKeepsOnlyRecharges() throws Exception {
        PaymentsListActivity screen = screens.open(navigator -> navigator.openPayments(screens.loginScreen(), false));
        StartFlow.waitFor(() -> list(screen).getAdapter().getItemCount() == 4);

        // Reloads page 1 with only the recharge type and no limit on duration or method; the
        // loading state turning false marks the end of that reload.
        screen.getViewModel().loadPayments(FilterPaymentsInvoiceType.RECHARGE, FilterDuration.ALL, FilterPaymentsMethodType.ALL, 1);
        StartFlow.waitFor(() -> Boolean.FALSE.equals(screen.getViewModel().getLoadingState().getValue()));

        assertEquals(1, screen.getViewModel().getPaymentsList().getValue().size());
        assertEquals("RCH-5003", screen.getViewModel().getPaymentsList().getValue().get(0).getShopOrderId());
    }

    @Test
    public void aPaymentsDetailsShowItsReceipt() throws Exception {
        // Opens the details of order 5003 directly; the subtitle stays empty until the receipt
        // loads.
        PaymentDetailsActivity screen = screens.open(navigator -> navigator.openPaymentDetails(screens.loginScreen(), 5003L, false));
        GobikeTextView orderNumber = screen.findViewById(R.id.subtitle_text);
        StartFlow.waitFor(() -> orderNumber.getText().length() > 0);

        assertEquals("RCH-5003", orderNumber.getText().toString());
    }
}
