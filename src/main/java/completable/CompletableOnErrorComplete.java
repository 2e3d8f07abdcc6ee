/*
 * Turns selected errors from a completable source into completion. Each error is tested by the
 * predicate: a true result makes downstream complete, and a false result passes the error on. The
 * upstream disposable is passed straight to downstream, so disposal needs no extra handling.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Predicate;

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

    final class OnErrorCompleteObserver implements CompletableObserver {
        private final CompletableObserver downstream;

        OnErrorCompleteObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            boolean shouldComplete;
            try {
                shouldComplete = predicate.test(e);
            } catch (Throwable e2) {
                Exceptions.throwIfFatal(e2);
                // A predicate that throws produces both the original error and the predicate's
                // error together.
                downstream.onError(new CompositeException(e, e2));
                return;
            }
            // With a predicate that matches IOException, an IOException completes the stream while
            // an IllegalStateException is forwarded.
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
