/*
 * Runs one completable source and, only after it completes, subscribes to a second one whose
 * outcome goes downstream; an error from the first skips the second. AndThenParent observes the
 * first source and is the disposable handed downstream. When the first source completes,
 * AndThenObserver swaps the second source's disposable into that same reference. As a result,
 * disposing downstream cancels whichever source is currently running.
 */
package completable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

public final class CompletableAndThen extends Completable {
    final CompletableSource source;
    final CompletableSource other;

    public CompletableAndThen(CompletableSource source, CompletableSource other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        this.source.subscribe(new AndThenParent(observer, this.other));
    }

    static final class AndThenParent extends AtomicReference<Disposable> implements CompletableObserver, Disposable {
        private static final long serialVersionUID = -4101678820158072998L;
        final CompletableObserver downstream;
        final CompletableSource other;

        AndThenParent(CompletableObserver downstream, CompletableSource other) {
            this.downstream = downstream;
            this.other = other;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce rejects a second subscription, so downstream receives onSubscribe only once.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Passes this object as the shared reference, so the second source's disposable takes
            // the first one's place.
            other.subscribe(new AndThenObserver(this, downstream));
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

    static final class AndThenObserver implements CompletableObserver {
        final AtomicReference<Disposable> parentDisposable;
        final CompletableObserver downstream;

        AndThenObserver(AtomicReference<Disposable> parentDisposable, CompletableObserver downstream) {
            this.parentDisposable = parentDisposable;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // replace does not dispose the old disposable, whose source has already completed; if
            // downstream disposed in the meantime, the new disposable is disposed at once.
            DisposableHelper.replace(parentDisposable, d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
