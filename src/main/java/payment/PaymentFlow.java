package payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.vaimoo.barisharing.R;

import app.core.PaymentConfig;

import dk.privifen.mobile.model.ResultPayment;
import dk.privifen.mobile.model.StripePaymentIntentResponseData;
import dk.privifen.mobile.model.StripePaymentModel;

import hn.b1_2;
import hn.k_2;
import hn.l0_2;
import hn.n0_2;
import hn.o0_2;

import iv.k0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger;
import logging.LoggerFactory;

import app.network.RestCallFactory;

import nu.e_2;

import qk.s0_2;
import qk.y_2;

import app.bike.StripePaymentRepository;

import app.booking.PopupWithIconDialog;

import uv.l_2;
import uv.r_2;

import vv.n_2;
import vv.q;

/**
 * Runs Stripe payments and recharges for the host activity, by card through a PaymentSheet or by
 * BLIK through a PaymentLauncher. Every outcome reaches the caller only through the callback set
 * with setOnResult. Call initialize and initPaymentSheets before any start method, because the
 * launchers, the sheets and stripeUsage are only created there.
 */
public final class PaymentFlow<T extends FragmentActivity> {

    private final T sender;
    private final RestCallFactory callFactory;
    private final StripePaymentRepository stripeRepository;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(PaymentFlow.class);
    private final ku.a_2 disposables = new ku.a_2();

    private uv.a_2<k0_2> onPaymentComplete = NoOpTask.INSTANCE;
    private uv.a_2<k0_2> onPaymentCancel = NoOpAction.INSTANCE;
    private l_2<? super ResultPayment, k0_2> resultCallback = ResultIgnoringCallback.INSTANCE;
    /**
     * Each successful fetchPaymentModel appends to this list and nothing here clears it, so
     * repeated fetches add the same entries again.
     */
    private List<PaymentConfig.PaymentMethod> paymentMethodTypes = new ArrayList<>();

    /**
     * Wait between status checks while an intent still requires action: 3 seconds, which becomes
     * 3000 ms in checkPaymentStatus.
     */
    private final int retryDelaySeconds = 3;
    private PaymentSheet paymentSheetForPayment;
    private PaymentSheet paymentSheetForRecharge;
    private PaymentLauncher paymentLauncherForRecharge;
    private PaymentLauncher paymentLauncher;
    private s0_2 stripeUsage;
    private PopupWithIconDialog dialog;
    /**
     * Secret of the intent in flight; empty means none. deletePaymentIntent sends whatever is
     * stored here, so paths that must not delete this intent again reset it to "".
     */
    private String clientSecret = "";
    private n0_2 paymentConfiguration = n0_2.e_2.j(n0_2.F, null, null, 3, null);

    public PaymentFlow(T sender, RestCallFactory callFactory, StripePaymentRepository stripeRepository) {
        vv.t_2.i(sender, "sender");
        vv.t_2.i(callFactory, "callFactory");
        vv.t_2.i(stripeRepository, "stripeRepository");
        this.sender = sender;
        this.callFactory = callFactory;
        this.stripeRepository = stripeRepository;
    }

    /**
     * Google Pay settings shared by both sheet configurations: country "IT", currency "EUR", and
     * the environment from PaymentConfig.
     */
    private final PaymentSheet.GooglePayConfiguration buildDefaultAddress() {
        return new PaymentSheet.GooglePayConfiguration(PaymentConfig.INSTANCE.getStripeEnvironment(), "IT", "EUR");
    }

    /**
     * Sheet configuration for a known customer. The customer id and ephemeral key come from the
     * same server response as the secret being paid.
     */
    private final PaymentSheet.Configuration buildBillingDetails(String customerConfig, String ephemeralKeySecret) {
        PaymentSheet.GooglePayConfiguration defaultAddress = buildDefaultAddress();
        PaymentSheet.CustomerConfiguration customerConfiguration = new PaymentSheet.CustomerConfiguration(
                customerConfig, ephemeralKeySecret
        );
        return new PaymentSheet.Configuration(
                "Example Rides Co.", customerConfiguration,
                defaultAddress, null, null, null, false, false,
                null, null, 1016, null);
    }

