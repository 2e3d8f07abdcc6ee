/*
 * The factory holds the module and a provider, never a RestCallFactory itself. On every get() the
 * call factory is fetched from its provider again, just before the module is asked for a
 * ReportManager.
 */
package app.di;

import report.ReportManager;
import app.network.RestCallFactory;

import javax.inject.Provider;

import inject.provider.Factory;
import inject.provider.Preconditions;

/**
 * Builds a ReportManager through AppModule.provideReportManager using the resolved RestCallFactory.
 */
public final class DataSourceFactory implements Factory<ReportManager> {
   private final AppModule module;
   private final Provider<RestCallFactory> callFactoryProvider;

   public DataSourceFactory(AppModule module, Provider<RestCallFactory> callFactoryProvider) {
      this.module = module;
      this.callFactoryProvider = callFactoryProvider;
   }

   public static DataSourceFactory create(AppModule module, Provider<RestCallFactory> callFactoryProvider) {
      return new DataSourceFactory(module, callFactoryProvider);
   }

   /**
    * Takes an already resolved RestCallFactory, so a caller can use it without any provider.
    */
   public static ReportManager provideDataSource(AppModule module, RestCallFactory callFactory) {
      return Preconditions.checkProvided(module.provideReportManager(callFactory));
   }

   @Override
   public ReportManager get() {
      return provideDataSource(this.module, this.callFactoryProvider.get());
   }
}
