package inject.provider;

public final class ProviderAdapter {

	/**
	 * Wraps a legacy provider as a {@link Provider2}.
	 */
	public static <T> Provider2<T> asProvider(final javax.inject.Provider<T> provider) {
		Preconditions.checkNotNullObject(provider);
		// Each call makes a new wrapper, and its get() forwards to the legacy provider every time.
		return new Provider2<T>() {
			@Override
			public T get() {
				return provider.get();
			}
		};
	}

}
