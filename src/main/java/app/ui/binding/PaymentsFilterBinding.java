/*
 * Two-way wiring for a payments filter screen with twelve radio buttons in three groups: invoice
 * type, duration and payment method. Each button's click goes through a numbered
 * PositionClickListener to onItemClick, which calls the matching PaymentsFilterViewModel setter or
 * reset. The view model's three LiveData filters are observed in slots 0 to 2. A change reaches
 * onFieldChange, sets that group's dirty bit and schedules a pass. executeBindings then reads the
 * current value and sets checked on only that group's buttons. A new view model or a full rebind
 * refreshes all three groups, and only a full rebind attaches the listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.payments.filter.PaymentsFilterViewModel;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterDuration;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsInvoiceType;
import dk.privifen.common.model.rest.data.enclosed.payment.FilterPaymentsMethodType;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import listeners.PositionClickListener;

public class PaymentsFilterBinding extends RadioOptionsBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 19 come from ids; slots 1 to 12 are the radio buttons, found by binding tag
        // and untagged in the constructor.
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.toolbar, 13);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.scrollView, 14);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.activity_payments_container, 15);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.li_type_filter, 16);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.li_date_filter, 17);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.li_payment_method_filter, 18);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.filter_button, 19);
    }
    // views
    private final ConstraintLayout mRoot;
    /**
     * One listener per radio button. Each carries a position that selects one case in onItemClick.
     */
    private final View.OnClickListener mBlikListener;
    private final View.OnClickListener mCreditCardListener;
    private final View.OnClickListener mLastMonthListener;
    private final View.OnClickListener mWalletMethodListener;
    private final View.OnClickListener mPaymentsInvoiceListener;
    private final View.OnClickListener mResetPaymentMethodListener;
    private final View.OnClickListener mLastSixMonthsListener;
    private final View.OnClickListener mRechargeInvoiceListener;
    private final View.OnClickListener mGooglePayListener;
    private final View.OnClickListener mAllDurationsListener;
    private final View.OnClickListener mApplePayListener;
    private final View.OnClickListener mResetInvoiceTypeListener;
    // bits 0-2: duration, payment method and invoice type live data changed,
    // bit 3: view model changed, bit 4: full rebind
    private long mDirtyFlags;

    public PaymentsFilterBinding(DataBindingComponent component, View view) {
        // Twenty slots, 0 to 19: the root, the twelve tagged buttons and the seven id-mapped
        // views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, sIncludes, sViewsWithIds));
    }

    private PaymentsFilterBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 3 is the number of observed local fields. It matches LiveData slots 0 to 2
        // registered in executeBindings and dispatched in onFieldChange.
        super(component, view, 3, (LinearLayout) bindings[15], (RadioButton) bindings[1], (RadioButton) bindings[7], (RadioButton) bindings[4], (RadioButton) bindings[10], (RadioButton) bindings[12], (RadioButton) bindings[8], (Button) bindings[19], (RadioButton) bindings[11], (RadioButton) bindings[5], (RadioButton) bindings[6], (GobikeTextView) bindings[17], (GobikeTextView) bindings[18], (GobikeTextView) bindings[16], (RadioButton) bindings[2], (RadioButton) bindings[3], (ScrollView) bindings[14], (UiKitTopBar) bindings[13], (RadioButton) bindings[9]);
        // invalidateAll below replaces this with the full-rebind bit 16.
        this.mDirtyFlags = -1;
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        // Clears the tags that mapBindings used to find these buttons.
        this.optionEight.setTag(null);
        this.optionEleven.setTag(null);
        this.optionFive.setTag(null);
        this.optionFour.setTag(null);
        this.optionNine.setTag(null);
        this.optionOne.setTag(null);
        this.optionSeven.setTag(null);
        this.optionSix.setTag(null);
        this.optionTen.setTag(null);
        this.optionThree.setTag(null);
        this.optionTwelve.setTag(null);
        this.optionTwo.setTag(null);
        setRootTag(view);
        // Positions by group: 1 to 3 are invoice type, 4 to 6 duration, and 7 to 12 payment
        // method. executeBindings attaches each listener to the button that the same group's
        // LiveData value checks, e.g. position 3 on optionEleven, which is checked for RECHARGE.
        this.mBlikListener = new PositionClickListener(this, 12);
        this.mCreditCardListener = new PositionClickListener(this, 8);
        this.mLastMonthListener = new PositionClickListener(this, 5);
        this.mWalletMethodListener = new PositionClickListener(this, 9);
        this.mPaymentsInvoiceListener = new PositionClickListener(this, 2);
        this.mResetPaymentMethodListener = new PositionClickListener(this, 7);
        this.mLastSixMonthsListener = new PositionClickListener(this, 6);
        this.mRechargeInvoiceListener = new PositionClickListener(this, 3);
        this.mGooglePayListener = new PositionClickListener(this, 11);
        this.mAllDurationsListener = new PositionClickListener(this, 4);
        this.mApplePayListener = new PositionClickListener(this, 10);
        this.mResetInvoiceTypeListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View v) {
        switch(position) {
            // Invoice-type group: case 1 is optionOne, case 2 optionTen and case 3 optionEleven.
            case 1: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetInvoiceType();
                }
                break;
            }
            case 2: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setPaymentsInvoiceFilter();
                }
                break;
            }
            case 3: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setRechargeInvoiceFilter();
                }
                break;
            }
            // Duration group: case 4 is optionThree, case 5 optionEight and case 6 optionNine.
            case 4: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setAllDurations();
                }
                break;
            }
            case 5: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setLastMonthFilter();
                }
                break;
            }
            case 6: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setLastSixMonthsFilter();
                }
                break;
            }
            // Payment-method group: case 7 is optionTwo, 8 optionSix, 9 optionTwelve, 10
            // optionFour, 11 optionSeven and 12 optionFive.
            case 7: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetPaymentMethod();
                }
                break;
            }
            case 8: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setCreditCardFilter();
                }
                break;
            }
            case 9: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setWalletMethodFilter();
                }
                break;
            }
            case 10: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setApplePayFilter();
                }
                break;
            }
            case 11: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setGooglePayFilter();
                }
                break;
            }
            case 12: {
                PaymentsFilterViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.setBlikFilter();
                }
                break;
            }
            // Only positions 1 to 12 are ever built in the constructor; any other value falls
            // through with no effect.
            default:
                break;
        }
    }

    @Override
    public void setViewModel(PaymentsFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 3 is part of all three group masks, so a new view model re-reads and
            // re-registers all three LiveData on the next pass.
            this.mDirtyFlags |= 8;
        }
        // 0x0000000b is 11, the variable id setVariable accepts.
        this.notifyPropertyChanged(0x0000000b);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A LiveData change that lands during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PaymentsFilterViewModel viewModel = this.viewModel;
        boolean durationLastMonth;
        boolean durationAll;
        boolean durationLastSixMonths;
        boolean methodWallet;
        boolean methodApplePay;
        boolean methodGooglePay;
        boolean methodCreditCard;
        boolean methodBlik;
        boolean methodAll;
        boolean invoiceRecharge;
        boolean invoicePayments;
        boolean invoiceAll;
        // 0x1F covers all five bits. If none is set, every flag stays false, and no setter below
        // runs because each of their masks lies within 0x1F.
        if ((dirtyFlags & 0x1F) != 0) {
            // 25 is 16 | 8 | 1: a full rebind, a new view model, or a duration change (bit 0)
            // refreshes this group.
            if ((dirtyFlags & 25) != 0) {
                LiveData durationLiveData;
                if (viewModel != null) {
                    durationLiveData = viewModel.getDurationFilter();
                } else {
                    durationLiveData = null;
                }
                // Slot 0 now observes this LiveData, replacing any earlier one, and its changes
                // come back through onFieldChange case 0. With null, nothing is observed in that
                // slot.
                this.updateLiveDataRegistration(0, durationLiveData);
                FilterDuration duration;
                if (durationLiveData != null) {
                    duration = (FilterDuration) durationLiveData.getValue();
                } else {
                    duration = null;
                }
                // A null view model, LiveData or value leaves all three flags false, so every
                // duration button ends up unchecked.
                durationLastSixMonths = duration == FilterDuration.LAST_SIX_MONTH;
                durationLastMonth = duration == FilterDuration.LAST_MONTH;
                durationAll = duration == FilterDuration.ALL;
            } else {
                durationAll = false;
                durationLastSixMonths = false;
                durationLastMonth = false;
            }

            // 26 is 16 | 8 | 2, so the payment-method LiveData (slot 1, bit 1) drives this group.
            if ((dirtyFlags & 26) != 0) {
                LiveData methodLiveData;
                if (viewModel != null) {
                    methodLiveData = viewModel.getPaymentMethodFilter();
                } else {
                    methodLiveData = null;
                }
                this.updateLiveDataRegistration(1, methodLiveData);
                FilterPaymentsMethodType method;
                if (methodLiveData != null) {
                    method = (FilterPaymentsMethodType) methodLiveData.getValue();
                } else {
                    method = null;
                }
                methodWallet = method == FilterPaymentsMethodType.WALLET;
                methodApplePay = method == FilterPaymentsMethodType.APPLE_PAY;
                methodGooglePay = method == FilterPaymentsMethodType.GOOGLE_PAY;
                methodCreditCard = method == FilterPaymentsMethodType.CREDIT_CARD;
                methodBlik = method == FilterPaymentsMethodType.BLIK;
                // At most one of the six flags is true; a value outside these six constants, or
                // null, leaves them all false.
                methodAll = method == FilterPaymentsMethodType.ALL;
            } else {
                methodBlik = false;
                methodAll = false;
                methodGooglePay = false;
                methodCreditCard = false;
                methodWallet = false;
                methodApplePay = false;
            }

            // 28 is 16 | 8 | 4, so the invoice-type LiveData (slot 2, bit 2) drives this group.
            if ((dirtyFlags & 28) != 0) {
                LiveData invoiceLiveData;
                if (viewModel != null) {
                    invoiceLiveData = viewModel.getInvoiceTypeFilter();
                } else {
                    invoiceLiveData = null;
                }
                this.updateLiveDataRegistration(2, invoiceLiveData);
                FilterPaymentsInvoiceType invoiceType;
                if (invoiceLiveData != null) {
                    invoiceType = (FilterPaymentsInvoiceType) invoiceLiveData.getValue();
                } else {
                    invoiceType = null;
                }
                invoiceRecharge = invoiceType == FilterPaymentsInvoiceType.RECHARGE;
                invoicePayments = invoiceType == FilterPaymentsInvoiceType.PAYMENTS;
                invoiceAll = invoiceType == FilterPaymentsInvoiceType.ALL;
            } else {
                invoiceRecharge = false;
                invoicePayments = false;
                invoiceAll = false;
            }
        } else {
            durationLastSixMonths = false;
            methodBlik = false;
            methodAll = false;
            durationAll = false;
            methodGooglePay = false;
            methodCreditCard = false;
            invoiceRecharge = false;
            methodWallet = false;
            invoicePayments = false;
            invoiceAll = false;
            durationLastMonth = false;
            methodApplePay = false;
        }
        // Example: the invoice LiveData fires, onInvoiceTypeChanged sets bit 4, and dirty is 4.
        // Only mask 28 matches, so optionOne, optionTen and optionEleven are updated while the
        // other nine buttons keep their state.
        if ((dirtyFlags & 28) != 0) {
            CompoundButtonBindingAdapter.setChecked(optionOne, invoiceAll);
            CompoundButtonBindingAdapter.setChecked(optionTen, invoicePayments);
            CompoundButtonBindingAdapter.setChecked(optionEleven, invoiceRecharge);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 16) != 0) {
            optionOne.setOnClickListener(mResetInvoiceTypeListener);
            optionTwo.setOnClickListener(mResetPaymentMethodListener);
            optionThree.setOnClickListener(mAllDurationsListener);
            optionFour.setOnClickListener(mApplePayListener);
            optionFive.setOnClickListener(mBlikListener);
            optionSix.setOnClickListener(mCreditCardListener);
            optionSeven.setOnClickListener(mGooglePayListener);
            optionEight.setOnClickListener(mLastMonthListener);
            optionNine.setOnClickListener(mLastSixMonthsListener);
            optionTen.setOnClickListener(mPaymentsInvoiceListener);
            optionEleven.setOnClickListener(mRechargeInvoiceListener);
            optionTwelve.setOnClickListener(mWalletMethodListener);
        }
        // Same mask as the payment-method read above, so these flags were always computed when
        // this block runs.
        if ((dirtyFlags & 26) != 0) {
            CompoundButtonBindingAdapter.setChecked(optionTwo, methodAll);
            CompoundButtonBindingAdapter.setChecked(optionFour, methodApplePay);
            CompoundButtonBindingAdapter.setChecked(optionFive, methodBlik);
            CompoundButtonBindingAdapter.setChecked(optionSix, methodCreditCard);
            CompoundButtonBindingAdapter.setChecked(optionSeven, methodGooglePay);
            CompoundButtonBindingAdapter.setChecked(optionTwelve, methodWallet);
        }
        // Same mask as the duration read, so these three flags hold computed values here.
        if ((dirtyFlags & 25) != 0) {
            CompoundButtonBindingAdapter.setChecked(optionThree, durationAll);
            CompoundButtonBindingAdapter.setChecked(optionEight, durationLastMonth);
            CompoundButtonBindingAdapter.setChecked(optionNine, durationLastSixMonths);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // no included bindings
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 16 is set, but it lies in masks 25, 26 and 28, so a full rebind still
            // re-reads and rebinds all three groups.
            this.mDirtyFlags = (long)16;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted; other ids return false.
        if (11 == variableId) {
            setViewModel((PaymentsFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, final Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is duration, 1 payment
        // method and 2 invoice type. A true result tells the base binding a rebind is needed.
        switch(localFieldId) {
            case 0:
                return this.onDurationChanged((MutableLiveData) object, fieldId);
            case 1:
                return this.onPaymentMethodChanged((MutableLiveData) object, fieldId);
            case 2:
                return this.onInvoiceTypeChanged((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onDurationChanged(MutableLiveData<FilterDuration> liveData, int fieldId) {
        // Only fieldId 0 marks the duration bit 1. Any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (long)1 | this.mDirtyFlags;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onPaymentMethodChanged(MutableLiveData<FilterPaymentsMethodType> liveData, int fieldId) {
        // Same pattern for the payment method, using bit 2.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (long)2 | this.mDirtyFlags;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onInvoiceTypeChanged(MutableLiveData<FilterPaymentsInvoiceType> liveData, int fieldId) {
        // Same pattern for the invoice type, using bit 4.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = (long)4 | this.mDirtyFlags;
            }

            return true;
        } else {
            return false;
        }
    }
}
