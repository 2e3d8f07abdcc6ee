package dk.privifen.mobile.feature.products;

import iv.k0_2;

import uv.l_2;

import vv.u_2;

/**
 * Error handler for loadSubscription that ignores the throwable and passes false to the callback.
 */
final class ErrorCallback extends u_2 implements l_2 {
   final l_2<? super Boolean, k0_2> callback;

   ErrorCallback(final l_2<? super Boolean, k0_2> callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object error) {
      invoke((Throwable) error);
      return k0_2.a;
   }

   public void invoke(Throwable e) {
      this.callback.invoke(false);
   }
}
