/*
 * Kotlin one-argument function that accepts any value and does nothing; GenericRadioBottomSheet
 * shares it through INSTANCE as the default selection callback.
 */
package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpSelectCallback extends Lambda implements Function1 {
  public static final NoOpSelectCallback INSTANCE = new NoOpSelectCallback();

  NoOpSelectCallback() {
    super(1);
  }

  public final void doNothing(Object it) {}

  @Override
  public final Unit invoke(Object o) {
    doNothing(o);
    return Unit.INSTANCE;
  }
}
