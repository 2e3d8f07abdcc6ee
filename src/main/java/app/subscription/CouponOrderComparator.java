/*
 * Orders subscriptions by their order value; sortCouponsFirst uses it for the coupon group.
 */
package app.subscription;

import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CouponOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // compareValues puts a null order before any non-null one.
        return ComparisonsKt.compareValues(((Subscription) obj).getOrder(), ((Subscription) obj2).getOrder());
    }
}
