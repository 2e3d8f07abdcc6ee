package dk.privifen.mobile.ui;

import dk.privifen.mobile.model.BikeFirestore;

import iv.e_2;
import iv.k0_2;

import uv.l_2;

import vv.u_2;

/**
 * Error path for subscribeBikes. The callback gets null first, then the error is logged, so
 * callbacks must accept a null BikeFirestore.
 */
final class SubscribeErrorHandler extends u_2 implements l_2 {
    final l_2<BikeFirestore, k0_2> callback;
    final BikeViewModel viewModel;

    SubscribeErrorHandler(l_2<? super BikeFirestore, k0_2> callback, BikeViewModel viewModel) {
        super(1);
        this.callback = (l_2<BikeFirestore, k0_2>) callback;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object th) {
        invoke((Throwable) th);
        return k0_2.a;
    }

    public final void invoke(Throwable th) {
        this.callback.invoke(null);
        BikeViewModel bikeViewModel = this.viewModel;
        BikeViewModel.getLogger(bikeViewModel).logError("Error retrieve asset", e_2.b(th));
    }
}
