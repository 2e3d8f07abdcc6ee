package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeFirestore;

import iv.k0_2;

import uv.l_2;

import vv.u_2;

/**
 * Forwards each bike emission to the wrapped callback; when the callback is null the emission is
 * dropped.
 */
final class BikesCallbackAdapter extends u_2 implements l_2 {
    final l_2<BikeFirestore, k0_2> callback;

    BikesCallbackAdapter(l_2<? super BikeFirestore, k0_2> function1) {
        super(1);
        // The cast narrows the wildcard so the callback can take a BikeFirestore directly.
        this.callback = (l_2<BikeFirestore, k0_2>) function1;
    }

    public final void deliver(BikeFirestore newBikes) {
        l_2<BikeFirestore, k0_2> invokable = this.callback;
        if (invokable != null) {
            invokable.invoke(newBikes);
        }
    }

    @Override
    public Object invoke(Object bikeFirestore) {
        deliver((BikeFirestore) bikeFirestore);
        return k0_2.a;
    }
}
