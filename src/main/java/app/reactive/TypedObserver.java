/*
 * Subtype of Observer that adds no methods of its own.
 */
package app.reactive;

public interface TypedObserver<T> extends Observer<T> {
}
