package app.error;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FallbackException extends Exception {
  /**
   * Construct a new FallbackException instance.
   */
  public FallbackException(final String message) {
    super(message);
  }

  /**
   * Default-argument constructor: a set bit 1 in the mask drops the message.
   */
  public FallbackException(final String message, final int mask, final DefaultConstructorMarker marker) {
    // Only the lowest bit counts. Mask 1 or 3 gives a null message, and mask 0 or 2 keeps the
    // given message.
    this((mask & 1) != 0 ? null : message);
  }
}
