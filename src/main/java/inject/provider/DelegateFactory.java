/*
 * A provider whose real source is attached after construction, which lets a dependency cycle be
 * wired: create the DelegateFactory, hand it out, then call setDelegate once. get forwards to the
 * attached provider and throws IllegalStateException if nothing is attached yet.
 */
package inject.provider;

public final class DelegateFactory<T> implements Factory<T> {
	private Provider2<T> delegate;

	@Deprecated
	public static <T> void setDelegate(javax.inject.Provider<T> delegateFactory,
			javax.inject.Provider<T> delegate) {
		// The cast requires the first argument to be a DelegateFactory; any other provider fails
		// with a ClassCastException.
		setDelegateOnce((DelegateFactory<T>) delegateFactory,
				ProviderAdapter.asProvider(delegate));
	}

	private static <T> void setDelegateOnce(DelegateFactory<T> delegateFactory,
			Provider2<T> delegate) {
		Preconditions.checkNotNullObject(delegate);

		// A second setDelegate call throws IllegalStateException instead of replacing the
		// delegate.
		if (delegateFactory.delegate != null) {
			throw new IllegalStateException();
		}
		delegateFactory.delegate = delegate;
	}

	@Override
	public T get() {
		javax.inject.Provider<T> delegate = this.delegate;

		if (delegate == null) {
			throw new IllegalStateException();
		}
		return delegate.get();
	}

}