    /**
     * Same as buildBillingDetails but with no customer configuration, because fetchPaymentModel
     * yields only a client secret.
     */
    private final PaymentSheet.Configuration buildDefaultBillingDetails() {
        PaymentSheet.GooglePayConfiguration defaultAddress = buildDefaultAddress();
        return new PaymentSheet.Configuration(
                "Example Rides Co.", null,
                defaultAddress, null, null, null, false, false,
                null, null, 1018, null);
    }

    /**
     * Handles results from paymentLauncher. Completed does not count as paid: checkPaymentStatus
     * polls the intent and reports the outcome. Canceled keeps clientSecret and does not delete
     * the intent.
     */
    private final void handleLauncherResult(PaymentResult paymentResult) {
        if (paymentResult instanceof PaymentResult.Completed) {
            logger.log("[Stripe] Completed");
            // Polling starts before the dialog is built. The poll callbacks act on whatever
            // this.dialog holds when they run, so the dialog is stored in the field and not only
            // in a local.
            checkPaymentStatus(clientSecret, false);
            // The dialog is not cancelable, so the user cannot close it while the status is being
            // checked.
            dialog = PopupWithIconDialog.Builder.setMessageWithParams(new PopupWithIconDialog.Builder().setTitleId(R.string.view_popup_blik_title), R.string.view_popup_blik_subtitle, null, 2, null).setCancelable(false).setIcon(R.drawable.blik_color_icon).build();
            PopupWithIconDialog popupWithIconDialog = dialog;
            if (popupWithIconDialog != null) {
                FragmentManager supportFragmentManager = sender.getSupportFragmentManager();
                vv.t_2.h(supportFragmentManager, "getSupportFragmentManager(...)");
                popupWithIconDialog.x2(supportFragmentManager, "dialog");
            }

        } else if (paymentResult instanceof PaymentResult.Canceled) {
            logger.log("[Stripe] Canceled");
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (paymentResult instanceof PaymentResult.Failed) {
            // Cleared before reporting, so a later deletePaymentIntent does not target the failed
            // intent.
            clientSecret = "";
            resultCallback.invoke(new ResultPayment.Failed(((PaymentResult.Failed) paymentResult).d().getMessage()));
            logger.log("[Stripe] failed " + ((PaymentResult.Failed) paymentResult).d().getMessage());
        }
    }

    /**
     * Handles results from paymentLauncherForRecharge. Unlike handleLauncherResult, Canceled
     * deletes the intent on the server first, which also clears clientSecret.
     */
    private final void handleRechargeLauncherResult(PaymentResult paymentResult) {
        if (paymentResult instanceof PaymentResult.Completed) {
            // checkPaymentStatus only hands the true flag on to its own retries.
            checkPaymentStatus(clientSecret, true);
            logger.log("[Stripe] Complete");
            dialog = PopupWithIconDialog.Builder.setMessageWithParams(new PopupWithIconDialog.Builder().setTitleId(R.string.view_popup_blik_title), R.string.view_popup_blik_subtitle, null, 2, null).setCancelable(false).setIcon(R.drawable.blik_color_icon).build();
            PopupWithIconDialog popupWithIconDialog = dialog;
            if (popupWithIconDialog != null) {
                FragmentManager supportFragmentManager = sender.getSupportFragmentManager();
                vv.t_2.h(supportFragmentManager, "getSupportFragmentManager(...)");
                popupWithIconDialog.x2(supportFragmentManager, "dialog");
            }


        } else if (paymentResult instanceof PaymentResult.Canceled) {
            deletePaymentIntent();
            logger.log("[Stripe] Canceled");
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (paymentResult instanceof PaymentResult.Failed) {
            clientSecret = "";
            resultCallback.invoke(new ResultPayment.Failed(((PaymentResult.Failed) paymentResult).d().getMessage()));
            logger.log("[Stripe] failed " + ((PaymentResult.Failed) paymentResult).d().getMessage());
        }
    }

    /**
     * Receives results from paymentSheetForRecharge (see initPaymentSheets). Canceled deletes the
     * intent stored by startRechargeCardPayment. Completed clears clientSecret, and Failed leaves
     * it as is. Any other result reports nothing.
     */
    private final void handlePaymentSheetResult(PaymentSheetResult paymentSheetResult) {
        if (vv.t_2.d(paymentSheetResult, PaymentSheetResult.Canceled.INSTANCE)) {
            deletePaymentIntent();
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (!vv.t_2.d(paymentSheetResult, PaymentSheetResult.Completed.INSTANCE)) {
            if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
                resultCallback.invoke(new ResultPayment.Failed(((PaymentSheetResult.Failed) paymentSheetResult).a().getMessage()));
            }
        } else {
            clientSecret = "";
            resultCallback.invoke(ResultPayment.Complete.INSTANCE);
        }
    }

    /**
     * Receives results from paymentSheetForPayment. clientSecret is cleared first for every
     * outcome, and no intent is deleted on cancel.
     */
    private final void handleRechargePaymentSheetResult(PaymentSheetResult paymentSheetResult) {
        clientSecret = "";
        if (vv.t_2.d(paymentSheetResult, PaymentSheetResult.Canceled.INSTANCE)) {
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (!vv.t_2.d(paymentSheetResult, PaymentSheetResult.Completed.INSTANCE)) {
            if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
                resultCallback.invoke(new ResultPayment.Failed(((PaymentSheetResult.Failed) paymentSheetResult).a().getMessage()));
            }
        } else {
            resultCallback.invoke(ResultPayment.Complete.INSTANCE);
        }
    }

    /**
     * Calls createRechargePaymentIntent(amount, newAmount, isBlik) and passes (success, secret,
     * customerId, ephemeralKey) to callback. On error the callback gets false and three empty
     * strings.
     */
    private final void generateClientSecret(int amount, int newAmount, boolean isBlik, r_2<? super Boolean, ? super String, ? super String, ? super String, k0_2> callback) {
        ku.a_2 compositeDisposable = disposables;
        StripePaymentRepository stripePaymentRepository = stripeRepository;

        final class ClientSecretSuccessCallback extends vv.u_2 implements l_2 {
            ClientSecretSuccessCallback() {
                super(1);
            }

            public final void handleResponse(StripePaymentIntentResponseData response) {
                logger.log("Generate stripe client secret success");
                callback.p0(true, response.getClientSecret(), response.getCustomerId(), response.getEphemeralKey());
            }

            @Override
            public Object invoke(Object value) {
                handleResponse((StripePaymentIntentResponseData) value);
                return k0_2.a;
            }
        }

        l_2 successCallback = new ClientSecretSuccessCallback();
        e_2 consumer = value -> invokeSecretSuccess(successCallback, value);
        l_2 errorCallback = new ClientSecretErrorHandler(callback, this);
        // The subscription is kept in disposables. Each outcome ends in exactly one callback.p0
        // call.
        compositeDisposable.e(stripePaymentRepository.createRechargePaymentIntent(amount, newAmount, isBlik).u(fv.a_2.b()).n(ju.a_2.a()).s(consumer, value -> invokeSecretFailure(errorCallback, value)));
    }

    private static final void invokeSecretSuccess(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeSecretFailure(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Calls createPaymentIntent(amount, isBlik), not the recharge endpoint. startBlikPayment and
     * startCardPayment use it, and its callback contract matches generateClientSecret.
     */
    private final void generateRechargeClientSecret(int amount, boolean isBlik, r_2<? super Boolean, ? super String, ? super String, ? super String, k0_2> callback) {
        ku.a_2 compositeDisposable = disposables;
        StripePaymentRepository stripePaymentRepository = stripeRepository;

        final class RechargeClientSecretSuccessCallback extends vv.u_2 implements l_2 {
            RechargeClientSecretSuccessCallback() {
                super(1);
            }

            public final void handleResponse(StripePaymentIntentResponseData response) {
                logger.log("Generate stripe client secret success");
                callback.p0(true, response.getClientSecret(), response.getCustomerId(), response.getEphemeralKey());
            }

            @Override
            public Object invoke(Object value) {
                handleResponse((StripePaymentIntentResponseData) value);
                return k0_2.a;
            }
        }

        l_2 successCallback = new RechargeClientSecretSuccessCallback();
        e_2 consumer = value -> invokeRechargeSecretSuccess(successCallback, value);
        l_2 errorCallback = new RechargeClientSecretErrorHandler(callback, this);
        compositeDisposable.e(stripePaymentRepository.createPaymentIntent(amount, isBlik).u(fv.a_2.b()).n(ju.a_2.a()).s(consumer, value -> invokeRechargeSecretFailure(errorCallback, value)));
    }

    private static final void invokeRechargeSecretSuccess(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeRechargeSecretFailure(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * callback receives the model's client secret, or null on any error. On success the allowed
     * method types are appended to paymentMethodTypes before the callback runs.
     */
    private final void fetchPaymentModel(l_2<? super String, k0_2> callback) {
        ku.a_2 compositeDisposable = disposables;
        StripePaymentRepository stripePaymentRepository = stripeRepository;

        final class ModelSuccessCallback extends vv.u_2 implements l_2 {
            ModelSuccessCallback() {
                super(1);
            }

            public final void handleModel(StripePaymentModel model) {
                logger.log("Generate stripe client secret success");
                paymentMethodTypes.addAll((Collection) jv.r_2.Z0((Collection) model.getPaymentMethodTypesAllowed()));
                callback.invoke(model.getClientSecret());
            }

            @Override
            public Object invoke(Object value) {
                handleModel((StripePaymentModel) value);
                return k0_2.a;
            }
        }

        l_2 successCallback = new ModelSuccessCallback();
        e_2 consumer = value -> invokeModelSuccess(successCallback, value);

        final class ModelErrorCallback extends vv.u_2 implements l_2 {
            ModelErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return k0_2.a;
            }

            public final void invoke(Throwable error) {
                logger.log("Generate stripe client secret - failed: ", iv.e_2.b(error));
                callback.invoke(null);
            }
        }

        l_2 errorCallback = new ModelErrorCallback();
        compositeDisposable.e(stripePaymentRepository.getPaymentModel().u(fv.a_2.b()).n(ju.a_2.a()).s(consumer, value -> invokeModelFailure(errorCallback, value)));
    }

    private static final void invokeModelSuccess(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeModelFailure(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    // Gives the error handlers outside this class access to the logger.
    public static final Logger getLogger(PaymentFlow paymentFlow) {
        return paymentFlow.logger;
    }

    /**
     * The stored callback accepts ResultPayment or a supertype, so this cast only narrows the
     * declared type for callers.
     */
    public final l_2<ResultPayment, k0_2> getOnResult() {
        return (l_2<ResultPayment, k0_2>) resultCallback;
    }

    /**
     * Builds both launchers and stripeUsage from the host activity. Run it before the BLIK start
     * methods or checkPaymentStatus; calling it again replaces all three.
     */
    public final void initialize(Context context) {
        vv.t_2.i(context, "context");
        PaymentLauncher.a_3 companion = PaymentLauncher.a;
        T t = sender;
        y_2.a_2 factory = y_2.c;

        // equals and hashCode follow the method reference from b(), so any two instances of this
        // callback compare equal.
        final class PaymentLauncherCallback implements PaymentLauncher.PaymentResultCallback, n_2 {
            @Override
            public final void onPaymentResult(PaymentResult paymentResult) {
                vv.t_2.i(paymentResult, "p0");
                handleLauncherResult(paymentResult);
            }

            @Override
            public final iv.g_2<?> b() {
                return new q(1, PaymentFlow.this, PaymentFlow.class, "onPaymentLauncherResult", "onPaymentLauncherResult(Lcom/stripe/android/payments/paymentlauncher/PaymentResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof PaymentLauncher.PaymentResultCallback) && (other instanceof n_2) ? vv.t_2.d(b(), ((n_2) other).b()) : false;
            }

            @Override
            public final int hashCode() {
                return b().hashCode();
            }
        }

        // Results from this launcher go to handleLauncherResult.
        this.paymentLauncher = companion.a(t, factory.a(context).e(),
                factory.a(context).f(), new PaymentLauncherCallback());

        final class RechargePaymentLauncherCallback implements PaymentLauncher.PaymentResultCallback, n_2 {
            @Override
            public final void onPaymentResult(PaymentResult paymentResult) {
                vv.t_2.i(paymentResult, "p0");
                handleRechargeLauncherResult(paymentResult);
            }

            @Override
            public final iv.g_2<?> b() {
                return new q(1, PaymentFlow.this, PaymentFlow.class, "onPaymentLauncherResultForRecharge", "onPaymentLauncherResultForRecharge(Lcom/stripe/android/payments/paymentlauncher/PaymentResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof PaymentLauncher.PaymentResultCallback) && (other instanceof n_2) ? vv.t_2.d(b(), ((n_2) other).b()) : false;
            }

            @Override
            public final int hashCode() {
                return b().hashCode();
            }
        }

        // Results from this launcher go to handleRechargeLauncherResult.
        this.paymentLauncherForRecharge = companion.a(sender, factory.a(context).e(),
                factory.a(context).f(), new RechargePaymentLauncherCallback());
        this.stripeUsage = new s0_2(context, factory.a(context).e(),
                factory.a(context).f(), false, null, 24, null);
    }

    /**
     * Builds both sheets; run it before the card and sheet start methods. The routing is crossed
     * relative to the names: paymentSheetForPayment reports to handleRechargePaymentSheetResult,
     * and paymentSheetForRecharge reports to handlePaymentSheetResult.
     */
    public final void initPaymentSheets() {

        final class PaymentSheetCallback implements wn.l_2, n_2 {
            @Override
            public final void a(PaymentSheetResult paymentSheetResult) {
                vv.t_2.i(paymentSheetResult, "p0");
                handleRechargePaymentSheetResult(paymentSheetResult);
            }

            @Override
            public final iv.g_2<?> b() {
                return new q(1, PaymentFlow.this, PaymentFlow.class, "onPaymentSheetResultPaymentFailed", "onPaymentSheetResultPaymentFailed(Lcom/stripe/android/paymentsheet/PaymentSheetResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof wn.l_2) && (other instanceof n_2) ? vv.t_2.d(b(), ((n_2) other).b()) : false;
            }

            @Override
            public final int hashCode() {
                return b().hashCode();
            }
        }

        T t = sender;
        // Results from this sheet clear clientSecret and never delete the intent.
        this.paymentSheetForPayment = new PaymentSheet(t, new PaymentSheetCallback());

        final class RechargePaymentSheetCallback implements wn.l_2, n_2 {
            @Override
            public final void a(PaymentSheetResult paymentSheetResult) {
                vv.t_2.i(paymentSheetResult, "p0");
                handlePaymentSheetResult(paymentSheetResult);
            }

            @Override
            public final iv.g_2<?> b() {
                return new q(1, PaymentFlow.this, PaymentFlow.class, "onPaymentSheetResultForWalletRecharge", "onPaymentSheetResultForWalletRecharge(Lcom/stripe/android/paymentsheet/PaymentSheetResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof wn.l_2) && (other instanceof n_2) ? vv.t_2.d(b(), ((n_2) other).b()) : false;
            }

            @Override
            public final int hashCode() {
                return b().hashCode();
            }
        }

        // Results from this sheet delete the stored intent on cancel.
        this.paymentSheetForRecharge = new PaymentSheet(t, new RechargePaymentSheetCallback());
    }

    /**
     * BLIK payment. The intent comes from generateRechargeClientSecret. The BLIK code is wrapped
     * in o0_2.a_2 and passed with the secret to paymentLauncher.
     */
    public final void startBlikPayment(int amount, String codeBlik) {
        vv.t_2.i(codeBlik, "codeBlik");
        o0_2.a_2 blik = new o0_2.a_2(codeBlik);

        final class BlikClientSecretCallback extends vv.u_2 implements r_2 {
            BlikClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                vv.t_2.i(secret, "paymentIntentSecret");
                vv.t_2.i(customer, "customerId");
                vv.t_2.i(key, "ephemeralKey");
                if (success) {
                    // Stored so that polling, and any later cancel or delete, act on this intent.
                    clientSecret = secret;
                    k_2 confirmParams = k_2.a_2.c(k_2.B, paymentConfiguration, secret, null, null, null, null, null, blik, 124, null);
                    PaymentLauncher launcher = paymentLauncher;
                    if (launcher == null) {
                        vv.t_2.z("paymentLauncher");
                        launcher = null;
                    }
                    launcher.a(confirmParams);
                    return;
                }
                // Intent creation failed, so nothing was passed to the launcher and there is
                // nothing to poll.
                getOnResult().invoke(new ResultPayment.Failed(null, 1, null));
            }

            @Override
            public Object p0(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return k0_2.a;
            }
        }

        generateRechargeClientSecret(amount, true, new BlikClientSecretCallback());
    }

    /**
     * Same as startBlikPayment, except the intent comes from generateClientSecret with both
     * amounts and goes to paymentLauncherForRecharge.
     */
    public final void startRechargeBlikPayment(int amount, int secondAmount, String codeBlik) {
        vv.t_2.i(codeBlik, "codeBlik");
        o0_2.a_2 blik = new o0_2.a_2(codeBlik);

        final class RechargeBlikClientSecretCallback extends vv.u_2 implements r_2 {
            RechargeBlikClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                vv.t_2.i(secret, "paymentIntentSecret");
                vv.t_2.i(customer, "customerId");
                vv.t_2.i(key, "ephemeralKey");
                if (success) {
                    clientSecret = secret;
                    logger.log("[Stripe] " + blik.A());
                    k_2 confirmParams = k_2.a_2.c(k_2.B, paymentConfiguration, secret, null, null, null, null, null, blik, 124, null);
                    PaymentLauncher launcher = paymentLauncherForRecharge;
                    if (launcher == null) {
                        vv.t_2.z("paymentLauncherForRecharge");
                        launcher = null;
                    }
                    launcher.a(confirmParams);
                    return;
                }
                getOnResult().invoke(new ResultPayment.Failed(null, 1, null));
            }

            @Override
            public Object p0(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return k0_2.a;
            }
        }

        generateClientSecret(amount, secondAmount, true, new RechargeBlikClientSecretCallback());
    }

    /**
     * Pays through paymentSheetForPayment with a secret from fetchPaymentModel and no customer
     * configuration. clientSecret is not set on this path.
     */
    public final void startPaymentSheetPayment() {

        final class ClientSecretCallback extends vv.u_2 implements l_2 {
            ClientSecretCallback() {
                super(1);
            }

            public final void handleClientSecret(String secret) {
                Object result;
                if (secret != null) {
                    PaymentSheet paymentSheet = paymentSheetForPayment;
                    if (paymentSheet == null) {
                        vv.t_2.z("paymentSheetForPaymentFailed");
                        paymentSheet = null;
                    }
                    paymentSheet.b(secret, buildDefaultBillingDetails());
                    result = k0_2.a;
                } else {
                    result = null;
                }
                // result is null only when no secret arrived, and then a generic failure is
                // reported.
                if (result == null) {
                    T t2 = sender;
                    getOnResult().invoke(new ResultPayment.Failed(t2.getString(R.string.generic_operation_failed)));
                }
            }

            @Override
            public Object invoke(Object value) {
                handleClientSecret((String) value);
                return k0_2.a;
            }
        }

        fetchPaymentModel(new ClientSecretCallback());
    }

    /**
     * Card payment through paymentSheetForPayment with the customer's details. Unlike
     * startRechargeCardPayment, this path never sets clientSecret.
     */
    public final void startCardPayment(int amount) {

        final class CardClientSecretCallback extends vv.u_2 implements r_2 {
            CardClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                vv.t_2.i(secret, "paymentIntentSecret");
                vv.t_2.i(customer, "customerId");
                vv.t_2.i(key, "ephemeralKey");
                if (success) {
                    PaymentSheet paymentSheet = paymentSheetForPayment;
                    if (paymentSheet == null) {
                        vv.t_2.z("paymentSheetForPaymentFailed");
                        paymentSheet = null;
                    }
                    paymentSheet.a(secret, buildBillingDetails(customer, key));
                } else {
                    // Intent creation failed. The secret strings are empty here and are not read.
                    getOnResult().invoke(new ResultPayment.Failed(sender.getString(R.string.generic_error)));
                }
            }

            @Override
            public Object p0(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return k0_2.a;
            }
        }

        generateRechargeClientSecret(amount, false, new CardClientSecretCallback());
    }

    /**
     * Card recharge through paymentSheetForRecharge. clientSecret is stored so a cancel in
     * handlePaymentSheetResult can delete this intent.
     */
    public final void startRechargeCardPayment(int amount, int secondAmount) {

        final class RechargeCardClientSecretCallback extends vv.u_2 implements r_2 {
            RechargeCardClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                vv.t_2.i(secret, "paymentIntentSecret");
                vv.t_2.i(customer, "customerId");
                vv.t_2.i(key, "ephemeralKey");
                if (success) {
                    clientSecret = secret;
                    PaymentSheet paymentSheet = paymentSheetForRecharge;
                    if (paymentSheet == null) {
                        vv.t_2.z("paymentSheetForRecharge");
                        paymentSheet = null;
                    }
                    paymentSheet.a(secret, buildBillingDetails(customer, key));
                } else {
                    getOnResult().invoke(new ResultPayment.Failed(sender.getString(R.string.generic_error)));
                }
            }

            @Override
            public Object p0(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return k0_2.a;
            }
        }

        generateClientSecret(amount, secondAmount, false, new RechargeCardClientSecretCallback());
    }

    /**
     * Handles the status delivered for payment. Succeeded reports Complete and clears
     * clientSecret. RequiresAction schedules another check. Any other status, or an error, reports
     * Failed. Every final outcome calls j2() on the current dialog if there is one.
     */
    public final void checkPaymentStatus(final String payment, final boolean isRecharge) {
        vv.t_2.i(payment, "payment");
        s0_2 stripeUsage2 = this.stripeUsage;
        if (stripeUsage2 == null) {
            vv.t_2.z("stripeUsage");
            stripeUsage2 = null;
        }
        s0_2.k(stripeUsage2, payment, null, null, new qk.b_2<l0_2>() {
            private final void retryCheck(PaymentFlow paymentFlow, String paymentSecret, boolean recharge) {
                vv.t_2.i(paymentFlow, "this$0");
                vv.t_2.i(paymentSecret, "$payment");
                paymentFlow.checkPaymentStatus(paymentSecret, recharge);
            }

            @Override
            public void onError(Exception e) {
                vv.t_2.i(e, "e");
                // clientSecret is kept, so a later deletePaymentIntent can still target this
                // intent.
                getOnResult().invoke(new ResultPayment.Failed(null, 1, null));
                PopupWithIconDialog dialog = PaymentFlow.this.dialog;
                if (dialog != null) {
                    dialog.j2();
                }
            }

            @Override
            public void a(l0_2 paymentIntentResult) {
                vv.t_2.i(paymentIntentResult, "result");
                logger.log("[Stripe] " + paymentIntentResult.getStatus());
                if (paymentIntentResult.getStatus() == b1_2.c_2.Succeeded) {
                    clientSecret = "";
                    getOnResult().invoke(ResultPayment.Complete.INSTANCE);
                    PopupWithIconDialog dialog = PaymentFlow.this.dialog;
                    if (dialog != null) {
                        dialog.j2();
                    }
                    logger.log("[Stripe] Payment intent confermato");
                } else if (paymentIntentResult.getStatus() == b1_2.c_2.RequiresAction) {
                    // Still waiting for the customer: check again after a delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            // Re-enters with the same secret and flag, with no attempt limit:
                            // checks repeat every 3 s for as long as the status stays
                            // RequiresAction.
                            retryCheck(PaymentFlow.this, payment, isRecharge);
                        }
                    }, retryDelaySeconds * 1000);
                } else {
                    PopupWithIconDialog dialog2 = PaymentFlow.this.dialog;
                    if (dialog2 != null) {
                        dialog2.j2();
                    }
                    // The message falls back to null when paymentIntentResult.i() is null.
                    getOnResult().invoke(new ResultPayment.Failed(paymentIntentResult.i() != null ? paymentIntentResult.i().a() : null));
                }
            }
        }, 6, null);
    }

    /**
     * Replaces the default ResultIgnoringCallback. Every outcome of every flow is delivered here.
     */
    public final void setOnResult(l_2<? super ResultPayment, k0_2> function1) {
        vv.t_2.i(function1, "<set-?>");
        this.resultCallback = function1;
    }

    /**
     * Defaults to NoOpAction, which does nothing.
     */
    public final void setOnPaymentCancel(uv.a_2<k0_2> function0) {
        vv.t_2.i(function0, "<set-?>");
        this.onPaymentCancel = function0;
    }

    /**
     * Defaults to NoOpTask, which does nothing.
     */
    public final void setOnPaymentComplete(uv.a_2<k0_2> function0) {
        vv.t_2.i(function0, "<set-?>");
        this.onPaymentComplete = function0;
    }

    /**
     * Asks the server to delete the intent for the current clientSecret. Success and failure are
     * only logged and are never sent to the result callback.
     */
    public final void deletePaymentIntent() {
        ku.a_2 compositeDisposable = disposables;
        RestCallFactory restCallFactory = callFactory;

        final class DeleteSuccessCallback extends vv.u_2 implements l_2 {
            DeleteSuccessCallback() {
                super(1);
            }

            public final void handleResult(k0_2 unit) {
                logger.log("PaymentIntent deleted");
            }

            @Override
            public Object invoke(Object value) {
                handleResult((k0_2) value);
                return k0_2.a;
            }
        }

        l_2 successCallback = new DeleteSuccessCallback();
        e_2 consumer = value -> invokeDeleteSuccess(successCallback, value);

        final class DeleteErrorCallback extends vv.u_2 implements l_2 {
            DeleteErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return k0_2.a;
            }

            public final void invoke(Throwable error) {
                Logger logger2 = logger;
                String message = error.getMessage();
                if (message == null) {
                    // A null error message is logged as an empty string.
                    message = "";
                }
                logger2.error(message);
            }
        }

        l_2 errorCallback = new DeleteErrorCallback();
        compositeDisposable.e(restCallFactory.deletePaymentIntent(clientSecret).u(fv.a_2.b()).n(ju.a_2.a()).s(consumer, value -> invokeDeleteFailure(errorCallback, value)));
        // Cleared only after the request was built with the old value, because clearing first
        // would send an empty secret. It is cleared whether or not the delete later succeeds.
        clientSecret = "";
    }

    private static final void invokeDeleteSuccess(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeDeleteFailure(l_2 tmp0, Object p0) {
        vv.t_2.i(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }
}
