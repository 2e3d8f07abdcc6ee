/*
 * Builds a map-valued factory from per-key providers. The builder collects key and provider pairs
 * in insertion order and build wraps them. Each get then asks every provider once and returns a
 * new unmodifiable map of the results in the same key order. Null keys and null providers are
 * rejected when they are added.
 */
package inject.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapFactory<K, V> extends MapProviderFactory<K, V, V> {
    private static final Provider2<Map<Object, Object>> EMPTY_PROVIDER = InstanceFactory.of(Collections.emptyMap());

    private MapFactory(Map<K, Provider2<V>> providers) {
        super(providers);
    }

    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<K, V>(size);
    }

    /** Returns a map of new instances of {@code V}. */
    @Override
    public Map<K, V> get() {
        // Presized from the provider count. Values are fetched again on every get, so whether they
        // repeat between calls depends on each provider's own scoping.
        LinkedHashMap<K, V> result = MapUtils.newLinkedHashMap(getProviders().size());
        for (Map.Entry<K, Provider2<V>> entry : getProviders().entrySet()) {
            result.put(entry.getKey(), entry.getValue().get());
        }
        return Collections.unmodifiableMap(result);
    }

    /** A builder for {@link MapFactory}. */
    public static final class Builder<K, V> extends MapProviderFactory.Builder<K, V, V> {

        private Builder(int size) {
            super(size);
        }

        /** Returns a new {@link MapFactory}. */
        public MapFactory<K, V> build() {
            // Passes the builder's own map, which the base constructor wraps without copying.
            return new MapFactory<K, V>(providers);
        }

        /** Adds an entry to this map. */
        @SuppressWarnings("unchecked")
        @Deprecated
        public Builder<K, V> putLegacy(K key, javax.inject.Provider<V> providerOfValue) {
            // Wraps the legacy provider so the entry goes through the normal put path and its null
            // checks.
            return put(key, ProviderAdapter.asProvider((javax.inject.Provider<V>) providerOfValue));
        }

        /** Adds an entry to this map. */
        public Builder<K, V> put(K key, Provider2<V> providerOfValue) {
            // Putting the same key twice keeps the key's original position but replaces its
            // provider.
            super.putProvider(key, providerOfValue);
            return this;
        }
    }
}
