/*
 * A Factory and Lazy whose get always returns the instance it was built with. of rejects null with
 * a NullPointerException, while ofNullable maps null to one shared empty factory whose get returns
 * null.
 */
package inject.provider;

import dagger.Lazy;

public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {
    /**
     * A single instance serves every type parameter, because it holds only null.
     */
    private static final InstanceFactory<Object> EMPTY =
            new InstanceFactory<>(null);
	private final T instance;

	private InstanceFactory(T instance) {
		this.instance = instance;
	}

    public static <T> Factory<T> of(T instance) {
        return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    public static <T> Factory<T> ofNullable(T instance) {
        return instance == null ? empty() : new InstanceFactory<>(instance);
    }

    private static <T> InstanceFactory<T> empty() {
        @SuppressWarnings("unchecked")
        InstanceFactory<T> empty = (InstanceFactory<T>) EMPTY;
        return empty;
    }

	@Override
	public T get() {
		return instance;
	}
}
