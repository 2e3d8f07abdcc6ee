/*
 * Binds an issuer step layout to a QuestionFlowViewModel. The issuer name held in the model's live
 * data is shown in stepTwoLabel, and a tap on actionButton advances the question flow.
 * setViewModel and live data changes set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only what they cover. The live data
 * is observed through local field slot 0, so its changes return through onFieldChange.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class IssuerBinding extends BookingProgressBinding implements listeners.PositionClickListener.ItemClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the ids of the expression-free views are listed here. Slots 1 and 2, which hold
        // stepTwoLabel and actionButton, are found by mapBindings from their tags.
        sViewsWithIds.put(R.id.vaimoo_toolbar, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.title_prefix, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.radio_group, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor. It is attached to actionButton only when the invalidateAll
     * bit is set, so a rebind for a data change does not attach it again.
     */
    private final android.view.View.OnClickListener mCallback1;

    public IssuerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IssuerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[6]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[1]
            , (dk.privifen.mobile.ui.widget.SegmentedProgressBar) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[3]
            );
        this.actionButton.setTag(null);
        this.stepTwoLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 2. executeBindings tests 0x7, so a full invalidation still
                // rereads the issuer name as well as attaching the listener.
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
    public void setViewModel(app.coupon.QuestionFlowViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps any pending issuer bit. Flag 1 on its own rereads the name but leaves
            // the listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is handled. Any other id changes nothing and returns false. A value of the
        // wrong type for id 11 throws ClassCastException.
        if (11 == variableId) {
            setViewModel((app.coupon.QuestionFlowViewModel) variable);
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
                return onChangeViewModelIssuerLiveData((androidx.lifecycle.MutableLiveData<dk.privifen.mobile.model.IssuerResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIssuerLiveData(androidx.lifecycle.MutableLiveData<dk.privifen.mobile.model.IssuerResponse> ViewModelIssuerLiveData, int fieldId) {
        // Field id 0 is a change of the live data's value. Any other id returns false, and no
        // rebind is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        dk.privifen.mobile.model.IssuerResponse viewModelIssuerLiveDataGetValue = null;
        androidx.lifecycle.LiveData<dk.privifen.mobile.model.IssuerResponse> viewModelIssuerLiveData = null;
        java.lang.String viewModelIssuerLiveDataGetValueName = null;

        synchronized(this) {
            // The flags are copied and then zeroed under the lock. A change that arrives during
            // this pass therefore sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.coupon.QuestionFlowViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.issuer
                    viewModelIssuerLiveData = viewModel.getIssuerLiveData();
                }
                // This runs even when the model or its live data is null. Passing null drops the
                // observer on slot 0, so an old live data stops triggering rebinds.
                updateLiveDataRegistration(0, viewModelIssuerLiveData);


                if (viewModelIssuerLiveData != null) {
                    // read viewModel.issuer.getValue()
                    viewModelIssuerLiveDataGetValue = viewModelIssuerLiveData.getValue();
                }


                // A null anywhere in the model, live data, value chain leaves the name null. The
                // label is then set to null instead of throwing.
                if (viewModelIssuerLiveDataGetValue != null) {
                    // read viewModel.issuer.getValue().name
                    viewModelIssuerLiveDataGetValueName = viewModelIssuerLiveDataGetValue.getName();
                }
        }
        // After invalidateAll the flags are 0x4, so this branch and the text branch both run.
        // After an issuer change they are 0x1, so only the text is updated.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.stepTwoLabel, viewModelIssuerLiveDataGetValueName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View v) {
        // localize variables for thread safety
        app.coupon.QuestionFlowViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // The click is ignored while no view model is set. The position and view arguments are not
        // used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.recordAnswerAndAdvance();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.issuer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
