/*
 * Produces a TopicSubscriber by reading a NotificationTopicStorage from dependencyProvider and
 * handing it to AppModule.provideNotificationManager. The static create and provideRepository
 * mirror the instance path for callers that already hold the pieces.
 */
package app.di;

import app.notifications.NotificationTopicStorage;
import app.notifications.TopicSubscriber;
import inject.provider.Provider2;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class RepositoryProvider2 implements Factory<TopicSubscriber> {
  private final AppModule module;

  private final Provider2<NotificationTopicStorage> dependencyProvider;

  public RepositoryProvider2(AppModule module,
      Provider2<NotificationTopicStorage> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static RepositoryProvider2 create(AppModule module,
      Provider2<NotificationTopicStorage> dependencyProvider) {
    return new RepositoryProvider2(module, dependencyProvider);
  }

  /**
   * The storage argument is named preferences here but is the NotificationTopicStorage from the
   * provider. The module's result goes through Preconditions.checkProvided.
   */
  public static TopicSubscriber provideRepository(AppModule instance,
      NotificationTopicStorage preferences) {
    return Preconditions.checkProvided(instance.provideNotificationManager(preferences));
  }

  @Override
  public TopicSubscriber get() {
    return provideRepository(module, dependencyProvider.get());
  }
}
