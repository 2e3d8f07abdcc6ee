/*
 * Wraps a value that may be null: isPresent and getValue report it as stored, while requireValue
 * returns it only when non-null and otherwise throws NoSuchElementException.
 */
package app.core;

import java.util.NoSuchElementException;

public final class Optional<T> {
    private final T value;

    public Optional() {
        this(null);
    }

    public final T requireValue() {
        T t = this.value;
        if (t != null) {
            return t;
        }
        throw new NoSuchElementException("No value present");
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    public Optional(T value) {
        this.value = value;
    }
}
