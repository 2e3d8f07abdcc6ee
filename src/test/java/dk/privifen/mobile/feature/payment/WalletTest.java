package dk.privifen.mobile.feature.payment;

import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.booking.PaymentMethodBottomSheet;
import app.booking.PaymentOptionView;
import backend.BackendServer;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.ui.widget.WalletCard;

/**
 * The wallet and its top-up, against the back-end stand-in's seed (the seed's user has 12.50 in
 * the wallet). No payment service is reachable, so a top-up stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private final Screens screens = new Screens();

    @Before
    public void startBackend() throws Exception {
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

        assertEquals("12.50 \u20ac", card.getBinding().balanceText.getText().toString());
    }

    @Test
    public void aTopUpByCardIsNotPaidAndTheCreditStays() throws Exception {
        RefillWalletActivity screen = screens.open(navigator -> navigator.openRefillWallet(screens.loginScreen(), 12.5));

        // The refill offers the wallet's methods on a sheet: BLIK, then the card, last.
        screen.refresh();
        StartFlow.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        PaymentMethodBottomSheet sheet = (PaymentMethodBottomSheet) screen.getSupportFragmentManager().getFragments().get(0);
        StartFlow.waitFor(() -> sheet.getBinding().contentLayout.getChildCount() == 2);
        ((PaymentOptionView) sheet.getBinding().contentLayout.getChildAt(1)).getBinding().constraintLayout.performClick();
        StartFlow.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        WalletActivity wallet = screens.open(navigator -> navigator.openWallet(screens.loginScreen()));
        WalletCard card = wallet.findViewById(com.vaimoo.barisharing.R.id.wallet_card);
        StartFlow.waitFor(() -> card.getBinding().balanceText.getText().length() > 0);
        assertTrue(card.getBinding().balanceText.getText().toString().startsWith("12.50"));
    }
}
