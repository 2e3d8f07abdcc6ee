/*
 * Shows a confirmation screen for buying a subscription product and drives the purchase through a
 * payment view model and a products view model. onCreate inflates the binding and injects
 * dependencies, then registers LiveData observers. It reads the product from the intent extra
 * "product_info", starts payment setup with pay() and fills the views from that data. The
 * observers redraw the payment panel, wallet balance and loading indicators, and react to plan and
 * payment outcomes. Success opens the launcher; errors show a dialog or message and may finish
 * with a cancelled result. Confirming opens a bottom sheet whose action asks the payment view
 * model to check terms and change the plan.
 */
package dk.privifen.mobile.feature.products;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.subscription.PaymentViewModel;

import app.booking.ConfirmPaymentBottomSheet;
import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;
import app.booking.TermsAcceptFragment;

import com.google.android.material.card.MaterialCardView;
import com.vaimoo.barisharing.R;

import app.ui.binding.DetailBinding;

import dk.privifen.common.model.rest.data.tutorial.TutorialPageType;
import dk.privifen.common.model.rest.data.tutorial.TutorialPagesModel;
import dk.privifen.common.model.rest.response.ProductConfirmationViewData;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.feature.payment.PaymentMethod;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.InfoDialogFragment;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

import app.core.AppUtils;
import app.core.ConsumableValue;

import app.bike.AuthRepository;

import base.BaseDialogFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Arrays;
import java.util.Iterator;

/**
 * viewPurchaseModel, viewModel and authRepository are public so inject(this) in inflateBinding can
 * fill them; their getters throw UninitializedPropertyAccessException if read earlier.
 */
public final class ProductConfirmationActivity extends BaseActivity {
    public ProductsViewModel viewPurchaseModel;
    public static final Companion Companion = new Companion();

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(ProductConfirmationActivity.class);
    public PaymentViewModel viewModel;

    /**
     * Product being confirmed, set by loadProductInfo from the intent; if the extra is missing it
     * stays null and refreshViewData logs and finishes the activity.
     */
    private ProductConfirmationViewData viewData;
    public AuthRepository authRepository;
    private String toolbarTitle;
    /**
     * One bottom sheet instance is reused for every confirmation; RetryAction and the UnknownError
     * plan event reset it so it can be shown again.
     */
    private final ConfirmPaymentBottomSheet purchaseFlow = new ConfirmPaymentBottomSheet();
    private DetailBinding binding;
    /**
     * Cached from the user in refreshViewData; decides between loading the current payment method
     * and drawing the add-card prompt.
     */
    private boolean hasCreditCard;

    /**
     * Bound to the footer text in wallet mode; opens the wallet screen through the navigator.
     */
    private static void onRefillClick(ProductConfirmationActivity activity, View view) {
        activity.getNavigator().openWallet(activity);
    }

    /**
     * Passed as the first callback to checkTermsAndConfirm in confirmPurchase; it resets the
     * bottom sheet and then shows the terms dialog.
     */
    static class RetryAction extends Lambda implements Function0 {
        final ProductConfirmationActivity activity;

