/*
 * Binds a validation-code screen that embeds an included progress-button binding and feeds it a
 * title and a UI model from the view model. setViewModel sets bit 0x1, and executeBindings reads
 * getButtonUiModel() and hands it to the include, then runs the include's own bindings. The
 * include is also invalidated, checked for pending work and given the lifecycle owner whenever
 * this binding is, so the two stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vaimoo.barisharing.R;

public class ValidationCodeBinding extends ActivityEnterValidationCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Six slots in total; the root at slot 0 holds one include of the named layout, stored at
        // slot 1, which mapBindings turns into its own binding object.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"ui_kit_bindable_progress_primary_button"},
            new int[] {1},
                new int[] {R.layout.ui_kit_bindable_progress_primary_button});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.vaimoo_toolbar, 2);
        sViewIds.put(R.id.fragment_enter_validation_code_box1, 3);
        sViewIds.put(R.id.fragment_enter_validation_code_input, 4);
        sViewIds.put(R.id.fragment_enter_validation_code_paste_clip, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final ProgressViewBinding progressButtonInclude;
    private long mDirtyFlags = -1L;



    public ValidationCodeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root , 6, sIncludes, sViewIds));
    }
    private ValidationCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[2]
            );
        this.progressButtonInclude = (ProgressViewBinding) bindings[1];
        // Makes this binding the include's container, so the include's rebind requests are routed
        // through this binding.
        setContainedBinding(this.progressButtonInclude);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks full invalidation and bit 0x1 a new view model.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well so its views refresh in the same pass.
        progressButtonInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs the
        // include too.
        if (progressButtonInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable dk.privifen.mobile.feature.login.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData used inside the include is observed with the same
        // lifecycle.
        progressButtonInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setViewModel((dk.privifen.mobile.feature.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        dk.privifen.mobile.feature.login.LoginViewModel viewModel = this.viewModel;
        // viewModel.buttonUiModel
        dk.privifen.mobile.ui.ConsentStateHolder viewModelButtonUiModel = null;


        // Mask 0x3 covers a new view model or full invalidation; a null view model yields a null
        // UI model for the include.
        if ((dirtyFlags & 0x3L) != 0) {



                // read viewModel != null ? viewModel.buttonUiModel : null
                viewModelButtonUiModel = ((viewModel) != (null)) ? viewModel.getButtonUiModel() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The title comes from a string resource and depends on no variable, so it is set only
            // on full invalidation.
            this.progressButtonInclude.setTitle(getRoot().getResources().getString(R.string.generic_continue));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressButtonInclude.setUiModel(viewModelButtonUiModel);
        }
        // Runs the include's bindings after its title and UI model are set, so it applies both in
        // this same pass.
        executeBindingsOn(progressButtonInclude);
    }
}
