/*
 * Shows a single payment's details and lets the user either pay it or download its invoice PDF.
 * onCreate inflates the binding, injects the view model, and reads the intent extras, then
 * finishes early when no order id was supplied. Otherwise it starts the fetch and subscribes to
 * loading, details and payment-state streams. Each details emission rebinds the card and turns the
 * action button into a pay or download button. Paying runs through a method-chooser sheet handled
 * by PaymentTypeHandler, or straight to the view model. Outcomes return through the payment-state
 * stream, PaymentResultCallback or onActivityResult, and success ends with a toast and finish().
 */
package dk.privifen.mobile.feature.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.booking.BlikCodeSheet;
import app.booking.SelectionCallbacks;
import app.booking.PaymentMethodBottomSheet;

import com.vaimoo.barisharing.R;

import app.core.AppUtils;
import app.core.ConsumableValue;

import app.ui.binding.DetailScreenBinding;

import dk.privifen.common.model.rest.data.PaymentDetailsResponseData;
import dk.privifen.common.model.rest.data.enclosed.InvoiceProduct;
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentInvoiceType;
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentMethodType;
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentStatusType;
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentTransactionType;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UIKitBadgeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

public final class PaymentDetailsActivity extends PaymentItemBase {

    public static final Companion Companion = new Companion(null);

    private String returnUrl;
    /**
     * Assigned once in bindLayout during onCreate; nearly every method here dereferences it, so
     * none of them may run before bindLayout.
     */
    private DetailScreenBinding binding;

    /**
     * Filled by getActivitySubcomponent().inject inside bindLayout, which is why onCreate touches
     * getViewModel() only after bindLayout returns.
     */
    @Inject
    public PaymentDetailsViewModel viewModel;

    /**
     * Set only from the "GO_BACK_TO_LIST_PAYMENT" parcelable extra; stays null when that extra is
     * absent.
     */
    public Intent backIntent;

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(PaymentDetailsActivity.class);

    /**
     * These static helpers give PaymentTypeHandler, PaymentResultCallback and the lambdas below
     * access to the private binding and private methods.
     */
    public static final DetailScreenBinding access$getBinding$p(PaymentDetailsActivity activity) {
        return activity.binding;
    }

    public static final void access$setLoading(PaymentDetailsActivity activity, boolean loading) {
        activity.setLoading(loading);
    }

    public static final void access$startBlikPayment(PaymentDetailsActivity activity, int paymentOrderId) {
        activity.showBlikCodeDialog(paymentOrderId);
    }

    public static final void access$startCardPayment(PaymentDetailsActivity activity, int paymentOrderId) {
        activity.requestPayment(paymentOrderId);
    }

    public static final void access$onPaymentSuccess(PaymentDetailsActivity activity) {
        activity.onPaymentSuccess();
    }

    public final PaymentDetailsViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public String getAnalyticsScreenName() {
        return this.returnUrl;
    }

    /**
     * Driven by the loading LiveData, with the flag passed as visible; 8 is View.GONE and 0 is
     * View.VISIBLE. Example: loading true hides the action button, shows the progress bar and
     * passes false for the card to ViewSpanUtils. Loading false reverses all three.
     */
    public void setContentVisible(boolean visible) {
        int visibilityLoader = visible ? 8 : 0;
        int visibilityContent = visible ? 0 : 8;
        View actionButton = this.binding.actionButton;
        actionButton.setVisibility(visibilityLoader);
        this.binding.progressBar.setVisibility(visibilityContent);
        CardView cardView = this.binding.cardContainer;
        Intrinsics.checkNotNullExpressionValue(cardView, "liProductRoot");
        ViewSpanUtils.setViewVisibilityDefaults(cardView, !visible, 0, 2, (Object) null);
    }

