package app.di;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Holds only the module. Every get() asks PreferencesModule.provideGson again.
 */
public final class GsonFactory implements e_2<com.google.gson.e_2> {
   private final PreferencesModule module;

   public GsonFactory(PreferencesModule module) {
      this.module = module;
   }

   public static GsonFactory create(PreferencesModule module) {
      return new GsonFactory(module);
   }

   /**
    * Needs no factory instance, so it can be called with just a module.
    */
   public static com.google.gson.e_2 provideGson(PreferencesModule module) {
      return h_2.d(module.provideGson());
   }

   @Override
   public com.google.gson.e_2 get() {
      return provideGson(this.module);
   }
}
