/*
 * Adapts an error handler to a boolean callback: whatever throwable arrives is dropped and the
 * callback is invoked with false.
 */
package dk.privifen.mobile.feature.products;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ErrorCallback extends Lambda implements Function1 {
   final Function1<? super Boolean, Unit> callback;

   ErrorCallback(final Function1<? super Boolean, Unit> callback) {
      super(1);
      this.callback = callback;
   }

   @Override
   public Object invoke(Object error) {
      // The cast means a non-Throwable argument fails here.
      invoke((Throwable) error);
      return Unit.INSTANCE;
   }

   public void invoke(Throwable e) {
      this.callback.invoke(false);
   }
}
