/*
 * Assembles a TripRepository from four dependencies, each drawn from its own provider: a
 * RestCallFactory, an AuthManager, a BikeRepository and an AnalyticsTracker.
 * AppModule.provideTripTracker receives them and builds the repository, and
 * Preconditions.checkProvided is applied to its result. This TripRepository is the app.core type,
 * not the app.bike one that ServiceModule builds.
 */
package app.di;

import app.core.TripRepository;

import app.auth.AuthManager;

import app.bike.BikeRepository;

import app.analytics.AnalyticsTracker;

import app.network.RestCallFactory;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideRepositoryFactory implements Factory<TripRepository> {
   private final AppModule module;
   private final Provider<RestCallFactory> callFactoryProvider;
   private final Provider<AuthManager> authManagerProvider;
   private final Provider<BikeRepository> bikeRepositoryProvider;
   private final Provider<AnalyticsTracker> analyticsTrackerProvider;

   public ProvideRepositoryFactory(AppModule module, Provider<RestCallFactory> callFactoryProvider, Provider<AuthManager> authManagerProvider, Provider<BikeRepository> bikeRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
      this.module = module;
      this.callFactoryProvider = callFactoryProvider;
      this.authManagerProvider = authManagerProvider;
      this.bikeRepositoryProvider = bikeRepositoryProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
   }

   public static ProvideRepositoryFactory create(AppModule module, Provider<RestCallFactory> callFactoryProvider, Provider<AuthManager> authManagerProvider, Provider<BikeRepository> bikeRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
      return new ProvideRepositoryFactory(module, callFactoryProvider, authManagerProvider, bikeRepositoryProvider, analyticsTrackerProvider);
   }

   /**
    * Static variant for callers whose four inputs are already resolved.
    */
   public static TripRepository provideRepository(AppModule module, RestCallFactory callFactory, AuthManager authManager, BikeRepository bikeRepository, AnalyticsTracker analyticsTracker) {
      return Preconditions.checkProvided(module.provideTripTracker(callFactory, authManager, bikeRepository, analyticsTracker));
   }

   @Override
   public TripRepository get() {
      // Java evaluates arguments left to right, so the providers are queried in the order call
      // factory, auth manager, bike repository, analytics tracker. If one of them throws, the
      // later ones are never asked.
      return provideRepository(this.module, this.callFactoryProvider.get(), this.authManagerProvider.get(), this.bikeRepositoryProvider.get(), this.analyticsTrackerProvider.get());
   }
}
