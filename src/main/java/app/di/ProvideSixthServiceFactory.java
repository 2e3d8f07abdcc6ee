/*
 * Supplies a TripStore from PreferencesModule.provideTripStorage, passed through
 * Preconditions.checkProvided. The factory stores only the module, so every get() asks it again,
 * and the static provideSixthService does the same without an instance.
 */
package app.di;

import app.trip.TripStore;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ProvideSixthServiceFactory implements Factory<TripStore> {
   private final PreferencesModule module;

   public ProvideSixthServiceFactory(PreferencesModule module) {
      this.module = module;
   }

   public static ProvideSixthServiceFactory create(PreferencesModule module) {
      return new ProvideSixthServiceFactory(module);
   }

   public static TripStore provideSixthService(PreferencesModule module) {
      return Preconditions.checkProvided(module.provideTripStorage());
   }

   @Override
   public TripStore get() {
      return provideSixthService(this.module);
   }
}
