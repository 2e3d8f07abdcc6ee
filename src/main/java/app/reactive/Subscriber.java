/*
 * Untyped callbacks: an RxJava Disposable on subscribe, plus completion and error signals.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface Subscriber {

    void onComplete();

    void onSubscribe(Disposable subscription);

    void onError(Throwable t);

}
