/*
 * Supplies app.bike.TripRepository via ServiceModule.provideTripRepository. Three providers are
 * kept alongside the module. Each get() draws a RestCallFactory, an AuthRepository and a
 * BikeRepository, in that order, and passes them to the static provideRepository, whose module
 * result goes through checkNotNullFromProvides.
 */
package app.di;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.TripRepository;
import app.network.RestCallFactory;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory2 implements Factory<TripRepository> {
  private final ServiceModule module;

  private final Provider<RestCallFactory> callFactoryProvider;

  /**
   * Supplies the app.bike AuthRepository, not the AuthManager that AppModule's TripRepository
   * takes.
   */
  private final Provider<AuthRepository> authProvider;

  private final Provider<BikeRepository> bikeProvider;

  public RepositoryFactory2(ServiceModule module, Provider<RestCallFactory> callFactoryProvider,
      Provider<AuthRepository> authProvider, Provider<BikeRepository> bikeProvider) {
    this.module = module;
    this.callFactoryProvider = callFactoryProvider;
    this.authProvider = authProvider;
    this.bikeProvider = bikeProvider;
  }

  @Override
  public TripRepository get() {
    return provideRepository(module, callFactoryProvider.get(), authProvider.get(), bikeProvider.get());
  }

  public static RepositoryFactory2 create(ServiceModule module,
      Provider<RestCallFactory> callFactoryProvider, Provider<AuthRepository> authProvider,
      Provider<BikeRepository> bikeProvider) {
    return new RepositoryFactory2(module, callFactoryProvider, authProvider, bikeProvider);
  }

  /**
   * The static form is for callers that already hold the three values. Its return type is a
   * different TripRepository from the one AppModule.provideTripTracker builds.
   */
  public static TripRepository provideRepository(ServiceModule instance, RestCallFactory callFactory,
      AuthRepository authRepository, BikeRepository bikeRepository) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTripRepository(callFactory, authRepository, bikeRepository));
  }
}
