package completable;

import ev.RxJavaPlugins;

import app.reactive.Completable;
import app.reactive.CompletableObserver;

import java.util.concurrent.Callable;

import ku.Disposable;
import ku.Disposables;

import lu.Exceptions;

/**
 * The callable's result is discarded; only whether call() returns or throws matters.
 */
public final class CompletableFromCallable extends Completable {
    final Callable<?> callable;

    public CompletableFromCallable(Callable<?> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Disposable d = Disposables.b();
        // Signalled before the call, so downstream can dispose while it runs. Checked exceptions
        // from call() are caught below as well.
        observer.onSubscribe(d);
        try {
            callable.call();
        } catch (Throwable e) {
            Exceptions.b(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.q(e);
            }
            return;
        }
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
