/*
 * Wraps a provider so that its value is created at most once and then cached. get uses
 * double-checked locking on the volatile instance field, drops the wrapped provider after the
 * first result, and fails if a recursive call produced a different value. The static factories
 * avoid double wrapping by returning the argument when it already behaves as required.
 */
package inject.provider;

import dagger.Lazy;

public final class SingletonProvider<T> implements Provider2<T>, Lazy<T> {
	/**
	 * A sentinel distinct from every real value, so a provider that returns null is cached as well
	 * instead of being called again.
	 */
	private static final Object UNINITIALIZED = new Object();
	private volatile Object instance = UNINITIALIZED;

	private volatile Provider2<T> provider;

	private SingletonProvider(Provider2<T> provider) {
		this.provider = provider;
	}

	@SuppressWarnings("unchecked")
	public static <P extends javax.inject.Provider<T>, T>  Lazy<T> lazyOfLegacy(P provider) {
	    return lazyOf(ProviderAdapter.asProvider((javax.inject.Provider<T>) provider));
	}

	@SuppressWarnings("unchecked")
	public static <P extends Provider2<T>, T> Lazy<T> lazyOf(P provider) {
		// Anything already Lazy is returned unchanged, including InstanceFactory and other
		// SingletonProviders.
		if (provider instanceof Lazy) {
			return (Lazy<T>) provider;
		}
		return new SingletonProvider<>(
				(Provider2<T>) Preconditions.checkNotNullObject(provider));
	}

	@SuppressWarnings("unchecked")
	@Deprecated
	public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> providerOfLegacy(P provider) {
	    return providerOf(ProviderAdapter.asProvider((javax.inject.Provider<T>) provider));
	}
	@SuppressWarnings("unchecked")
    public static <P extends Provider2<T>, T> Provider2<T> providerOf(P provider) {
        Preconditions.checkNotNullObject(provider);
        // Only an existing SingletonProvider is reused here; other Lazy types are still wrapped,
        // unlike in lazyOf.
        if (provider instanceof SingletonProvider) {
            return provider;
        }
        return new SingletonProvider<>((Provider2<T>) provider);
    }

	/**
	 * Receives the instance field as read after the provider has returned. If a reentrant get
	 * stored a value during creation, the new result must be that same object; otherwise creation
	 * looped through a cycle and this throws IllegalStateException.
	 */
	private static Object checkReentrantResult(Object currentInstance,
			Object newInstance) {
		boolean bool = currentInstance != UNINITIALIZED;

		if (bool && currentInstance != newInstance) {
			throw new IllegalStateException(
					"Scoped provider was invoked recursively returning different results: "
							+ currentInstance
							+ " & "
							+ newInstance
							+ ". This is likely due to a circular dependency.");
		}
		return newInstance;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		Object result = this.instance;

		if (result == UNINITIALIZED) {
			synchronized (this) {
				result = this.instance;
				if (result == UNINITIALIZED) {
					Provider2<T> localProvider = provider;

					result = localProvider.get();

					this.instance = checkReentrantResult(this.instance, result);
					// Clearing the provider lets it, and whatever it references, be garbage
					// collected once the value is cached.
					this.provider = null;
				}

			}
		}
		return (T) result;
	}

}
