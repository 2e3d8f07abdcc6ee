package app.di;

import app.trip.TripStore;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Yields the TripStore from PreferencesModule.provideTripStorage and asks the module again on
 * every get().
 */
public final class ProvideSixthServiceFactory implements e_2<TripStore> {
   private final PreferencesModule module;

   public ProvideSixthServiceFactory(PreferencesModule module) {
      this.module = module;
   }

   public static ProvideSixthServiceFactory create(PreferencesModule module) {
      return new ProvideSixthServiceFactory(module);
   }

   public static TripStore provideSixthService(PreferencesModule module) {
      return h_2.d(module.provideTripStorage());
   }

   @Override
   public TripStore get() {
      return provideSixthService(this.module);
   }
}
