/*
 * Binds a row layout with a ConstraintLayout root and three text views that are found by id and
 * handed to the superclass. There are no variables or observed fields: the dirty flag only records
 * that a first pass is owed. invalidateAll sets it to 1 and executeBindings clears it, so
 * hasPendingBindings turns false once that pass has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class BikepassRowBinding
extends FreeMinutesRowBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout root;

    static {
        // Slot numbers index the array from mapBindings, which has 4 entries with the root at slot
        // 0. They do not follow the order of the superclass parameters.
        sViewsWithIds.put(R.id.free_minutes_bikepass_row_value_left, 1);
        sViewsWithIds.put(R.id.free_minutes_bikepass_row_value_total, 2);
        sViewsWithIds.put(R.id.exp_date, 3);
    }

    public BikepassRowBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private BikepassRowBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 3 goes first,
        // then slots 1 and 2.
        super(dataBindingComponent, view, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        long l = -1L;
        // Every bit is set until invalidateAll replaces the value with 1.
        this.mDirtyFlags = l;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.root = constraintLayout;
        this.root.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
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
            long l = this.mDirtyFlags;
            long l2 = 0L;
            // Any remaining bit, including the initial -1, counts as pending.
            boolean bl = l != l2;
            return bl;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit is enough because executeBindings has no per-field work to
            // select.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
