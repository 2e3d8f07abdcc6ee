/*
 * Calls a callable on each subscription, ignores the value it returns, and completes, or signals
 * an error if the call throws.
 */
package completable;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import io.reactivex.exceptions.Exceptions;

public final class CompletableFromCallable extends Completable {
    final Callable<?> callable;

    public CompletableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Disposable d = Disposables.empty();
        observer.onSubscribe(d);
        try {
            // The returned value is discarded; only whether the call throws matters.
            callable.call();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // A disposal during the call sends the error to the global handler instead of
            // downstream.
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
