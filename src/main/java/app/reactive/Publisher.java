/*
 * Untyped single-method contract that accepts this package's Subscriber for subscription.
 */
package app.reactive;

public interface Publisher {

    void subscribe(Subscriber s);

}