    public final void setBackIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "<set-?>");
        this.backIntent = intent;
    }

    /**
     * Fills the card from one response: the create date reformatted as "dd/MM/yyyy - HH:mm", then
     * shop order id, transaction type, status badge, method and price with its sign.
     */
    public void bindPaymentDetails(PaymentDetailsResponseData paymentDetails) {
        Intrinsics.checkNotNullParameter(paymentDetails, "paymentDetails");
        this.binding.titleText.setText(AppUtils.instance.reformatDate(paymentDetails.getCreateDate(), "dd/MM/yyyy - HH:mm"));
        this.binding.subtitleText.setText(paymentDetails.getShopOrderId());
        PaymentTransactionType transactionType = paymentDetails.getTransactionType();
        GobikeTextView paymentDetailsType = this.binding.footerText;
        Intrinsics.checkNotNullExpressionValue(paymentDetailsType, "paymentDetailsType");
        setInvoiceText(transactionType, paymentDetailsType);
        PaymentStatusType status = paymentDetails.getStatus();
        UIKitBadgeTextView paymentDetailsPaymentStatus = this.binding.badgeText;
        Intrinsics.checkNotNullExpressionValue(paymentDetailsPaymentStatus, "paymentDetailsPaymentStatus");
        setStatusBadge(status, paymentDetailsPaymentStatus);
        PaymentMethodType paymentMethodType = paymentDetails.getPaymentMethodType();
        GobikeTextView paymentDetailsMethod = this.binding.descriptionText;
        Intrinsics.checkNotNullExpressionValue(paymentDetailsMethod, "paymentDetailsMethod");
        setPaymentMethodText(paymentMethodType, paymentDetailsMethod);
        double amount = paymentDetails.getAmount();
        String sign = paymentDetails.getSign();
        GobikeTextView paymentDetailsPrice = this.binding.infoText;
        Intrinsics.checkNotNullExpressionValue(paymentDetailsPrice, "paymentDetailsPrice");
        setPriceText(amount, sign, paymentDetailsPrice);
        UiKitProgressButton paymentDetailsLoadPdf = this.binding.actionButton;
        Intrinsics.checkNotNullExpressionValue(paymentDetailsLoadPdf, "paymentDetailsLoadPdf");
        // The button is shown for any non-zero amount; for example 12.5 shows it and exactly 0.0
        // hides it. Later loading changes in setContentVisible can toggle it again.
        ViewSpanUtils.setViewVisibilityDefaults(paymentDetailsLoadPdf, !(paymentDetails.getAmount() == 0.0d), 0, 2, (Object) null);
        // A null status hides the whole right panel instead of leaving an empty badge; a null
        // method does the same to the left panel.
        if (paymentDetails.getStatus() == null) {
            this.binding.rightPanel.setVisibility(8);
        }
        if (paymentDetails.getPaymentMethodType() == null) {
            this.binding.leftPanel.setVisibility(8);
        }
    }

    /**
     * An empty invoice list is only logged here. canPayOnline still reads the first invoice, and
     * CollectionsKt.first throws on an empty list.
     */
    public void fillInvoicesProductList(PaymentDetailsResponseData paymentDetails) {
        Intrinsics.checkNotNullParameter(paymentDetails, "paymentDetails");
        if (paymentDetails.getInvoices().isEmpty()) {
            this.logger.info("fillInvoicesProductList. Products are empty.");
        }
    }

    /**
     * The processing flag, taken from the "unpaid" extra, picks pay or download. The click lambda
     * captures this response, so every new details emission rebinds both the label and the
     * listener.
     */
    public void bindPdfButton(PaymentDetailsResponseData paymentDetails) {
        Intrinsics.checkNotNullParameter(paymentDetails, "paymentDetails");
        if (getViewModel().isProcessing()) {
            UiKitProgressButton uiKitProgressButton = this.binding.actionButton;
            UiKitProgressButton.setLabelDefaults$default(uiKitProgressButton, getString(R.string.generic_pay), 0, 2, (Object) null);
            this.binding.actionButton.setOnClickListener(view -> onPayClicked(this, paymentDetails, view));
        } else {
            UiKitProgressButton uiKitProgressButton2 = this.binding.actionButton;
            UiKitProgressButton.setLabelDefaults$default(uiKitProgressButton2, getString(R.string.generic_download_pdf), 0, 2, (Object) null);
            this.binding.actionButton.setOnClickListener(view -> onDownloadPdfClicked(this, view));
        }
    }

    /**
     * The long order id is narrowed to int, so an id outside the int range would wrap to a
     * different value.
     */
    private static final void onPayClicked(PaymentDetailsActivity this$0, PaymentDetailsResponseData $paymentDetails, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($paymentDetails, "$paymentDetails");
        this$0.startPayment((int) $paymentDetails.getPaymentOrderId(), this$0.canPayOnline($paymentDetails));
    }

    /**
     * Without storage permission the download is deferred; onRequestPermissionsResult with code
     * 104 calls loadPdf once the grant arrives.
     */
    private static final void onDownloadPdfClicked(PaymentDetailsActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.hasStoragePermission()) {
            this$0.loadPdf();
        } else {
            this$0.requestStoragePermission();
        }
    }

    /**
     * The chooser opens when the config enables the wallet or online payment is allowed. Example:
     * wallet off and showOption false skips the sheet and goes straight to requestPayment.
     */
    private final void startPayment(int paymentOrderId, boolean showOption) {
        if (getConfig().isWalletEnabled() || showOption) {
            showPaymentMethodChooser(paymentOrderId, showOption);
        } else {
            requestPayment(paymentOrderId);
        }
    }

    private final boolean canPayOnline(PaymentDetailsResponseData paymentDetails) {
        // The result is true only when the view model enables wallet payment, unless the first
        // invoice is a RECHARGE in FAILED status. Example: RECHARGE with FAILED gives false,
        // RECHARGE with any other status gives true.
        return getViewModel().isWalletPaymentEnabled() && (((InvoiceProduct) CollectionsKt.first(paymentDetails.getInvoices())).getType() != PaymentInvoiceType.RECHARGE || paymentDetails.getStatus() != PaymentStatusType.FAILED);
    }

    /**
     * The sheet is shown at once, and the payment options are added later, when fetchDetails calls
     * back. Each option choice goes to a PaymentTypeHandler bound to this sheet and order id.
     */
    private final void showPaymentMethodChooser(int orderId, boolean showOption) {
        PaymentMethodBottomSheet bottomSheet = new PaymentMethodBottomSheet();
        String string = getString(R.string.generic_pay_with);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Closing the sheet clears the button's loading state, which was set when the options
        // arrived.
        bottomSheet.configure(string, () -> {
            onPaymentMethodChooserClosed(this);
            return Unit.INSTANCE;
        });
        getViewModel().fetchDetails(options -> {
            DetailScreenBinding detailScreenBinding = access$getBinding$p(this);
            detailScreenBinding.actionButton.setLoading(true);
            // Options are built from showOption, the wallet config flag and the remaining credit
            // cached by refreshPaymentStatus.
            bottomSheet.addPaymentOptions(showOption, getConfig().isWalletEnabled(), getViewModel().getRemainingCredit(),
                    new PaymentTypeHandler(bottomSheet, this, orderId));
            return Unit.INSTANCE;
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        bottomSheet.show(supportFragmentManager, "");
    }

    private static final void onPaymentMethodChooserClosed(PaymentDetailsActivity this$0) {
        DetailScreenBinding detailScreenBinding = access$getBinding$p(this$0);
        detailScreenBinding.actionButton.setLoading(false);
    }

    /**
     * An empty URL only shows the unexpected-error toast and leaves the loading state untouched.
     * Otherwise loading is turned on, and the download listener turns it off again.
     */
    private final void loadPdf() {
        String pdfUrl = getViewModel().getInvoicePdfUrl();
        DetailScreenBinding detailScreenBinding = null;
        if (pdfUrl.length() == 0) {
            String string = getString(R.string.component_toast_unexpected_message);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            BaseGobikeActivity.showToast$default(this, string, 0, 0, 6, (Object) null);
            return;
        }
        setLoading(true);
        DetailScreenBinding detailScreenBinding2 = this.binding;
        if (detailScreenBinding2 != null) {
            detailScreenBinding = detailScreenBinding2;
        }
        detailScreenBinding.pdfView.loadUrl(pdfUrl);
    }

    /**
     * The button is marked loading before the order id goes to the view model's cancelPayment.
     */
    private final void requestPayment(int paymentOrderId) {
        this.binding.actionButton.setLoading(true);
        getViewModel().cancelPayment(paymentOrderId);
    }

    /**
     * Confirming a code marks the button loading and sends the order id and code to payWithBlik.
     * Dismissing runs NoOpAction, so loading stays as it was.
     */
    private final void showBlikCodeDialog(int paymentOrderId) {
        BlikCodeSheet codeSheet = new BlikCodeSheet();
        codeSheet.setCallbacks(code -> {
            DetailScreenBinding detailScreenBinding = access$getBinding$p(this);
            detailScreenBinding.actionButton.setLoading(true);
            getViewModel().payWithBlik(paymentOrderId, code);
            return Unit.INSTANCE;
        }, NoOpAction.INSTANCE);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        codeSheet.show(supportFragmentManager, "");
    }

    /**
     * Reached from the Complete payment state and from a successful PaymentResultCallback; it
     * toasts with the done icon and then closes the screen.
     */
    private final void onPaymentSuccess() {
        String string = getString(R.string.component_popup_paid_invoice_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        BaseGobikeActivity.showToast$default(this, string, R.drawable.ic_done, 0, 4, (Object) null);
        finish();
    }

    /**
     * Both listener outcomes show a toast and clear the loading state that loadPdf set. It must
     * run after bindLayout, because it reads pdfView from the binding.
     */
    private final void setupDownloadListener() {
        this.binding.pdfView.setDownloadListener(new SelectionCallbacks() {
            @Override
            public void onConfirm() {
                PaymentDetailsActivity activity = PaymentDetailsActivity.this;
                String string = activity.getString(R.string.component_toast_unexpected_message);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                BaseGobikeActivity.showToast$default(activity, string, 0, 0, 6, (Object) null);
                PaymentDetailsActivity.access$setLoading(PaymentDetailsActivity.this, false);
            }

            @Override
            public void onCancel() {
                PaymentDetailsActivity activity = PaymentDetailsActivity.this;
                String string = activity.getString(R.string.component_toast_pdf_downloaded_message);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                BaseGobikeActivity.showToast$default(activity, string, 0, 0, 6, (Object) null);
                PaymentDetailsActivity.access$setLoading(PaymentDetailsActivity.this, false);
            }
        });
    }

    private final void setLoading(boolean loading) {
        this.binding.actionButton.setLoading(loading);
    }

    /**
     * The order matters: setContentView yields the binding, injection supplies viewModel, and
     * setting the lifecycle owner lets LiveData bound in the layout refresh.
     */
    private final void bindLayout() {
        ViewDataBinding inflate = DataBindingUtil.setContentView(this, R.layout.activity_payment_details);
        Intrinsics.checkNotNullExpressionValue(inflate, "setContentView(...)");
        this.binding = (DetailScreenBinding) inflate;
        getActivitySubcomponent().inject(this);
        this.binding.setLifecycleOwner(this);
    }

    /**
     * Remaining credit is fetched only when the wallet is enabled; the payment chooser reads it
     * later through getRemainingCredit.
     */
    private final void refreshPaymentStatus() {
        if (getConfig().isWalletEnabled()) {
            getViewModel().fetchRemainingCredit();
        }
    }

    /**
     * Each extra is applied only when present. If "payment_order_id" is missing, the view model
     * keeps its own id, and onCreate treats -1 as missing.
     */
    private final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("payment_order_id")) {
                getViewModel().setPaymentOrderId(extras.getLong("payment_order_id"));
            }
            if (extras.containsKey("unpaid")) {
                getViewModel().setProcessing(extras.getBoolean("unpaid"));
            }
            Intent backIntent2 = (Intent) extras.getParcelable("GO_BACK_TO_LIST_PAYMENT");
            if (backIntent2 != null) {
                setBackIntent(backIntent2);
            }
        }
    }

    /**
     * All three observers are tied to this activity's lifecycle, and each lambda is wrapped in a
     * FunctionObserver.
     */
    private final void observeViewModel() {
        LiveData<Boolean> observeLoading = getViewModel().observeLoading();
        observeLoading.observe(this, new FunctionObserver(loading -> {
            setContentVisible((Boolean) loading);
            return Unit.INSTANCE;
        }));
        LiveData<PaymentDetailsResponseData> observeDetails = getViewModel().observeDetails();
        observeDetails.observe(this, new FunctionObserver(details -> {
            onDetailsLoaded(this, (PaymentDetailsResponseData) details);
            return Unit.INSTANCE;
        }));
        // Payment states arrive wrapped in ConsumableValue, and onPaymentStateEvent handles
        // whatever consume() returns unless it is null.
        LiveData<ConsumableValue<PaymentManager.PaymentState>> observePaymentMethods = getViewModel().observePaymentMethods();
        observePaymentMethods.observe(this, new FunctionObserver(event -> {
            onPaymentStateEvent(this, (ConsumableValue) event);
            return Unit.INSTANCE;
        }));
    }

    /**
     * Intrinsics.checkNotNull throws on a null emission. The order is card first, then the product
     * list, then the action button.
     */
    private static final void onDetailsLoaded(PaymentDetailsActivity this$0, PaymentDetailsResponseData paymentDetails) {
        Intrinsics.checkNotNull(paymentDetails);
        this$0.bindPaymentDetails(paymentDetails);
        this$0.fillInvoicesProductList(paymentDetails);
        this$0.bindPdfButton(paymentDetails);
    }

    /**
     * Retry and Dismiss states run their own callbacks, Complete leads to onPaymentSuccess, and
     * Failed shows its message. Canceled or any other state triggers no action, since the areEqual
     * result is discarded.
     */
    private static final void onPaymentStateEvent(PaymentDetailsActivity this$0, ConsumableValue event) {
        PaymentManager.PaymentState state = (PaymentManager.PaymentState) event.consume();
        if (state != null) {
            if (state instanceof PaymentManager.PaymentState.RetryAction) {
                ((PaymentManager.PaymentState.RetryAction) state).getCallback().invoke();
            } else if (state instanceof PaymentManager.PaymentState.DismissAction) {
                ((PaymentManager.PaymentState.DismissAction) state).getCallback().invoke();
            } else if (state instanceof PaymentManager.PaymentState.Complete) {
                access$onPaymentSuccess(this$0);
            } else if (state instanceof PaymentManager.PaymentState.Failed) {
                BaseGobikeActivity.showToast$default(this$0, ((PaymentManager.PaymentState.Failed) state).getMessage(), 0, 0, 6, (Object) null);
            } else {
                Intrinsics.areEqual((Object) state, (Object) PaymentManager.PaymentState.Canceled.INSTANCE);
            }
        }
    }

    /**
     * bindLayout must come first, since everything after it uses binding or viewModel. Extras are
     * read before the processing check that decides whether to initialise the payment manager. A
     * missing order id (-1) finishes the screen before any fetch or observation starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        setupDownloadListener();
        getLifecycle().addObserver(getViewModel());
        this.binding.topBar.setCallback(this);
        readIntentExtras();
        if (getViewModel().isProcessing()) {
            getViewModel().initialisePaymentManager(this, getNavigator());
        }
        if (getViewModel().getPaymentOrderId() == -1L) {
            this.logger.error("onCreate() paymentOrderId was not passed to PaymentDetails screen!");
            finish();
            return;
        }
        refreshPaymentStatus();
        getViewModel().fetchPaymentDetails();
        observeViewModel();
    }

    /**
     * -1 is Activity.RESULT_OK; any other result returns early and leaves the loading state as it
     * was. Request codes 101, 2000 and 2001 close the screen, while any other code clears loading
     * and logs a warning.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != -1) {
            return;
        }
        if (requestCode != 101 && requestCode != 2000 && requestCode != 2001) {
            this.binding.actionButton.setLoading(false);
            this.logger.warn("PaymentDetailsActivity.onActivityResult no requestCode detected");
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 104: storage permission requested before downloading the invoice PDF
        if (requestCode == 104) {
            // 0 is PackageManager.PERMISSION_GRANTED; an empty or denied result returns quietly
            // without loading the PDF.
            if (!(grantResults.length == 0) && grantResults[0] == 0) {
                loadPdf();
                return;
            }
            return;
        }
        this.logger.warn("PaymentDetailsActivity.onRequestPermissionsResult no requestCode detected");
    }

    /**
     * Holds no members; callers outside the class reach it only through the static Companion
     * field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
