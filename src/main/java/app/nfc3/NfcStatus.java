/*
 * Reader states published by NfcReaderViewModel; the entries field caches values() as Kotlin
 * EnumEntries.
 */
package app.nfc3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NfcStatus {
    ENABLED,
    DISABLED,
    UNAVAILABLE,
    CARD_UNSUPPORTED;

    @NotNull
    private static final EnumEntries<NfcStatus> entries = EnumEntriesKt.enumEntries(values());
}
