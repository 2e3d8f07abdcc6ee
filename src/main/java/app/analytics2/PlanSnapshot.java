package app.analytics2;

/**
 * The plan change last reported to analytics: when it took effect (epoch milliseconds) and for
 * which user.
 */
public final class PlanSnapshot {
    private final long startDate;
    private final long userId;

    public PlanSnapshot(long startDate, long userId) {
        this.startDate = startDate;
        this.userId = userId;
    }

    public final long getStartDate() {
        return this.startDate;
    }

    public final long getUserId() {
        return this.userId;
    }
}
