/*
 * Runs Stripe payments for a FragmentActivity. Each start method asks StripePaymentRepository for
 * a PaymentIntent client secret, then either confirms it through a PaymentLauncher with BLIK
 * options or presents a PaymentSheet. Launcher and sheet results become ResultPayment values
 * passed to the callback set with setOnResult. A completed BLIK confirmation is not reported
 * directly: it starts checkPaymentStatus, which polls the intent while it requires action and
 * shows a waiting popup meanwhile. initialize must run before the BLIK starts and
 * checkPaymentStatus, and initPaymentSheets before the sheet starts, or the uninitialized
 * launcher, sheet or Stripe client access throws.
 */
package payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.stripe.android.payments.paymentlauncher.PaymentLauncher;
import com.stripe.android.payments.paymentlauncher.PaymentResult;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;
import com.vaimoo.barisharing.R;

import app.core.PaymentConfig;

import dk.privifen.mobile.model.ResultPayment;
import dk.privifen.mobile.model.StripePaymentIntentResponseData;
import dk.privifen.mobile.model.StripePaymentModel;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.PaymentMethodOptionsParams;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger;
import logging.LoggerFactory;

import app.network.RestCallFactory;

import io.reactivex.functions.Consumer;

import com.stripe.android.Stripe;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.paymentsheet.PaymentSheetResultCallback;

import app.bike.StripePaymentRepository;

