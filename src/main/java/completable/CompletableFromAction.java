package completable;

import ev.RxJavaPlugins;

import app.reactive.Completable;
import app.reactive.CompletableObserver;

import ku.Disposable;
import ku.Disposables;

import lu.Exceptions;

import nu.Action;

public final class CompletableFromAction extends Completable {
    final Action action;

    public CompletableFromAction(Action action) {
        this.action = action;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Disposable d = Disposables.b();
        // Signalled before running, so downstream can dispose while the action is still running on
        // the subscribing thread.
        observer.onSubscribe(d);
        try {
            action.run();
        } catch (Throwable e) {
            Exceptions.b(e);
            if (!d.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.q(e);
            }
            return;
        }
        // Disposal during the action suppresses completion.
        if (!d.isDisposed()) {
            observer.onComplete();
        }
    }
}
