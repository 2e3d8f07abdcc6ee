/*
 * A single shared function that accepts the Unit emitted by loadInitialData's zipped stream and
 * does nothing with it, since the work has already run in the zip's combiner.
 */
package dk.privifen.mobile.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreResultHandler extends Lambda implements Function1 {
    public static final IgnoreResultHandler INSTANCE = new IgnoreResultHandler();

    IgnoreResultHandler() {
        super(1);
    }

    public final void ignore(Unit ignored) {
    }

    @Override
    public Object invoke(Object ignored) {
        ignore((Unit) ignored);
        return Unit.INSTANCE;
    }
}
