/*
 * Wraps a Kotlin one-argument function as a LiveData Observer. Each value that onChanged receives
 * is passed to the function, and the function's result is ignored.
 */
package dk.privifen.mobile.feature.discountcode;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class CouponFunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   CouponFunctionObserver(Function1 function) {
      super();
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      // Equality depends only on the wrapped function, so two wrappers around one function are the
      // same observer. hashCode also comes from the delegate, which keeps equals and hashCode
      // consistent.
      return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
