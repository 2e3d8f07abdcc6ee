/*
 * Adapts a typed BikeFirestore callback to the untyped Function1 that BikeViewModel wraps in an
 * RxJava Consumer for each emitted bike; invoke casts its argument, forwards it through deliver
 * and returns Unit.
 */
package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeFirestore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class BikesCallbackAdapter extends Lambda implements Function1 {
    final Function1<BikeFirestore, Unit> callback;

    BikesCallbackAdapter(Function1<? super BikeFirestore, Unit> function1) {
        super(1);
        this.callback = (Function1<BikeFirestore, Unit>) function1;
    }

    /**
     * Skips the call only when callback is null; a null newBikes is still passed on.
     */
    public final void deliver(BikeFirestore newBikes) {
        Function1<BikeFirestore, Unit> invokable = this.callback;
        if (invokable != null) {
            invokable.invoke(newBikes);
        }
    }

    @Override
    public Object invoke(Object bikeFirestore) {
        deliver((BikeFirestore) bikeFirestore);
        return Unit.INSTANCE;
    }
}