        RetryAction(ProductConfirmationActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            // The reset comes before the dialog so the sheet is back in its starting state when
            // the user returns to it.
            this.activity.getPurchaseFlow().reset();
            this.activity.showWalletDialog();
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows TermsAcceptFragment under the tag "dialog", with the payment view model's auth manager
     * attached before show is called.
     */
    private void showWalletDialog() {
        TermsAcceptFragment fragment = new TermsAcceptFragment();
        fragment.setAuthManager(getViewModel().getAuthManager());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        fragment.show(supportFragmentManager, "dialog");
    }

    /**
     * Switches the payment panel to wallet mode: wallet title and icon, value, balance label and
     * footer visible, add-wallet card hidden, and the footer opens the wallet. The value line
     * shows the method's identifier.
     */
    private void showWalletPayment(PaymentMethod paymentMethod) {
        DetailBinding detailBinding = null;
        DetailBinding detailBinding2 = this.binding;
        if (detailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding2 = null;
        }
        detailBinding2.descriptionText.setText(getString(R.string.view_wallet_page_title));
        DetailBinding detailBinding3 = this.binding;
        if (detailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding3 = null;
        }
        ViewSpanUtils.setViewVisibilityDefaults$default(detailBinding3.valueText, true, 0, 2, null);
        DetailBinding detailBinding4 = this.binding;
        if (detailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding4 = null;
        }
        ViewSpanUtils.setViewVisibilityDefaults$default(detailBinding4.labelText, true, 0, 2, null);
        DetailBinding detailBinding5 = this.binding;
        if (detailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding5 = null;
        }
        ViewSpanUtils.setViewVisibilityDefaults$default(detailBinding5.footerLayout, true, 0, 2, null);
        DetailBinding detailBinding6 = this.binding;
        if (detailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding6 = null;
        }
        // The add-wallet card is hidden here; bindWalletState is the only other place that sets
        // its visibility, based on the config.
        ViewSpanUtils.setViewVisibilityDefaults$default(detailBinding6.cardView, false, 0, 2, null);
        DetailBinding detailBinding7 = this.binding;
        if (detailBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding7 = null;
        }
        detailBinding7.closeIcon.setImageResource(R.drawable.wallet_icon);
        DetailBinding detailBinding8 = this.binding;
        if (detailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding8 = null;
        }
        detailBinding8.footerText.setOnClickListener(v -> {
            onRefillClick(this, v);
        });
        String strLastDigits;
        // Picks the identifier to show for each payment method subtype: last digits for card,
        // Google Pay and SEPA, the account for PayPal. Any other subtype throws
        // NoWhenBranchMatchedException before the text is touched.
        if (paymentMethod instanceof PaymentMethod.CardPaymentMethod) {
            strLastDigits = ((PaymentMethod.CardPaymentMethod) paymentMethod).getLastDigits();
        } else if (paymentMethod instanceof PaymentMethod.GooglePayPaymentMethod) {
            strLastDigits = ((PaymentMethod.GooglePayPaymentMethod) paymentMethod).getLastDigits();
        } else if (paymentMethod instanceof PaymentMethod.SepaPaymentMethod) {
            strLastDigits = ((PaymentMethod.SepaPaymentMethod) paymentMethod).getLastDigits();
        } else {
            if (!(paymentMethod instanceof PaymentMethod.PayPalPaymentMethod)) {
                throw new NoWhenBranchMatchedException();
            }
            strLastDigits = ((PaymentMethod.PayPalPaymentMethod) paymentMethod).getAccount();
        }
        DetailBinding detailBinding9 = this.binding;
        if (detailBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            detailBinding = detailBinding9;
        }
        // The identifier is the single format argument of the wallet subtitle string, e.g. last
        // digits "4242" are substituted into that resource.
        detailBinding.valueText.setText(getString(R.string.view_product_purchase_confirmation_subtitle_wallet, strLastDigits));
    }

    /**
     * Second callback given to checkTermsAndConfirm: changes the plan to viewData's subscription
     * id, leaving changePlan's boolean argument at its default. It does nothing when the id is
     * null.
     */
    static class LoadSubscriptionAction extends Lambda implements Function0 {
        final ProductConfirmationActivity activity;

        LoadSubscriptionAction(ProductConfirmationActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            Number subscriptionId = this.activity.viewData.getSubscriptionId();
            if (subscriptionId != null) {
                ProductsViewModel viewPurchaseModel = this.activity.getViewPurchaseModel();
                // intValue() narrows the Number, so a fractional id would be truncated, e.g. 7.0
                // becomes 7.
                int intValue = subscriptionId.intValue();
                ProductsViewModel.changePlan$default(viewPurchaseModel, intValue, false, 2, null);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Blocks direct payment setup when the current user has unpaid invoices and shows the warning
     * instead. A null user counts as having no unpaid invoices, so it goes straight to
     * handleSetupPayment.
     */
    private void startPurchase() {
        User user = getViewModel().getAuthRepository().getUser();
        boolean z = false;
        if (user != null && user.getHasUnpaidInvoices()) {
            z = true;
        }
        if (z) {
            showUnpaidInvoicesWarning();
        } else {
            getViewModel().getPaymentManager().handleSetupPayment();
        }
    }

    /**
     * Fills the screen from viewData and hides the progress bar. It sets the subscription name,
     * the validity line, the confirm button label with price, and the payment panel according to
     * whether the user has an active card. Runs from onCreate, after a Complete or Canceled
     * payment state, and after request 2000 returns OK. Each call rewrites the same views and
     * replaces the confirm click listener.
     */
    private void refreshViewData() {
        AppUtils appUtils = AppUtils.instance;
        DetailBinding detailBinding = null;
        if (this.viewData != null) {
            // A missing period becomes "" and a missing value becomes 0 before shiftedDateString.
            // The shifted string and viewData's expiration date then go to formatEarliestDate,
            // whose result fills the validity line.
            String shiftedPeriod = this.viewData.getExpirationPeriod();
            if (shiftedPeriod == null) {
                shiftedPeriod = "";
            }
            Number num = this.viewData.getExpirationValue();
            int period = num != null ? num.intValue() : 0;
            String newDate = appUtils.shiftedDateString(shiftedPeriod, period);
            String shortDate = appUtils.formatEarliestDate(newDate, this.viewData.getExpirationDate());
            DetailBinding detailBinding2 = this.binding;
            if (detailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                detailBinding2 = null;
            }
            detailBinding2.subtitleText.setText(this.viewData.getSubscriptionName());
            setProgressVisible(false);
            // The validity line is updated only when both the period and the value are present;
            // otherwise statusText keeps its previous text and visibility.
            if (this.viewData.getExpirationPeriod() != null) {
                Number num2 = this.viewData.getExpirationValue();
                if (num2 != null) {
                    num2.intValue();
                    DetailBinding detailBinding3 = this.binding;
                    if (detailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        detailBinding3 = null;
                    }
                    detailBinding3.statusText.setText(getString(R.string.component_product_list_item_label_valid_until, shortDate));
                    // An empty formatted date hides the validity line (GONE) rather than showing
                    // the label with a blank date; any other result makes it VISIBLE.
                    if (Intrinsics.areEqual(shortDate, "")) {
                        DetailBinding detailBinding4 = this.binding;
                        if (detailBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            detailBinding4 = null;
                        }
                        detailBinding4.statusText.setVisibility(8);
                    } else {
                        DetailBinding detailBinding5 = this.binding;
                        if (detailBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            detailBinding5 = null;
                        }
                        detailBinding5.statusText.setVisibility(0);
                    }
                }
            }
            DetailBinding detailBinding6 = this.binding;
            if (detailBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                detailBinding6 = null;
            }
            UiKitProgressButton priceConfirmPayBtn = detailBinding6.actionButton;
            Intrinsics.checkNotNullExpressionValue(priceConfirmPayBtn, "priceConfirmPayBtn");
            UiKitProgressButton uiKitProgressButton = priceConfirmPayBtn;
            String string = getString(R.string.view_product_confirmation_button_confirm);
            // The label is the confirm string, " - " and the price; for example, with "Confirm"
            // and a price string "10" it reads "Confirm - 10". confirmPurchase builds the same
            // text for the bottom sheet.
            UiKitProgressButton.setLabelDefaults$default(uiKitProgressButton, string + " - " + this.viewData.getSubscriptionPrice(), 0, 2, null);
            // A null user is treated as having no active card.
            User user = getAuthRepository().getUser();
            boolean hasActiveCreditCard;
            if (user != null) {
                hasActiveCreditCard = user.getHasActiveCreditCard();
            } else {
                hasActiveCreditCard = false;
            }
            this.hasCreditCard = hasActiveCreditCard;
            // With a card, the current method is loaded and PaymentMethodCallback later fills the
            // panel and enables the button. Without one, the panel shows an add-card prompt and
            // the confirm button is disabled.
            if (this.hasCreditCard) {
                getViewModel().loadCurrentPaymentMethod();
            } else {
                DetailBinding detailBinding7 = this.binding;
                if (detailBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    detailBinding7 = null;
                }
                detailBinding7.innerCardView.setVisibility(0);
                DetailBinding detailBinding8 = this.binding;
                if (detailBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    detailBinding8 = null;
                }
                detailBinding8.closeIcon.setImageResource(R.drawable.credit_card);
                DetailBinding detailBinding9 = this.binding;
                if (detailBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    detailBinding9 = null;
                }
                detailBinding9.descriptionText.setText(getString(R.string.generic_add));
                DetailBinding detailBinding10 = this.binding;
                if (detailBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    detailBinding10 = null;
                }
                // The button stays disabled until PaymentMethodCallback receives a method and
                // enables it.
                detailBinding10.actionButton.setEnabled(false);
            }
            DetailBinding detailBinding11 = this.binding;
            if (detailBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                detailBinding = detailBinding11;
            }
            // Set on every refresh, replacing any earlier listener so a tap calls confirmPurchase
            // only once.
            detailBinding.actionButton.setOnClickListener(v -> {
                onConfirmClick(this, v);
            });
            return;
        }
        // Reached only when no product data was delivered in the intent.
        this.logger.error("viewData is null. Finish Activity");
        finish();
    }

    private static void onConfirmClick(ProductConfirmationActivity activity, View view) {
        activity.confirmPurchase();
    }

    /**
     * Shows a dismissible error info dialog with the given text under the tag "dialog";
     * PaymentStateCallback calls it for Failed states.
     */
    public void showErrorMessage(String it) {
        new InfoDialogFragment.Builder().setTitleId(R.string.generic_error).setMessage(it).setRecommendedBtnTitle(R.string.generic_dismiss).setIconId(R.drawable.ic_warning_red).build().show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Bound to the inner payment card; the tap is routed through tryStartPayment's wallet and card
     * check.
     */
    private static void onTopUpClick(ProductConfirmationActivity activity, View view) {
        activity.tryStartPayment();
    }

    /**
     * Must run after inflateBinding, because binding is read here.
     */
    private void bindClickListeners() {
        DetailBinding detailBinding = this.binding;
        if (detailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding = null;
        }
        detailBinding.innerCardView.setOnClickListener(v -> {
            onTopUpClick(this, v);
        });
    }

    /**
     * Observes the products view model's loading state. A null value is ignored; true disables the
     * payment panel and puts the confirm button into its loading state, and false reverses both.
     */
    static class LoadingCallback extends Lambda implements Function1 {
        final ProductConfirmationActivity activity;

        LoadingCallback(ProductConfirmationActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Boolean) obj);
            return Unit.INSTANCE;
        }

        public void invoke(Boolean it) {
            if (it != null) {
                this.activity.setPurchaseLoading(it.booleanValue());
            }
        }
    }

    /**
     * Observes getRenewPrompt. A null value is ignored; any Boolean toggles the progress bar and
     * the panel's enabled state through setProgressVisible.
     */
    static class ProgressCallback extends Lambda implements Function1 {
        final ProductConfirmationActivity activity;

        ProgressCallback(ProductConfirmationActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Boolean) obj);
            return Unit.INSTANCE;
        }

        public void invoke(Boolean it) {
            if (it != null) {
                this.activity.setProgressVisible(it.booleanValue());
            }
        }
    }

    /**
     * Handles plan events. ChangePlanSuccess shows the purchase-completed message and opens the
     * launcher. UnknownError resets the bottom sheet and then shows the generic failure dialog,
     * and NotAllowedError shows the unpaid-invoices dialog. Any other value, null included, is
     * ignored.
     */
    static class PlanPurchaseCallback extends Lambda implements Function1 {
        final ProductConfirmationActivity activity;

        PlanPurchaseCallback(ProductConfirmationActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((PlanState) obj);
            return Unit.INSTANCE;
        }

        public void invoke(PlanState it) {
            // The flag chooses the unpaid-invoices message in showInvoiceError; it stays false on
            // the UnknownError path.
            boolean z = false;
            if (it instanceof PlanState.ChangePlanSuccess) {
                ProductConfirmationActivity productConfirmationActivity = this.activity;
                String string = productConfirmationActivity.getString(R.string.view_product_confirmation_purchase_completed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                productConfirmationActivity.showSuccess(string);
                return;
            }
            if (it instanceof PlanState.UnknownError) {
                this.activity.getPurchaseFlow().reset();
            } else if (!(it instanceof PlanState.NotAllowedError)) {
                return;
            } else {
                z = true;
            }
            this.activity.showInvoiceError(z);
        }
    }

    /**
     * Handles error events. Success shows the generic completed message and opens the launcher.
     * UnknownError and NotAllowedError go to showInvoiceError with false and true. RenewError
     * shows its message resource, and any other value, null included, shows generic failure. Both
     * showErrorResource paths finish the activity.
     */
    static class PlanChangeCallback extends Lambda implements Function1 {
        final ProductConfirmationActivity activity;

        PlanChangeCallback(ProductConfirmationActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((PlanState) obj);
            return Unit.INSTANCE;
        }

        public void invoke(PlanState it) {
            boolean z;
            if (it instanceof PlanState.ChangePlanSuccess) {
                ProductConfirmationActivity productConfirmationActivity = this.activity;
                String string = productConfirmationActivity.getString(R.string.generic_operation_completed);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                productConfirmationActivity.showSuccess(string);
                return;
            }
            if (it instanceof PlanState.UnknownError) {
                z = false;
            } else if (it instanceof PlanState.NotAllowedError) {
                z = true;
            } else if (it instanceof PlanState.RenewError) {
                // getMessage yields a string resource id, which showErrorResource resolves with
                // getString.
                this.activity.showErrorResource(((PlanState.RenewError) it).getMessage());
                return;
            } else {
                this.activity.showErrorResource(R.string.generic_operation_failed);
                return;
            }
            this.activity.showInvoiceError(z);
        }
    }

    /**
     * Writes the wallet balance into the balance label with two decimals, then appends " €".
     */
    static class WalletBalanceCallback extends Lambda implements Function1 {
        final ProductConfirmationActivity activity;

        WalletBalanceCallback(ProductConfirmationActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Double) obj);
            return Unit.INSTANCE;
        }

        public void invoke(Double new_balance) {
            DetailBinding detailBinding = this.activity.binding;
            if (detailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                detailBinding = null;
            }
            // String.format uses the default locale, so 12.5 becomes "12.50" or "12,50" depending
            // on it; a null balance prints as "null".
            detailBinding.labelText.setText(this.activity.getString(R.string.view_product_purchase_confirmation_current_wallet_balance, new Object[]{String.format("%.2f", Arrays.copyOf(new Object[]{new_balance}, 1))}) + " €");
        }
    }

