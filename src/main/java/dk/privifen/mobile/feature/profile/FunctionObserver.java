/*
 * Wraps a Kotlin Function1 so it can be registered as a LiveData Observer, and gives the wrapper
 * value equality based on the function it wraps.
 */
package dk.privifen.mobile.feature.profile;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer.
// Each delivered value is passed straight to the function.
final class FunctionObserver implements Observer<Object>, FunctionAdapter {
  private final Function1 function;

  FunctionObserver(Function1 function) {
    Intrinsics.checkNotNullParameter(function, "function");
    this.function = function;
  }

  @Override
  public final Function<?> getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object p0) {
    function.invoke(p0);
  }

  /**
   * Equal when the other object is also an Observer and a FunctionAdapter and both wrap equal
   * functions, so wrapping one function twice gives equal observers; hashCode agrees by hashing
   * that function.
   */
  @Override
  public final boolean equals(Object other) {
    return (other instanceof Observer) && (other instanceof FunctionAdapter) ?
      Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
  }

  @Override
  public final int hashCode() {
    return getFunctionDelegate().hashCode();
  }
}
