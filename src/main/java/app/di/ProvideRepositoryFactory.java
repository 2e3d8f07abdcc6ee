package app.di;

import app.core.TripRepository;

import app.auth.AuthManager;

import app.bike.BikeRepository;

import app.analytics.AnalyticsTracker;

import app.network.RestCallFactory;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies app.core.TripRepository through AppModule.provideTripTracker. This is a different type
 * from the app.bike.TripRepository built in ServiceModule.
 */
public final class ProvideRepositoryFactory implements e_2<TripRepository> {
   private final AppModule module;
   private final a_2<RestCallFactory> callFactoryProvider;
   private final a_2<AuthManager> authManagerProvider;
   private final a_2<BikeRepository> bikeRepositoryProvider;
   private final a_2<AnalyticsTracker> analyticsTrackerProvider;

   public ProvideRepositoryFactory(AppModule module, a_2<RestCallFactory> callFactoryProvider, a_2<AuthManager> authManagerProvider, a_2<BikeRepository> bikeRepositoryProvider, a_2<AnalyticsTracker> analyticsTrackerProvider) {
      this.module = module;
      this.callFactoryProvider = callFactoryProvider;
      this.authManagerProvider = authManagerProvider;
      this.bikeRepositoryProvider = bikeRepositoryProvider;
      this.analyticsTrackerProvider = analyticsTrackerProvider;
   }

   public static ProvideRepositoryFactory create(AppModule module, a_2<RestCallFactory> callFactoryProvider, a_2<AuthManager> authManagerProvider, a_2<BikeRepository> bikeRepositoryProvider, a_2<AnalyticsTracker> analyticsTrackerProvider) {
      return new ProvideRepositoryFactory(module, callFactoryProvider, authManagerProvider, bikeRepositoryProvider, analyticsTrackerProvider);
   }

   /**
    * Arguments are passed in the order callFactory, authManager, bikeRepository, analyticsTracker,
    * which must match provideTripTracker.
    */
   public static TripRepository provideRepository(AppModule module, RestCallFactory callFactory, AuthManager authManager, BikeRepository bikeRepository, AnalyticsTracker analyticsTracker) {
      return h_2.d(module.provideTripTracker(callFactory, authManager, bikeRepository, analyticsTracker));
   }

   @Override
   public TripRepository get() {
      // All four providers are read on every call, in declaration order. Nothing is cached in this
      // factory.
      return provideRepository(this.module, this.callFactoryProvider.get(), this.authManagerProvider.get(), this.bikeRepositoryProvider.get(), this.analyticsTrackerProvider.get());
   }
}