    /**
     * Observes payment states wrapped in ConsumableValue. A consumed value that comes back null is
     * skipped. Dismiss and Retry states run their own callbacks; Complete and Canceled refresh the
     * screen; Failed hides progress and shows the message dialog.
     */
    static class PaymentStateCallback extends Lambda implements Function1 {
        final ProductConfirmationActivity activity;

        PaymentStateCallback(ProductConfirmationActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            ConsumableValue<? extends PaymentManager.PaymentState> p1 = (ConsumableValue<? extends PaymentManager.PaymentState>) obj;
            invoke(p1);
            return Unit.INSTANCE;
        }

        public void invoke(ConsumableValue<? extends PaymentManager.PaymentState> value) {
            PaymentManager.PaymentState it = value.consume();
            if (it != null) {
                ProductConfirmationActivity productConfirmationActivity = this.activity;
                if (it instanceof PaymentManager.PaymentState.DismissAction) {
                    ((PaymentManager.PaymentState.DismissAction) it).getCallback().invoke();
                } else if (it instanceof PaymentManager.PaymentState.RetryAction) {
                    ((PaymentManager.PaymentState.RetryAction) it).getCallback().invoke();
                } else if (it instanceof PaymentManager.PaymentState.Complete) {
                    new Handler(Looper.getMainLooper());
                    productConfirmationActivity.refreshViewData();
                } else if (it instanceof PaymentManager.PaymentState.Failed) {
                    // Progress is turned off before the dialog, since refreshViewData is not
                    // called on this path.
                    productConfirmationActivity.setProgressVisible(false);
                    productConfirmationActivity.showErrorMessage(((PaymentManager.PaymentState.Failed) it).getMessage());
                } else if (Intrinsics.areEqual(it, PaymentManager.PaymentState.Canceled.INSTANCE)) {
                    productConfirmationActivity.refreshViewData();
                }
            }
        }
    }

