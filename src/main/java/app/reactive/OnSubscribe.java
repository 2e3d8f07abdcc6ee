/*
 * Single-method hook that subscribes a TypedObserver and may throw a checked Exception.
 */
package app.reactive;

public interface OnSubscribe<T> {

    void subscribe(TypedObserver<T> o) throws Exception;

}
