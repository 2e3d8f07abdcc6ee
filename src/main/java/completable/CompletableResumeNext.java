/*
 * Handles the first error from a completable source by asking the resume function for a fallback
 * source and continuing with it; completion passes straight through. ResumeNextObserver is given
 * to downstream before the source is subscribed. Each source's disposable replaces the previous
 * one in the same reference, so disposing downstream reaches whichever source is live.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.functions.ObjectHelper;

public final class CompletableResumeNext extends Completable {
    final CompletableSource source;
    final Function<? super Throwable, ? extends CompletableSource> resumeFunction;

    public CompletableResumeNext(CompletableSource source, Function<? super Throwable, ? extends CompletableSource> resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        ResumeNextObserver parent = new ResumeNextObserver(observer, resumeFunction);
        // Downstream receives the disposable first, so it can dispose before the source
        // subscribes; replace then disposes any source disposable that arrives later.
        observer.onSubscribe(parent);
        source.subscribe(parent);
    }

    static final class ResumeNextObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
        private static final long serialVersionUID = 5018523762564524046L;
        final CompletableObserver downstream;
        final Function<? super Throwable, ? extends CompletableSource> resumeFunction;
        boolean resumed;

        ResumeNextObserver(CompletableObserver downstream, Function<? super Throwable, ? extends CompletableSource> resumeFunction) {
            this.downstream = downstream;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace does not dispose the old disposable, which belongs to a source that has
            // already ended.
            DisposableHelper.replace(this, d);
        }

        @Override
        public void onError(Throwable e) {
            // Only the first error switches to the fallback source
            if (resumed) {
                downstream.onError(e);
                return;
            }
            // Set before the function is called, so an error from the fallback source goes
            // straight downstream instead of resuming again.
            resumed = true;

            CompletableSource next;
            try {
                // A null fallback becomes a NullPointerException, which is combined with the
                // original error.
                next = ObjectHelper.requireNonNull(resumeFunction.apply(e), "The errorMapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            // Reuses this observer, so the fallback's outcome reaches the same downstream.
            next.subscribe(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
