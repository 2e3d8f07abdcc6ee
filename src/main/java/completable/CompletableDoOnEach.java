/*
 * Wraps a completable source so that side-effect callbacks run at each lifecycle event:
 * subscription, error, completion, termination, after termination and disposal. DoOnEachObserver
 * sits between the source and downstream and is the disposable given downstream. Its upstream
 * field doubles as a state flag: it is set to DISPOSED when the subscribe callback fails, and
 * later completion is then dropped while a later error goes to the global handler. onTerminate
 * runs after the onError or onComplete callback and before downstream is signalled;
 * onAfterTerminate runs after downstream is signalled.
 */
package completable;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class CompletableDoOnEach extends Completable {
    final CompletableSource source;
    final Consumer<? super Disposable> onSubscribe;
    final Consumer<? super Throwable> onError;
    final Action onComplete;
    final Action onTerminate;
    final Action onAfterTerminate;
    final Action onDispose;

    public CompletableDoOnEach(CompletableSource source, Consumer<? super Disposable> onSubscribe, Consumer<? super Throwable> onError, Action onComplete, Action onTerminate, Action onAfterTerminate, Action onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new DoOnEachObserver(observer));
    }

    final class DoOnEachObserver implements CompletableObserver, Disposable {
        final CompletableObserver downstream;
        Disposable upstream;

        DoOnEachObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                onSubscribe.accept(d);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A failing callback cancels the source and reports the error through an empty
                // disposable, so downstream still receives onSubscribe before onError.
                d.dispose();
                upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(e, downstream);
                return;
            }
            // validate refuses a second subscription and keeps the first upstream.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors that follow a failed subscribe callback go to the global handler, because
            // downstream has already received an error.
            if (upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
                return;
            }

            try {
                onError.accept(e);
                onTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // If onError throws, onTerminate is skipped; in either failure case downstream
                // receives the original error and the callback's error combined.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            runOnFinally();
        }

        @Override
        public void onComplete() {
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                onComplete.run();
                onTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // A throwing callback turns completion into an error, and onAfterTerminate is then
                // not run.
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            runOnFinally();
        }

        void runOnFinally() {
            try {
                // Runs after downstream has been signalled, so its failures cannot reach
                // downstream and go to the global handler instead.
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            try {
                // A failing onDispose is reported globally, and the upstream is disposed
                // regardless.
                onDispose.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
