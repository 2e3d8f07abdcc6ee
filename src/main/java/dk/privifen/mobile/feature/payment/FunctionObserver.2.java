package dk.privifen.mobile.feature.payment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer
final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   FunctionObserver(Function1 function) {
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
      // Two wrappers of the same function compare equal, so LiveData treats them as one observer.
      return other instanceof Observer && other instanceof FunctionAdapter
              ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())
              : false;
   }

   @Override
   public final int hashCode() {
      // Taken from the wrapped function to stay consistent with equals.
      return this.getFunctionDelegate().hashCode();
   }
}
