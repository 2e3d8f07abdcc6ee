/*
 * Supplies ElementQueue by calling PreferencesModule.provideTripCache through the Factory
 * interface.
 */
package app.di;

import app.core.ElementQueue;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ServiceProvider2 implements Factory<ElementQueue> {
  private final PreferencesModule provider;

  public ServiceProvider2(PreferencesModule provider) {
    this.provider = provider;
  }

  public static ServiceProvider2 create(PreferencesModule provider) {
    return new ServiceProvider2(provider);
  }

  public static ElementQueue provideService(PreferencesModule instance) {
    return Preconditions.checkProvided(instance.provideTripCache());
  }

  /**
   * No caching here: each call reaches the module again.
   */
  @Override
  public ElementQueue get() {
    return provideService(provider);
  }
}
