/*
 * Injects the AuthRepository into the tutorial activity by assigning its authRepository field
 * directly, replacing any earlier value.
 */
package app.nfc3;

import app.bike.AuthRepository;

import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderTutorialActivity;

import org.jetbrains.annotations.NotNull;

public final class NfcTutorialActivityBinder {

    public static void injectViewModel(@NotNull NFCReaderTutorialActivity activity,
                                       @NotNull AuthRepository authRepository) {

        activity.authRepository = authRepository;
    }
}
