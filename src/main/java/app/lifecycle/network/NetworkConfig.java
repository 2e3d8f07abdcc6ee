package app.lifecycle.network;

public final class NetworkConfig {
    /**
     * Upper bound on retry attempts, paired with retryDelay.
     */
    public static final Integer maxRetries = 5;
    public static final Integer retryDelay = 8;
}
