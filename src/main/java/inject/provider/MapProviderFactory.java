/*
 * Base for map factories. It holds an unmodifiable view of a key-to-provider map plus a builder
 * that collects entries in insertion order. Subclasses decide what get builds from getProviders().
 */
package inject.provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class MapProviderFactory<K, V, V2> implements Factory<Map<K, V2>> {
  private final Map<K, Provider2<V>> providers;

  MapProviderFactory(Map<K, Provider2<V>> providers) {
    // Wraps the map without copying it, so the map stays shared with the builder that supplied it.
    this.providers = Collections.unmodifiableMap(providers);
  }

  final Map<K, Provider2<V>> getProviders() {
    return providers;
  }

  public abstract static class Builder<K, V, V2> {
    final LinkedHashMap<K, Provider2<V>> providers;

    Builder(int size) {
      this.providers = MapUtils.newLinkedHashMap(size);
    }

    Builder<K, V, V2> putProvider(K key, Provider2<V> providerOfValue) {
      // Throws NullPointerException with the message "key" or "provider" before anything is
      // stored.
      providers.put(
          Preconditions.checkNotNull(key, "key"), Preconditions.checkNotNull(providerOfValue, "provider"));
      return this;
    }
  }
}
