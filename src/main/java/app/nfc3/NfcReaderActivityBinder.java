/*
 * Injects a reader view model by assigning it straight to the activity's viewModel field,
 * overwriting any earlier value.
 */
package app.nfc3;

import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderActivity;

import org.jetbrains.annotations.NotNull;

public final class NfcReaderActivityBinder {

    public static void injectViewModel(@NotNull NFCReaderActivity activity,
                                       @NotNull NfcReaderViewModel viewModel) {

        activity.viewModel = viewModel;
    }
}
