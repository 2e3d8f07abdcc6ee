/*
 * Returns an ExpirationStore from PreferencesModule.provideBookingPreferences; it has no
 * dependency besides the module, so get() and provideHelper do the same work.
 */
package app.di;

import app.booking2.ExpirationStore;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class HelperProvider implements Factory<ExpirationStore> {
  private final PreferencesModule module;

  public HelperProvider(PreferencesModule module) {
    this.module = module;
  }

  public static HelperProvider create(PreferencesModule module) {
    return new HelperProvider(module);
  }

  /**
   * The result passes through Preconditions.checkProvided before it is returned.
   */
  public static ExpirationStore provideHelper(PreferencesModule module) {
    return Preconditions.checkProvided(module.provideBookingPreferences());
  }

  @Override
  public ExpirationStore get() {
    return provideHelper(module);
  }
}
