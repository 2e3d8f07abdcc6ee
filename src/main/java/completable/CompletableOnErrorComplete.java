package completable;

import app.reactive.Completable;
import app.reactive.CompletableObserver;
import app.reactive.CompletableSource;

import ku.Disposable;

import lu.CompositeException;
import lu.Exceptions;

import nu.Predicate;

/**
 * Errors the predicate accepts become completion. All other errors pass through unchanged.
 */
public final class CompletableOnErrorComplete extends Completable {
    final CompletableSource source;
    final Predicate<? super Throwable> predicate;

    public CompletableOnErrorComplete(CompletableSource source, Predicate<? super Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new OnErrorCompleteObserver(observer));
    }

    /**
     * An inner (non-static) class, so it reads the predicate of the enclosing operator.
     */
    final class OnErrorCompleteObserver implements CompletableObserver {
        private final CompletableObserver downstream;

        OnErrorCompleteObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Passes the upstream Disposable through, so disposing downstream disposes the source
            // directly.
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            boolean shouldComplete;
            try {
                shouldComplete = predicate.test(e);
            } catch (Throwable e2) {
                Exceptions.b(e2);
                // A throwing predicate reports both errors together, the original one first.
                downstream.onError(new CompositeException(e, e2));
                return;
            }
            if (shouldComplete) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
