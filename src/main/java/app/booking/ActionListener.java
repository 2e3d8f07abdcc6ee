/*
 * Declares five no-argument event callbacks, one each for back, close, next, open and reset
 * actions.
 */
package app.booking;

public interface ActionListener {
  void onBack();

  void onClose();

  void onNext();

  void onOpen();

  void onReset();
}
