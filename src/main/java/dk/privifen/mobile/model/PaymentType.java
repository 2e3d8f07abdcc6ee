/*
 * Lists the payment methods WALLET, BLIK and CARD, with getEntries returning a list of them built
 * once in the static block.
 */
package dk.privifen.mobile.model;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentType {
    WALLET,
    BLIK,
    CARD;

    private static final EnumEntries $ENTRIES;

    @NonNull
    public static EnumEntries<PaymentType> getEntries() {
        return $ENTRIES;
    }

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
