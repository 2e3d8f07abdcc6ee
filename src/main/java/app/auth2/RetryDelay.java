package app.auth2;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

/** Back-off delay of (attempt + 1)^2 seconds. */
public final class RetryDelay {

    /** Returns the delay as a Duration value. */
    public static final long computeDelay(int attempt) {
        // Attempt 0 waits 1 second and attempt 2 waits 9; the double math avoids int overflow.
        double seconds = Math.pow(attempt + 1.0, 2);
        Duration.Companion companion = Duration.Companion;
        return DurationKt.toDuration(seconds, DurationUnit.SECONDS);
    }
}