    /**
     * Registers seven observers with this activity as the lifecycle owner. They receive values
     * only while the activity is started or resumed and are removed when it is destroyed. Each
     * Kotlin function object is wrapped in a FunctionObserver. Must run after inflateBinding
     * because the callbacks write to the binding.
     */
    private void observeViewModel() {
        LiveData paymentState = getViewModel().getPaymentState();
        PaymentStateCallback paymentStateCallback = new PaymentStateCallback(this);
        paymentState.observe(this, new FunctionObserver(paymentStateCallback));
        LiveData planEvent = getViewPurchaseModel().getPlanEvents();
        PlanPurchaseCallback planPurchaseCallback = new PlanPurchaseCallback(this);
        planEvent.observe(this, new FunctionObserver(planPurchaseCallback));
        LiveData errorEvent = getViewPurchaseModel().getErrorEvents();
        PlanChangeCallback planChangeCallback = new PlanChangeCallback(this);
        errorEvent.observe(this, new FunctionObserver(planChangeCallback));
        LiveData loadingState2 = getViewPurchaseModel().getLoadingState();
        LoadingCallback loadingCallback = new LoadingCallback(this);
        loadingState2.observe(this, new FunctionObserver(loadingCallback));
        LiveData showProgress = getViewPurchaseModel().getRenewPrompt();
        ProgressCallback progressCallback = new ProgressCallback(this);
        showProgress.observe(this, new FunctionObserver(progressCallback));
        LiveData currentWalletBalance = getViewModel().getRemainingCredit();
        WalletBalanceCallback walletBalanceCallback = new WalletBalanceCallback(this);
        currentWalletBalance.observe(this, new FunctionObserver(walletBalanceCallback));
        LiveData selectedPaymentMethod = getViewModel().getSelectedPaymentMethod();
        PaymentMethodCallback paymentMethodCallback = new PaymentMethodCallback(this);
        selectedPaymentMethod.observe(this, new FunctionObserver(paymentMethodCallback));
    }

