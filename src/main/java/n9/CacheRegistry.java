package n9;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's shared in-memory cache; AuthManager clears it when the user data is cleared.
 */
public final class CacheRegistry {
    public static final CacheRegistry INSTANCE = new CacheRegistry();

    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    private CacheRegistry() {
    }

    public final Map<String, Object> getCache() {
        return this.cache;
    }
}
