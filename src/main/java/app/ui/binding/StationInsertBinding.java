/*
 * Maps the station insert dialog's views into EditDialogBinding without binding data: a title,
 * close and left actions, a divider, an insert title, the value field, an error text and a
 * continue button. The constructor builds nine slots, keeps the ConstraintLayout root and
 * invalidates once. executeBindings only clears the pending bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class StationInsertBinding extends EditDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.station_title, 1);
        sViewsWithIds.put(R.id.close_action, 2);
        sViewsWithIds.put(R.id.left_action_icon, 3);
        sViewsWithIds.put(R.id.divider2, 4);
        sViewsWithIds.put(R.id.insert_title, 5);
        sViewsWithIds.put(R.id.visual_value, 6);
        sViewsWithIds.put(R.id.error_id, 7);
        sViewsWithIds.put(R.id.continue_button, 8);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public StationInsertBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 the root, 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StationInsertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor, not slot order. close_action (slot 2) is cast to
        // LinearLayout and left_action_icon (slot 3) to UIKitCloseButton, so the views in the
        // layout must have exactly these types or the cast throws.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (dk.privifen.mobile.ui.widget.UIKitCloseButton) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then ties the root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // The only pending bit, cleared by executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Reports any variable id as set, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound values; only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
