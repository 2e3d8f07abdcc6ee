/*
 * Binds a bottom sheet layout with a FrameLayout root, two image views and two text views. The
 * views are found by id and given to the superclass. With no variables or observed fields,
 * invalidateAll sets the only flag bit and schedules a rebind, and executeBindings just clears it.
 * hasPendingBindings therefore reports true only between construction or invalidation and the next
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class BottomSheetBinding
extends DualImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final FrameLayout root;

    static {
        // Slot numbers refer to the 5-entry array from mapBindings; slot 0 is the FrameLayout
        // root, so the four ids take slots 1 to 4.
        sViewsWithIds.put(R.id.icon_bottomsheet, 1);
        sViewsWithIds.put(R.id.subtitle_bottomsheet, 2);
        sViewsWithIds.put(R.id.title_bottomsheet, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }

    public BottomSheetBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private BottomSheetBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Superclass order is arrow (slot 4), icon (1), subtitle (2), title (3). Reordering these
        // casts would hand the wrong view to each superclass field.
        super(dataBindingComponent, view, 0, (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3]);
        long l = -1L;
        // All bits are set until invalidateAll narrows the flag to 1.
        this.mDirtyFlags = l;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.root = frameLayout;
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
            // Nothing is bound, so the pass only resets the flag under the same lock that the
            // setters use.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
