package util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Passes each emitted change to the subscribers present at that moment; nothing is replayed to a
 * later subscriber.
 */
public final class ChangeSubject<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    private ChangeSubject() {
    }

    public static <T> ChangeSubject<T> create() {
        return new ChangeSubject<>();
    }

    public final void emit(T change) {
        this.subject.onNext(change);
    }

    public final Disposable subscribe(Consumer<? super T> onChange) {
        return this.subject.subscribe(onChange);
    }
}
