/*
 * Declares six serializable constants, from MY_PROFILE to ACCEPT_TERMS, and caches a Kotlin
 * EnumEntries list built from values().
 */
package app.profile;

import java.io.Serializable;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileScreen implements Serializable {
    MY_PROFILE,
    MAP,
    REDEEM_CODE,
    PURCHASE_BIKEPASS,
    BIKEPASS_PAGE,
    ACCEPT_TERMS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