import app.booking.PopupWithIconDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.ExceptionsKt;
import kotlin.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentFlow<T extends FragmentActivity> {

    /**
     * Hosting activity: it owns the launchers and sheets, supplies string resources and the
     * fragment manager for the popup, and its lifecycle decides when pending work is dropped.
     */
    private final T sender;
    private final RestCallFactory callFactory;
    /**
     * Source of client secrets and allowed method types; every request to it runs on the io
     * scheduler and is observed on the main thread.
     */
    private final StripePaymentRepository stripeRepository;
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(PaymentFlow.class);
    /**
     * Holds every Rx subscription made here. It is disposed on ON_DESTROY, and RxJava disposes at
     * once any subscription added to it after that.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Posts status re-checks on the main looper, so checkPaymentStatus is re-entered on the UI
     * thread; ON_DESTROY removes all of its pending callbacks.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    private Function0<Unit> onPaymentComplete = NoOpTask.INSTANCE;
    private Function0<Unit> onPaymentCancel = NoOpAction.INSTANCE;
    /**
     * Receives payment outcomes; the default ResultIgnoringCallback discards them until
     * setOnResult replaces it.
     */
    private Function1<? super ResultPayment, Unit> resultCallback = ResultIgnoringCallback.INSTANCE;
    /**
     * Filled by each fetchPaymentModel success; it is only appended to here, never replaced.
     */
    private List<PaymentConfig.PaymentMethod> paymentMethodTypes = new ArrayList<>();

    /**
     * Seconds between status polls; postDelayed takes milliseconds, so 3 * 1000 gives 3000 ms.
     */
    private final int retryDelaySeconds = 3;
    /**
     * Results of paymentSheetForPayment go to handleRechargePaymentSheetResult, and results of
     * paymentSheetForRecharge go to handlePaymentSheetResult (see initPaymentSheets).
     */
    private PaymentSheet paymentSheetForPayment;
    private PaymentSheet paymentSheetForRecharge;
    /**
     * Both launchers are created in initialize. This one serves startRechargeBlikPayment and
     * reports to handleRechargeLauncherResult; paymentLauncher serves startBlikPayment and reports
     * to handleLauncherResult.
     */
    private PaymentLauncher paymentLauncherForRecharge;
    private PaymentLauncher paymentLauncher;
    /**
     * Stripe client used only by checkPaymentStatus to retrieve the intent; null until initialize.
     */
    private Stripe stripeUsage;
    /**
     * Waiting popup shown after a BLIK confirmation completes; kept so the status check can
     * dismiss it on success, failure or error.
     */
    private PopupWithIconDialog dialog;
    /**
     * Secret of the intent in progress. The BLIK starts and startRechargeCardPayment set it;
     * several result paths and deletePaymentIntent reset it to empty; the launcher handlers poll
     * with it and deletePaymentIntent deletes by it.
     */
    private String clientSecret = "";
    /**
     * BLIK payment method parameters with library defaults, reused in every BLIK confirmation
     * together with the entered code.
     */
    private PaymentMethodCreateParams paymentConfiguration = PaymentMethodCreateParams.Companion.createBlik$default(PaymentMethodCreateParams.Companion, null, null, 3, null);

    public PaymentFlow(T sender, RestCallFactory callFactory, StripePaymentRepository stripeRepository) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(stripeRepository, "stripeRepository");
        this.sender = sender;
        this.callFactory = callFactory;
        this.stripeRepository = stripeRepository;
        // On ON_DESTROY the subscriptions are disposed, so their callbacks deliver nothing, and
        // queued status polls are removed, so they never run.
        sender.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposables.dispose();
                    retryHandler.removeCallbacksAndMessages(null);
                }
            }
        });
    }

    /**
     * Google Pay settings shared by both sheet configurations: environment from PaymentConfig,
     * country "IT", currency "EUR".
     */
    private final PaymentSheet.GooglePayConfiguration buildDefaultAddress() {
        return new PaymentSheet.GooglePayConfiguration(PaymentConfig.INSTANCE.getStripeEnvironment(), "IT", "EUR");
    }

    /**
     * Sheet configuration for payment intents that carries the customer id and ephemeral key
     * returned with the secret, binding the sheet to that Stripe customer.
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
     * Same configuration without a customer; used only for the setup-intent sheet in
     * startPaymentSheetPayment.
     */
    private final PaymentSheet.Configuration buildDefaultBillingDetails() {
        PaymentSheet.GooglePayConfiguration defaultAddress = buildDefaultAddress();
        return new PaymentSheet.Configuration(
                "Example Rides Co.", null,
                defaultAddress, null, null, null, false, false,
                null, null, 1018, null);
    }

    /**
     * Handles paymentLauncher results (startBlikPayment). Completed is not reported here: it
     * starts checkPaymentStatus on clientSecret, which reports once the intent leaves
     * RequiresAction, and it shows a non-cancellable popup that the status check dismisses.
     * Canceled and Failed report straight to resultCallback; Failed also clears the secret.
     */
    private final void handleLauncherResult(PaymentResult paymentResult) {
        if (paymentResult instanceof PaymentResult.Completed) {
            logger.log("[Stripe] Completed");
            checkPaymentStatus(clientSecret, false);
            dialog = new PopupWithIconDialog.Builder().setTitleId(R.string.view_popup_blik_title).setMessage(R.string.view_popup_blik_subtitle, null).setCancelable(false).setIcon(R.drawable.blik_color_icon).build();
            PopupWithIconDialog popupWithIconDialog = dialog;
            if (popupWithIconDialog != null) {
                FragmentManager supportFragmentManager = sender.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                popupWithIconDialog.show(supportFragmentManager, "dialog");
            }

        } else if (paymentResult instanceof PaymentResult.Canceled) {
            logger.log("[Stripe] Canceled");
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (paymentResult instanceof PaymentResult.Failed) {
            clientSecret = "";
            // The throwable's message may be null, and then Failed carries no message.
            resultCallback.invoke(new ResultPayment.Failed(((PaymentResult.Failed) paymentResult).getThrowable().getMessage()));
            logger.log("[Stripe] failed " + ((PaymentResult.Failed) paymentResult).getThrowable().getMessage());
        }
    }

    /**
     * Same as handleLauncherResult, but for paymentLauncherForRecharge. The difference is that
     * Canceled first calls deletePaymentIntent, which sends the current clientSecret for deletion
     * and clears it.
     */
    private final void handleRechargeLauncherResult(PaymentResult paymentResult) {
        if (paymentResult instanceof PaymentResult.Completed) {
            // The true flag is only carried into later retries by checkPaymentStatus; it does not
            // change how the status is handled.
            checkPaymentStatus(clientSecret, true);
            logger.log("[Stripe] Complete");
            dialog = new PopupWithIconDialog.Builder().setTitleId(R.string.view_popup_blik_title).setMessage(R.string.view_popup_blik_subtitle, null).setCancelable(false).setIcon(R.drawable.blik_color_icon).build();
            PopupWithIconDialog popupWithIconDialog = dialog;
            if (popupWithIconDialog != null) {
                FragmentManager supportFragmentManager = sender.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                popupWithIconDialog.show(supportFragmentManager, "dialog");
            }


        } else if (paymentResult instanceof PaymentResult.Canceled) {
            deletePaymentIntent();
            logger.log("[Stripe] Canceled");
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (paymentResult instanceof PaymentResult.Failed) {
            clientSecret = "";
            resultCallback.invoke(new ResultPayment.Failed(((PaymentResult.Failed) paymentResult).getThrowable().getMessage()));
            logger.log("[Stripe] failed " + ((PaymentResult.Failed) paymentResult).getThrowable().getMessage());
        }
    }

    /**
     * Maps paymentSheetForRecharge results (startRechargeCardPayment). Canceled deletes the intent
     * for clientSecret before reporting. Completed clears the secret and reports Complete. Failed
     * passes the error message on and leaves the secret as it is.
     */
    private final void handlePaymentSheetResult(PaymentSheetResult paymentSheetResult) {
        // Canceled and Completed are singletons, so equality checks suffice; Failed carries an
        // error and needs instanceof.
        if (Intrinsics.areEqual(paymentSheetResult, PaymentSheetResult.Canceled.INSTANCE)) {
            deletePaymentIntent();
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (!Intrinsics.areEqual(paymentSheetResult, PaymentSheetResult.Completed.INSTANCE)) {
            if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
                resultCallback.invoke(new ResultPayment.Failed(((PaymentSheetResult.Failed) paymentSheetResult).getError().getMessage()));
            }
        } else {
            clientSecret = "";
            resultCallback.invoke(ResultPayment.Complete.INSTANCE);
        }
    }

    /**
     * Maps paymentSheetForPayment results (startCardPayment, startPaymentSheetPayment). The secret
     * is cleared before any branch, and a cancel is reported without deleting the intent.
     */
    private final void handleRechargePaymentSheetResult(PaymentSheetResult paymentSheetResult) {
        clientSecret = "";
        if (Intrinsics.areEqual(paymentSheetResult, PaymentSheetResult.Canceled.INSTANCE)) {
            resultCallback.invoke(ResultPayment.Canceled.INSTANCE);
        } else if (!Intrinsics.areEqual(paymentSheetResult, PaymentSheetResult.Completed.INSTANCE)) {
            if (paymentSheetResult instanceof PaymentSheetResult.Failed) {
                resultCallback.invoke(new ResultPayment.Failed(((PaymentSheetResult.Failed) paymentSheetResult).getError().getMessage()));
            }
        } else {
            resultCallback.invoke(ResultPayment.Complete.INSTANCE);
        }
    }

    /**
     * Calls createPaymentIntentForAmount(amount, newAmount, isBlik) and passes (success, secret,
     * customerId, ephemeralKey) to callback. On error the callback gets false and three empty
     * strings.
     */
    private final void generateClientSecret(int amount, int newAmount, boolean isBlik, Function4<? super Boolean, ? super String, ? super String, ? super String, Unit> callback) {
        CompositeDisposable compositeDisposable = disposables;
        StripePaymentRepository stripePaymentRepository = stripeRepository;

        // Passes the repository response to the caller's Function4 as true with the client secret,
        // customer id and ephemeral key.
        final class ClientSecretSuccessCallback extends Lambda implements Function1 {
            ClientSecretSuccessCallback() {
                super(1);
            }

            public final void handleResponse(StripePaymentIntentResponseData response) {
                logger.log("Generate stripe client secret success");
                callback.invoke(true, response.getClientSecret(), response.getCustomerId(), response.getEphemeralKey());
            }

            @Override
            public Object invoke(Object value) {
                handleResponse((StripePaymentIntentResponseData) value);
                return Unit.INSTANCE;
            }
        }

        Function1 successCallback = new ClientSecretSuccessCallback();
        // Rx Consumer that forwards the emitted response to the Kotlin success function.
        Consumer consumer = value -> invokeSecretSuccess(successCallback, value);
        Function1 errorCallback = new ClientSecretErrorHandler(callback, this);
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the caller touches launchers and sheets. Adding the subscription to disposables lets
        // ON_DESTROY cancel it.
        compositeDisposable.add(stripePaymentRepository.createPaymentIntentForAmount(amount, newAmount, isBlik).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, value -> invokeSecretFailure(errorCallback, value)));
    }

    /**
     * Static bridge from an Rx Consumer call to a Function1: it rejects a null function and passes
     * the value or error through unchanged. The other invoke helpers below work the same way.
     */
    private static final void invokeSecretSuccess(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeSecretFailure(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Same request path as generateClientSecret, but it calls createPaymentIntent with a single
     * amount. startBlikPayment and startCardPayment use it. Errors reach
     * RechargeClientSecretErrorHandler.
     */
    private final void generateRechargeClientSecret(int amount, boolean isBlik, Function4<? super Boolean, ? super String, ? super String, ? super String, Unit> callback) {
        CompositeDisposable compositeDisposable = disposables;
        StripePaymentRepository stripePaymentRepository = stripeRepository;

        final class RechargeClientSecretSuccessCallback extends Lambda implements Function1 {
            RechargeClientSecretSuccessCallback() {
                super(1);
            }

            public final void handleResponse(StripePaymentIntentResponseData response) {
                logger.log("Generate stripe client secret success");
                callback.invoke(true, response.getClientSecret(), response.getCustomerId(), response.getEphemeralKey());
            }

            @Override
            public Object invoke(Object value) {
                handleResponse((StripePaymentIntentResponseData) value);
                return Unit.INSTANCE;
            }
        }

        Function1 successCallback = new RechargeClientSecretSuccessCallback();
        Consumer consumer = value -> invokeRechargeSecretSuccess(successCallback, value);
        Function1 errorCallback = new RechargeClientSecretErrorHandler(callback, this);
        compositeDisposable.add(stripePaymentRepository.createPaymentIntent(amount, isBlik).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, value -> invokeRechargeSecretFailure(errorCallback, value)));
    }

    private static final void invokeRechargeSecretSuccess(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeRechargeSecretFailure(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    /**
     * Fetches the payment model. On success it appends the allowed method types and passes the
     * client secret to callback. On error it logs the stack trace and passes null, which the
     * caller treats as failure.
     */
    private final void fetchPaymentModel(Function1<? super String, Unit> callback) {
        CompositeDisposable compositeDisposable = disposables;
        StripePaymentRepository stripePaymentRepository = stripeRepository;

        final class ModelSuccessCallback extends Lambda implements Function1 {
            ModelSuccessCallback() {
                super(1);
            }

            public final void handleModel(StripePaymentModel model) {
                logger.log("Generate stripe client secret success");
                // Types are appended rather than replaced, so entries from earlier fetches remain.
                paymentMethodTypes.addAll((Collection) CollectionsKt.toMutableList((Collection) model.getPaymentMethodTypesAllowed()));
                callback.invoke(model.getClientSecret());
            }

            @Override
            public Object invoke(Object value) {
                handleModel((StripePaymentModel) value);
                return Unit.INSTANCE;
            }
        }

        Function1 successCallback = new ModelSuccessCallback();
        Consumer consumer = value -> invokeModelSuccess(successCallback, value);

        final class ModelErrorCallback extends Lambda implements Function1 {
            ModelErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                logger.log("Generate stripe client secret - failed: ", ExceptionsKt.stackTraceToString(error));
                // null tells startPaymentSheetPayment to report Failed.
                callback.invoke(null);
            }
        }

        Function1 errorCallback = new ModelErrorCallback();
        compositeDisposable.add(stripePaymentRepository.fetchPaymentMethods().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, value -> invokeModelFailure(errorCallback, value)));
    }

    private static final void invokeModelSuccess(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeModelFailure(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    // Gives the error handlers outside this class access to the logger.
    public static final Logger getLogger(PaymentFlow paymentFlow) {
        return paymentFlow.logger;
    }

    /**
     * Returns the current result callback. It is read when a result is reported, not when a
     * payment starts, so a later setOnResult also receives results still in flight.
     */
    public final Function1<ResultPayment, Unit> getOnResult() {
        return (Function1<ResultPayment, Unit>) resultCallback;
    }

    /**
     * Creates both PaymentLaunchers and the Stripe client from the publishable key and account id
     * in PaymentConfiguration for this context.
     */
    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PaymentLauncher.Companion companion = PaymentLauncher.Companion;
        T t = sender;
        PaymentConfiguration.Companion factory = PaymentConfiguration.Companion;

        // Routes paymentLauncher results to handleLauncherResult. equals and hashCode go through
        // getFunctionDelegate, a function reference on this flow, so two adapters compare equal
        // when their references are equal, not by identity.
        final class PaymentLauncherCallback implements PaymentLauncher.PaymentResultCallback, FunctionAdapter {
            @Override
            public final void onPaymentResult(PaymentResult paymentResult) {
                Intrinsics.checkNotNullParameter(paymentResult, "p0");
                handleLauncherResult(paymentResult);
            }

            @Override
            public final Function<?> getFunctionDelegate() {
                return new FunctionReferenceImpl(1, PaymentFlow.this, PaymentFlow.class, "onPaymentLauncherResult", "onPaymentLauncherResult(Lcom/stripe/android/payments/paymentlauncher/PaymentResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof PaymentLauncher.PaymentResultCallback) && (other instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            }

            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }

        this.paymentLauncher = companion.create(t, factory.getInstance(context).getPublishableKey(),
                factory.getInstance(context).getStripeAccountId(), new PaymentLauncherCallback());

        final class RechargePaymentLauncherCallback implements PaymentLauncher.PaymentResultCallback, FunctionAdapter {
            @Override
            public final void onPaymentResult(PaymentResult paymentResult) {
                Intrinsics.checkNotNullParameter(paymentResult, "p0");
                handleRechargeLauncherResult(paymentResult);
            }

            @Override
            public final Function<?> getFunctionDelegate() {
                return new FunctionReferenceImpl(1, PaymentFlow.this, PaymentFlow.class, "onPaymentLauncherResultForRecharge", "onPaymentLauncherResultForRecharge(Lcom/stripe/android/payments/paymentlauncher/PaymentResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof PaymentLauncher.PaymentResultCallback) && (other instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            }

            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }

        // Same key and account as paymentLauncher; only the result handler differs.
        this.paymentLauncherForRecharge = companion.create(sender, factory.getInstance(context).getPublishableKey(),
                factory.getInstance(context).getStripeAccountId(), new RechargePaymentLauncherCallback());
        this.stripeUsage = new Stripe(context, factory.getInstance(context).getPublishableKey(),
                factory.getInstance(context).getStripeAccountId(), false, null, 24, null);
    }

    /**
     * Creates both PaymentSheets bound to the hosting activity; until this runs, the sheet start
     * methods throw on their null sheet.
     */
    public final void initPaymentSheets() {

        // Adapter for paymentSheetForPayment; its results go to handleRechargePaymentSheetResult,
        // which clears the secret and never deletes the intent.
        final class PaymentSheetCallback implements PaymentSheetResultCallback, FunctionAdapter {
            @Override
            public final void onPaymentSheetResult(PaymentSheetResult paymentSheetResult) {
                Intrinsics.checkNotNullParameter(paymentSheetResult, "p0");
                handleRechargePaymentSheetResult(paymentSheetResult);
            }

            @Override
            public final Function<?> getFunctionDelegate() {
                return new FunctionReferenceImpl(1, PaymentFlow.this, PaymentFlow.class, "onPaymentSheetResultPaymentFailed", "onPaymentSheetResultPaymentFailed(Lcom/stripe/android/paymentsheet/PaymentSheetResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof PaymentSheetResultCallback) && (other instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            }

            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }

        T t = sender;
        this.paymentSheetForPayment = new PaymentSheet(t, new PaymentSheetCallback());

        // Adapter for paymentSheetForRecharge; its results go to handlePaymentSheetResult, which
        // deletes the intent on cancel.
        final class RechargePaymentSheetCallback implements PaymentSheetResultCallback, FunctionAdapter {
            @Override
            public final void onPaymentSheetResult(PaymentSheetResult paymentSheetResult) {
                Intrinsics.checkNotNullParameter(paymentSheetResult, "p0");
                handlePaymentSheetResult(paymentSheetResult);
            }

            @Override
            public final Function<?> getFunctionDelegate() {
                return new FunctionReferenceImpl(1, PaymentFlow.this, PaymentFlow.class, "onPaymentSheetResultForWalletRecharge", "onPaymentSheetResultForWalletRecharge(Lcom/stripe/android/paymentsheet/PaymentSheetResult;)V", 0);
            }

            @Override
            public final boolean equals(Object other) {
                return (other instanceof PaymentSheetResultCallback) && (other instanceof FunctionAdapter) ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
            }

            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }

        this.paymentSheetForRecharge = new PaymentSheet(t, new RechargePaymentSheetCallback());
    }

    /**
     * Pays amount by BLIK: it gets a secret from createPaymentIntent(amount, true), stores it, and
     * confirms it through paymentLauncher with the code as BLIK options. The outcome arrives in
     * handleLauncherResult; a failed secret request is reported as a Failed without a message.
     */
    public final void startBlikPayment(int amount, String codeBlik) {
        Intrinsics.checkNotNullParameter(codeBlik, "codeBlik");
        PaymentMethodOptionsParams.Blik blik = new PaymentMethodOptionsParams.Blik(codeBlik);

        final class BlikClientSecretCallback extends Lambda implements Function4 {
            BlikClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                // These checks throw on null; the error handlers pass empty strings, which pass
                // them.
                Intrinsics.checkNotNullParameter(secret, "paymentIntentSecret");
                Intrinsics.checkNotNullParameter(customer, "customerId");
                Intrinsics.checkNotNullParameter(key, "ephemeralKey");
                if (success) {
                    // Stored before confirming, so that handleLauncherResult can poll this intent
                    // once the confirmation completes.
                    clientSecret = secret;
                    // Pairs the shared BLIK method parameters with this secret and the BLIK code
                    // options; other arguments keep library defaults.
                    ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.Companion.createWithPaymentMethodCreateParams$default(ConfirmPaymentIntentParams.Companion, paymentConfiguration, secret, null, null, null, null, null, blik, 124, null);
                    PaymentLauncher launcher = paymentLauncher;
                    // Throws UninitializedPropertyAccessException when initialize has not run.
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentLauncher");
                        launcher = null;
                    }
                    launcher.confirm(confirmParams);
                    return;
                }
                getOnResult().invoke(new ResultPayment.Failed(null, 1, null));
            }

            @Override
            public Object invoke(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return Unit.INSTANCE;
            }
        }

        generateRechargeClientSecret(amount, true, new BlikClientSecretCallback());
    }

    /**
     * BLIK variant that uses createPaymentIntentForAmount(amount, secondAmount, true) and
     * paymentLauncherForRecharge. Its results go to handleRechargeLauncherResult, which also
     * deletes the intent on cancel.
     */
    public final void startRechargeBlikPayment(int amount, int secondAmount, String codeBlik) {
        Intrinsics.checkNotNullParameter(codeBlik, "codeBlik");
        PaymentMethodOptionsParams.Blik blik = new PaymentMethodOptionsParams.Blik(codeBlik);

        final class RechargeBlikClientSecretCallback extends Lambda implements Function4 {
            RechargeBlikClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                Intrinsics.checkNotNullParameter(secret, "paymentIntentSecret");
                Intrinsics.checkNotNullParameter(customer, "customerId");
                Intrinsics.checkNotNullParameter(key, "ephemeralKey");
                if (success) {
                    clientSecret = secret;
                    logger.log("[Stripe] " + blik.toParamMap());
                    ConfirmPaymentIntentParams confirmParams = ConfirmPaymentIntentParams.Companion.createWithPaymentMethodCreateParams$default(ConfirmPaymentIntentParams.Companion, paymentConfiguration, secret, null, null, null, null, null, blik, 124, null);
                    PaymentLauncher launcher = paymentLauncherForRecharge;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentLauncherForRecharge");
                        launcher = null;
                    }
                    launcher.confirm(confirmParams);
                    return;
                }
                getOnResult().invoke(new ResultPayment.Failed(null, 1, null));
            }

            @Override
            public Object invoke(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return Unit.INSTANCE;
            }
        }

        generateClientSecret(amount, secondAmount, true, new RechargeBlikClientSecretCallback());
    }

    /**
     * Fetches the payment model and presents paymentSheetForPayment with the returned secret as a
     * setup intent, using the customer-less configuration. A null secret is reported as Failed
     * with the generic_operation_failed string.
     */
    public final void startPaymentSheetPayment() {

        final class ClientSecretCallback extends Lambda implements Function1 {
            ClientSecretCallback() {
                super(1);
            }

            public final void handleClientSecret(String secret) {
                // Stays null only when no secret arrived, and that selects the failure report
                // below.
                Object result;
                if (secret != null) {
                    PaymentSheet paymentSheet = paymentSheetForPayment;
                    if (paymentSheet == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentSheetForPaymentFailed");
                        paymentSheet = null;
                    }
                    paymentSheet.presentWithSetupIntent(secret, buildDefaultBillingDetails());
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                if (result == null) {
                    T t2 = sender;
                    getOnResult().invoke(new ResultPayment.Failed(t2.getString(R.string.generic_operation_failed)));
                }
            }

            @Override
            public Object invoke(Object value) {
                handleClientSecret((String) value);
                return Unit.INSTANCE;
            }
        }

        fetchPaymentModel(new ClientSecretCallback());
    }

    /**
     * Card payment: it gets a secret from createPaymentIntent(amount, false) and presents
     * paymentSheetForPayment with the customer id and ephemeral key. Results reach
     * handleRechargePaymentSheetResult. clientSecret is not set on this path.
     */
    public final void startCardPayment(int amount) {

        final class CardClientSecretCallback extends Lambda implements Function4 {
            CardClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                Intrinsics.checkNotNullParameter(secret, "paymentIntentSecret");
                Intrinsics.checkNotNullParameter(customer, "customerId");
                Intrinsics.checkNotNullParameter(key, "ephemeralKey");
                if (success) {
                    PaymentSheet paymentSheet = paymentSheetForPayment;
                    if (paymentSheet == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentSheetForPaymentFailed");
                        paymentSheet = null;
                    }
                    paymentSheet.presentWithPaymentIntent(secret, buildBillingDetails(customer, key));
                } else {
                    // The secret request failed; report Failed with the generic_error string.
                    getOnResult().invoke(new ResultPayment.Failed(sender.getString(R.string.generic_error)));
                }
            }

            @Override
            public Object invoke(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return Unit.INSTANCE;
            }
        }

        generateRechargeClientSecret(amount, false, new CardClientSecretCallback());
    }

    /**
     * Card variant that uses createPaymentIntentForAmount(amount, secondAmount, false) and
     * paymentSheetForRecharge. The secret is stored first so that a cancel in
     * handlePaymentSheetResult deletes this intent.
     */
    public final void startRechargeCardPayment(int amount, int secondAmount) {

        final class RechargeCardClientSecretCallback extends Lambda implements Function4 {
            RechargeCardClientSecretCallback() {
                super(4);
            }

            public final void handleResult(boolean success, String secret, String customer, String key) {
                Intrinsics.checkNotNullParameter(secret, "paymentIntentSecret");
                Intrinsics.checkNotNullParameter(customer, "customerId");
                Intrinsics.checkNotNullParameter(key, "ephemeralKey");
                if (success) {
                    clientSecret = secret;
                    PaymentSheet paymentSheet = paymentSheetForRecharge;
                    if (paymentSheet == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("paymentSheetForRecharge");
                        paymentSheet = null;
                    }
                    paymentSheet.presentWithPaymentIntent(secret, buildBillingDetails(customer, key));
                } else {
                    getOnResult().invoke(new ResultPayment.Failed(sender.getString(R.string.generic_error)));
                }
            }

            @Override
            public Object invoke(Object success, Object secret, Object customer, Object key) {
                handleResult((Boolean) success, (String) secret, (String) customer, (String) key);
                return Unit.INSTANCE;
            }
        }

        generateClientSecret(amount, secondAmount, false, new RechargeCardClientSecretCallback());
    }

    /**
     * Retrieves the PaymentIntent for payment and reports by status. Succeeded clears
     * clientSecret, reports Complete and dismisses the popup. RequiresAction schedules the same
     * check again. Any other status, or a request error, dismisses the popup and reports Failed.
     * Example: RequiresAction twice, then Succeeded, means three requests about 3 s apart, then
     * Complete.
     */
    public final void checkPaymentStatus(final String payment, final boolean isRecharge) {
        Intrinsics.checkNotNullParameter(payment, "payment");
        Stripe stripeUsage2 = this.stripeUsage;
        // stripeUsage is set by initialize; calling this earlier throws.
        if (stripeUsage2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeUsage");
            stripeUsage2 = null;
        }
        Stripe.retrievePaymentIntent$default(stripeUsage2, payment, null, null, new ApiResultCallback<PaymentIntent>() {
            // Re-enters checkPaymentStatus with the original secret and flag; the delayed Runnable
            // calls it.
            private final void retryCheck(PaymentFlow paymentFlow, String paymentSecret, boolean recharge) {
                Intrinsics.checkNotNullParameter(paymentFlow, "this$0");
                Intrinsics.checkNotNullParameter(paymentSecret, "$payment");
                paymentFlow.checkPaymentStatus(paymentSecret, recharge);
            }

            @Override
            public void onError(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // A failed retrieval ends polling with a Failed that has no message.
                getOnResult().invoke(new ResultPayment.Failed(null, 1, null));
                PopupWithIconDialog dialog = PaymentFlow.this.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess(PaymentIntent paymentIntentResult) {
                Intrinsics.checkNotNullParameter(paymentIntentResult, "result");
                logger.log("[Stripe] " + paymentIntentResult.getStatus());
                if (paymentIntentResult.getStatus() == StripeIntent.Status.Succeeded) {
                    // Cleared so that a later deletePaymentIntent does not send the finished
                    // intent's secret.
                    clientSecret = "";
                    getOnResult().invoke(ResultPayment.Complete.INSTANCE);
                    PopupWithIconDialog dialog = PaymentFlow.this.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    logger.log("[Stripe] Payment intent confermato");
                } else if (paymentIntentResult.getStatus() == StripeIntent.Status.RequiresAction) {
                    // Still waiting for the customer: check again after a delay.
                    if (sender.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        // The activity is gone, so no retry is posted and nothing is reported.
                        return;
                    }
                    // There is no retry counter: polling repeats every 3000 ms until the status
                    // changes, a request fails, or the activity is destroyed, which also removes a
                    // queued poll.
                    retryHandler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            retryCheck(PaymentFlow.this, payment, isRecharge);
                        }
                    }, retryDelaySeconds * 1000);
                } else {
                    PopupWithIconDialog dialog2 = PaymentFlow.this.dialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    // getLastPaymentError may be null, and then Failed carries no message.
                    getOnResult().invoke(new ResultPayment.Failed(paymentIntentResult.getLastPaymentError() != null ? paymentIntentResult.getLastPaymentError().getMessage() : null));
                }
            }
        }, 6, null);
    }

    /**
     * Replaces the outcome callback; set it before starting a payment, since the default discards
     * results.
     */
    public final void setOnResult(Function1<? super ResultPayment, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "<set-?>");
        this.resultCallback = function1;
    }

    public final void setOnPaymentCancel(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onPaymentCancel = function0;
    }

    public final void setOnPaymentComplete(Function0<Unit> function0) {
        Intrinsics.checkNotNullParameter(function0, "<set-?>");
        this.onPaymentComplete = function0;
    }

    /**
     * Sends the current clientSecret to callFactory for deletion and clears the secret at once,
     * without waiting for the reply. Success and error are only logged; neither reaches
     * resultCallback.
     */
    public final void deletePaymentIntent() {
        CompositeDisposable compositeDisposable = disposables;
        RestCallFactory restCallFactory = callFactory;

        final class DeleteSuccessCallback extends Lambda implements Function1 {
            DeleteSuccessCallback() {
                super(1);
            }

            public final void handleResult(Unit unit) {
                logger.log("PaymentIntent deleted");
            }

            @Override
            public Object invoke(Object value) {
                handleResult((Unit) value);
                return Unit.INSTANCE;
            }
        }

        Function1 successCallback = new DeleteSuccessCallback();
        Consumer consumer = value -> invokeDeleteSuccess(successCallback, value);

        final class DeleteErrorCallback extends Lambda implements Function1 {
            DeleteErrorCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                Logger logger2 = logger;
                // A throwable without a message is logged as an empty string.
                String message = error.getMessage();
                if (message == null) {
                    message = "";
                }
                logger2.error(message);
            }
        }

        Function1 errorCallback = new DeleteErrorCallback();
        // The secret is read when the request is built, so clearing it on the next line does not
        // change what is sent.
        compositeDisposable.add(restCallFactory.deletePaymentIntent(clientSecret).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, value -> invokeDeleteFailure(errorCallback, value)));
        clientSecret = "";
    }

    private static final void invokeDeleteSuccess(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }

    private static final void invokeDeleteFailure(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p0);
    }
}
