/*
 * Maps the free-minutes profile row's views into FreeMinutesRowBinding without binding data to
 * them. The constructor builds seven slots, passes six to the base class and keeps the
 * ConstraintLayout root, then invalidates once. executeBindings does no more than clear the
 * resulting pending bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class MyProfileFreeMinutesBinding extends FreeMinutesRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my_profile_free_minutes_row_icon, 1);
        sViewsWithIds.put(R.id.my_profile_free_minutes_row_guide, 2);
        sViewsWithIds.put(R.id.title_row, 3);
        sViewsWithIds.put(R.id.my_profile_free_minutes_row_value_left, 4);
        sViewsWithIds.put(R.id.my_profile_free_minutes_row_value_separator, 5);
        sViewsWithIds.put(R.id.my_profile_free_minutes_row_value_total, 6);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MyProfileFreeMinutesBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots per sViewsWithIds: 0 the root, 1 icon, 2 guideline, 3 title row, 4 left
        // value, 5 separator, 6 total.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MyProfileFreeMinutesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in base-constructor order: the guideline (2), the icon (1), then the left value,
        // separator and total texts (4, 5, 6), and finally the title row (3).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared; setRootTag then marks the root with this binding.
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
            // One pending bit, cleared by executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any variable id is reported as accepted; nothing is stored.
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
            // Only the pending state is reset; there are no values to push.
            mDirtyFlags = 0;
        }
    }
}
