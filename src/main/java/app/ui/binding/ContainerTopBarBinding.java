/*
 * Fills FrameTopBarBinding for a layout whose root LinearLayout holds a top bar and a FrameLayout
 * with the id container. The public constructor maps the root and the two ids into a three-slot
 * array. The private constructor passes slot 2 as frameLayout and slot 1 as topBar, keeps slot 0
 * as rootLayout, clears its tag, attaches itself to root and marks itself dirty. With no
 * variables, a rebind pass only resets mDirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vaimoo.barisharing.R;

public class ContainerTopBarBinding extends FrameTopBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // vaimoo_toolbar takes slot 1 and container takes slot 2, because slot 0 is kept for the
        // root.
        viewsWithIds.put(R.id.vaimoo_toolbar, 1);
        viewsWithIds.put(R.id.container, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ContainerTopBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus two ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ContainerTopBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes first because FrameTopBarBinding takes frameLayout before topBar. The casts
        // must follow that parameter order, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            );
        // The root has no id in viewsWithIds, so it is read from slot 0 and kept here instead of
        // in the superclass.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit so hasPendingBindings reports true until the first pass runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