    /**
     * Sets the content view through data binding and keeps the result, then performs injection.
     * Setting this activity as lifecycle owner lets LiveData bound in the layout update with the
     * activity's lifecycle.
     */
    private void inflateBinding() {
        ViewDataBinding viewDataBindingContentView = DataBindingUtil.setContentView(this, R.layout.activity_confirm_product);
        Intrinsics.checkNotNullExpressionValue(viewDataBindingContentView, "setContentView(...)");
        this.binding = (DetailBinding) viewDataBindingContentView;
        // Injection happens here, so the view model and repository getters are usable only after
        // this method returns.
        getActivitySubcomponent().inject(this);
        ViewDataBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewDataBinding = null;
        }
        viewDataBinding.setLifecycleOwner(this);
    }

    /**
     * With wallet payment enabled and an active card already on file, a tap on the panel does
     * nothing. In every other case it shows progress and calls startPurchase.
     */
    private void tryStartPayment() {
        if (getViewModel().isWalletPaymentEnabled()) {
            User user = getAuthRepository().getUser();
            boolean z = false;
            if (user != null && user.getHasActiveCreditCard()) {
                z = true;
            }
            if (z) {
                return;
            }
        }
        setProgressVisible(true);
        startPurchase();
    }

    /**
     * Shows the message with the other optional arguments at their defaults, then sets
     * RESULT_CANCELED (0) and finishes.
     */
    private void showErrorResource(int messageId) {
        String string = getString(messageId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showMessageDefaults$default(this, string, 0, 0, 6, null);
        setResult(0);
        finish();
    }

    /**
     * Called for each selected payment method. It shows the panel and enables confirm, then draws
     * wallet mode or card mode depending on isWalletPaymentEnabled. A null method fails
     * checkNotNull.
     */
    static class PaymentMethodCallback extends Lambda implements Function1 {
        final ProductConfirmationActivity activity;

        PaymentMethodCallback(ProductConfirmationActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((PaymentMethod) obj);
            return Unit.INSTANCE;
        }

        public void invoke(PaymentMethod paymentMethod) {
            DetailBinding detailBinding = this.activity.binding;
            if (detailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                detailBinding = null;
            }
            detailBinding.innerCardView.setVisibility(0);
            DetailBinding detailBinding2 = this.activity.binding;
            if (detailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                detailBinding2 = null;
            }
            detailBinding2.actionButton.setEnabled(true);
            if (this.activity.getViewModel().isWalletPaymentEnabled()) {
                ProductConfirmationActivity productConfirmationActivity = this.activity;
                Intrinsics.checkNotNull(paymentMethod);
                productConfirmationActivity.showWalletPayment(paymentMethod);
            } else {
                ProductConfirmationActivity productConfirmationActivity2 = this.activity;
                Intrinsics.checkNotNull(paymentMethod);
                productConfirmationActivity2.bindWalletState(paymentMethod);
            }
        }
    }

    /**
     * Shows a non-cancelable error popup. The message is the unpaid-invoices text when the flag is
     * true, otherwise generic failure.
     */
    private void showInvoiceError(boolean unpaidInvoices) {
        String message = getString(unpaidInvoices ? R.string.component_popup_card_error_unpaid_invoices_message : R.string.generic_operation_failed);
        Intrinsics.checkNotNull(message);
        PopupWithIconDialog dialog = new PopupWithIconDialog.Builder().setTitleId(R.string.generic_error).setPrimaryCtaTitleId(R.string.generic_dismiss).setIcon(R.drawable.ic_warning_uikit_red).setCancelable(false).setMessage(message).build();
        dialog.setListener(new ItemActionListener() {
            @Override
            public void onRemove(int position) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this, position);
            }

            @Override
            public void onSelect(int position) {
                ItemActionListener.ItemActionDefaults.defaultSelect(this, position);
            }

            @Override
            public void onDelete(int position) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, position);
            }

