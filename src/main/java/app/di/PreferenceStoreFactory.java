/*
 * Supplies a FlagStore by calling PreferencesModule.provideAppPreferences on each get(). No
 * providers are needed because that module method takes no arguments.
 */
package app.di;

import app.onboarding2.FlagStore;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class PreferenceStoreFactory implements Factory<FlagStore> {
  private final PreferencesModule module;

  public PreferenceStoreFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public FlagStore get() {
    return provideAppPreferences(module);
  }

  public static PreferenceStoreFactory create(PreferencesModule module) {
    return new PreferenceStoreFactory(module);
  }

  public static FlagStore provideAppPreferences(PreferencesModule instance) {
    // Each call goes back to the module, which builds a new SharedPrefsFlagStore over the same
    // AppPrefs preferences.
    return Preconditions.checkNotNullFromProvides(instance.provideAppPreferences());
  }
}
