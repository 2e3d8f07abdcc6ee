/*
 * Checked exception carrying a message; checkMessage runs inside the super call, so a null message
 * throws before construction.
 */
package app.error;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkException extends Exception {
  public NetworkException(final String message) {
    super(checkMessage(message));
  }

  private static String checkMessage(final String message) {
    Intrinsics.checkNotNullParameter(message, "message");

    return message;
  }
}
