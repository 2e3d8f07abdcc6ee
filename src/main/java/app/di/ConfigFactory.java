package app.di;

import app.notifications.NotificationTopicStorage;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Yields the NotificationTopicStorage from PreferencesModule.provideTopicStorage, asking the
 * module again on each get().
 */
public final class ConfigFactory implements e_2<NotificationTopicStorage> {
   private final PreferencesModule module;

   public ConfigFactory(PreferencesModule module) {
      this.module = module;
   }

   public static ConfigFactory create(PreferencesModule module) {
      return new ConfigFactory(module);
   }

   public static NotificationTopicStorage provideConfig(PreferencesModule module) {
      return h_2.d(module.provideTopicStorage());
   }

   @Override
   public NotificationTopicStorage get() {
      return provideConfig(this.module);
   }
}
