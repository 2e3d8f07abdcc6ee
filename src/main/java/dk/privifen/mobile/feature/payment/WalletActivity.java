/*
 * Shows the user's wallet: current credit on a wallet card, a status text and icon, and a progress
 * indicator while work is running. onCreate injects the CreditViewModel, loads credit, subscribes
 * to its LiveData and calls startRefill, and onResume reloads credit. Each LiveData is observed
 * through WalletObserver, which wraps a small Function1 that writes into the binding. Payment
 * states reload credit on completion and reset loading on failure or cancel. An unpaid-invoices
 * flag opens a warning dialog whose onRemove action turns processing on and starts payment setup.
 */
package dk.privifen.mobile.feature.payment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import app.core.ConsumableValue;

import app.ui.binding.WalletBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.WalletCard;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WalletActivity extends BaseGobikeActivity {

    /**
     * Assigned by injectWalletActivity inside setupBinding, and getViewModel throws if it is read
     * before that.
     */
    public CreditViewModel viewModel;

    /**
     * Created in setupBinding, and every later access throws the uninitialized-property exception
     * if it is still null.
     */
    private WalletBinding binding;
    /**
     * Always empty, and returned as the analytics screen name.
     */
    private final String toolbarTitle;

    public WalletActivity() {
        toolbarTitle = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupBinding must come first because it injects viewModel and creates binding, and the
        // lines after it read both.
        setupBinding();
        WalletBinding walletBinding = binding;
        if (walletBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            walletBinding = null;
        }
        walletBinding.topBar.setCallback(this);
        // On a first start, credit is loaded here and again in onResume, which runs after
        // onCreate.
        getViewModel().loadCredit();
        // Observers are attached after the load call, and LiveData hands its latest value to a
        // newly active observer, so a credit set earlier is still shown.
        observeViewModel();
        getViewModel().startRefill(this, getNavigator());
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.toolbarTitle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads credit each time the activity resumes, so the card reflects changes made while
        // it was in the background.
        getViewModel().loadCredit();
    }

    public final CreditViewModel getViewModel() {
        CreditViewModel creditViewModel = this.viewModel;
        if (creditViewModel != null) {
            return creditViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    private final void setupBinding() {
        getActivitySubcomponent().injectWalletActivity(this);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_wallet);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");
        this.binding = (WalletBinding) dataBinding;
        WalletBinding walletBinding = this.binding;
        if (walletBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            walletBinding = null;
        }
        walletBinding.setViewModel(getViewModel());
        ViewDataBinding viewDataBinding2 = this.binding;
        if (viewDataBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding2 = null;
        }
        viewDataBinding2.setLifecycleOwner(this);
    }

    private final void showUnpaidInvoicesDialog() {
        // Clears processing first, which hides the progress bar and re-enables the balance label
        // through ProcessingBinder while the dialog is up.
        getViewModel().getProcessing().setValue(Boolean.FALSE);
        PopupWithIconDialog popupWithIconDialog = new PopupWithIconDialog.Builder().setTitleId(R.string.generic_warning).setMessage(R.string.view_payment_methods_popup_unpaid_invoices_subtitle, null).setPrimaryCtaTitleId(R.string.generic_understand).setIcon(R.drawable.ic_warning_orange).setCancelable(false).setCloseIconShown(true).build();
        popupWithIconDialog.setListener(new ItemActionListener() {
            @Override
            public void onDelete(int i) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, i);
            }

            @Override
            public void onEdit(int i) {
                ItemActionListener.ItemActionDefaults.defaultSelect(this, i);
            }

            @Override
            public void onSelect(int i) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this, i);
            }

            @Override
            public void onRemove(int id) {
                // onRemove turns processing back on, then starts payment setup on the view model's
                // PaymentManager.
                WalletActivity.this.getViewModel().getProcessing().setValue(Boolean.TRUE);
                WalletActivity.this.getViewModel().getPaymentManager().handleSetupPayment();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        popupWithIconDialog.show(supportFragmentManager, "dialog");
    }

    private final void observeViewModel() {
        CreditViewModel viewModel = getViewModel();

        final class TitleBinder extends Lambda implements Function1 {
            TitleBinder() {
                super(1);
            }

            public final void bindTitle(String text) {
                WalletBinding walletBinding = WalletActivity.this.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    walletBinding = null;
                }
                // The status text is written straight into amountLabel.
                walletBinding.amountLabel.setText(text);
            }

            @Override
            public Object invoke(Object p0) {
                bindTitle((String) p0);
                return Unit.INSTANCE;
            }
        }

        TitleBinder titleBinder = new TitleBinder();
        viewModel.getStatusText().observe(this, new WalletObserver(titleBinder));

        final class IconBinder extends Lambda implements Function1 {
            IconBinder() {
                super(1);
            }

            public final void bindIcon(Integer icon) {
                WalletBinding walletBinding = WalletActivity.this.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    walletBinding = null;
                }
                ImageView view = walletBinding.walletIcon;
                // A null icon id throws here instead of being passed to setImageResource.
                Intrinsics.checkNotNull(icon);
                view.setImageResource(icon);
            }

            @Override
            public Object invoke(Object p0) {
                bindIcon((Integer) p0);
                return Unit.INSTANCE;
            }
        }

        IconBinder iconBinder = new IconBinder();
        viewModel.getWalletIcon().observe(this, new WalletObserver(iconBinder));

        final class ProcessingBinder extends Lambda implements Function1 {
            ProcessingBinder() {
                super(1);
            }

            public final void bindProcessing(Boolean processing) {
                WalletBinding walletBinding = WalletActivity.this.binding;
                WalletBinding walletBinding2 = null;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    walletBinding = null;
                }
                GobikeProgressBar bar = walletBinding.loadingProgressBar;
                Intrinsics.checkNotNullExpressionValue(bar, "loadingProgressBar");
                // A null processing value throws before any view is changed.
                Intrinsics.checkNotNull(processing);
                // The progress bar's visibility follows the flag, and the balance label is enabled
                // only when the flag is off, so true shows the bar and disables the label.
                ViewSpanUtils.setViewVisibilityDefaults(bar, processing, 0, 2, null);
                WalletBinding walletBinding3 = WalletActivity.this.binding;
                if (walletBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    walletBinding2 = walletBinding3;
                }
                walletBinding2.balanceLabel.setEnabled(!processing);
            }

            @Override
            public Object invoke(Object p0) {
                bindProcessing((Boolean) p0);
                return Unit.INSTANCE;
            }
        }

        ProcessingBinder processingBinder = new ProcessingBinder();
        viewModel.getProcessing().observe(this, new WalletObserver(processingBinder));

        final class CreditBinder extends Lambda implements Function1 {
            CreditBinder() {
                super(1);
            }

            public final void bindCredit(Double credit) {
                WalletBinding walletBinding = WalletActivity.this.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    walletBinding = null;
                }
                WalletCard card = walletBinding.wallet;
                Intrinsics.checkNotNull(credit);
                // Passes the config's isWalletRefillEnabled flag, plus a WalletBalanceAction that
                // opens the refill screen with the current credit.
                card.setBalance(credit, WalletActivity.this.getConfig().isWalletRefillEnabled(), new WalletBalanceAction(WalletActivity.this));
            }

            @Override
            public Object invoke(Object p0) {
                bindCredit((Double) p0);
                return Unit.INSTANCE;
            }
        }

        CreditBinder creditBinder = new CreditBinder();
        viewModel.getCredit().observe(this, new WalletObserver(creditBinder));

        final class WalletStateHandler extends Lambda implements Function1 {
            WalletStateHandler() {
                super(1);
            }

            public final void onWalletStateChanged(ConsumableValue<? extends PaymentManager.PaymentState> it) {
                // A null result from consume() ends the handling with no change.
                PaymentManager.PaymentState consume = it.consume();
                if (consume != null) {
                    WalletActivity walletActivity = WalletActivity.this;
                    // Dismiss and retry actions only run the callbacks they carry.
                    if (consume instanceof PaymentManager.PaymentState.DismissAction) {
                        ((PaymentManager.PaymentState.DismissAction) consume).getCallback().invoke();
                    } else if (consume instanceof PaymentManager.PaymentState.RetryAction) {
                        ((PaymentManager.PaymentState.RetryAction) consume).getCallback().invoke();
                    } else if (consume instanceof PaymentManager.PaymentState.Complete) {
                        // A completed payment reloads credit, so the card picks up the new balance
                        // through the credit observer.
                        walletActivity.getViewModel().loadCredit();
                    } else if (consume instanceof PaymentManager.PaymentState.Failed) {
                        // A failure resets loading, then shows the message as a warning toast;
                        // cancel only resets loading, and any other state is ignored.
                        walletActivity.getViewModel().resetLoading();
                        walletActivity.showWarningToast(((PaymentManager.PaymentState.Failed) consume).getMessage());
                    } else if (Intrinsics.areEqual(consume, PaymentManager.PaymentState.Canceled.INSTANCE)) {
                        walletActivity.getViewModel().resetLoading();
                    }
                }
            }

            @Override
            public Object invoke(Object p0) {
                onWalletStateChanged((ConsumableValue) p0);
                return Unit.INSTANCE;
            }
        }

        WalletStateHandler stateHandler = new WalletStateHandler();
        viewModel.getPaymentState().observe(this, new WalletObserver(stateHandler));

        final class UnpaidInvoiceObserver extends Lambda implements Function1 {
            UnpaidInvoiceObserver() {
                super(1);
            }

            public final void onRefreshRequested(Boolean refresh) {
                // A null flag throws, false does nothing, and true opens the unpaid invoices
                // dialog.
                Intrinsics.checkNotNull(refresh);
                if (refresh.booleanValue()) {
                    WalletActivity.this.showUnpaidInvoicesDialog();
                }
            }

            @Override
            public Object invoke(Object p0) {
                onRefreshRequested((Boolean) p0);
                return Unit.INSTANCE;
            }
        }

        UnpaidInvoiceObserver unpaidObserver = new UnpaidInvoiceObserver();
        viewModel.getUnpaidInvoicesDialog().observe(this, new WalletObserver(unpaidObserver));
    }

    /**
     * Adapts a Function1 to a LiveData Observer by forwarding each value, with equality and
     * hashCode taken from the wrapped function.
     */
    static final class WalletObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        WalletObserver(Function1 function) {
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
}
