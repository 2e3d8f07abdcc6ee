/*
 * Adapts PreferencesModule to the Factory interface, so AuthStorage can be requested like any
 * other dependency in this package.
 */
package app.di;

import app.auth.AuthStorage;
import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Supplies AuthStorage from PreferencesModule.provideAuthPreferences. Nothing is cached here; each
 * get() calls the module again.
 */
public final class FeatureProvider implements Factory<AuthStorage> {
  /**
   * The module instance is the only state and is set once in the constructor.
   */
  private final PreferencesModule provider;

  public FeatureProvider(PreferencesModule provider) {
    this.provider = provider;
  }

  public static FeatureProvider create(PreferencesModule provider) {
    return new FeatureProvider(provider);
  }

  /**
   * Can be used without a Factory instance; the module's result passes through
   * Preconditions.checkProvided before it is returned.
   */
  public static AuthStorage provideFeature(PreferencesModule instance) {
    return Preconditions.checkProvided(instance.provideAuthPreferences());
  }

  @Override
  public AuthStorage get() {
    return provideFeature(provider);
  }
}
