/*
 * Binds a redeem-code screen whose submit button comes from an included progress-button layout.
 * The button's title is a fixed string resource, and its state object comes from the view model's
 * getSubmitButtonViewModel. Dirty bits: 0x1 marks a change reported by the included button
 * binding, 0x2 a new view model and 0x4 a full invalidation. executeBindings sets the title only
 * on 0x4, passes the state object on 0x2 or 0x4, and then runs the included binding's own pending
 * updates. Invalidation, pending-work checks and the lifecycle owner are all passed on to the
 * included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.coupon.BaseCouponViewModel;
import app.coupon.RecapCouponCodeViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public class RedeemCodeBinding extends TopBarLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;
    static {
        // Five slots: the included button layout sits at slot 1 under the root at slot 0, and
        // slots 2 to 4 come from the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"ui_kit_bindable_progress_primary_button"},
                new int[]{1},
                new int[]{R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 2);
        sViewsWithIds.put(R.id.code_container, 3);
        sViewsWithIds.put(R.id.list_elements, 4);
    }

    public RedeemCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RedeemCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, field 0, which onFieldChange maps to the
        // included button binding.
        super(bindingComponent, root, 1
                , (app.ui.binding.ProgressViewBinding) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (UiKitTopBar) bindings[2]
        );
        // Registers the included button binding as contained in this one, so its rebind requests
        // are routed through this binding.
        setContainedBinding(this.primaryButton);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which passes both the 0x4 title test and the 0x6
                // state test on the next pass.
                dirtyFlags = 0x4L;
        }
        // The included button is reset too, so its own values are recomputed along with this
        // binding's.
        primaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button also counts, even when this binding's own flags are
        // zero.
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecapCouponCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 rereads the submit button state on the next pass but leaves the title alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so LiveData observed inside the included button follows the same
        // lifecycle.
        primaryButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only variable accepted; any other id returns false.
        if (11 == variableId) {
            setViewModel((RecapCouponCodeViewModel) variable);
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
                return onChangeButton((app.ui.binding.ProgressViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton(app.ui.binding.ProgressViewBinding button, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other field id is reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a bit set during the view updates triggers
            // another pass.
            this.dirtyFlags = 0;
        }
        ConsentStateHolder viewModelSubmitButtonViewModel = null;
        BaseCouponViewModel viewModel = this.viewModel;

        // A null view model leaves the state object null, and that null is still passed to
        // setUiModel below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitButtonViewModel
                    viewModelSubmitButtonViewModel = viewModel.getSubmitButtonViewModel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.primaryButton.setTitle(getRoot().getResources().getString(R.string.view_side_menu_redeem_code));
        }
        // Example: after setViewModel alone the flags are 0x2, which passes this test but not the
        // 0x4 title test, so only the state object is replaced.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.primaryButton.setUiModel(viewModelSubmitButtonViewModel);
        }
        // Runs the included button's pending bindings after its title and state object were set
        // above, so they take effect in the same pass.
        executeBindingsOn(primaryButton);
    }
}
