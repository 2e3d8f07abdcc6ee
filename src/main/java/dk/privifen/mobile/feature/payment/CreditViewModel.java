/*
 * Backs a credit and payment-method screen with live data for a processing flag, an
 * unpaid-invoices dialog, the remaining credit, the payment method's status text and its icon.
 * loadCredit sets processing and starts two RxJava requests, one for payment methods and one for
 * remaining credit, both fetched on the io scheduler and delivered on the main thread.
 * Subscriptions go into the disposable set from BaseViewModel. checkUnpaidInvoices and startRefill
 * hand control to PaymentManager, whose success and cancel callbacks toggle the same processing
 * flag, so the screen watches one busy state for loading and for payment flows.
 */
package dk.privifen.mobile.feature.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bike.AuthRepository;
import app.core.AppConfig;
import app.core.ConsumableValue;
import app.network.RestCallFactory;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.IntentNavigator;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreditViewModel extends BaseViewModel {
    private final PaymentManager paymentManager;
    private final RestCallFactory callFactory;
    private final AppConfig remoteConfig;
    private final AuthRepository authRepository;
    private final MutableLiveData<String> statusText;
    /**
     * Read through getWalletIcon; loadCredit fills it with the current payment method's icon
     * resource id.
     */
    private final MutableLiveData<Integer> errorCode;
    private final MutableLiveData<Boolean> processing;
    private final MutableLiveData<Boolean> unpaidInvoicesDialog;
    /**
     * Remaining credit, posted by loadRemainingCredit; it keeps its last value when that request
     * fails.
     */
    private final MutableLiveData<Double> credit;

    public CreditViewModel(PaymentManager paymentManager, RestCallFactory callFactory, AppConfig remoteConfig, AuthRepository authRepository) {
        super();
        this.paymentManager = paymentManager;
        this.callFactory = callFactory;
        this.remoteConfig = remoteConfig;
        this.authRepository = authRepository;
        this.statusText = new MutableLiveData<String>();
        this.errorCode = new MutableLiveData<Integer>();
        this.processing = new MutableLiveData<Boolean>();
        this.unpaidInvoicesDialog = new MutableLiveData<Boolean>();
        this.credit = new MutableLiveData<Double>();
    }

    /**
     * Fetches the remaining credit on the io scheduler and delivers it on the main thread. The
     * success handler posts the amount into credit. Errors go to SilentErrorHandler, so a failure
     * shows nothing and changes nothing.
     */
    private final void loadRemainingCredit() {
        CompositeDisposable disposables = this.getDisposables();
        Single single = this.paymentManager.getRemainingCredit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        final class CreditUpdateHandler extends Lambda implements Function1 {
            public final void onCreditLoaded(dk.privifen.common.model.rest.data.RemainingCreditData data) {
                CreditViewModel.this.getCredit().postValue(data.getRemainingCredit());
            }

            @Override
            public Object invoke(Object value) {
                this.onCreditLoaded((dk.privifen.common.model.rest.data.RemainingCreditData)value);
                return Unit.INSTANCE;
            }

            CreditUpdateHandler() {
                super(1);
            }
        }
        Function1 successFn = new CreditUpdateHandler();
        // RxJava expects a Consumer, so the Kotlin Function1 is wrapped through forwardCreditNext;
        // the error lambda below does the same with forwardCreditError.
        Consumer onSuccessConsumer = (value) -> {
            forwardCreditNext(successFn, value);
        };
        Function1 errorFn = SilentErrorHandler.instance;
        disposables.add(single.subscribe(onSuccessConsumer, (throwable) -> {
            forwardCreditError(errorFn, throwable);
        }));
    }

    /**
     * These static helpers only forward one argument to a Kotlin Function1, so Kotlin-style
     * handlers can stand where RxJava expects a Consumer or Function; mapPaymentResult also casts
     * the result to PaymentMethod.
     */
    private static final void forwardCreditNext(Function1 $tmp0, Object p0) {
        $tmp0.invoke(p0);
    }

    private static final void forwardCreditError(Function1 $tmp0, Object p0) {
        $tmp0.invoke(p0);
    }

    private static final PaymentMethod mapPaymentResult(Function1 $tmp0, Object p0) {
        return (PaymentMethod)$tmp0.invoke(p0);
    }

    private static final void forwardPaymentNext(Function1 $tmp0, Object p0) {
        $tmp0.invoke(p0);
    }

    private static final void forwardPaymentError(Function1 $tmp0, Object p0) {
        $tmp0.invoke(p0);
    }

    /**
     * Null when getUser returns no user, otherwise the user's own flag.
     */
    private final Boolean hasUnpaidInvoices() {
        User user = this.authRepository.getUser();
        return user != null ? user.getHasUnpaidInvoices() : null;
    }

    public final PaymentManager getPaymentManager() {
        return this.paymentManager;
    }

    public final LiveData<ConsumableValue<PaymentManager.PaymentState>> getPaymentState() {
        return this.paymentManager.getPaymentResult();
    }

    public final MutableLiveData<Boolean> getProcessing() {
        return this.processing;
    }

    public final MutableLiveData<Boolean> getUnpaidInvoicesDialog() {
        return this.unpaidInvoicesDialog;
    }

    public final MutableLiveData<Double> getCredit() {
        return this.credit;
    }

    /**
     * Sets processing with setValue, so it must be called on the main thread. Only an explicit
     * true opens the dialog; false, or null when there is no user, goes straight to
     * handleSetupPayment. Processing is not cleared here; resetLoading or the manager's callbacks
     * do that.
     */
    public final void checkUnpaidInvoices() {
        this.processing.setValue(true);
        if (Intrinsics.areEqual(this.hasUnpaidInvoices(), true)) {
            this.unpaidInvoicesDialog.postValue(true);
        } else {
            this.paymentManager.handleSetupPayment();
        }
    }

    /**
     * Initialises the manager with true as its third argument (PaymentViewModel.startPayment
     * passes false), then registers two callbacks: the success callback turns processing on and
     * the cancel callback turns it off.
     */
    public final void startRefill(BaseGobikeActivity sender, IntentNavigator navigator) {
        this.paymentManager.initialise(sender, navigator, true);
        final class PaymentStartHandler extends Lambda implements Function0 {
            public final void onStart() {
                CreditViewModel.this.getProcessing().setValue(true);
            }

            @Override
            public Object invoke() {
                this.onStart();
                return Unit.INSTANCE;
            }

            PaymentStartHandler() {
                super(0);
            }
        }
        this.paymentManager.setOnSuccess(new PaymentStartHandler());
        final class PaymentEndHandler extends Lambda implements Function0 {
            public final void onFinish() {
                CreditViewModel.this.getProcessing().setValue(false);
            }

            @Override
            public Object invoke() {
                this.onFinish();
                return Unit.INSTANCE;
            }

            PaymentEndHandler() {
                super(0);
            }
        }
        this.paymentManager.setOnCancel(new PaymentEndHandler());
    }

    /**
     * Clears the processing flag that checkUnpaidInvoices or loadCredit left set.
     */
    public final void resetLoading() {
        this.processing.setValue(false);
    }

    /**
     * Turns processing on, then starts two independent requests. Payment methods are fetched here.
     * Remaining credit goes through loadRemainingCredit, which is called as soon as the first
     * subscription exists rather than after it completes, so the two results may arrive in either
     * order. Only the payment-method request clears processing.
     */
    public final void loadCredit() {
        this.processing.setValue(true);
        CompositeDisposable disposables = this.getDisposables();
        Single single = this.paymentManager.getUserPaymentMethods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // ResponseUnwrapper takes the PaymentMethod out of the Optional that the manager returns.
        Function1 mapper = ResponseUnwrapper.instance;
        Single mapped = single.map((value) -> {
            return mapPaymentResult(mapper, value);
        });
        final class PaymentResultHandler extends Lambda implements Function1 {
            /**
             * Runs on the main thread because of observeOn, which setValue on processing needs.
             * Card, SEPA and Google Pay methods show their last digits, and PayPal shows the
             * account; a non-null method of any other subtype throws NoWhenBranchMatchedException.
             */
            public final void onPaymentResult(PaymentMethod method) {
                CreditViewModel.this.getProcessing().setValue(false);
                MutableLiveData<String> statusLiveData = CreditViewModel.this.getStatusText();
                if (method instanceof PaymentMethod.CardPaymentMethod) {
                    statusLiveData.postValue(((PaymentMethod.CardPaymentMethod)method).getLastDigits());
                } else if (method instanceof PaymentMethod.SepaPaymentMethod) {
                    statusLiveData.postValue(((PaymentMethod.SepaPaymentMethod)method).getLastDigits());
                } else if (method instanceof PaymentMethod.GooglePayPaymentMethod) {
                    statusLiveData.postValue(((PaymentMethod.GooglePayPaymentMethod)method).getLastDigits());
                } else if (method instanceof PaymentMethod.PayPalPaymentMethod) {
                    statusLiveData.postValue(((PaymentMethod.PayPalPaymentMethod)method).getAccount());
                } else {
                    if (method != null) {
                        throw new NoWhenBranchMatchedException();
                    }

                    statusLiveData.postValue("");
                }

                // The icon resource id goes into the errorCode field, which screens read through
                // getWalletIcon.
                CreditViewModel.this.getWalletIcon().postValue(method != null ? method.getIconResId() : null);
            }

            @Override
            public Object invoke(Object value) {
                this.onPaymentResult((PaymentMethod)value);
                return Unit.INSTANCE;
            }

            PaymentResultHandler() {
                super(1);
            }
        }
        Function1 resultFn = new PaymentResultHandler();
        Consumer onResultConsumer = (result) -> {
            forwardPaymentNext(resultFn, result);
        };
        Function1 errorFn = DiscardErrorHandler.instance;
        disposables.add(mapped.subscribe(onResultConsumer, (throwable) -> {
            // Processing is cleared before the error is discarded, so the screen does not stay
            // busy; status text and icon keep their old values.
            this.processing.setValue(false);
            forwardPaymentError(errorFn, throwable);
        }));
        this.loadRemainingCredit();
    }

    /**
     * Returns the errorCode field, which holds the icon resource id set in loadCredit.
     */
    public final MutableLiveData<Integer> getWalletIcon() {
        return this.errorCode;
    }

    public final MutableLiveData<String> getStatusText() {
        return this.statusText;
    }
}
