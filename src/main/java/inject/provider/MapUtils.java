package inject.provider;

import java.util.LinkedHashMap;

/**
 * Maps sized for a known number of entries.
 */
final class MapUtils {
    private static final int MAX_POWER_OF_TWO = 1 << (Integer.SIZE - 2);

    private MapUtils() {
    }

    /** A LinkedHashMap that holds expectedSize entries without growing. */
    static <K, V> LinkedHashMap<K, V> newLinkedHashMap(int expectedSize) {
        return new LinkedHashMap<>(capacity(expectedSize));
    }

    private static int capacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < MAX_POWER_OF_TWO) {
            // The default load factor is 0.75, so this many buckets hold expectedSize entries.
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
