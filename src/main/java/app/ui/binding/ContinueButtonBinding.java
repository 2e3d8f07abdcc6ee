/*
 * Drives a continue button, its label, a progress bar and their container from a label string and
 * a view model that supplies three Boolean LiveData values. Setting the label or the view model,
 * or a change in a watched LiveData, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock, re-reads only the sources whose bits
 * are set, re-registers their observers and pushes values into the views. The button's click
 * listener holds this binding as its ItemClickHandler, and onItemClick forwards to the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import util.ViewVisibility;

public class ContinueButtonBinding extends ContinueButtonBindingBase implements listeners.PositionClickListener.ItemClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // There is no id map, so all four views are located through the layout's binding tags:
        // container at slot 0, button at 1, progress bar at 2 and label at 3, as the constructor's
        // casts show.
        sViewIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button continueButton;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * Bits: 0x1 loading LiveData, 0x2 enabled LiveData, 0x4 ready LiveData, 0x8 label, 0x10 view
     * model, 0x20 full invalidation; the all-ones start value is replaced when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;



    public ContinueButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root , 4, sIncludes, sViewIds));
    }
    private ContinueButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local slots, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the lookup tag mapBindings relied on for each mapped view.
        this.labelText.setTag(null);
        this.continueButton = (android.widget.Button) bindings[1];
        this.continueButton.setTag(null);
        this.progressBar.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new listeners.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every mask in executeBindings includes 0x20, so a full
                // invalidation refreshes all views and attaches the click listener.
                mDirtyFlags = 0x20L;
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
    public void setButtonLabel(@Nullable java.lang.String ButtonLabel) {
        this.mButtonLabel = ButtonLabel;
        synchronized(this) {
            // Bit 0x8 falls only in the 0x28 mask, so a label change rewrites the text alone;
            // flags of 0x8 skip the 0x31, 0x32 and 0x34 blocks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable dk.privifen.mobile.ui.ConsentStateHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in the 0x31, 0x32 and 0x34 masks, so a new view model re-reads and
            // re-registers all three LiveData sources.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setButtonLabel((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setViewModel((dk.privifen.mobile.ui.ConsentStateHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 loading, 1 enabled, 2
        // ready.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEnabledFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeReadyFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingFlag, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, sets the bit; returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEnabledFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReadyFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReadyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so changes arriving during this pass
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.loadingFlag
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingFlag = null;
        // viewModel.loadingFlag.getValue()
        boolean viewModelLoadingFlagGetValue = false;
        // !viewModel.loadingFlag.getValue()
        boolean viewModelLoadingFlagGetValueNot = false;
        // viewModel.enabledFlag
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledFlag = null;
        // viewModel.enabledFlag.getValue()
        boolean viewModelEnabledFlagGetValue = false;
        // viewModel.readyFlag
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReadyFlag = null;
        // viewModel.readyFlag.getValue()
        boolean viewModelReadyFlagGetValue = false;
        java.lang.String buttonLabel = mButtonLabel;
        dk.privifen.mobile.ui.ConsentStateHolder viewModel = mViewModel;

        // Runs on a loading change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingFlag
                    viewModelLoadingFlag = viewModel.getBusy();
                }
                // Observes the current LiveData in slot 0, or drops the previous observer when
                // none is available; later changes arrive at onChangeLoadingFlag.
                updateLiveDataRegistration(0, viewModelLoadingFlag);


                // read viewModel.loadingFlag.getValue()
                viewModelLoadingFlagGetValue = safeUnbox(viewModelLoadingFlag != null ? viewModelLoadingFlag.getValue() : null);
                // read !viewModel.loadingFlag.getValue()
                viewModelLoadingFlagGetValueNot = safeUnbox(!viewModelLoadingFlagGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.enabledFlag
                    viewModelEnabledFlag = viewModel.getVisible();
                }
                updateLiveDataRegistration(1, viewModelEnabledFlag);


                // read viewModel.enabledFlag.getValue()
                viewModelEnabledFlagGetValue = safeUnbox(viewModelEnabledFlag != null ? viewModelEnabledFlag.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.readyFlag
                    viewModelReadyFlag = viewModel.getReady();
                }
                updateLiveDataRegistration(2, viewModelReadyFlag);


                // read viewModel.readyFlag.getValue()
                viewModelReadyFlagGetValue = safeUnbox(viewModelReadyFlag != null ? viewModelReadyFlag.getValue() : null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The label and progress bar receive opposite booleans derived from the same loading
            // value.
            this.labelText.setVisibility(ViewVisibility.toVisibility(viewModelLoadingFlagGetValueNot));
            this.progressBar.setVisibility(ViewVisibility.toVisibility(viewModelLoadingFlagGetValue));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, buttonLabel);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.continueButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // A missing enabled value unboxes to false, so the button is disabled until the view
            // model reports otherwise.
            this.continueButton.setEnabled(viewModelEnabledFlagGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Container visibility follows the ready value, taken as false when it is missing.
            this.container.setVisibility(ViewVisibility.toVisibility(viewModelReadyFlagGetValue));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View view) {
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            dk.privifen.mobile.ui.ConsentStateHolder viewModel = mViewModel;



            // mViewModel is read once into a local so the check and the call use the same object;
            // position and view are ignored, and without a view model the click does nothing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.showIfVisible(this.getRoot().getContext());
            }
    }
}
