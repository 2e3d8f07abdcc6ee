/*
 * Supplies a ChangePlanTracker to the injector by asking
 * AnalyticsModule.provideChangePlanAnalytics for it. The constructor or create stores the module
 * and two providers. Each get() call pulls a value from both providers and hands them to the
 * static provideAnalytics, which makes the module call.
 */
package app.di;

import app.analytics.AnalyticsTracker;
import app.analytics2.ChangePlanStorage;
import app.analytics2.ChangePlanTracker;
import inject.provider.Factory;
import inject.provider.Preconditions;
import javax.inject.Provider;

public final class AnalyticsFactory implements Factory<ChangePlanTracker> {
  private final AnalyticsModule module;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ChangePlanStorage> settingsProvider;

  public AnalyticsFactory(AnalyticsModule module, Provider<AnalyticsTracker> analyticsProvider,
      Provider<ChangePlanStorage> settingsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ChangePlanTracker get() {
    // The tracker provider is read before the storage provider, because Java evaluates arguments
    // left to right, matching provideAnalytics' parameter order.
    return provideAnalytics(module, analyticsProvider.get(), settingsProvider.get());
  }

  public static AnalyticsFactory create(AnalyticsModule module,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ChangePlanStorage> settingsProvider) {
    return new AnalyticsFactory(module, analyticsProvider, settingsProvider);
  }

  public static ChangePlanTracker provideAnalytics(AnalyticsModule instance,
      AnalyticsTracker analytics, ChangePlanStorage storage) {
    // The module's result is passed through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChangePlanAnalytics(analytics, storage));
  }
}
