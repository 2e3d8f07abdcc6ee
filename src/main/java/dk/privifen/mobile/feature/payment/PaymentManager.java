/*
 * Wraps the payment REST calls and drives a Stripe PaymentFlow, turning each flow outcome into a
 * PaymentState event posted on paymentResult as a ConsumableValue. initialise must run first: it
 * sets sender, defaultError and stripeManager, and the handle* methods and the error path throw an
 * uninitialized-property exception without them. Every handle* method does nothing unless the
 * configured environment is STRIPE. Each one starts a flow, then hands it the current onCancel and
 * onSuccess and a result handler that feeds handlePaymentResult. A completion outside standalone
 * mode is posted only after the current user is fetched again, sometimes after a 3-second delay.
 */
package dk.privifen.mobile.feature.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.bike.StripePaymentRepository;
import app.core.ConsumableValue;
import app.core.Optional;
import app.core.PaymentConfig;
import app.network.RestCallFactory;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.PaymentDetailsResponseData;
import dk.privifen.common.model.rest.data.PaymentsListResponseData;
import dk.privifen.common.model.rest.data.RemainingCreditData;
import dk.privifen.common.model.rest.data.enclosed.QueryRequest;
import dk.privifen.mobile.model.ResultPayment;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.IntentNavigator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

import payment.PaymentFlow;

public final class PaymentManager {
    /**
     * Holds no members; it exists only as the static companion slot.
     */
    public static final Companion companion = new Companion(null);
    private final RestCallFactory callFactory;
    private final AuthManager authManager;
    private final StripePaymentRepository stripeRepository;
    /**
     * Collects the user-fetch subscriptions made in notifyAfterUserLoad.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(PaymentManager.class);
    /**
     * Observers receive each outcome wrapped in a ConsumableValue, so one event can be taken once.
     */
    private final MutableLiveData<ConsumableValue<PaymentState>> paymentResult = new MutableLiveData<>();
    private IntentNavigator navigator;
    private BaseGobikeActivity sender;
    private boolean isStandalone;
    /**
     * Built in initialise from the localized generic failure text and posted when the user fetch
     * after a completion fails.
     */
    private PaymentState.Failed defaultError;
    private Function0<Unit> onSuccess;
    private Function0<Unit> onCancel;
    private PaymentFlow<BaseGobikeActivity> stripeManager;

    /**
     * Both callbacks start as no-op singletons, so a flow started before any setter call still
     * gets non-null callbacks.
     */
    public PaymentManager(RestCallFactory callFactory, AuthManager authManager, StripePaymentRepository stripeRepository) {
        this.onSuccess = SuccessCallback.INSTANCE;
        this.onCancel = CancelCallback.INSTANCE;
        this.callFactory = callFactory;
        this.authManager = authManager;
        this.stripeRepository = stripeRepository;
    }

    /**
     * Default-argument bridge: when bit 4 of mask is set, isStandalone counts as omitted and false
     * is used. For example, mask 4 with isStandalone true still initialises with false. The marker
     * argument is ignored.
     */
    public static void initialiseDefault(PaymentManager manager, BaseGobikeActivity sender, IntentNavigator navigator, boolean isStandalone, int mask, Object marker) {
        manager.initialise(sender, navigator, (mask & 4) != 0 ? false : isStandalone);
    }

    /**
     * A null environment throws NotImplementedError. Any non-null environment other than STRIPE
     * leaves stripeManager unset, so a later handle* call does nothing for that environment. The
     * sender is kept for localized fallback messages.
     */
    public final void initialise(BaseGobikeActivity sender, IntentNavigator navigator, boolean isStandalone) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.logger.info("PaymentManager.initialisePaymentManager");
        this.sender = sender;
        this.navigator = navigator;
        this.isStandalone = isStandalone;
        String failedMessage = sender.getString(R.string.generic_operation_failed);
        Intrinsics.checkNotNullExpressionValue(failedMessage, "getString(...)");
        this.defaultError = new PaymentState.Failed(failedMessage);

