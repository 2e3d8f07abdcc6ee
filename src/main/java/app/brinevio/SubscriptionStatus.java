/*
 * Lists the possible subscription states, with an entries list built once from values() when the
 * class loads.
 */
package app.brinevio;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SubscriptionStatus {
    OK,
    UNPAID_INVOICES,
    NO_CREDIT_CARD,
    EXPIRED_SUBSCRIPTION,
    PHONE_NOT_VALIDATE;

    private static final EnumEntries<SubscriptionStatus> entries = EnumEntriesKt.enumEntries(values());
}
