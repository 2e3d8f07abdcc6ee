/*
 * Builds a PaymentManager from a RestCallFactory, an AuthManager and a payment repository,
 * resolved from providers and passed to AppModule.providePaymentManager. Its AuthManager input is
 * the type ClientProvider supplies, and its RestCallFactory is the one ApiClientProvider supplies.
 */
package app.di;

import app.auth.AuthManager;
import app.bike.StripePaymentRepository;
import app.network.RestCallFactory;
import dk.privifen.mobile.feature.payment.PaymentManager;
import javax.inject.Provider;
import inject.provider.Factory;
import inject.provider.Preconditions;

public final class PaymentProvider implements Factory<PaymentManager> {
  private final AppModule module;
  private final Provider<RestCallFactory> apiClient;
  /**
   * Holds the AuthManager provider; sessionConfig holds the payment repository one.
   */
  private final Provider<AuthManager> session;
  private final Provider<StripePaymentRepository> sessionConfig;

  public PaymentProvider(AppModule module, Provider<RestCallFactory> apiClient,
      Provider<AuthManager> session, Provider<StripePaymentRepository> sessionConfig) {
    this.module = module;
    this.apiClient = apiClient;
    this.session = session;
    this.sessionConfig = sessionConfig;
  }

  public static PaymentProvider create(AppModule module, Provider<RestCallFactory> apiClient,
      Provider<AuthManager> session, Provider<StripePaymentRepository> sessionConfig) {
    return new PaymentProvider(module, apiClient, session, sessionConfig);
  }

  public static PaymentManager providePayment(AppModule module, RestCallFactory apiClient,
      AuthManager session, StripePaymentRepository sessionConfig) {
    return Preconditions.checkProvided(module.providePaymentManager(apiClient, session, sessionConfig));
  }

  @Override
  public PaymentManager get() {
    // Each call resolves all three providers in argument order and asks the module again; no
    // PaymentManager is cached here.
    return providePayment(module, apiClient.get(), session.get(), sessionConfig.get());
  }
}