        PaymentConfig.StripeEnvironment environment = PaymentConfig.INSTANCE.getEnvironment();
        // A missing payment environment is not supported
        if(environment == null) {
            throw new NotImplementedError();
        }
        // Payment sheets are set up first, and the flow is then initialised with the application
        // context, not the activity.
        if(environment == PaymentConfig.StripeEnvironment.STRIPE){
            this.stripeManager = new PaymentFlow<>(sender, this.callFactory, this.stripeRepository);
            this.stripeManager.initPaymentSheets();

            // stripeManager was assigned just above, so this check passes here.
            PaymentFlow<BaseGobikeActivity> current = this.stripeManager;
            PaymentFlow<BaseGobikeActivity> flow;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                flow = null;
            } else {
                flow = current;
            }

            flow.initialize(sender.getApplicationContext());
        }
    }

    /**
     * Returns the request without subscribing, so the caller chooses the schedulers and starts the
     * call.
     */
    public final Single<PaymentsListResponseData> loadPayments(QueryRequest query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.logger.info("PaymentManager.loadPayments");
        return this.callFactory.getPayments(query);
    }

    public final Single<RemainingCreditData> getRemainingCredit() {
        this.logger.info("PaymentManager.getPaymentDetails");
        return this.callFactory.getRemainingCredit();
    }

    public final Single<PaymentDetailsResponseData> getPaymentDetails(long orderID) {
        this.logger.info("PaymentManager.getPaymentDetails");
        return this.callFactory.getPaymentDetails(orderID);
    }

    public final LiveData<ConsumableValue<PaymentState>> getPaymentResult() {
        return this.paymentResult;
    }

    /**
     * The list response is mapped through PaymentMethodMapper. Only the first item becomes a
     * value; an empty list yields an empty Optional. An unknown method type makes the mapper
     * throw, which RxJava map turns into an error of the returned Single.
     */
    public final Single<Optional<PaymentMethod>> getUserPaymentMethods() {
        this.logger.info("PaymentManager.getUserPaymentMethods");
        Single request = this.callFactory.getUserPaymentMethods();
        PaymentMethodMapper mapper = PaymentMethodMapper.INSTANCE;
        request = request.map((o) -> {
            return applyMapping(mapper, o);
        });
        Intrinsics.checkNotNullExpressionValue(request, "map(...)");
        return request;
    }

    /**
     * BLIK path: with isAddToBalance true it calls startBlikPayment with the order only; with
     * false it calls startRechargeBlikPayment with the plan as well. The start call runs first,
     * and the cancel, complete and result hooks are attached after it.
     */
    public final void handlePayment(int orderID, boolean isAddToBalance, int plan, String codeBlik) {
        Intrinsics.checkNotNullParameter(codeBlik, "codeBlik");
        this.logger.info("PaymentManager.handlePayment");
        PaymentConfig.StripeEnvironment environment = PaymentConfig.INSTANCE.getEnvironment();
        if(environment == PaymentConfig.StripeEnvironment.STRIPE) {
            PaymentFlow<BaseGobikeActivity> current;
            PaymentFlow<BaseGobikeActivity> flow;
            if(isAddToBalance) {
                current = this.stripeManager;
                if(current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                    flow = null;
                } else {
                    flow = current;
                }

                current.startBlikPayment(orderID, codeBlik);
            } else {
                current = this.stripeManager;
                if(current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                    flow = null;
                } else {
                    flow = current;
                }

                current.startRechargeBlikPayment(orderID, plan, codeBlik);
            }

            current = this.stripeManager;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                flow = null;
            } else {
                flow = current;
            }

            // The callback references are captured at this point. A later setOnCancel or
            // setOnSuccess on the manager reaches this flow only on the next handle* call.
            flow.setOnPaymentCancel(this.onCancel);

            current = this.stripeManager;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                flow = null;
            } else {
                flow = current;
            }

            flow.setOnPaymentComplete(this.onSuccess);

            current = this.stripeManager;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                flow = null;
            } else {
                flow = current;
            }

            // directBack false: a completion outside standalone mode refreshes the user at once,
            // with no delay.
            flow.setOnResult((operation) -> {
                Intrinsics.checkNotNullParameter(operation, "operation");
                handleResult(this, operation, false);
                return Unit.INSTANCE;
            });
        }

    }

    /**
     * Default-argument bridge: bit 4 of mask means plan was omitted, and -1 is passed instead. For
     * example, mask 4 with plan 3 calls handlePayment with plan -1.
     */
    public static void handlePaymentDefault(PaymentManager manager, int orderID, boolean isAddToBalance, int plan, String codeBlik, int mask, Object marker) {
        manager.handlePayment(orderID, isAddToBalance, (mask & 4) != 0 ? -1 : plan, codeBlik);
    }

    /**
     * Always takes the recharge BLIK branch, passing isAddToBalance false. The environment check
     * here repeats the one inside handlePayment.
     */
    public final void handlePaymentWithCode(int orderId, int plan, String codeBlik) {
        Intrinsics.checkNotNullParameter(codeBlik, "codeBlik");
        this.logger.info("PaymentManager.handlePayment");
        PaymentConfig.StripeEnvironment environment = PaymentConfig.INSTANCE.getEnvironment();
        if(environment == PaymentConfig.StripeEnvironment.STRIPE) {
            this.handlePayment(orderId, false, plan, codeBlik);
        }

    }

    /**
     * Delegates to the wallet payment call and returns it without subscribing.
     */
    public final Single<Unit> fetchPaymentStatus(int orderId) {
        return this.callFactory.payWithWallet(orderId);
    }

    /**
     * Starts a card payment through the isAddToBalance branch; the -1 plan is not read on that
     * branch.
     */
    public final void handlePaymentByIndex(int transactionId) {
        this.logger.info("PaymentManager.handlePayment");
        PaymentConfig.StripeEnvironment environment = PaymentConfig.INSTANCE.getEnvironment();
        if(environment == PaymentConfig.StripeEnvironment.STRIPE) {
            this.runStripeAction(transactionId, true, -1);
        }

    }

    /**
     * Starts a recharge card payment that carries the chosen plan.
     */
    public final void handleStripePayment(int transactionId, int plan) {
        this.logger.info("PaymentManager.handlePayment");
        PaymentConfig.StripeEnvironment environment = PaymentConfig.INSTANCE.getEnvironment();
        if(environment == PaymentConfig.StripeEnvironment.STRIPE) {
            this.runStripeAction(transactionId, false, plan);
        }

    }

    /**
     * Opens the payment sheet. Its result handler uses directBack true, so a completion outside
     * standalone mode waits 3 seconds before the user refresh.
     */
    public final void handleSetupPayment() {
        this.logger.info("PaymentManager.handleSetupPayment");
        PaymentConfig.StripeEnvironment environment = PaymentConfig.INSTANCE.getEnvironment();
        if(environment == PaymentConfig.StripeEnvironment.STRIPE) {
            this.runStripeSetup();
        }

    }

    /**
     * Card counterpart of handlePayment: true calls startCardPayment(transactionId), false calls
     * startRechargeCardPayment(transactionId, plan). The hooks are then attached in the same
     * order: cancel, complete, result.
     */
    private final void runStripeAction(int transactionId, boolean isAddToBalance, int plan) {
        PaymentFlow<BaseGobikeActivity> current;
        PaymentFlow<BaseGobikeActivity> flow;
        if(isAddToBalance) {
            current = this.stripeManager;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                flow = null;
            } else {
                flow = current;
            }

            current.startCardPayment(transactionId);
        } else {
            current = this.stripeManager;
            if(current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
                flow = null;
            } else {
                flow = current;
            }

            current.startRechargeCardPayment(transactionId, plan);
        }

        current = this.stripeManager;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
            flow = null;
        } else {
            flow = current;
        }

        flow.setOnPaymentCancel(this.onCancel);

        current = this.stripeManager;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
            flow = null;
        } else {
            flow = current;
        }

        flow.setOnPaymentComplete(this.onSuccess);

        current = this.stripeManager;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
            flow = null;
        } else {
            flow = current;
        }

        flow.setOnResult((operation) -> {
            Intrinsics.checkNotNullParameter(operation, "operation");
            handleResult(this, operation, false);
            return Unit.INSTANCE;
        });
    }

    /**
     * Same hook wiring as runStripeAction, but it starts the payment sheet and marks results with
     * directBack true.
     */
    private final void runStripeSetup() {
        PaymentFlow<BaseGobikeActivity> current = this.stripeManager;
        PaymentFlow<BaseGobikeActivity> flow;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
            flow = null;
        } else {
            flow = current;
        }

        current.startPaymentSheetPayment();

        current = this.stripeManager;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
            flow = null;
        } else {
            flow = current;
        }

        flow.setOnPaymentCancel(this.onCancel);

        current = this.stripeManager;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
            flow = null;
        } else {
            flow = current;
        }

        flow.setOnPaymentComplete(this.onSuccess);

        current = this.stripeManager;
        if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stripeManager");
            flow = null;
        } else {
            flow = current;
        }

        flow.setOnResult((operation) -> {
            Intrinsics.checkNotNullParameter(operation, "operation");
            handleResult(this, operation, true);
            return Unit.INSTANCE;
        });
    }


    /**
     * Replaces the callback only for flows started afterwards; a flow already running keeps the
     * one it was given.
     */
    public final void setOnSuccess(Function0<Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(onSuccess, "<set-?>");
        this.onSuccess = onSuccess;
    }

    public final void setOnCancel(Function0<Unit> onCancel) {
        Intrinsics.checkNotNullParameter(onCancel, "<set-?>");
        this.onCancel = onCancel;
    }

    /**
     * notifyAfterUserLoad reads onCancel through this getter when the user fetch finishes, so it
     * sees the value current at that moment.
     */
    public final Function0<Unit> getOnCancel() {
        return this.onCancel;
    }

    /**
     * Lets the Kotlin success lambda serve as an RxJava Consumer.
     */
    private static final void callFunction(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    private static final void callConsumer(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Casts the mapper's result to Optional for the Single.map in getUserPaymentMethods.
     */
    private static final Optional applyMapping(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Optional)$tmp0.invoke(p0);
    }

    /**
     * Complete in standalone mode posts at once. Outside standalone mode it posts only through
     * notifyAfterUserLoad, delayed 3000 ms when directBack is true. Failed posts the flow's
     * message, or the localized generic text when that message is null. Canceled posts the
     * Canceled singleton. Any other ResultPayment posts nothing.
     */
    private final void handlePaymentResult(ResultPayment result, boolean directBack) {
        MutableLiveData target;
        ConsumableValue event;
        if(Intrinsics.areEqual(result, ResultPayment.Complete.INSTANCE)) {
            PaymentState.Complete complete = PaymentState.Complete.INSTANCE;
            if(!this.isStandalone) {
                if(directBack) {
                    // A main-looper Handler keeps the delayed work on the main thread, where
                    // LiveData.setValue must be called.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        postResultDelayed(this, complete);
                    }, 3000L);
                } else {
                    this.notifyAfterUserLoad(complete);
                }

                return;
            }

            target = this.paymentResult;
            event = new ConsumableValue(complete);
            target.setValue(event);
        } else if(result instanceof ResultPayment.Failed) {
            target = this.paymentResult;
            String message = ((ResultPayment.Failed)result).getMessage();
            String errorMessage;
            if(null != message) {
                errorMessage = message;
            } else {
                // sender comes from initialise; before that call this path throws instead of
                // falling back.
                Context context = this.sender;
                if(this.sender == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sender");
                    context = null;
                }

                errorMessage = context.getString(R.string.generic_operation_failed);
                Intrinsics.checkNotNullExpressionValue(errorMessage, "getString(...)");
            }

            PaymentState.Failed failed = new PaymentState.Failed(errorMessage);
            event = new ConsumableValue(failed);
            target.setValue(event);
        } else if(Intrinsics.areEqual(result, ResultPayment.Canceled.INSTANCE)) {
            target = this.paymentResult;
            PaymentManager.PaymentState.Canceled canceled = PaymentManager.PaymentState.Canceled.INSTANCE;
            target.setValue(new ConsumableValue(canceled));
        }

    }

    /**
     * The user is fetched on the io scheduler and observed on the main thread, so setValue runs on
     * the main thread. Both outcomes invoke onCancel before posting. Success posts the given
     * result and ignores the user value; an error posts defaultError. The subscription is added to
     * disposables.
     */
    private final void notifyAfterUserLoad(PaymentState result) {
        Single userRequest = this.authManager.fetchCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 onUser = (user) -> {
            Logger log = loggerOf(PaymentManager.this);
            log.info("PaymentManager.getUser() success");
            getOnCancel().invoke();
            paymentResultOf(PaymentManager.this).setValue(new ConsumableValue(result));
            return Unit.INSTANCE;
        };
        Function1 onError = (error) -> {
            Logger log = loggerOf(PaymentManager.this);
            log.error("PaymentManager.getUser() error");
            getOnCancel().invoke();
            MutableLiveData target = paymentResultOf(PaymentManager.this);
            target.setValue(new ConsumableValue(defaultErrorOf(PaymentManager.this)));
            return Unit.INSTANCE;
        };
        Consumer successConsumer = (o) -> {
            callFunction(onUser, o);
        };
        Consumer errorConsumer = (o) -> {
            callConsumer(onError, o);
        };
        Disposable subscription = userRequest.subscribe(successConsumer, errorConsumer);
        Intrinsics.checkNotNullExpressionValue(subscription, "subscribe(...)");
        this.disposables.add(subscription);
    }

    /**
     * Runs from the delayed Handler post and forwards the Complete state to the user refresh.
     */
    private static final void postResultDelayed(PaymentManager this$0, PaymentState.Complete $result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($result, "$result");
        this$0.notifyAfterUserLoad($result);
    }

    /**
     * Gives the lambdas access to defaultError, and throws if initialise has not run.
     */
    public static final PaymentState.Failed defaultErrorOf(PaymentManager $tmp0) {
        PaymentState.Failed error = $tmp0.defaultError;
        if($tmp0.defaultError == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultError");
            error = null;
        }

        return error;
    }

    public static final Logger loggerOf(PaymentManager $tmp0) {
        Logger log = $tmp0.logger;
        return log;
    }

    public static final MutableLiveData paymentResultOf(PaymentManager $tmp0) {
        MutableLiveData result = $tmp0.paymentResult;
        return result;
    }

    /**
     * Lets the flow result lambdas call the private handlePaymentResult.
     */
    public static final void handleResult(PaymentManager $tmp0, ResultPayment operation, boolean p1) {
        $tmp0.handlePaymentResult(operation, p1);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Closed set of outcomes: the private constructor allows only the nested subclasses, which use
     * the marker constructor. Complete and Canceled are singletons, so observers can compare them
     * by identity. Failed always carries a non-null message.
     */
    public abstract static class PaymentState {
        private PaymentState() {
        }

        public PaymentState(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * Holds a callback that callers read through getCallback.
         */
        public static final class RetryAction extends PaymentState {
            private Function0<Unit> callback;

            protected RetryAction() {
                super(null);
            }

            public final Function0<Unit> getCallback() {
                return this.callback;
            }
        }

        /**
         * Holds a callback that callers read through getCallback.
         */
        public static final class DismissAction extends PaymentState {
            private Function0<Unit> callback;

            protected DismissAction() {
                super(null);
            }

            public final Function0<Unit> getCallback() {
                return this.callback;
            }
        }

        public static final class Complete extends PaymentState {
            public static final Complete INSTANCE = new Complete();

            private Complete() {
                super(null);
            }
        }

        public static final class Failed extends PaymentState {
            private final String message;

            public Failed(String message) {
                super(null);
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
            }

            public final String getMessage() {
                return this.message;
            }
        }

        public static final class Canceled extends PaymentState {
            public static final Canceled INSTANCE = new Canceled();

            private Canceled() {
                super(null);
            }
        }
    }
}
