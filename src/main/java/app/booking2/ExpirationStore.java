package app.booking2;

/**
 * Provides methods to store information about booking expirations.
 */
public interface ExpirationStore {
  boolean shouldShowExpirationDialog();

  /**
   * In SharedPrefsExpirationStore, saving an id also turns the dialog flag on.
   */
  void saveBookingExpirationId(final int bookingExpirationId);

  /**
   * SharedPrefsExpirationStore returns -1 when no id was saved.
   */
  int getBookingExpirationId();

  void clear();

  void setShowExpirationDialog(final boolean showExpirationDialog);
}
