/*
 * Callback contract with methods for a typed item, completion and an error.
 */
package app.reactive;

public interface Observer<T> {

    void onNext(T t);

    void onComplete();

    void onError(Throwable e);


}
