/*
 * Supplies StripePaymentRepository through ServiceModule.provideStripePaymentRepository, given a
 * RestCallFactory and an AppConfig. Providers for both are kept with the module from construction.
 * Each get() resolves them, call factory first, and passes them to the static
 * provideStripeRepository.
 */
package app.di;

import app.bike.StripePaymentRepository;
import app.core.AppConfig;
import app.network.RestCallFactory;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;

public final class StripeRepositoryFactory implements Factory<StripePaymentRepository> {
  private final ServiceModule module;

  private final Provider<RestCallFactory> callFactoryProvider;

  private final Provider<AppConfig> configProvider;

  public StripeRepositoryFactory(ServiceModule module, Provider<RestCallFactory> callFactoryProvider,
      Provider<AppConfig> configProvider) {
    this.module = module;
    this.callFactoryProvider = callFactoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public StripePaymentRepository get() {
    // No instance is kept between calls; each get() asks the module again.
    return provideStripeRepository(module, callFactoryProvider.get(), configProvider.get());
  }

  public static StripeRepositoryFactory create(ServiceModule module,
      Provider<RestCallFactory> callFactoryProvider, Provider<AppConfig> configProvider) {
    return new StripeRepositoryFactory(module, callFactoryProvider, configProvider);
  }

  public static StripePaymentRepository provideStripeRepository(ServiceModule instance,
      RestCallFactory callFactory, AppConfig config) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideStripePaymentRepository(callFactory, config));
  }
}
