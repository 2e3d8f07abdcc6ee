package app.di;

import app.auth.AuthManager;
import app.bike.StripePaymentRepository;
import app.network.RestCallFactory;
import dk.privifen.mobile.feature.payment.PaymentManager;
import hv.a_2;
import inject.provider.e_2;
import inject.provider.h_2;

/**
 * Supplies PaymentManager. It needs an AuthManager, which ClientProvider itself builds from a
 * RestCallFactory, so both exist before the module method runs.
 */
public final class PaymentProvider implements e_2<PaymentManager> {
  private final AppModule module;
  private final a_2<RestCallFactory> apiClient;
  private final a_2<AuthManager> session;
  private final a_2<StripePaymentRepository> sessionConfig;

  public PaymentProvider(AppModule module, a_2<RestCallFactory> apiClient,
      a_2<AuthManager> session, a_2<StripePaymentRepository> sessionConfig) {
    this.module = module;
    this.apiClient = apiClient;
    this.session = session;
    this.sessionConfig = sessionConfig;
  }

  public static PaymentProvider create(AppModule module, a_2<RestCallFactory> apiClient,
      a_2<AuthManager> session, a_2<StripePaymentRepository> sessionConfig) {
    return new PaymentProvider(module, apiClient, session, sessionConfig);
  }

  public static PaymentManager providePayment(AppModule module, RestCallFactory apiClient,
      AuthManager session, StripePaymentRepository sessionConfig) {
    return h_2.d(module.providePaymentManager(apiClient, session, sessionConfig));
  }

  @Override
  public PaymentManager get() {
    // Inputs are fetched left to right: the call factory, then AuthManager, then
    // StripePaymentRepository.
    return providePayment(module, apiClient.get(), session.get(), sessionConfig.get());
  }
}
