package app.booking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared default for onDismissCallback. Dismissing does nothing extra.
 */
final class NoOpDismissCallback extends Lambda implements Function0 {
  public static final NoOpDismissCallback INSTANCE = new NoOpDismissCallback();

  NoOpDismissCallback() {
    super(0);
  }

  public final void doNothing() {}

  @Override
  public final Unit invoke() {
    doNothing();
    return Unit.INSTANCE;
  }
}
