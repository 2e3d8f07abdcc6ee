/*
 * Binding for a layout that is a single RadioButton with no variables; the button is both the root
 * and the only view passed to RadioButtonBinding2. The dirty flag only tracks a pending rebind,
 * which executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioOptionBinding extends RadioButtonBinding2 {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No id table is needed because the only mapped view is the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public RadioOptionBinding(DataBindingComponent dataBindingComponent, View view) {
        // One slot is enough, because mapBindings puts the root RadioButton at index 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private RadioOptionBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 0 declares no observable fields; radioButton is the inherited field, which now
        // refers to the root.
        super(dataBindingComponent, view, 0, (RadioButton) array[0]);
        this.mDirtyFlags = -1L;
        this.radioButton.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
