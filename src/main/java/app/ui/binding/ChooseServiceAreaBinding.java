/*
 * Holds the service-area chooser's views for CloseableScrollBinding without binding any data to
 * them. The constructor maps the root and four id-mapped views, and the dirty-flag methods only
 * track whether a pass is pending. There are no variables or observable fields, so each pass just
 * clears the flag.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class ChooseServiceAreaBinding extends CloseableScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.choose_service_area_closeButton, 1);
        sViewsWithIds.put(R.id.choose_service_area_title, 2);
        sViewsWithIds.put(R.id.choose_service_area_recycler_view, 3);
        sViewsWithIds.put(R.id.choose_service_area_confirm_button, 4);
    }
    /**
     * Starts at -1 and is replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout rootLayout;

    public ChooseServiceAreaBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 the root FrameLayout, 1 to 4 the views found through sViewsWithIds; no
        // layouts are included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChooseServiceAreaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.UIKitCloseButton) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on the root.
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
            // 0x1 is the only bit used; it means a pass is pending until executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is reported as set although nothing is stored.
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
            // Nothing is bound, so a pass only resets the flag that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
