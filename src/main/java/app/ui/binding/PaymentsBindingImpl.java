/*
 * Binds the PaymentsBinding views and keeps the filter card in sync with the view model's Integer
 * filter LiveData. Three dirty bits drive rebinding. 0x1 is set when the LiveData emits, 0x2 when
 * setViewModel runs, and 0x4 by invalidateAll. Each path requests a rebind. executeBindings then
 * takes and clears the bits, re-registers the LiveData observer in slot 0, and derives two values
 * from the filter: whether the card is visible and the title text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class PaymentsBindingImpl extends PaymentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids cover indexes 3 to 10; index 0 is the root and indexes 1 and 2, the filter card and
        // its title, are found through binding tags instead.
        sViewsWithIds.put(R.id.vaimoo_toolbar, 3);
        sViewsWithIds.put(R.id.filter_row, 4);
        sViewsWithIds.put(R.id.li_payment_filter_icon, 5);
        sViewsWithIds.put(R.id.li_payment_filter, 6);
        sViewsWithIds.put(R.id.activity_payments_list_no_item_label, 7);
        sViewsWithIds.put(R.id.activity_payments_container, 8);
        sViewsWithIds.put(R.id.activity_payments_list, 9);
        sViewsWithIds.put(R.id.activity_payments_list_loading, 10);
    }

    /**
     * The root LinearLayout from slot 0, kept only so its binding tag can be cleared.
     */
    @NonNull
    private final LinearLayout mContainer;

    private long mDirtyFlags = -1L;

    public PaymentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, the two tagged views at 1 and 2, and the eight id-mapped views
        // at 3 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PaymentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observed-field slot used by the filter LiveData.
        super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (dk.privifen.mobile.ui.widget.GobikeProgressBar) bindings[10]
        , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[2]
        , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[3]
        );
        // Only the tagged views, the filter card, its title and the root, need their binding tags
        // cleared; id-mapped views carry no binding tag.
        this.filterCard.setTag(null);
        this.filterTitle.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Forces the first pass to read the filter even if no view model has been set yet.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable payment.flow.PaymentsListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // A new model, including null, must force a re-read because the LiveData source itself
            // may change.
            mDirtyFlags |= 0x2L;
        }
        // Id 11 is the same value setVariable matches, so notification and lookup agree.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // A value of the wrong type for id 11 would fail the cast with ClassCastException.
        if (11 == variableId) {
            setViewModel((payment.flow.PaymentsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is ever registered, so any other slot returns false.
                return onFilterChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onFilterChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Filter, int fieldId) {
        switch (fieldId) {
            // 0: any property of the observed value changed
            case 0: {
                synchronized(this) {
                    // Field id 0 means the LiveData emitted a new value; bit 0x1 ensures the next
                    // pass picks it up.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a change that arrives mid-bind for the
            // following pass.
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelFilterInt0 = 0;
        boolean androidxDatabindingViewDatabindingSafeUnboxViewmodelFilter0Int0Boolean0 = false;
        java.lang.String viewModelFilterJavaLangObjectNull = null;
        payment.flow.PaymentsListViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFilter = null;
        java.lang.Integer viewModelFilterInt0 = null;

        // Any of the three bits passes the 0x7 mask, so all change sources recompute both derived
        // values.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.filter
                    viewModelFilter = viewModel.getFilter();
                }
                // Passing null when there is no model removes the observer left on a previous
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelFilter);


                if (viewModelFilter != null) {
                    // read viewModel.filter.getValue()
                    viewModelFilterInt0 = viewModelFilter.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.filter.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelFilterInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFilterInt0);
                // Example: a held value 3 gives title "3" and safeUnbox 3; a held 0 gives title
                // "0" and 0; no value leaves the title null and safeUnbox yields 0.
                if (viewModelFilterInt0 != null) {
                    // read viewModel.filter.getValue().toString()
                    viewModelFilterJavaLangObjectNull = viewModelFilterInt0.toString();
                }


                // read ViewDataBinding.safeUnbox(viewModel.filter.getValue()) != 0
                androidxDatabindingViewDatabindingSafeUnboxViewmodelFilter0Int0Boolean0 = (androidxDatabindingViewDataBindingSafeUnboxViewModelFilterInt0) != (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Continuing the example, 3 gives toVisibility(true), while 0 or no value gives
            // toVisibility(false).
            this.filterCard.setVisibility(util.ViewVisibility.toVisibility(androidxDatabindingViewDatabindingSafeUnboxViewmodelFilter0Int0Boolean0));
            // A null string is passed through to the adapter when the LiveData holds no value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterTitle, viewModelFilterJavaLangObjectNull);
        }
    }
}
