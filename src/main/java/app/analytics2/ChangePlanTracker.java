/*
 * Logs a plan-change analytics event and remembers, per user, when the last change happened. Each
 * call with a user reads the stored PlanSnapshot and reuses its start date only if the stored user
 * ID matches. It then sends the event with the current time and overwrites storage with a snapshot
 * stamped now for that user. A null user only logs a warning, and nothing is sent or saved.
 */
package app.analytics2;

import app.analytics.AnalyticsTracker;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ChangePlanTracker {

    private final AnalyticsTracker analyticsLogger;

    private final ChangePlanStorage storage;

    private final Logger logger;

    public ChangePlanTracker(AnalyticsTracker analyticsLogger, ChangePlanStorage changePlanAnalyticsStorage) {
        Intrinsics.checkNotNullParameter(analyticsLogger, "analyticsLogger");
        Intrinsics.checkNotNullParameter(changePlanAnalyticsStorage, "changePlanAnalyticsStorage");
        this.analyticsLogger = analyticsLogger;
        this.storage = changePlanAnalyticsStorage;
        this.logger = LoggerFactory.INSTANCE.getLogger(ChangePlanTracker.class);
    }

    public final void onProductChange(int productId, @Nullable Integer subscriptionType, @Nullable Long userId) {
        Long startDate = null;
        long now = System.currentTimeMillis();
        PlanSnapshot prevPlanData = this.storage.load();
        if (userId == null) {
            this.logger.warn("onProductChange() no user");
        } else {
            this.logger.info("onProductChange() subscription: " + subscriptionType + " > " + productId);
            Long previousUserId = prevPlanData != null ? Long.valueOf(prevPlanData.getUserId()) : null;
            // An empty store also takes the mismatch branch, so the first change for anyone logs
            // an error and sends a null start date.
            if (Intrinsics.areEqual(previousUserId, userId)) {
                startDate = prevPlanData.getStartDate();
            } else {
                this.logger.error("onProductChange() user ID mismatch");
            }
            String previousSubscription;
            if (subscriptionType != null) {
                previousSubscription = subscriptionType.toString();
            } else {
                previousSubscription = null;
            }

            this.analyticsLogger.logChangePlan(String.valueOf(productId), now, previousSubscription, startDate);
            this.storage.save(new PlanSnapshot(now, userId));
        }
    }
}
