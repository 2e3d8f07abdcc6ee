package app.di;

import app.data.NfcCardReader;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Yields the NfcCardReader returned by AppModule.provideWebSocketConfig, asking the module again
 * on every get().
 */
public final class StorageFactory implements e_2<NfcCardReader> {
   private final AppModule module;

   public StorageFactory(AppModule module) {
      this.module = module;
   }

   public static StorageFactory create(AppModule module) {
      return new StorageFactory(module);
   }

   public static NfcCardReader provideStorage(AppModule module) {
      return h_2.d(module.provideWebSocketConfig());
   }

   @Override
   public NfcCardReader get() {
      return provideStorage(this.module);
   }
}
