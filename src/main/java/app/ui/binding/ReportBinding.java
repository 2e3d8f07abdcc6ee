/*
 * Binds the report form: a ConstraintLayout root with a top bar, a checkbox container, a free-text
 * field for another reason and a send button, handed to TopBarFormBinding. Nothing is observed or
 * bound from variables. The dirty flags only record whether the rebind requested at construction
 * has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class ReportBinding extends TopBarFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 come from these ids; slot 0 is the root, hence the length 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.reason_other_text, 3);
        sViewsWithIds.put(R.id.send_report, 4);
    }

    public ReportBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the view with the checkbox id, cast to LinearLayout; a view of another
        // class there would throw ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[4]
                , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            // Uses bit 0x2. Since executeBindings zeroes the whole field, which bit is set only
            // affects hasPendingBindings until that pass runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 observable fields registered, there is no field whose change could
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
