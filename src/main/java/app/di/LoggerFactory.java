/*
 * Supplies the LocalizationStorage returned by PreferencesModule.provideLocalizationStorage,
 * passed through Preconditions.checkProvided. get() repeats this on every call and keeps no
 * result, so any sharing is left to the module.
 */
package app.di;

import app.localization.LocalizationStorage;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class LoggerFactory implements Factory<LocalizationStorage> {
   private final PreferencesModule module;

   public LoggerFactory(PreferencesModule module) {
      this.module = module;
   }

   public static LoggerFactory create(PreferencesModule module) {
      return new LoggerFactory(module);
   }

   public static LocalizationStorage provideLogger(PreferencesModule module) {
      return Preconditions.checkProvided(module.provideLocalizationStorage());
   }

   @Override
   public LocalizationStorage get() {
      return provideLogger(this.module);
   }
}
