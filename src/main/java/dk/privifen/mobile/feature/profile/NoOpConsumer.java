/*
 * A Function1 that discards its argument and returns Unit, used as the success consumer for the
 * zipped accept result.
 */
package dk.privifen.mobile.feature.profile;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class NoOpConsumer extends Lambda implements Function1 {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    public final void ignore(Unit unit) {
    }

    @Override
    public Object invoke(Object obj) {
        ignore((Unit) obj);
        return Unit.INSTANCE;
    }
}
