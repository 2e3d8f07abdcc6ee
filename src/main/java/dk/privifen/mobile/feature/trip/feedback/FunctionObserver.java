package dk.privifen.mobile.feature.trip.feedback;

import androidx.lifecycle.Observer;

import iv.g_2;

import uv.l_2;

import vv.n_2;
import vv.t_2;

/**
 * Helper class to adapt Function1 to LiveData Observer.
 */
final class FunctionObserver implements Observer, n_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        t_2.i(function, "function");
        this.function = function;
    }

    @Override
    public final g_2<?> b() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    /**
     * Two adapters are equal when they wrap equal functions. hashCode uses the same function, so
     * it stays consistent with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof n_2)) {
            return false;
        }
        return t_2.d(b(), ((n_2) obj).b());
    }

    @Override
    public final int hashCode() {
        return b().hashCode();
    }
}
