package app.error;

import kotlin.jvm.internal.Intrinsics;

/**
 * Simple exception to denote that an invalid input was found.
 */
public final class InvalidInputException extends Exception {
  public InvalidInputException(final String message) {
    super(checkMessage(message));
  }

  /**
   * Runs the argument check inside the super() call, since no statement may come before it in a
   * constructor.
   */
  private static String checkMessage(final String message) {
    Intrinsics.checkNotNullParameter(message, "message");

    return message;
  }
}
