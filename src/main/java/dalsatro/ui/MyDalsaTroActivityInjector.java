/*
 * Assigns the supplied view model to the activity's viewModel field and does nothing else.
 */
package dalsatro.ui;

import dk.privifen.mobile.feature.my_nfc_cards.MyDalsaTroActivity;

public final class MyDalsaTroActivityInjector {

    public static void injectMembers(MyDalsaTroActivity instance, CirculateViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
