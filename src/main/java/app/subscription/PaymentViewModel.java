/*
 * Holds payment screen state as LiveData and drives it through PaymentManager, AuthManager and
 * AuthRepository. pay() hooks PaymentManager's success and cancel callbacks to the processing
 * flag. The load methods and checkTermsAndConfirm start RxJava Singles whose results arrive on the
 * main thread. Those results update the selected payment method or the remaining credit, or
 * trigger one of two caller callbacks. Each subscription is added to the base class's disposables
 * so they can be disposed together. Payment progress is read from PaymentManager's own result
 * LiveData rather than stored here.
 */
package app.subscription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.core.ConsumableValue;
import app.core.Optional;
import logging.Logger;
import logging.LoggerFactory;

import dk.privifen.common.model.rest.data.RemainingCreditData;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.feature.payment.PaymentMethod;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.IntentNavigator;

import io.reactivex.Single;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class PaymentViewModel extends BaseViewModel {
    private final PaymentManager paymentManager;
    private final AuthRepository authRepository;
    private final AuthManager authManager;
    private final Logger logger;
    /**
     * Busy flag: set true when a payment succeeds or a method load starts, and false on cancel or
     * on a failed method load.
     */
    private final MutableLiveData<Boolean> processing;
    /**
     * Stays empty until a load returns an actual method; an empty result never clears it.
     */
    private final MutableLiveData<PaymentMethod> selectedPaymentMethod;
    /**
     * Written with postValue, so it may be set from a thread other than the main one.
     */
    private final MutableLiveData<Double> remainingCredit;

    public PaymentViewModel(PaymentManager paymentManager, AuthRepository authRepository, AuthManager authManager) {
        super();
        Intrinsics.checkNotNullParameter(paymentManager, "paymentManager");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        this.paymentManager = paymentManager;
        this.authRepository = authRepository;
        this.authManager = authManager;
        this.logger = LoggerFactory.INSTANCE.getLogger(PaymentViewModel.class);
        this.processing = new MutableLiveData<>();
        this.selectedPaymentMethod = new MutableLiveData<>();
        this.remainingCredit = new MutableLiveData<>();
    }

    /**
     * These six helpers adapt a Kotlin callback to an RxJava Consumer by forwarding the emitted
     * value or error unchanged; a null callback fails the parameter check first.
     */
    private static final void onPaymentMethodLoaded(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void onPaymentMethodError(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void onCreditLoaded(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void onCreditError(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void onUserLoaded(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    private static final void onUserError(Function1 callback, Object value) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(value);
    }

    public final AuthManager getAuthManager() {
        return this.authManager;
    }

    public final AuthRepository getAuthRepository() {
        return this.authRepository;
    }

    public final PaymentManager getPaymentManager() {
        return this.paymentManager;
    }

    /**
     * Returns PaymentManager's result LiveData itself, so every observer of this view model
     * watches the same object.
     */
    public final LiveData<ConsumableValue<PaymentManager.PaymentState>> getPaymentState() {
        return this.paymentManager.getPaymentResult();
    }

    public final LiveData<PaymentMethod> getSelectedPaymentMethod() {
        return this.selectedPaymentMethod;
    }

    /**
     * Exposed as mutable, so callers can write to it as well as observe it.
     */
    public final MutableLiveData<Double> getRemainingCredit() {
        return this.remainingCredit;
    }

    /**
     * Initialises PaymentManager for this activity and navigator, then sets its success and cancel
     * callbacks. The processing flag follows a payment's outcome only after this has been called.
     */
    public final void pay(BaseActivity sender, IntentNavigator navigator) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        PaymentManager.initialiseDefault(this.paymentManager, sender, navigator, false, 4, null);
        this.paymentManager.setOnSuccess(new Function0<Unit>() {

            public Unit invoke() {
                MutableLiveData<Boolean> getProcessingState = PaymentViewModel.this.processing;
                // LiveData.setValue only accepts calls on the main thread, so PaymentManager must
                // invoke this callback there.
                getProcessingState.setValue((Boolean) true);
                return Unit.INSTANCE;
            }
        });
        this.paymentManager.setOnCancel(new Function0<Unit>() {

            public Unit invoke() {
                MutableLiveData<Boolean> getProcessingState = PaymentViewModel.this.processing;
                getProcessingState.setValue((Boolean) false);
                return Unit.INSTANCE;
            }
        });
    }

    public final boolean isWalletPaymentEnabled() {
        User user = this.authRepository.getUser();
        // No cached user means wallet payment is reported as disabled.
        if (user == null) {
            return false;
        }
        return user.getWalletPaymentEnabled();
    }

    public final void loadCurrentPaymentMethod() {
        // Marked busy before the request starts; results are observed on the main thread, which
        // setValue in both handlers needs.
        this.processing.setValue((Boolean) true);
        Single paymentMethods = this.paymentManager.getUserPaymentMethods().observeOn(AndroidSchedulers.mainThread());
        Function1 paymentMethodLoaded = new Function1<Optional<PaymentMethod>, Unit>() {
            public Unit invoke(Optional<PaymentMethod> optional) {
                PaymentMethod paymentMethod = (PaymentMethod) optional.getValue();
                // Only an actual method replaces the current selection
                if (paymentMethod != null) {
                    PaymentViewModel.this.selectedPaymentMethod.setValue(paymentMethod);
                }
                return Unit.INSTANCE;
            }
        };
        Consumer onSuccess = o -> onPaymentMethodLoaded(paymentMethodLoaded, o);
        Function1 onError = new Function1<Throwable, Unit>() {
            public Unit invoke(Throwable throwable) {
                Logger logger = PaymentViewModel.this.logger;
                // Only the message is logged; the stack trace is not passed to the logger.
                logger.e("loadCurrentPaymentMethod. error. " + throwable.getMessage());
                // Clears the busy flag that was set at the start of this method.
                PaymentViewModel.this.processing.setValue((Boolean) false);
                return Unit.INSTANCE;
            }
        };
        Disposable disposable = paymentMethods.subscribe(onSuccess, o -> onPaymentMethodError(onError, o));
        // Fails if subscribe returned null; otherwise the disposable is kept so the request can be
        // disposed with the rest.
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    public final void loadRemainingCredit() {
        CompositeDisposable disposables = getDisposables();
        // The request runs on the io scheduler and delivers its result on the main thread.
        Single creditRequest = this.paymentManager.getRemainingCredit().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 creditLoaded = new Function1<RemainingCreditData, Unit>() {
            public Unit invoke(RemainingCreditData remainingCreditData) {
                // postValue hands the number to the main thread asynchronously, so observers see
                // it after this callback returns.
                PaymentViewModel.this.getRemainingCredit().postValue(remainingCreditData.getRemainingCredit());
                return Unit.INSTANCE;
            }
        };
        Consumer onSuccess = o -> onCreditLoaded(creditLoaded, o);
        NoOpErrorHandler noOpErrorHandler = NoOpErrorHandler.INSTANCE;
        // Errors go to NoOpErrorHandler, so nothing is logged and remainingCredit keeps its
        // previous value or stays unset.
        disposables.add(creditRequest.subscribe(onSuccess, o -> onCreditError(noOpErrorHandler, o)));
    }

    /**
     * Fetches the current user in the background, then on the main thread runs
     * onTermsAgreementNotAccepted if the user's terms agreement must still be accepted, and
     * otherwise onConfirmPayment. If the fetch fails, the error is logged and neither callback
     * runs.
     */
    public final void checkTermsAndConfirm(Function0<Unit> onTermsAgreementNotAccepted, Function0<Unit> onConfirmPayment) {
        Intrinsics.checkNotNullParameter(onTermsAgreementNotAccepted, "onTermsAgreementNotAccepted");
        Intrinsics.checkNotNullParameter(onConfirmPayment, "onConfirmPayment");
        CompositeDisposable disposables = getDisposables();
        Single userRequest = this.authManager.fetchCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 termsCheck = new TermsCheckCallback(onTermsAgreementNotAccepted, onConfirmPayment);
        Consumer onSuccess = o -> onUserLoaded(termsCheck, o);
        Function1 onError = new Function1<Throwable, Unit>() {
            public Unit invoke(Throwable th) {
                Logger logger = PaymentViewModel.this.logger;
                logger.e("Error happened while checking user");
                return Unit.INSTANCE;
            }
        };
        disposables.add(userRequest.subscribe(onSuccess, o -> onUserError(onError, o)));
    }
}
