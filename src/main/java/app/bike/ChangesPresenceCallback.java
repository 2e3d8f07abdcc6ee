/*
 * Turns a query result into a boolean callback, true only when the snapshot is non-null and lists
 * at least one document change. hasBikeWithVisualId uses it on a one-shot get, where every
 * matching document appears as an added change, so true means some bike matched.
 */
package app.bike;

import com.google.firebase.firestore.QuerySnapshot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChangesPresenceCallback extends Lambda implements Function1 {
    final Function1<Boolean, Unit> callback;

    ChangesPresenceCallback(Function1<? super Boolean, Unit> callback) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    public final void handleChanges(QuerySnapshot snapshot) {
        boolean hasChanges = snapshot != null && !snapshot.getDocumentChanges().isEmpty();
        this.callback.invoke(hasChanges);
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast, so anything other than a QuerySnapshot or null throws
        // ClassCastException.
        handleChanges((QuerySnapshot) o);
        return Unit.INSTANCE;
    }
}
