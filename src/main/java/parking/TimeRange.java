/*
 * Holds a fixed start and end as longs and accepts any two values, including an end before the
 * start.
 */
package parking;

public final class TimeRange {
    private final long start;
    private final long end;

    public final long getStart() {
        return this.start;
    }

    public final long getEnd() {
        return this.end;
    }

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
