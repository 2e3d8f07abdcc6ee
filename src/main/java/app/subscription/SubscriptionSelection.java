/*
 * Serializable holder for a chosen subscription plan together with a label and coupon-selected and
 * changed flags. Only the subscription can be read back here; the other fields are set through
 * their setters alone.
 */
package app.subscription;

import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;

import java.io.Serializable;

public final class SubscriptionSelection implements Serializable {
    private boolean couponSelected;
    private String label;
    private boolean changed;
    /**
     * Java serialization of this object fails if the assigned Subscription is not itself
     * serializable.
     */
    private Subscription subscription;

    public final Subscription getSubscription() {
        return this.subscription;
    }

    public final void setCouponSelected(boolean z) {
        this.couponSelected = z;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setChanged(boolean z) {
        this.changed = z;
    }

    public final void setSubscription(Subscription subscription2) {
        this.subscription = subscription2;
    }
}
