package app.lifecycle.network;

public final class NetworkConfig {
    /**
     * Upper bound on retry attempts, paired with retryDelay.
     */
    public static final Integer maxRetries = 5;
    public static final Integer retryDelay = 8;
    // Area: payments
    /**
     * The step, in euro, by which a wallet refill amount goes up or down; also the smallest refill.
     */
    public static final Integer RANGE_REFILL = 10;
}
