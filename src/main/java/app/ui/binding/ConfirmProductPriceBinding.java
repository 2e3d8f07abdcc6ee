/*
 * Binds a bottom sheet with two icon modules, a description, a divider and a progress action
 * button. The layout has no data variables. mapBindings locates the views by id, the parent keeps
 * them as fields, and executeBindings only clears the single pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Binds confirm_payment_bottom_sheet: the two icon modules, the description, the divider and the
 * action button. The layout has no variables.
 */
public class ConfirmProductPriceBinding extends IconModuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are filled by id; slot 0 is the root.
        sViewsWithIds.put(R.id.add_price_list_cost, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.until_24_h, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ConfirmProductPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above; a smaller count would leave entries out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConfirmProductPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts hand the slots to the parent's constructor in its parameter order, so a slot
        // number changed above must also change here.
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.UiKitModuleWithIcon) bindings[1]
            , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[2]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (dk.privifen.mobile.ui.widget.UiKitModuleWithIcon) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapBindings has found it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit, used for the single initial pass.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Nothing is stored; any id returns true and the value is dropped.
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
            // No view has a bound expression, so the pass only clears the flag and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
