/*
 * Lets the user pick payment-list filters in three radio groups: invoice type, period and payment
 * method. onCreate builds the binding, injects the view model, registers one observer per filter
 * LiveData, then seeds each filter from the launching intent's integer extras through the
 * view-model setters. Each observer sets its whole group to the regular font, then bolds the
 * chosen button. The confirm button reads the three current values back and returns them, with an
 * active-filter count, as the activity result. initBinding must run first, because binding and
 * viewModel start null and every read of them throws while they still are.
 */
package dk.privifen.mobile.feature.filters;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.binding.RadioOptionsBinding;

import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsInvoiceType;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsMethodType;
import dk.privifen.mobile.feature.payment.PaymentsListActivity;
import dk.privifen.mobile.ui.BaseGobikeActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.payments.filter.PaymentsFilterViewModel;

public final class FiltersPaymentsActivity extends BaseGobikeActivity {
    /**
     * Holds no members; its two constructors exist only so the single instance can be created
     * here.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Filled by the injection call in initBinding; read through getViewModel, which throws while
     * it is still null.
     */
    public PaymentsFilterViewModel viewModel;
    /**
     * Assigned once in initBinding; every reader checks it for null and throws an
     * uninitialized-property exception naming "binding".
     */
    private RadioOptionsBinding binding;
    private String title;

    /**
     * The static forwarders below let the local observer classes in observeViewModel reach private
     * members; this one may return null, so callers check it.
     */
    public static final RadioOptionsBinding getBinding(FiltersPaymentsActivity activity) {
        return activity.binding;
    }

    /**
     * Forwards to styleButton; the observers pass true to bold the newly chosen option.
     */
    public static final void highlightButton(FiltersPaymentsActivity activity, RadioButton button, boolean selected) {
        activity.styleButton(button, selected);
    }

    /**
     * Each observer calls its group's forwarder before bolding, so only one button per group stays
     * bold.
     */
    public static final void onPeriodSelectionChanged(FiltersPaymentsActivity activity) {
        activity.resetPeriodButtons();
    }

    public static final void onInvoiceSelectionChanged(FiltersPaymentsActivity activity) {
        activity.resetInvoiceButtons();
    }

    public static final void onMethodSelectionChanged(FiltersPaymentsActivity activity) {
        activity.resetMethodButtons();
    }

