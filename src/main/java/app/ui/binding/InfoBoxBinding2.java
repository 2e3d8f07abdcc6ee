/*
 * Binds a layout made of a root LinearLayout with title and info text views, which it passes to
 * the base class. There are no binding variables or observed fields, so a rebind pass does nothing
 * except clear its single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class InfoBoxBinding2 extends InfoBoxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_box_title, 1);
        sViewsWithIds.put(R.id.info_box_info, 2);
    }
    // views
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    public InfoBoxBinding2(DataBindingComponent component, View view) {
        // Three slots with no includes: 0 is the root, 1 the title and 2 the info view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private InfoBoxBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (GobikeTextView) bindings[1], (GobikeTextView) bindings[2]);
        // invalidateAll below replaces this with 1 before any pass runs.
        this.mDirtyFlags = -1;
        this.mRoot = (LinearLayout)bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound here; clearing the flags is what makes hasPendingBindings
        // report false after a pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only dirty bit this binding uses.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, final Object object, int fieldId) {
        return false;
    }
}
