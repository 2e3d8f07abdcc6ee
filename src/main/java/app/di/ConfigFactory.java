/*
 * Supplies a NotificationTopicStorage by asking the held PreferencesModule for provideTopicStorage
 * and passing the result through Preconditions.checkProvided. The factory keeps no instance, so
 * each get() asks the module again.
 */
package app.di;

import app.notifications.NotificationTopicStorage;

import inject.provider.Factory;
import inject.provider.Preconditions;

public final class ConfigFactory implements Factory<NotificationTopicStorage> {
   private final PreferencesModule module;

   public ConfigFactory(PreferencesModule module) {
      this.module = module;
   }

   public static ConfigFactory create(PreferencesModule module) {
      return new ConfigFactory(module);
   }

   /**
    * Static, so a caller that already holds a module can get the value without building a factory.
    */
   public static NotificationTopicStorage provideConfig(PreferencesModule module) {
      return Preconditions.checkProvided(module.provideTopicStorage());
   }

   @Override
   public NotificationTopicStorage get() {
      return provideConfig(this.module);
   }
}
