/*
 * Robolectric tests of the wallet and its top-up, each run against a local back end that is
 * started before sign-in and stopped after every screen is closed. A top-up is driven through the
 * refill screen and the shared PaymentChooser. Its outcome is read from a toast, the log, the
 * wallet's balance and the newest entry of the payments list. The balance helper reopens the
 * wallet each time, so each check reads freshly loaded credit.
 */
package dk.privifen.mobile.feature.payment;

import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.stripe.android.StripeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.booking.BlikCodeSheet;
import app.ui.binding.InputFormBinding;
import app.ui.binding.RefillWalletBinding;
import backend.BackendServer;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.ui.widget.WalletCard;

/**
 * The wallet and its top-up, against the back-end stand-in's seed (the seed's user has 20.00 in
 * the wallet). No payment service is reachable, so a top-up stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
        // A US default locale keeps number formatting fixed, so the balance reads "20.00" with a
        // decimal point. The back end has to be up before signIn.
        Locale.setDefault(Locale.US);
        BackendServer.start(8089);
        Backend.serveFirestore();
        screens.signIn();
    }

    @After
    public void stopBackend() {
        screens.closeAll();
        BackendServer.stop();
    }

    @Test
    public void theWalletShowsTheRemainingCredit() throws Exception {
        WalletActivity screen = screens.open(navigator -> navigator.openWallet(screens.loginScreen()));
        WalletCard card = screen.findViewById(com.vaimoo.barisharing.R.id.wallet_card);
        StartFlow.waitFor(() -> card.getBinding().balanceText.getText().length() > 0);

        // The balance text puts the euro sign after a space.
        assertEquals("20.00 \u20ac", card.getBinding().balanceText.getText().toString());
    }

    /** The amount chosen (10 €, one step up: 20 €) is the recharge order's amount at the back end. */
    @Test
    public void aTopUpByCardOfTheChosenAmountIsNotPaidAndTheCreditStays() throws Exception {
        RefillWalletActivity screen = screens.open(navigator -> navigator.openRefillWallet(screens.loginScreen(), 20.0));
        RefillWalletBinding refill = DataBindingUtil.findBinding(screen.findViewById(com.vaimoo.barisharing.R.id.refill_wallet_button));
        // One tap on the right icon steps the amount up, and the wait below checks that it now
        // reads 20 €.
        StartFlow.tap(refill.iconRight);
        StartFlow.waitFor(() -> "20 \u20ac".contentEquals(refill.balanceText.getText()));

        // The refill offers the wallet's methods on a sheet: BLIK, then the card, last.
        StartFlow.tap(refill.refillButton);
        // Row 1 is the card; the toast awaited below marks the end of the payment attempt.
        PaymentChooser.pick(screen, 1);
        StartFlow.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        // The credit stays at 20.00, while the newest order in the list carries the chosen 20 as
        // its amount.
        assertEquals("20.00", balance());
        PaymentsListActivity payments = screens.open(navigator -> navigator.openPayments(screens.loginScreen(), false));
        StartFlow.waitFor(() -> payments.getViewModel().getPaymentsList().getValue() != null);
        assertEquals(20.0, payments.getViewModel().getPaymentsList().getValue().get(0).getAmount(), 0.0);
    }

    /** The BLIK sheet takes only a whole six-digit code; the payment service then leaves it unpaid. */
    @Test
    public void aBlikTopUpTakesASixDigitCodeAndIsNotPaid() throws Exception {
        RefillWalletActivity screen = screens.open(navigator -> navigator.openRefillWallet(screens.loginScreen(), 20.0));
        screen.refresh();
        // refresh is called on the screen before row 0, BLIK, is picked.
        PaymentChooser.pick(screen, 0);
        StartFlow.waitFor(() -> blikSheet(screen) != null);
        InputFormBinding sheet = DataBindingUtil.getBinding(blikSheet(screen).requireView());

        // The confirm button's enabled state follows the code's length: three digits keep it off
        // and six turn it on.
        sheet.inputField.setText("123");
        assertFalse(sheet.confirmButton.isEnabled());
        sheet.inputField.setText("123456");
        assertTrue(sheet.confirmButton.isEnabled());
        StartFlow.tap(sheet.confirmButton);

        StartFlow.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("20.00", balance());
    }

    /** A top-up whose payment sheet the user closes is abandoned: the back end drops its order. */
    @Test
    public void aClosedTopUpIsAbandoned() throws Exception {
        RefillWalletActivity screen = screens.open(navigator -> navigator.openRefillWallet(screens.loginScreen(), 20.0));
        // This has to be set before the card row is picked, so that the payment sheet the pick
        // opens is the one that gets closed.
        StripeStandIn.closeNextSheet();
        screen.refresh();
        PaymentChooser.pick(screen, 1);
        // The log line "PaymentIntent deleted" marks that the abandoned order was removed.
        StartFlow.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> "PaymentIntent deleted".equals(log.msg)));

        PaymentsListActivity payments = screens.open(navigator -> navigator.openPayments(screens.loginScreen(), false));
        StartFlow.waitFor(() -> payments.getViewModel().getPaymentsList().getValue() != null);
        // The newest order is still the seed's 5004, so no recharge order is left.
        assertEquals("SRV-5004", payments.getViewModel().getPaymentsList().getValue().get(0).getShopOrderId());
    }

    private String balance() throws Exception {
        WalletActivity wallet = screens.open(navigator -> navigator.openWallet(screens.loginScreen()));
        WalletCard card = wallet.findViewById(com.vaimoo.barisharing.R.id.wallet_card);
        StartFlow.waitFor(() -> card.getBinding().balanceText.getText().length() > 0);
        // Returns the first five characters, "20.00" for "20.00 €"; a shorter text would throw
        // StringIndexOutOfBoundsException.
        return card.getBinding().balanceText.getText().toString().substring(0, 5);
    }

    private static BlikCodeSheet blikSheet(RefillWalletActivity screen) {
        // The same lookup as for the payment sheet: the first BlikCodeSheet that has a view, or
        // null.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BlikCodeSheet && fragment.getView() != null) {
                return (BlikCodeSheet) fragment;
            }
        }
        return null;
    }
}
