/*
 * Holds the state behind a payment-details screen and passes its requests on to PaymentManager.
 * Most requests are Rx Singles subscribed on the io scheduler; the payment-method request sets
 * only observeOn. All results are delivered on the Android main thread, and each Disposable is
 * added to the base class's disposables collection. Results reach the screen either through
 * LiveData (details, the loading flag and the manager's payment result) or through caller-supplied
 * Kotlin callbacks wrapped in the small handler classes. fetchPaymentDetails sends the stored
 * order id, which is -1 until setPaymentOrderId is called. initialisePaymentManager connects the
 * manager's success and cancel hooks to the loading flag.
 */
package dk.privifen.mobile.feature.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bike.AuthRepository;
import app.core.ConsumableValue;
import io.reactivex.Single;

import dk.privifen.common.model.rest.data.PaymentDetailsResponseData;
import dk.privifen.common.model.rest.data.RemainingCreditData;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.IntentNavigator;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PaymentDetailsViewModel extends BaseViewModel {
    private final AuthRepository authRepository;
    private final MutableLiveData<PaymentDetailsResponseData> detailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private final Logger logger;
    private final PaymentManager paymentManager;
    /**
     * -1 means no order has been chosen yet; fetchPaymentDetails sends whatever value is stored at
     * the moment it is called.
     */
    private long paymentOrderId = -1;
    /**
     * Only read and written through isProcessing and setProcessing; no other method of this class
     * changes it.
     */
    private boolean processing;
    /**
     * Stays null until fetchRemainingCredit succeeds with non-null data; a failed request keeps
     * the previous value.
     */
    private Double remainingCredit;

    public PaymentDetailsViewModel(PaymentManager paymentManager, AuthRepository authRepository) {
        Intrinsics.checkNotNullParameter(paymentManager, "paymentManager");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        this.paymentManager = paymentManager;
        this.authRepository = authRepository;
        this.logger = LoggerFactory.INSTANCE.getLogger((Class<?>) PaymentDetailsViewModel.class);
    }

    public final LiveData<PaymentDetailsResponseData> observeDetails() {
        return this.detailsLiveData;
    }

    /**
     * Returns PaymentManager's payment-result stream itself, so observers see every state the
     * manager posts, each wrapped in a ConsumableValue.
     */
    public final LiveData<ConsumableValue<PaymentManager.PaymentState>> observePaymentMethods() {
        return this.paymentManager.getPaymentResult();
    }

    public final LiveData<Boolean> observeLoading() {
        return this.loadingLiveData;
    }

    /**
     * The callback runs only when the request emits an Optional that holds a method. Errors go to
     * IgnoreErrorHandler, so after a failure or an empty result the callback never runs. This
     * request has no subscribeOn, so it runs on whatever scheduler getUserPaymentMethods already
     * uses.
     */
    public final void fetchDetails(Function1<? super PaymentMethod, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Function1 resultHandler = new PaymentMethodResultHandler(callback);
        Disposable disposable = this.paymentManager.getUserPaymentMethods().observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> consumeDetails(resultHandler, obj), obj -> consumeDetailsError(IgnoreErrorHandler.INSTANCE, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    // Forwards an Rx consumer value to the given callback.
    private static final void consumeDetails(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    /**
     * Same forwarding for the error path; every consume* pair below has this shape, and
     * checkNotNullParameter rejects a null handler before it is invoked.
     */
    private static final void consumeDetailsError(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    /**
     * Nothing is subscribed or returned here. checkBlik is the separate call that queries the
     * status for the same paymentId.
     */
    public final void payWithBlik(int paymentId, String codeBlik) {
        Intrinsics.checkNotNullParameter(codeBlik, "codeBlik");
        PaymentManager.handlePaymentDefault(this.paymentManager, paymentId, true, 0, codeBlik, 4, (Object) null);
    }

    /**
     * Fetches the payment status on the io scheduler and reports on the main thread through the
     * one callback. Success gives (true, -1), a StatusException gives (false, its error code), and
     * any other error gives (false, -1). A Single emits one value or one error, so the callback
     * runs at most once per call.
     */
    public final void checkBlik(int paymentId, Function2<? super Boolean, ? super Integer, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Function1 resultHandler = new BlikStatusResultHandler(callback);
        Function1 errorHandler = new BlikStatusErrorHandler(callback);
        Disposable disposable = this.paymentManager.fetchPaymentStatus(paymentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> consumeBlikResult(resultHandler, obj), obj -> consumeBlikError(errorHandler, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    private static final void consumeBlikResult(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    private static final void consumeBlikError(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    public final void cancelPayment(int index) {
        this.paymentManager.handlePaymentByIndex(index);
    }

    /**
     * Success sets the loading flag to true, and it stays true until something else sets it false,
     * such as fetchPaymentDetails finishing. Cancel sets it false. Because the hooks call
     * setValue, LiveData requires them to run on the main thread.
     */
    public final void initialisePaymentManager(BaseGobikeActivity sender, IntentNavigator navigator) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.logger.info("PaymentDetailsViewModel.initialisePaymentManager Initialising Payment Manager");
        PaymentManager.initialiseDefault(this.paymentManager, sender, navigator, false, 4, (Object) null);
        this.paymentManager.setOnSuccess(() -> {
            this.loadingLiveData.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
        });
        this.paymentManager.setOnCancel(() -> {
            this.loadingLiveData.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        });
    }

    public final boolean isProcessing() {
        return this.processing;
    }

    /**
     * Returns false when there is no current user as well as when the user has wallet payment
     * turned off.
     */
    public final boolean isWalletPaymentEnabled() {
        User user = this.authRepository.getUser();
        return user != null ? user.getWalletPaymentEnabled() : false;
    }

    /**
     * setValue here runs on the caller's thread, so this must be called from the main thread. Both
     * the result path and the error path clear the loading flag. Null data leaves the previous
     * details in place. The log lines read paymentOrderId when the response arrives, so they show
     * the new value if it changed in the meantime.
     */
    public final void fetchPaymentDetails() {
        this.loadingLiveData.setValue(Boolean.TRUE);
        Single<PaymentDetailsResponseData> request = this.paymentManager.getPaymentDetails(this.paymentOrderId).subscribeOn(Schedulers.io());
        Function1<PaymentDetailsResponseData, Unit> onLoaded = data -> {
            this.logger.info("PaymentDetails for paymentOrderId " + getPaymentOrderId() + " retrieved successfully");
            this.loadingLiveData.setValue(Boolean.FALSE);
            if (data != null) {
                this.detailsLiveData.setValue(data);
            }
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> onError = error -> {
            this.logger.error("Error happened retrieving PaymentDetails for paymentOrderId " + getPaymentOrderId());
            this.loadingLiveData.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        };
        Disposable disposable = request.observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> consumeLoadResult(onLoaded, obj), obj -> consumeLoadError(onError, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    private static final void consumeLoadResult(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    private static final void consumeLoadError(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    /**
     * Leaves the loading flag and all LiveData untouched; the only result is remainingCredit,
     * which callers read through getRemainingCredit once the request has completed.
     */
    public final void fetchRemainingCredit() {
        Single<RemainingCreditData> request = this.paymentManager.getRemainingCredit().subscribeOn(Schedulers.io());
        Function1<RemainingCreditData, Unit> onLoaded = data -> {
            this.logger.info("PaymentDetails for paymentOrderId " + getPaymentOrderId() + " retrieved successfully");
            if (data != null) {
                setRemainingCredit(data.getRemainingCredit());
            }
            return Unit.INSTANCE;
        };
        Function1<Throwable, Unit> onError = error -> {
            this.logger.error("Error happened retrieving PaymentDetails for paymentOrderId " + getPaymentOrderId());
            return Unit.INSTANCE;
        };
        Disposable disposable = request.observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> consumeCreditResult(onLoaded, obj), obj -> consumeCreditError(onError, obj));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        getDisposables().add(disposable);
    }

    private static final void consumeCreditResult(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    private static final void consumeCreditError(Function1 handler, Object obj) {
        Intrinsics.checkNotNullParameter(handler, "$tmp0");
        handler.invoke(obj);
    }

    public final Double getRemainingCredit() {
        return this.remainingCredit;
    }

    public final void setRemainingCredit(Double remainingCredit) {
        this.remainingCredit = remainingCredit;
    }

    public final long getPaymentOrderId() {
        return this.paymentOrderId;
    }

    public final void setPaymentOrderId(long paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * Reads the details LiveData's current value, so the result reflects the last successful
     * fetchPaymentDetails. Returns an empty string when no details are loaded or the URL is empty.
     */
    public final String getInvoicePdfUrl() {
        ObjectRef objectRef = new ObjectRef();
        objectRef.element = "";
        PaymentDetailsResponseData details = observeDetails().getValue();
        if (details != null) {
            CharSequence filePdfUrl = details.getFilePdfUrl();
            if (!(!(filePdfUrl.length() == 0))) {
                filePdfUrl = "";
            }
            objectRef.element = filePdfUrl;
        }
        return (String) objectRef.element;
    }

    public final void setProcessing(boolean processing) {
        this.processing = processing;
    }
}
