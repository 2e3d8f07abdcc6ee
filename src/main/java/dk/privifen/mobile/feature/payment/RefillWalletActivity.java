/*
 * Runs the wallet refill screen: it shows the amount passed in the intent on a wallet card and
 * lets the user pay for a refill. refresh(), the Refreshable entry point, either asks the view
 * model to confirm payment at once or, when the config enables Blik, opens a payment method sheet.
 * The choice in that sheet reaches startPayment through PaymentMethodsAction and
 * PaymentTypeCallback. Card payments confirm through the view model, while the BLIK type opens a
 * code sheet whose token goes to payWithBlik. The observed payment state turns the button's
 * loading off on failure or cancel, or shows a success toast and closes the screen.
 */
package dk.privifen.mobile.feature.payment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.booking.BlikCodeSheet;
import app.booking.PaymentMethodBottomSheet;
import app.booking.Refreshable;

import app.core.ConsumableValue;

import app.ui.binding.RefillWalletBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.PaymentType;
import dk.privifen.mobile.ui.BaseGobikeActivity;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefillWalletActivity extends BaseGobikeActivity implements Refreshable {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned by injectRefillWalletActivity inside setupBinding, and getViewModel throws if it is
     * read before that.
     */
    public PaymentViewModel viewModel;

    /**
     * Created in setupBinding, and every later use checks for null and throws the
     * uninitialized-property exception instead of continuing.
     */
    private RefillWalletBinding binding;
    /**
     * Always empty, and returned as the analytics screen name.
     */
    private final String toolbarTitle;
    /**
     * Amount taken from the intent extra amount_wallet, or 0.0 when the extra is absent.
     */
    private double walletAmount;

    public RefillWalletActivity() {
        toolbarTitle = "";
    }

    // Lets the payment type callback reach the private startPayment.
    public static final void access$startPayment(RefillWalletActivity activity, PaymentType type) {
        activity.startPayment(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupBinding injects viewModel, so it must run before observeRefillState, which calls
        // getViewModel() and would otherwise throw.
        setupBinding();
        observeRefillState();

        // The amount has to be read before setBalance below, or the card would show the field's
        // initial 0.0.
        readAmountFromIntent();

        RefillWalletBinding walletBinding = binding;
        if (walletBinding == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached, and the same pattern recurs in every binding access.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            walletBinding = null;
        }
        // Passes false where WalletActivity passes isWalletRefillEnabled, and gives the no-op
        // EmptyCallback as the card's action.
        walletBinding.walletCard.setBalance(walletAmount, false, EmptyCallback.INSTANCE);
        RefillWalletBinding walletBinding2 = binding;
        if (walletBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            walletBinding2 = null;
        }
        // Hands this activity, which is a Refreshable, to the refill button.
        walletBinding2.refillButton.setCallbackProgress(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.toolbarTitle;
    }

    public final PaymentViewModel getViewModel() {
        PaymentViewModel paymentViewModel = this.viewModel;
        if (paymentViewModel != null) {
            return paymentViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public void refresh() {
        // With Blik enabled the user first picks a payment type in a sheet; otherwise payment is
        // confirmed directly, and this branch does not set the button's loading state.
        if (getConfig().isBlikEnabled()) {
            showPaymentMethodSheet();
        } else {
            getViewModel().confirmPayment();
        }
    }

    private final void readAmountFromIntent() {
        // 0.0d is the fallback when the intent carries no amount_wallet extra, so a missing extra
        // shows a zero balance.
        double doubleExtra = getIntent().getDoubleExtra("amount_wallet", 0.0d);
        this.walletAmount = doubleExtra;
    }

    private final void startPayment(PaymentType type) {
        RefillWalletBinding walletBinding = null;
        // Switching on a null type would throw, but PaymentTypeCallback null-checks before
        // calling; any type other than these three does nothing.
        switch (type) {
            // WALLET only switches the button to loading, and no view model call is made in this
            // case.
            case WALLET:
                RefillWalletBinding walletBinding2 = this.binding;
                if (walletBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    walletBinding = walletBinding2;
                }
                walletBinding.refillButton.setLoading(true);
                return;
            // BLIK sets no loading yet, because loading starts only when the code sheet delivers a
            // token.
            case BLIK:
                showBlikSheet();
                return;
            // CARD shows loading first, then asks the view model to confirm the payment.
            case CARD:
                RefillWalletBinding walletBinding3 = this.binding;
                if (walletBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    walletBinding = walletBinding3;
                }
                walletBinding.refillButton.setLoading(true);
                getViewModel().confirmPayment();
                return;
            default:
                return;
        }
    }

    private final void setupBinding() {
        // Injection fills viewModel, which the getViewModel() calls below depend on.
        getActivitySubcomponent().injectRefillWalletActivity(this);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_refill_wallet);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");
        RefillWalletBinding refillBinding = (RefillWalletBinding) dataBinding;
        this.binding = refillBinding;
        RefillWalletBinding walletBinding = null;
        if (refillBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            refillBinding = null;
        }
        refillBinding.setViewModel(getViewModel());
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding = null;
        }
        // With the activity as lifecycle owner, LiveData expressions bound in the layout update
        // the views while the activity is active.
        viewDataBinding.setLifecycleOwner(this);
        RefillWalletBinding walletBinding2 = this.binding;
        if (walletBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            walletBinding = walletBinding2;
        }
        walletBinding.toolbar.setCallback(this);
        // Passes this activity and the navigator to the view model's own startPayment, which is
        // separate from this class's private startPayment(PaymentType).
        getViewModel().startPayment(this, getNavigator());
    }

    private final void showBlikSheet() {
        BlikCodeSheet blikSheet = new BlikCodeSheet();

        final class PaymentTokenCallback extends Lambda implements Function1 {
            PaymentTokenCallback() {
                super(1);
            }

            public final void onTokenReceived(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Sends the entered token to payWithBlik, then shows loading until the observed
                // payment state clears it.
                RefillWalletActivity.this.getViewModel().payWithBlik(it);
                RefillWalletBinding walletBinding = RefillWalletActivity.this.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    walletBinding = null;
                }
                walletBinding.refillButton.setLoading(true);
            }

            @Override
            public Object invoke(Object p0) {
                onTokenReceived((String) p0);
                return Unit.INSTANCE;
            }
        }

        final class PaymentCancelCallback extends Lambda implements Function0 {
            PaymentCancelCallback() {
                super(0);
            }

            public final void onPaymentCancelled() {
                RefillWalletBinding walletBinding = RefillWalletActivity.this.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    walletBinding = null;
                }
                // Cancelling the code sheet clears the loading state that a token would have set.
                walletBinding.refillButton.setLoading(false);
            }

            @Override
            public Object invoke() {
                onPaymentCancelled();
                return Unit.INSTANCE;
            }
        }

        blikSheet.setCallbacks(new PaymentTokenCallback(), new PaymentCancelCallback());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The code sheet is shown with an empty fragment tag.
        blikSheet.show(supportFragmentManager, "");
    }

    private final void showPaymentMethodSheet() {
        PaymentMethodBottomSheet sheet = new PaymentMethodBottomSheet();
        String string = getString(R.string.view_wallet_refill_payments_method_sheet_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

        final class SheetDismissCallback extends Lambda implements Function0 {
            SheetDismissCallback() {
                super(0);
            }

            public final void onSheetDismissed() {
                RefillWalletBinding walletBinding = RefillWalletActivity.this.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    walletBinding = null;
                }
                // Dismissing the method sheet clears the button's loading state.
                walletBinding.refillButton.setLoading(false);
            }

            @Override
            public Object invoke() {
                onSheetDismissed();
                return Unit.INSTANCE;
            }
        }

        sheet.configure(string, new SheetDismissCallback());
        // The options are added only when pay invokes PaymentMethodsAction, while the sheet is
        // shown right after this call either way.
        getViewModel().pay(new PaymentMethodsAction(sheet, this));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        sheet.show(supportFragmentManager, "");
    }

    private final void showRefillSuccess() {
        String string = getString(R.string.view_wallet_refill_success_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.view_wallet_refill_success_message);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Shows the success title and message with the ic_done icon.
        showIconToast(string, string2, R.drawable.ic_done);
    }

    /**
     * Static target of the delayed Runnable below, and it finishes the activity it is given.
     */
    private static final void finishActivity(RefillWalletActivity refillWalletActivity) {
        Intrinsics.checkNotNullParameter(refillWalletActivity, "this$0");
        refillWalletActivity.finish();
    }

    private final void observeRefillState() {
        LiveData paymentStateLiveData = getViewModel().getPaymentState();

        final class RefillStateHandler extends Lambda implements Function1 {
            RefillStateHandler() {
                super(1);
            }

            public final void onRefillStateChanged(ConsumableValue<? extends PaymentManager.PaymentState> it) {
                // consume() returns the wrapped state, and a null result ends the handling with no
                // UI change.
                PaymentManager.PaymentState consume = it.consume();
                if (consume != null) {
                    RefillWalletActivity refillWalletActivity = RefillWalletActivity.this;
                    // DismissAction and RetryAction carry their own callbacks, which are run as
                    // they are without further work here.
                    if (consume instanceof PaymentManager.PaymentState.DismissAction) {
                        ((PaymentManager.PaymentState.DismissAction) consume).getCallback().invoke();
                    } else if (consume instanceof PaymentManager.PaymentState.RetryAction) {
                        ((PaymentManager.PaymentState.RetryAction) consume).getCallback().invoke();
                    } else if (consume instanceof PaymentManager.PaymentState.Failed) {
                        // A failure clears loading first, then shows the failure message as a
                        // warning toast.
                        RefillWalletBinding walletBinding = refillWalletActivity.binding;
                        if (walletBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            walletBinding = null;
                        }
                        walletBinding.refillButton.setLoading(false);
                        refillWalletActivity.showWarningToast(((PaymentManager.PaymentState.Failed) consume).getMessage());
                    } else if (consume instanceof PaymentManager.PaymentState.Complete) {
                        // Shows the success toast, then finishes the screen 3000 ms, or 3 s, later
                        // via a Handler on the main looper.
                        refillWalletActivity.showRefillSuccess();
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                finishActivity(refillWalletActivity);
                            }
                        }, 3000L);
                    } else if (Intrinsics.areEqual(consume, PaymentManager.PaymentState.Canceled.INSTANCE)) {
                        // Canceled is a single instance compared by equality, and it only clears
                        // loading; any other state is ignored.
                        RefillWalletBinding walletBinding2 = refillWalletActivity.binding;
                        if (walletBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            walletBinding2 = null;
                        }
                        walletBinding2.refillButton.setLoading(false);
                    }
                }
            }

            @Override
            public Object invoke(Object p0) {
                onRefillStateChanged((ConsumableValue) p0);
                return Unit.INSTANCE;
            }
        }

        RefillStateHandler stateHandler = new RefillStateHandler();
        // The activity is the lifecycle owner, so state updates reach the handler only while the
        // activity's lifecycle allows it.
        paymentStateLiveData.observe(this, new RefillObserver(stateHandler));
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer by forwarding each changed value to the
     * wrapped function.
     */
    static final class RefillObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        RefillObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            // Equality and hashCode follow the wrapped function, so two adapters around the same
            // function count as equal.
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
