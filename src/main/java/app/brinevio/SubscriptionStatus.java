package app.brinevio;

import ov.EnumEntries;
import ov.EnumEntriesKt;

public enum SubscriptionStatus {
    OK,
    UNPAID_INVOICES,
    NO_CREDIT_CARD,
    EXPIRED_SUBSCRIPTION,
    PHONE_NOT_VALIDATE;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EnumEntries<SubscriptionStatus> entries = EnumEntriesKt.a(values());
}
