/*
 * Immutable group of subscriptions with a name and a description, each kept exactly as passed in.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;

import java.util.List;

public final class SubscriptionResponseData {
    private final String name;
    private final String description;
    /**
     * The caller's list itself is stored, so later changes to it show through getSubscriptions.
     */
    private final List<Subscription> subscriptions;

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Subscription> getSubscriptions() {
        return this.subscriptions;
    }

    public SubscriptionResponseData(String name, String description, List<Subscription> subscriptions) {
        super();
        this.name = name;
        this.description = description;
        this.subscriptions = subscriptions;
    }

}
