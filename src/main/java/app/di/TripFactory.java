/*
 * Supplies a LockStateTracker by calling AnalyticsModule.provideLockUnlockAnalytics with an
 * AnalyticsTracker, a TripTimestampStorage and a LocationFetcher. The module and three providers
 * are stored at construction. get() reads all three providers on each call, in that order, and
 * hands the values to the static provideTrip.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import app.trip.state.LockStateTracker;
import app.trip.state.TripTimestampStorage;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;
import location.LocationFetcher;

public final class TripFactory implements Factory<LockStateTracker> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  /**
   * Yields the TripTimestampStorage that reaches the module as its storage argument.
   */
  private final Provider<TripTimestampStorage> bikeProvider;

  /**
   * The third input; its value becomes the locationFetcher argument of provideTrip.
   */
  private final Provider<LocationFetcher> locationProvider;

  public TripFactory(AnalyticsModule module, Provider<AnalyticsTracker> analyticsProvider,
      Provider<TripTimestampStorage> bikeProvider,
      Provider<LocationFetcher> locationProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.bikeProvider = bikeProvider;
    this.locationProvider = locationProvider;
  }

  @Override
  public LockStateTracker get() {
    return provideTrip(module, analyticsProvider.get(), bikeProvider.get(), locationProvider.get());
  }

  public static TripFactory create(AnalyticsModule module,
      Provider<AnalyticsTracker> analyticsProvider, Provider<TripTimestampStorage> bikeProvider,
      Provider<LocationFetcher> locationProvider) {
    return new TripFactory(module, analyticsProvider, bikeProvider, locationProvider);
  }

  public static LockStateTracker provideTrip(AnalyticsModule instance, AnalyticsTracker analytics,
      TripTimestampStorage storage, LocationFetcher locationFetcher) {
    // The module's result passes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(
        instance.provideLockUnlockAnalytics(analytics, storage, locationFetcher));
  }
}
