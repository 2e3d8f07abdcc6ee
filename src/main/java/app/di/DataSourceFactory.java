package app.di;

import app.datasource.DataSource;
import app.network.RestCallFactory;

import hv.a_2;

import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Builds a DataSource through AppModule.provideReportManager using the resolved RestCallFactory.
 */
public final class DataSourceFactory implements e_2<DataSource> {
   private final AppModule module;
   private final a_2<RestCallFactory> callFactoryProvider;

   public DataSourceFactory(AppModule module, a_2<RestCallFactory> callFactoryProvider) {
      this.module = module;
      this.callFactoryProvider = callFactoryProvider;
   }

   public static DataSourceFactory create(AppModule module, a_2<RestCallFactory> callFactoryProvider) {
      return new DataSourceFactory(module, callFactoryProvider);
   }

   public static DataSource provideDataSource(AppModule module, RestCallFactory callFactory) {
      return h_2.d(module.provideReportManager(callFactory));
   }

   @Override
   public DataSource get() {
      // The call factory provider is read on every get(), and nothing is cached here.
      return provideDataSource(this.module, this.callFactoryProvider.get());
   }
}
