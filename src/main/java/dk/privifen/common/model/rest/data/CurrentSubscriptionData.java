/*
 * Immutable snapshot of a subscription's state: an id, the current and the future Subscription,
 * two expiration date strings and an expired flag. Every value is stored as passed and returned
 * unchanged; no field is derived from another.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;

public final class CurrentSubscriptionData {
    private final int subscriptionId;
    /**
     * A raw string; nothing here parses it or checks its format.
     */
    private final String expirationDate;
    private final Subscription futureSubscription;
    private final Subscription currentSubscription;
    private final String contractPeriodExpirationDate;
    /**
     * A stored flag, not computed from expirationDate, so the two agree only as far as the caller
     * made them agree.
     */
    private final boolean isExpired;

    public final String getContractPeriodExpirationDate() {
        return this.contractPeriodExpirationDate;
    }

    public final Subscription getCurrentSubscription() {
        return this.currentSubscription;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    public final Subscription getFutureSubscription() {
        return this.futureSubscription;
    }

    public final int getSubscriptionId() {
        return this.subscriptionId;
    }

    public final boolean isExpired() {
        return this.isExpired;
    }

    /**
     * No null checks, so either Subscription may be null.
     */
    public CurrentSubscriptionData(int subscriptionId, String expirationDate, Subscription futureSubscription, Subscription currentSubscription, String contractPeriodExpirationDate, boolean isExpired) {
        super();
        this.subscriptionId = subscriptionId;
        this.expirationDate = expirationDate;
        this.futureSubscription = futureSubscription;
        this.currentSubscription = currentSubscription;
        this.contractPeriodExpirationDate = contractPeriodExpirationDate;
        this.isExpired = isExpired;
    }

}
