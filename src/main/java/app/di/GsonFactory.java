/*
 * Returns the Gson that PreferencesModule.provideGson yields, run through
 * Preconditions.checkProvided. Each get() goes back to the module, because the factory holds
 * nothing but the module reference.
 */
package app.di;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class GsonFactory implements Factory<com.google.gson.Gson> {
   private final PreferencesModule module;

   public GsonFactory(PreferencesModule module) {
      this.module = module;
   }

   public static GsonFactory create(PreferencesModule module) {
      return new GsonFactory(module);
   }

   public static com.google.gson.Gson provideGson(PreferencesModule module) {
      return Preconditions.checkProvided(module.provideGson());
   }

   @Override
   public com.google.gson.Gson get() {
      return provideGson(this.module);
   }
}
