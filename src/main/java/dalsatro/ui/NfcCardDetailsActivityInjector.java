/*
 * Assigns the supplied view model to the card details activity's viewModel field and does nothing
 * else.
 */
package dalsatro.ui;

import dk.privifen.mobile.feature.my_nfc_cards.NfcCardDetailsActivity;

public final class NfcCardDetailsActivityInjector {

    public static void injectMembers(NfcCardDetailsActivity instance, NfcCardDetailsViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
