package app.di;

import app.localization.LocalizationStorage;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Yields the LocalizationStorage returned by PreferencesModule.provideLocalizationStorage on each
 * get().
 */
public final class LoggerFactory implements e_2<LocalizationStorage> {
   private final PreferencesModule module;

   public LoggerFactory(PreferencesModule module) {
      this.module = module;
   }

   public static LoggerFactory create(PreferencesModule module) {
      return new LoggerFactory(module);
   }

   public static LocalizationStorage provideLogger(PreferencesModule module) {
      return h_2.d(module.provideLocalizationStorage());
   }

   @Override
   public LocalizationStorage get() {
      return provideLogger(this.module);
   }
}
