/*
 * Binds the waiting-to-delete popup: a ConstraintLayout root plus an icon, an action button, the
 * title and subtitle texts and a LinearLayout text container go to PopupWaitingBinding as fields.
 * There are no variables and no observed fields. The constructor requests a single rebind through
 * invalidateAll, and executeBindings only resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class WaitingToDeleteBinding extends PopupWaitingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 come from these ids and slot 0 is the root, so mapBindings builds an array of
     * 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.banner_start_icon, 1);
        sViewsWithIds.put(R.id.left_action_icon, 2);
        sViewsWithIds.put(R.id.waiting_to_delete_text, 3);
        sViewsWithIds.put(R.id.waiting_delete_account_title, 4);
        sViewsWithIds.put(R.id.waiting_delete_account_subtitle, 5);
    }

    public WaitingToDeleteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WaitingToDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here differs from slot order: the subtitle (slot 5) comes before the title (slot
        // 4). Both share a type, so swapped indices would not fail the cast and would bind each
        // text to the other field.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
                , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the fields and root tag are set, so the rebind it requests sees a
        // fully built binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x1, which hasPendingBindings reports until
            // executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id while storing nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the 0 passed to the base registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
