/*
 * Holds a top-up amount and its price text for a payment screen and drives payments through
 * PaymentManager. The amount starts at one refill unit, NetworkConfig.RANGE_REFILL, and moves in
 * whole units through adjustAmount; setAmount keeps the amount and its euro text together. pay
 * looks up the user's saved payment method and hands it to a callback. confirmPayment and
 * payWithBlik send the current amount and user id to the manager. startPayment initialises the
 * manager and ties its success and cancel callbacks to the loading flag.
 */
package dk.privifen.mobile.feature.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bike.AuthRepository;
import app.lifecycle.network.NetworkConfig;
import app.core.ConsumableValue;
import app.core.Optional;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.IntentNavigator;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymentViewModel extends BaseViewModel {
    private final PaymentManager paymentManager;
    private final AuthRepository authRepository;
    /**
     * Starts as the refill unit followed by " €"; setAmount keeps it in step with amount.
     */
    private MutableLiveData<String> priceText;
    private final MutableLiveData<Boolean> loading;
    /**
     * Sent with every payment request; after construction it changes only through setAmount.
     */
    private int amount;

    public PaymentViewModel(PaymentManager paymentManager, AuthRepository authRepository) {
        super();
        this.paymentManager = paymentManager;
        this.authRepository = authRepository;
        this.loading = new MutableLiveData<Boolean>();
        this.priceText = new MutableLiveData<String>(NetworkConfig.RANGE_REFILL + " €");
        this.amount = NetworkConfig.RANGE_REFILL;
    }

    private static final void forwardNext(Function1 $tmp0, Object p0) {
        $tmp0.invoke(p0);
    }

    private static final void forwardError(Function1 $tmp0, Object p0) {
        $tmp0.invoke(p0);
    }

    /**
     * amount changes at once, but priceText goes through postValue, so observers see the new text
     * on a later main-thread pass.
     */
    public final void setAmount(int n) {
        this.priceText.postValue(String.valueOf(n) + " €");
        this.amount = n;
    }

    // Steps the amount by one refill unit; it never goes below a single unit.
    public final void adjustAmount(boolean add) {
        if (add) {
            int currentAmount = this.amount;
            Number number = NetworkConfig.RANGE_REFILL;
            setAmount(currentAmount + number.intValue());
        } else {
            int currentAmount = this.amount;
            Integer rangeRefill = NetworkConfig.RANGE_REFILL;
            // Worked example with a unit of 10: from 30, minus gives 20 and then 10, and a further
            // minus returns here unchanged because amount equals the unit; plus from 10 gives 20.
            if (rangeRefill != null && currentAmount == rangeRefill) {
                return;
            }
            int currentAmount2 = this.amount;
            int newAmount = currentAmount2 - rangeRefill;
            setAmount(newAmount);
        }
    }

    public final LiveData<ConsumableValue<PaymentManager.PaymentState>> getPaymentState() {
        return this.paymentManager.getPaymentResult();
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    /**
     * Returns -1 when there is no user, and that -1 is what payWithBlik and confirmPayment then
     * send.
     */
    public final int getUserId() {
        User user = this.authRepository.getUser();
        return user != null ? (int)user.getUserId() : -1;
    }

    /**
     * Sets loading, then fetches the user's payment methods and observes them on the main thread;
     * no subscribeOn is applied here, so the request runs on whatever thread the manager's Single
     * uses. Both success and error clear loading.
     */
    public final void pay(Function1<? super PaymentMethod, Unit> callback) {
        this.loading.setValue(true);
        Single single = this.paymentManager.getUserPaymentMethods()
                .observeOn(AndroidSchedulers.mainThread());
        final class PaymentSuccessHandler extends Lambda implements Function1 {
            PaymentSuccessHandler() {
                super(1);
            }

            public final void onSuccess(Optional<PaymentMethod> value) {
                PaymentMethod method = value.getValue();
                PaymentViewModel.this.getLoading().setValue(false);
                // An empty Optional only stops loading; the callback runs only when a method is
                // present.
                if (method != null) {
                    PaymentViewModel viewModel = PaymentViewModel.this;
                    Function1<? super PaymentMethod, Unit> callbackFn = callback;
                    callbackFn.invoke(method);
                }
            }

            @Override
            public Object invoke(Object value) {
                this.onSuccess((Optional)value);
                return Unit.INSTANCE;
            }
        }
        Function1 successFn = new PaymentSuccessHandler();
        Consumer onSuccessConsumer = (value) -> {
            forwardNext(successFn, value);
        };
        final class PaymentErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                this.invoke((Throwable)value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                PaymentViewModel.this.getLoading().setValue(false);
            }

            PaymentErrorHandler() {
                super(1);
            }
        }
        Function1 errorFn = new PaymentErrorHandler();
        Disposable disposable = single.subscribe(onSuccessConsumer, (throwable) -> {
            forwardError(errorFn, throwable);
        });
        // Kept in the BaseViewModel disposable set with the view model's other subscriptions.
        this.getDisposables().add(disposable);
    }

    public final MutableLiveData<String> getPriceText() {
        return this.priceText;
    }

    /**
     * Sends the current amount, the user id and the entered BLIK code to the manager.
     */
    public final void payWithBlik(String blikCode) {
        this.paymentManager.handlePaymentWithCode(this.amount, this.getUserId(), blikCode);
    }

    public final void confirmPayment() {
        this.paymentManager.handleStripePayment(this.amount, this.getUserId());
    }

    /**
     * Initialises the manager with false as its third argument (CreditViewModel.startRefill passes
     * true), then sets its success callback to turn loading on and its cancel callback to turn it
     * off.
     */
    public final void startPayment(BaseGobikeActivity sender, IntentNavigator navigator) {
        this.paymentManager.initialise(sender, navigator, false);
        final class LoadingStartHandler extends Lambda implements Function0 {
            public final void onStart() {
                PaymentViewModel.this.getLoading().setValue(true);
            }

            @Override
            public Object invoke() {
                this.onStart();
                return Unit.INSTANCE;
            }

            LoadingStartHandler() {
                super(0);
            }
        }
        this.paymentManager.setOnSuccess(new LoadingStartHandler());
        final class LoadingEndHandler extends Lambda implements Function0 {
            public final void onFinish() {
                PaymentViewModel.this.getLoading().setValue(false);
            }

            @Override
            public Object invoke() {
                this.onFinish();
                return Unit.INSTANCE;
            }

            LoadingEndHandler() {
                super(0);
            }
        }
        this.paymentManager.setOnCancel(new LoadingEndHandler());
    }
}
