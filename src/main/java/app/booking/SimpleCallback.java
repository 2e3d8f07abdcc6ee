/*
 * Single-method callback interface whose run takes no arguments and returns nothing.
 */
package app.booking;

public interface SimpleCallback {
  void run();
}