    /**
     * Inflates the filters_payments layout and keeps its binding, then injects dependencies and
     * hands the view model to the layout.
     */
    private final void initBinding() {
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.filters_payments);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");
        binding = (RadioOptionsBinding) dataBinding;
        // Injection fills viewModel; it must come before getViewModel two lines below, which would
        // otherwise throw.
        getActivitySubcomponent().inject(this);
        RadioOptionsBinding radioBinding = binding;
        ViewDataBinding lifecycleBinding = null;
        if (radioBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding = null;
        }
        radioBinding.setViewModel(getViewModel());
        RadioOptionsBinding radioBinding2 = binding;
        if (radioBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            lifecycleBinding = radioBinding2;
        }
        // Without a lifecycle owner, layout expressions bound to the view model's LiveData would
        // not update.
        lifecycleBinding.setLifecycleOwner(this);
    }

    /**
     * Runs when confirm is tapped. Each LiveData value is turned into its enum's integer, or null
     * when the LiveData holds no value, and put under the same keys onCreate reads, so reopening
     * the screen with this intent restores the same choices.
     */
    private static final void applyFilters(FiltersPaymentsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FilterPaymentsInvoiceType type = (FilterPaymentsInvoiceType) activity.getViewModel().getInvoiceTypeFilter().getValue();
        Integer integer = type != null ? Integer.valueOf(type.getValue()) : null;
        FilterDuration duration = (FilterDuration) activity.getViewModel().getDurationFilter().getValue();
        Integer integer1 = duration != null ? Integer.valueOf(duration.getValue()) : null;
        FilterPaymentsMethodType type1 = (FilterPaymentsMethodType) activity.getViewModel().getPaymentMethodFilter().getValue();
        Integer integer2 = type1 != null ? Integer.valueOf(type1.getValue()) : null;
        Intent intent = new Intent(activity, PaymentsListActivity.class);
        intent.putExtra("filtered_payments_invoice_type", integer);
        intent.putExtra("filtered_payments_period_duration", integer1);
        intent.putExtra("filtered_payments_method_type", integer2);
        // The count comes from the view model, so the caller does not have to work it out from the
        // three extras.
        intent.putExtra("filters_number", activity.getViewModel().countActiveFilters());
        // -1 is Activity.RESULT_OK; the caller gets this intent as the result data.
        activity.setResult(-1, intent);
        activity.finish();
    }

    /**
     * Both fonts are fetched from resources on every call; bold is applied when selected is true,
     * regular otherwise.
     */
    private final void styleButton(RadioButton button, boolean selected) {
        Typeface regularTypeface = ResourcesCompat.getFont(this, com.vaimoo.barisharing.R.font.regular);
        Typeface boldTypeface = ResourcesCompat.getFont(this, com.vaimoo.barisharing.R.font.bold);
        button.setTypeface(selected ? boldTypeface : regularTypeface);
    }

    /**
     * Maps a period to the matching view-model setter. Passing null would throw on the switch;
     * onCreate substitutes ALL for null, so it never does. The default branch is only reached by a
     * constant with no case here, and then nothing changes.
     */
    private final void applyDuration(FilterDuration duration) {
        switch (duration) {
            case LAST_MONTH:
                getViewModel().setLastMonthFilter();
                break;
            case LAST_SIX_MONTH:
                getViewModel().setLastSixMonthsFilter();
                break;
            case ALL:
                getViewModel().setAllDurations();
                break;
            default:
                break;
        }
    }

    /**
     * Same scheme for invoice type: PAYMENTS and RECHARGE set a filter, while ALL resets it in the
     * view model.
     */
    private final void applyInvoiceType(FilterPaymentsInvoiceType type) {
        switch (type) {
            case PAYMENTS:
                getViewModel().setPaymentsInvoiceFilter();
                break;
            case RECHARGE:
                getViewModel().setRechargeInvoiceFilter();
                break;
            case ALL:
                getViewModel().resetInvoiceType();
                break;
            default:
                break;
        }
    }

    /**
     * Same scheme for payment method; ALL resets the method filter, and any other constant without
     * a case leaves it unchanged.
     */
    private final void applyMethodType(FilterPaymentsMethodType type) {
        switch (type) {
            case WALLET:
                getViewModel().setWalletMethodFilter();
                break;
            case BLIK:
                getViewModel().setBlikFilter();
                break;
            case CREDIT_CARD:
                getViewModel().setCreditCardFilter();
                break;
            case GOOGLE_PAY:
                getViewModel().setGooglePayFilter();
                break;
            case APPLE_PAY:
                getViewModel().setApplePayFilter();
                break;
            case ALL:
                getViewModel().resetPaymentMethod();
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes one handler to each of the three filter LiveData values, each wrapped in
     * FunctionObserver and tied to this activity's lifecycle. For example, when invoice type
     * becomes RECHARGE, optionOne, optionTen and optionEleven are set to regular, then
     * optionEleven is bolded.
     */
    private final void observeViewModel() {
        LiveData invoiceTypeLive = getViewModel().getInvoiceTypeFilter();
        // A local Function1 of arity one (the super(1) call), so it can capture this activity and
        // be passed to FunctionObserver.
        final class InvoiceTypeObserver extends Lambda implements Function1 {
            public final void onInvoiceTypeChanged(FilterPaymentsInvoiceType type) {
                FiltersPaymentsActivity.onInvoiceSelectionChanged(FiltersPaymentsActivity.this);
                // A null value leaves the whole group in the regular font, with no option
                // highlighted.
                if (type == null) {
                    return;
                }
                FiltersPaymentsActivity activity;
                RadioButton button;
                String buttonName;
                RadioOptionsBinding radioBinding = null;
                // ALL maps to optionOne, PAYMENTS to optionTen and RECHARGE to optionEleven; these
                // are the same three buttons resetInvoiceButtons clears.
                switch (type) {
                    case ALL: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionOne;
                        buttonName = "allInvoices";
                        break;
                    }
                    case PAYMENTS: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionTen;
                        buttonName = "paymentInvoices";
                        break;
                    }
                    case RECHARGE: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionEleven;
                        buttonName = "rechargeInvoices";
                        break;
                    }
                    default:
                        return;
                }
                // The name is used only in the exception message if the bound view is null.
                Intrinsics.checkNotNullExpressionValue(button, buttonName);
                FiltersPaymentsActivity.highlightButton(activity, button, true);
            }

            InvoiceTypeObserver() {
                super(1);
            }

            /**
             * Entry point used by FunctionObserver.onChanged: it casts the raw value to the enum
             * and returns Unit because Function1 must return something.
             */
            @Override
            public Object invoke(Object value) {
                onInvoiceTypeChanged((FilterPaymentsInvoiceType) value);
                return Unit.INSTANCE;
            }
        }
        InvoiceTypeObserver invoiceObserver = new InvoiceTypeObserver();
        // Because this activity is the lifecycle owner, values arrive only while it is at least
        // started, and the observer is dropped when it is destroyed.
        invoiceTypeLive.observe(this, new FunctionObserver(invoiceObserver));
        LiveData durationLive = getViewModel().getDurationFilter();
        final class DurationObserver extends Lambda implements Function1 {
            public final void onDurationChanged(FilterDuration duration) {
                FiltersPaymentsActivity.onPeriodSelectionChanged(FiltersPaymentsActivity.this);
                if (duration == null) {
                    return;
                }
                FiltersPaymentsActivity activity;
                RadioButton button;
                String buttonName;
                RadioOptionsBinding radioBinding = null;
                // LAST_MONTH maps to optionEight, LAST_SIX_MONTH to optionNine and ALL to
                // optionThree, matching the buttons resetPeriodButtons clears.
                switch (duration) {
                    case LAST_MONTH: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionEight;
                        buttonName = "lastMonthPeriod";
                        break;
                    }
                    case LAST_SIX_MONTH: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionNine;
                        buttonName = "lastSixMonthPeriod";
                        break;
                    }
                    case ALL: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionThree;
                        buttonName = "allPeriod";
                        break;
                    }
                    default:
                        return;
                }
                Intrinsics.checkNotNullExpressionValue(button, buttonName);
                FiltersPaymentsActivity.highlightButton(activity, button, true);
            }

            DurationObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onDurationChanged((FilterDuration) value);
                return Unit.INSTANCE;
            }
        }
        DurationObserver durationObserver = new DurationObserver();
        durationLive.observe(this, new FunctionObserver(durationObserver));
        LiveData methodTypeLive = getViewModel().getPaymentMethodFilter();
        final class MethodTypeObserver extends Lambda implements Function1 {
            public final void onMethodTypeChanged(FilterPaymentsMethodType type) {
                FiltersPaymentsActivity.onMethodSelectionChanged(FiltersPaymentsActivity.this);
                if (type == null) {
                    return;
                }
                FiltersPaymentsActivity activity;
                RadioButton button;
                String buttonName;
                RadioOptionsBinding radioBinding = null;
                // ALL maps to optionTwo, WALLET to optionTwelve, BLIK to optionFive, CREDIT_CARD
                // to optionSix, GOOGLE_PAY to optionSeven and APPLE_PAY to optionFour.
                switch (type) {
                    case ALL: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionTwo;
                        buttonName = "allMethods";
                        break;
                    }
                    case WALLET: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionTwelve;
                        buttonName = "walletMethod";
                        break;
                    }
                    case BLIK: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionFive;
                        buttonName = "blikMethod";
                        break;
                    }
                    case CREDIT_CARD: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionSix;
                        buttonName = "creditCardMethod";
                        break;
                    }
                    case GOOGLE_PAY: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionSeven;
                        buttonName = "googlePayMethod";
                        break;
                    }
                    case APPLE_PAY: {
                        activity = FiltersPaymentsActivity.this;
                        RadioOptionsBinding current = FiltersPaymentsActivity.getBinding(activity);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        } else {
                            radioBinding = current;
                        }
                        button = radioBinding.optionFour;
                        buttonName = "applePayMethod";
                        break;
                    }
                    default:
                        return;
                }
                Intrinsics.checkNotNullExpressionValue(button, buttonName);
                FiltersPaymentsActivity.highlightButton(activity, button, true);
            }

            MethodTypeObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                onMethodTypeChanged((FilterPaymentsMethodType) value);
                return Unit.INSTANCE;
            }
        }
        MethodTypeObserver methodObserver = new MethodTypeObserver();
        // After this, each setter call in onCreate or from the layout reaches the matching handler
        // once the activity is started.
        methodTypeLive.observe(this, new FunctionObserver(methodObserver));
    }

    /**
     * Sets the three period buttons to the regular font; binding is re-read and null-checked
     * before each button.
     */
    private final void resetPeriodButtons() {
        RadioOptionsBinding radioBinding = binding;
        RadioOptionsBinding radioBinding1 = null;
        if (radioBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding = null;
        }
        RadioButton button = radioBinding.optionEight;
        Intrinsics.checkNotNullExpressionValue(button, "lastMonthPeriod");
        styleButton(button, false);
        RadioOptionsBinding radioBinding3 = binding;
        if (radioBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding3 = null;
        }
        RadioButton button1 = radioBinding3.optionNine;
        Intrinsics.checkNotNullExpressionValue(button1, "lastSixMonthPeriod");
        styleButton(button1, false);
        RadioOptionsBinding radioBinding4 = binding;
        if (radioBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            radioBinding1 = radioBinding4;
        }
        RadioButton button2 = radioBinding1.optionThree;
        Intrinsics.checkNotNullExpressionValue(button2, "allPeriod");
        styleButton(button2, false);
    }

    /**
     * Sets the three invoice-type buttons to the regular font, with the same per-button null check
     * on binding.
     */
    private final void resetInvoiceButtons() {
        RadioOptionsBinding radioBinding = binding;
        RadioOptionsBinding radioBinding1 = null;
        if (radioBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding = null;
        }
        RadioButton button = radioBinding.optionOne;
        Intrinsics.checkNotNullExpressionValue(button, "allInvoices");
        styleButton(button, false);
        RadioOptionsBinding radioBinding3 = binding;
        if (radioBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding3 = null;
        }
        RadioButton button1 = radioBinding3.optionTen;
        Intrinsics.checkNotNullExpressionValue(button1, "paymentInvoices");
        styleButton(button1, false);
        RadioOptionsBinding radioBinding4 = binding;
        if (radioBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            radioBinding1 = radioBinding4;
        }
        RadioButton button2 = radioBinding1.optionEleven;
        Intrinsics.checkNotNullExpressionValue(button2, "rechargeInvoices");
        styleButton(button2, false);
    }

    /**
     * Sets all six method buttons to the regular font, including wallet and BLIK even when
     * onCreate has hidden them.
     */
    private final void resetMethodButtons() {
        RadioOptionsBinding radioBinding = binding;
        RadioOptionsBinding radioBinding1 = null;
        if (radioBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding = null;
        }
        RadioButton button = radioBinding.optionTwo;
        Intrinsics.checkNotNullExpressionValue(button, "allMethods");
        styleButton(button, false);
        RadioOptionsBinding radioBinding3 = binding;
        if (radioBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding3 = null;
        }
        RadioButton button1 = radioBinding3.optionTwelve;
        Intrinsics.checkNotNullExpressionValue(button1, "walletMethod");
        styleButton(button1, false);
        RadioOptionsBinding radioBinding4 = binding;
        if (radioBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding4 = null;
        }
        RadioButton button2 = radioBinding4.optionSix;
        Intrinsics.checkNotNullExpressionValue(button2, "creditCardMethod");
        styleButton(button2, false);
        RadioOptionsBinding radioBinding5 = binding;
        if (radioBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding5 = null;
        }
        RadioButton button3 = radioBinding5.optionFive;
        Intrinsics.checkNotNullExpressionValue(button3, "blikMethod");
        styleButton(button3, false);
        RadioOptionsBinding radioBinding6 = binding;
        if (radioBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding6 = null;
        }
        RadioButton button4 = radioBinding6.optionFour;
        Intrinsics.checkNotNullExpressionValue(button4, "applePayMethod");
        styleButton(button4, false);
        RadioOptionsBinding radioBinding7 = binding;
        if (radioBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            radioBinding1 = radioBinding7;
        }
        RadioButton button5 = radioBinding1.optionSeven;
        Intrinsics.checkNotNullExpressionValue(button5, "googlePayMethod");
        styleButton(button5, false);
    }

    /**
     * Reports title as the screen name for analytics.
     */
    @Override
    public String getAnalyticsScreenName() {
        return title;
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not yet run, so the final
     * return null is never reached.
     */
    public final PaymentsFilterViewModel getViewModel() {
        PaymentsFilterViewModel model = viewModel;
        if (model != null) {
            return model;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Closes the screen without setResult, so the caller receives the default cancelled result and
     * no filter extras.
     */
    @Override
    public void onReset() {
        finish();
    }

    /**
     * Order matters: initBinding creates binding and viewModel, observeViewModel reads both, and
     * the apply calls then set values the observers show once the activity starts.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        observeViewModel();
        RadioOptionsBinding radioBinding = binding;
        RadioOptionsBinding radioBinding1 = null;
        if (radioBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding = null;
        }
        // Registers this activity as the top bar's callback.
        radioBinding.topBar.setCallback(this);
        // Each extra is read with a default (3, 3 and 6) used when it is absent. The result goes
        // through getByValue, and ALL replaces a null lookup. For example, an integer that matches
        // no constant yields null and so selects ALL.
        int intExtra = getIntent().getIntExtra("filtered_payments_invoice_type", 3);
        FilterPaymentsInvoiceType byValue = FilterPaymentsInvoiceType.Companion.getByValue(intExtra);
        applyInvoiceType(byValue == null ? FilterPaymentsInvoiceType.ALL : byValue);
        int intExtra1 = getIntent().getIntExtra("filtered_payments_period_duration", 3);
        FilterDuration byValue1 = FilterDuration.Companion.getByValue(intExtra1);
        applyDuration(byValue1 == null ? FilterDuration.ALL : byValue1);
        int intExtra2 = getIntent().getIntExtra("filtered_payments_method_type", 6);
        FilterPaymentsMethodType byValue2 = FilterPaymentsMethodType.Companion.getByValue(intExtra2);
        applyMethodType(byValue2 == null ? FilterPaymentsMethodType.ALL : byValue2);
        // Hide the wallet and BLIK options when they are not available.
        RadioOptionsBinding radioBinding3 = binding;
        if (radioBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding3 = null;
        }
        View view = radioBinding3.optionTwelve;
        Intrinsics.checkNotNullExpressionValue(view, "walletMethod");
        // 0 is View.VISIBLE and 8 is View.GONE; GONE also removes the button's space from the
        // layout. Each flag is read from the configuration provided by the base activity.
        boolean walletEnabled = getConfig().isWalletEnabled();
        int visible = 0;
        view.setVisibility(walletEnabled ? 0 : 8);
        RadioOptionsBinding radioBinding4 = binding;
        if (radioBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            radioBinding4 = null;
        }
        View view1 = radioBinding4.optionFive;
        Intrinsics.checkNotNullExpressionValue(view1, "blikMethod");
        // visible stays 0, so BLIK is shown unless the configuration disables it, like wallet
        // above.
        view1.setVisibility(!getConfig().isBlikEnabled() ? 8 : visible);
        RadioOptionsBinding radioBinding5 = binding;
        if (radioBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            radioBinding1 = radioBinding5;
        }
        FiltersPaymentsActivity activity = this;
        // The listener captures this activity and passes it to the static applyFilters, which
        // builds the result and finishes.
        radioBinding1.confirmButton.setOnClickListener(view2 -> applyFilters(activity, view2));
    }

    /**
     * Has no members; the public constructor takes a marker argument and delegates to the private
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
