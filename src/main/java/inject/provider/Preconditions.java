/*
 * Null checks used by the injection code. Each check returns its argument when it is non-null.
 * checkSet throws IllegalStateException naming the missing class, and the other checks throw
 * NullPointerException, with or without a message.
 */
package inject.provider;

public final class Preconditions {

    /**
     * For example, a null dependency whose class is a.B fails with the message "a.B must be set".
     */
    public static <T> void checkSet(T componentDependency, Class<T> dependency) {
        if (componentDependency == null) {
            throw new IllegalStateException(dependency.getCanonicalName() + " must be set");
        }
    }
    public static <T> T checkNotNullObject(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * Uses a fixed message for null values returned from provider methods that are not marked
     * nullable.
     */
    public static <T> T checkProvided(T instance) {
        if (instance == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }

    /**
     * The name the generated factories call; the same check as checkProvided.
     */
    public static <T> T checkNotNullFromProvides(T instance) {
        return checkProvided(instance);
    }
}
