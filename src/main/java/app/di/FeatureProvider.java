package app.di;

import app.auth.AuthFeature;
import inject.provider.InstanceFactory;
import inject.provider.Preconditions;

/**
 * Supplies AuthFeature from PreferencesModule.provideAuthPreferences. Nothing is cached here; each
 * get() calls the module again.
 */
public final class FeatureProvider implements InstanceFactory<AuthFeature> {
  private final PreferencesModule provider;

  public FeatureProvider(PreferencesModule provider) {
    this.provider = provider;
  }

  public static FeatureProvider create(PreferencesModule provider) {
    return new FeatureProvider(provider);
  }

  public static AuthFeature provideFeature(PreferencesModule instance) {
    return Preconditions.checkProvided(instance.provideAuthPreferences());
  }

  @Override
  public AuthFeature get() {
    return provideFeature(provider);
  }
}
