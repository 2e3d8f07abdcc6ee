/*
 * Persists the expiration-dialog flag and a booking expiration id in SharedPreferences under two
 * fixed keys. Reads fall back to false and -1 when a key is absent, and every write goes through
 * apply, so it is saved asynchronously.
 */
package app.booking2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A ExpirationStore implementation for use with Shared Preferences.
 */
public final class SharedPrefsExpirationStore implements ExpirationStore {
  private final SharedPreferences prefs;

  public static final Companion Companion = new Companion(null);

  /**
   * Construct a new SharedPrefsExpirationStore instance.
   */
  public SharedPrefsExpirationStore(final SharedPreferences prefs) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");

    this.prefs = prefs;
  }

  @Override
  public boolean shouldShowExpirationDialog() {
    return prefs.getBoolean("pref_show_expiration_dialog", false);
  }

  @Override
  public void saveBookingExpirationId(int bookingExpirationId) {
    // Saving an id also sets the dialog flag, so shouldShowExpirationDialog returns true until the
    // flag is set false or the store is cleared.
    setShowExpirationDialog(true);

    prefs.edit().putInt("pref_booking_expiration_id", bookingExpirationId).apply();
  }

  @Override
  public int getBookingExpirationId() {
    // -1 means no id has been saved, or the store was cleared.
    return prefs.getInt("pref_booking_expiration_id", -1);
  }

  @Override
  public void clear() {
    // Removes every key in this preferences file, not only the two this class writes.
    prefs.edit().clear().apply();
  }

  @Override
  public void setShowExpirationDialog(boolean showExpirationDialog) {
    prefs.edit().putBoolean("pref_show_expiration_dialog", showExpirationDialog).apply();
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(final DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
