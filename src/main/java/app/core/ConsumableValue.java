/*
 * Wraps a value that consume() hands out once; every later call returns null, as does consuming a
 * null value.
 */
package app.core;

public class ConsumableValue<T> {

    private final T value;

    private boolean consumed;

    public ConsumableValue(final T value) {
        this.value = value;
    }

    public final T consume() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
