/*
 * Runs after a product change once the current user has been fetched again. It logs the refresh
 * and reports the change to the plan tracker. The report carries the new subscription id plus the
 * subscription id and user id of the user read before the refresh. Its Function1 bridge casts the
 * argument to User and returns Unit.
 */
package app.subscription;

import app.analytics2.ChangePlanTracker;

import dk.privifen.mobile.model.User;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChangeProductUserCallback extends Lambda implements Function1 {
    final SubscriptionService service;
    final int subscriptionId;
    final User user;
    final Unit result;

    ChangeProductUserCallback(SubscriptionService subscriptionService, int i, User user, Unit unit) {
        super(1);
        this.service = subscriptionService;
        this.subscriptionId = i;
        this.user = user;
        this.result = unit;
    }

    public final void onUserRefreshed(User user) {
        Intrinsics.checkNotNullParameter(user, "it");
        SubscriptionService.getLogger(this.service).g("changeProduct() user refreshed");
        ChangePlanTracker tracker = SubscriptionService.getChangePlanAnalytics(this.service);
        // With no earlier user, both previous ids are reported as null.
        Integer valueOf = this.user != null ? Integer.valueOf(this.user.getSubscriptionId()) : null;
        tracker.onProductChange(this.subscriptionId, valueOf, this.user != null ? Long.valueOf(this.user.getUserId()) : null);
    }

    public Unit invoke(Object obj) {
        onUserRefreshed((User) obj);
        return Unit.INSTANCE;
    }
}
