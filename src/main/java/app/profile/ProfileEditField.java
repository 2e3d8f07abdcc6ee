/*
 * Declares six serializable constants and caches a Kotlin EnumEntries list built from values() in
 * declaration order.
 */
package app.profile;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileEditField implements Serializable {
    APP,
    TERMS,
    NAME,
    PHONE,
    CREDIT_CARD,
    BIKEPASS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
