/*
 * A one-argument Kotlin function object that takes a String, does nothing and returns Unit;
 * InsertManualDialog uses it as its callback until setCallback replaces it.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DefaultCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    DefaultCallback() {
        super(1);
    }

    @Override
    public Unit invoke(String value) {
        accept(value);
        return Unit.INSTANCE;
    }

    public final void accept(String it) {
        // This null check is the only work done: a null value throws, and any other value is
        // ignored.
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
