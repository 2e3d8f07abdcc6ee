/*
 * Returns the NfcCardReader that AppModule.provideWebSocketConfig produces, passed through
 * Preconditions.checkProvided. The factory holds only the module, and get() delegates to the
 * static provideStorage every time.
 */
package app.di;

import app.data.NfcCardReader;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class StorageFactory implements Factory<NfcCardReader> {
   private final AppModule module;

   public StorageFactory(AppModule module) {
      this.module = module;
   }

   public static StorageFactory create(AppModule module) {
      return new StorageFactory(module);
   }

   public static NfcCardReader provideStorage(AppModule module) {
      return Preconditions.checkProvided(module.provideWebSocketConfig());
   }

   @Override
   public NfcCardReader get() {
      return provideStorage(this.module);
   }
}
