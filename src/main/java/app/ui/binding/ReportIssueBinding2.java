/*
 * Locates the toolbar and three issue-category cells of a report-issue layout and passes them to
 * superclass fields; nothing is bound or observed. invalidateAll sets the single dirty bit and
 * executeBindings clears it without touching any view, so the binding only holds typed references
 * to the views.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class ReportIssueBinding2 extends ReportIssueBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root layout takes slot 0 and ids fill slots 1 to 4, which gives the array size of 5
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 1);
        sViewsWithIds.put(R.id.vehicle_cell, 2);
        sViewsWithIds.put(R.id.dock_cell, 3);
        sViewsWithIds.put(R.id.system_cell, 4);
    }
    private final android.widget.LinearLayout rootLayout;

    public ReportIssueBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportIssueBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.ReportIssueCell) bindings[3]
            , (dk.privifen.mobile.ui.widget.ReportIssueCell) bindings[4]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            , (dk.privifen.mobile.ui.widget.ReportIssueCell) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts and ignores any variable id, reporting true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the bit ends the pending state; no views change.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
