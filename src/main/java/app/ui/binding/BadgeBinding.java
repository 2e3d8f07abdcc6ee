/*
 * Binds a badge layout, a RelativeLayout root with one TextView, to the base binding's fields,
 * with no variables and no observed data. The constructor finds the views through mapBindings,
 * clears their lookup tags, registers itself on the root and calls invalidateAll, which requests a
 * rebind at once. executeBindings then only clears the dirty flags, and after that
 * hasPendingBindings returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class BadgeBinding extends BadgeTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the TextView's layout id to slot 1 of the array that mapBindings fills. Slot 0 holds
     * the root, so the array length passed in the constructor is 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.uikit_badge_textview, 1);
    }

    public BadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then lets the root
        // view lead back to this binding.
        this.mboundView0.setTag(null);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Answers true for every id without storing or casting the value.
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
            mDirtyFlags = 0;
        }
    }
}
