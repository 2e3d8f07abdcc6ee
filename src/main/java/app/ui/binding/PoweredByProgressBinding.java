/*
 * Concrete binding for a layout with a progress bar and an icon, with no variables. It maps the
 * tree into three slots and passes the two views to ImageProgressBinding. Its dirty flag only
 * records that a rebind was requested, and executeBindings clears it without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class PoweredByProgressBinding extends ImageProgressBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    static {
        // Slot indices for mapBindings; slot 0 is kept for the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.icon_powered_by, 2);
    }

    public PoweredByProgressBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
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

    private PoweredByProgressBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The superclass takes the icon first, so array[2] (id icon_powered_by) precedes array[1]
        // (id progress) even though the table lists progress first; the 0 means no observable
        // fields.
        super(dataBindingComponent, view, 0, (ImageView) array[2], (ProgressBar) array[1]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout) array[0];
        this.mRoot.setTag((Object) null);
        this.setRootTag(view);
        // Leaves the flag at 1, so hasPendingBindings returns true until the first
        // executeBindings.
        this.invalidateAll();
    }
}