            @Override
            public void onEdit(int position) {
                ItemActionListener.ItemActionDefaults.defaultRemove(this, position);
                // Besides the default handling, this callback returns RESULT_CANCELED (0) and
                // closes the screen.
                ProductConfirmationActivity.this.setResult(0);
                ProductConfirmationActivity.this.finish();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialog.show(supportFragmentManager, "dialog");
    }

    /**
     * Shows a non-cancelable warning with a close button. Its onEdit callback runs the same
     * handleSetupPayment that startPurchase calls when there are no unpaid invoices.
     */
    private void showUnpaidInvoicesWarning() {
        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageId$default(new PopupWithIconDialog.Builder().setTitleId(R.string.generic_warning), R.string.view_payment_methods_popup_unpaid_invoices_subtitle, null, 2, null).setPrimaryCtaTitleId(R.string.generic_understand).setIcon(R.drawable.ic_warning_orange).setCancelable(false).setShowCloseButton(true).build();
        dialog.setListener(new ItemActionListener() {
            @Override
            public void onRemove(int position) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this, position);
            }

            @Override
            public void onSelect(int position) {
                ItemActionListener.ItemActionDefaults.defaultSelect(this, position);
            }

            @Override
            public void onDelete(int position) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, position);
            }

            @Override
            public void onEdit(int position) {
                ProductConfirmationActivity.this.getViewModel().getPaymentManager().handleSetupPayment();
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialog.show(supportFragmentManager, "dialog");
    }

    /**
     * Shows the message with the done icon, sets RESULT_OK (-1) and opens the launcher.
     */
    private void showSuccess(String message) {
        showMessageDefaults$default(this, message, R.drawable.ic_done_uikit, 0, 4, null);
        setResult(-1);
        IntentNavigator.openLauncherDefaults$default(getNavigator(), this, null, 2, null);
    }

    /**
     * Reads the serialized ProductConfirmationViewData stored under "product_info". A missing
     * extra leaves viewData as it was, which is null on first creation.
     */
    private void loadProductInfo() {
        ProductConfirmationViewData productExtra = (ProductConfirmationViewData) getSerializableIntentExtra("product_info", ProductConfirmationViewData.class);
        if (productExtra != null) {
            this.viewData = productExtra;
        }
    }

    /**
     * Returns the injected repository, or throws if injection has not yet run.
     */
    public final AuthRepository getAuthRepository() {
        AuthRepository authRepository = this.authRepository;
        if (authRepository != null) {
            return authRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("authRepository");
        return null;
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.toolbarTitle;
    }

    public final ConfirmPaymentBottomSheet getPurchaseFlow() {
        return this.purchaseFlow;
    }

    /**
     * Returns the injected payment view model, or throws UninitializedPropertyAccessException
     * before injection.
     */
    public final PaymentViewModel getViewModel() {
        PaymentViewModel paymentViewModel = this.viewModel;
        if (paymentViewModel != null) {
            return paymentViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Returns the injected products view model, or throws UninitializedPropertyAccessException
     * before injection.
     */
    public final ProductsViewModel getViewPurchaseModel() {
        ProductsViewModel productsViewModel = this.viewPurchaseModel;
        if (productsViewModel != null) {
            return productsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewPurchaseModel");
        return null;
    }

    /**
     * Overrides the base activity's reset hook to leave this screen for the launcher.
     */
    @Override
    public void onReset() {
        IntentNavigator.openLauncherDefaults$default(getNavigator(), this, null, 2, null);
    }

    /**
     * Only RESULT_OK (-1) results are handled: request 2000 refreshes the screen and 2001 asks the
     * products view model for the renew prompt. Any other code or result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 2000) {
                refreshViewData();
            } else if (requestCode == 2001) {
                getViewPurchaseModel().showRenewPrompt();
            }
        }
    }

    /**
     * The order matters. Binding and injection come first because every later step reads them.
     * Observers and listeners are attached before pay() starts the flow. loadProductInfo runs
     * before refreshViewData, which reads viewData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateBinding();
        DetailBinding detailBinding = this.binding;
        if (detailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding = null;
        }
        detailBinding.topBar.setCallback(this);
        observeViewModel();
        bindClickListeners();
        loadProductInfo();
        getViewModel().pay(this, getNavigator());
        refreshViewData();
    }

    /**
     * Each time the screen resumes, the balance and payment method are reloaded. If a selected
     * method is already cached, the panel is redrawn at once, with the same wallet-or-card choice
     * as PaymentMethodCallback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getViewModel().loadRemainingCredit();
        getViewModel().loadCurrentPaymentMethod();
        PaymentMethod paymentMethod = (PaymentMethod) getViewModel().getSelectedPaymentMethod().getValue();
        if (paymentMethod != null) {
            if (getViewModel().isWalletPaymentEnabled()) {
                showWalletPayment(paymentMethod);
            } else {
                bindWalletState(paymentMethod);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Styles the try-wallet prompt: text before the first "?" is normal, text after it is bold,
     * and the "?" itself gets no span. When "?" is missing or first (index -1 or 0), no spans are
     * added. Example: for "Want X? Try it" the "?" is at 6, giving normal over 0–6 and bold from 7
     * to the end.
     */
    private void setTryWalletText() {
        SpannableString string = new SpannableString(getString(R.string.view_product_confirmation_try_wallet));
        int indexOfQuestionMark = StringsKt.indexOf(string, "?", 0, false);
        if (indexOfQuestionMark > 0) {
            StyleSpan normalStyle = new StyleSpan(0);
            string.setSpan(normalStyle, 0, indexOfQuestionMark, 0);
            StyleSpan boldStyle = new StyleSpan(1);
            string.setSpan(boldStyle, indexOfQuestionMark + 1, string.length(), 0);
        }
        DetailBinding detailBinding = this.binding;
        if (detailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding = null;
        }
        detailBinding.titleText.setText(string);
    }

    /**
     * Disables the payment panel while a purchase is loading and switches the confirm button's
     * loading indicator to match.
     */
    private void setPurchaseLoading(boolean loading) {
        DetailBinding detailBinding = this.binding;
        if (detailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding = null;
        }
        detailBinding.innerCardView.setEnabled(!loading);
        DetailBinding detailBinding2 = this.binding;
        if (detailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding2 = null;
        }
        detailBinding2.actionButton.setLoading(loading);
    }

    /**
     * Shows the progress bar and disables the panel together; refreshViewData and a Failed payment
     * state turn both back.
     */
    private void setProgressVisible(boolean isVisible) {
        DetailBinding detailBinding = this.binding;
        if (detailBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding = null;
        }
        detailBinding.innerCardView.setEnabled(!isVisible);
        DetailBinding detailBinding2 = this.binding;
        if (detailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding2 = null;
        }
        GobikeProgressBar gobikeProgressBar = detailBinding2.loadingBar;
        Intrinsics.checkNotNullExpressionValue(gobikeProgressBar, "confirmProductProgress");
        ViewSpanUtils.setViewVisibilityDefaults$default(gobikeProgressBar, isVisible, 0, 2, null);
    }

    /**
     * Draws card mode: hides the wallet value, balance label and footer, uses the method's own
     * icon, sets the try-wallet prompt, and shows the add-wallet card only when the config enables
     * the wallet. The description shows the last digits, or the account for PayPal.
     */
    private void bindWalletState(PaymentMethod paymentMethod) {
        DetailBinding detailBinding = null;
        DetailBinding detailBinding2 = this.binding;
        if (detailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding2 = null;
        }
        ViewSpanUtils.setViewVisibilityDefaults$default(detailBinding2.valueText, false, 0, 2, null);
        DetailBinding detailBinding3 = this.binding;
        if (detailBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding3 = null;
        }
        detailBinding3.closeIcon.setImageResource(paymentMethod.getIconResId());
        DetailBinding detailBinding4 = this.binding;
        if (detailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding4 = null;
        }
        ViewSpanUtils.setViewVisibilityDefaults$default(detailBinding4.labelText, false, 0, 2, null);
        DetailBinding detailBinding5 = this.binding;
        if (detailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding5 = null;
        }
        ViewSpanUtils.setViewVisibilityDefaults$default(detailBinding5.footerLayout, false, 0, 2, null);
        setTryWalletText();
        DetailBinding detailBinding6 = this.binding;
        if (detailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding6 = null;
        }
        MaterialCardView materialCardView = detailBinding6.cardView;
        Intrinsics.checkNotNullExpressionValue(materialCardView, "addWalletContainer");
        ViewSpanUtils.setViewVisibilityDefaults$default(materialCardView, getConfig().isWalletEnabled(), 0, 2, null);
        DetailBinding detailBinding7 = this.binding;
        if (detailBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            detailBinding7 = null;
        }
        detailBinding7.cardView.setOnClickListener(v -> {
            onAddWalletClick(this, v);
        });
        // Unlike showWalletPayment, an unmatched subtype leaves the description text unchanged
        // instead of throwing.
        if (paymentMethod instanceof PaymentMethod.CardPaymentMethod) {
            DetailBinding detailBinding8 = this.binding;
            if (detailBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                detailBinding = detailBinding8;
            }
            detailBinding.descriptionText.setText(((PaymentMethod.CardPaymentMethod) paymentMethod).getLastDigits());
        } else if (paymentMethod instanceof PaymentMethod.SepaPaymentMethod) {
            DetailBinding detailBinding9 = this.binding;
            if (detailBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                detailBinding = detailBinding9;
            }
            detailBinding.descriptionText.setText(((PaymentMethod.SepaPaymentMethod) paymentMethod).getLastDigits());
        } else if (paymentMethod instanceof PaymentMethod.GooglePayPaymentMethod) {
            DetailBinding detailBinding10 = this.binding;
            if (detailBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                detailBinding = detailBinding10;
            }
            detailBinding.descriptionText.setText(((PaymentMethod.GooglePayPaymentMethod) paymentMethod).getLastDigits());
        } else if (paymentMethod instanceof PaymentMethod.PayPalPaymentMethod) {
            DetailBinding detailBinding11 = this.binding;
            if (detailBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                detailBinding = detailBinding11;
            }
            detailBinding.descriptionText.setText(((PaymentMethod.PayPalPaymentMethod) paymentMethod).getAccount());
        }
    }

    /**
     * Opens the wallet screen from the add-wallet card.
     */
    private static void onAddWalletClick(ProductConfirmationActivity activity, View view) {
        activity.getNavigator().openWallet(activity);
    }

    /**
     * Shows the bottom sheet, then checks whether the configured tutorial pages include
     * MAX_TRIP_DURATION. It passes the sheet the label, the price, the price-list flag, that
     * result and the confirm action.
     */
    private void confirmPurchase() {
        BaseDialogFragment baseDialog = this.purchaseFlow;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        baseDialog.show(supportFragmentManager, "");
        Iterable<TutorialPageType> tutorialPages = TutorialPagesModel.Companion.fromJsonString(getConfig().getTutorialPagesJson()).getNotNullItems();
        boolean hasMaxTripDuration = false;
        Iterator<TutorialPageType> it = tutorialPages.iterator();
        // Stops at the first MAX_TRIP_DURATION entry; an empty page list leaves the flag false.
        while (true) {
            if (it.hasNext()) {
                TutorialPageType it2 = it.next();
                if (it2 == TutorialPageType.MAX_TRIP_DURATION) {
                    hasMaxTripDuration = true;
                    break;
                }
            } else {
                break;
            }
        }
        // Runs once the user confirms in the bottom sheet
        final class ConfirmAction extends Lambda implements Function0 {
            ConfirmAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Passes fresh RetryAction and LoadSubscriptionAction instances bound to this
                // activity; the payment view model decides which one runs.
                ProductConfirmationActivity.this.getViewModel().checkTermsAndConfirm(new ProductConfirmationActivity.RetryAction(ProductConfirmationActivity.this), new ProductConfirmationActivity.LoadSubscriptionAction(ProductConfirmationActivity.this));
                return Unit.INSTANCE;
            }
        }
        // viewData is read again here, so confirming requires product data to have been loaded.
        this.purchaseFlow.updatePayment(getString(R.string.view_product_confirmation_button_confirm) + " - " + this.viewData.getSubscriptionPrice(), this.viewData.getSubscriptionPrice(), this.viewData.getShowPriceList(), hasMaxTripDuration, new ConfirmAction());
    }
}
