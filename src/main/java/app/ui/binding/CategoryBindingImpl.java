/*
 * Binds a layout that shows a description, a progress bar, a top bar and a RecyclerView, and
 * drives the progress bar's visibility from a Boolean LiveData on an IssuerListViewModel.
 * mDirtyFlags records what changed with three bits. 0x1 means the LiveData emitted, 0x2 means a
 * new view model was set, and 0x4 means a full invalidation. setViewModel, onFlagChanged and
 * invalidateAll set bits and request a rebind. executeBindings later consumes all bits, re-reads
 * the LiveData and updates the progress bar.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class CategoryBindingImpl extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only views with ids are listed here; index 1, the progress bar, is not listed and is
        // found by its binding tag during mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.view_container_category, 4);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public CategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a five-slot array: slot 0 is the root, slot 1 the tagged progress bar, and
        // slots 2 to 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot; executeBindings registers the Boolean LiveData
        // in slot 0.
        super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.widget.ProgressBar) bindings[1]
        , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the binding tags the layout placed on the root and the progress bar once they
        // have been mapped.
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame binds the progress bar even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because 0x4 alone already makes the 0x7 mask in
            // executeBindings pass.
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
    public void setViewModel(@Nullable app.coupon.IssuerListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone is enough to force executeBindings to re-read the LiveData from the
            // new model, or from null.
            mDirtyFlags |= 0x2L;
        }
        // The id 11 must match the one checked in setVariable so observers of this bindable
        // property get notified.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (11 == variableId) {
            setViewModel((app.coupon.IssuerListViewModel) variable);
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
                // Slot 0 is the only observed field, so any other slot is ignored and reported as
                // unchanged.
                return onFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Flag, int fieldId) {
        switch (fieldId) {
            // 0: any property of the observed value changed
            case 0: {
                synchronized(this) {
                    // Field id 0 means the observed LiveData itself emitted; marking 0x1 makes the
                    // next executeBindings refresh visibility.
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
            // The flags are copied and reset under the lock, so changes that arrive during the
            // bind are kept for the next pass.
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFlagBoolean0 = false;
        app.coupon.IssuerListViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFlag = null;
        java.lang.Boolean viewModelFlagGetValue = null;

        // 0x7 covers all three dirty bits, so any kind of change recomputes the flag.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.flag
                    viewModelFlag = viewModel.getAgreementStateLiveData();
                }
                // Called even when viewModelFlag is null, which removes the observer from a
                // previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelFlag);


                if (viewModelFlag != null) {
                    // read viewModel.flag.getValue()
                    viewModelFlagGetValue = viewModelFlag.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.flag.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelFlagBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFlagGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with no view model, or a LiveData holding null, safeUnbox yields false and
            // the progress bar gets toVisibility(false); with a held true it gets
            // toVisibility(true).
            this.progressBar.setVisibility(util.ViewVisibility.toVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelFlagBoolean0));
        }
    }
}
