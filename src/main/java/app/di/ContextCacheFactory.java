/*
 * Supplies TripTimestampStorage by passing a Context from its provider to
 * AnalyticsModule.provideLockUnlockAnalyticsStorage. get() reads the provider on each call. The
 * static provideCache makes the module call and can be used without a factory instance.
 */
package app.di;

import android.content.Context;

import app.trip.state.TripTimestampStorage;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;

public final class ContextCacheFactory implements Factory<TripTimestampStorage> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public ContextCacheFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TripTimestampStorage get() {
    return provideCache(module, contextProvider.get());
  }

  public static ContextCacheFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new ContextCacheFactory(module, contextProvider);
  }

  public static TripTimestampStorage provideCache(AnalyticsModule instance, Context context) {
    // The module method receives only the Context; no other input or state is involved.
    return Preconditions.checkNotNullFromProvides(instance.provideLockUnlockAnalyticsStorage(context));
  }
}
