/*
 * Binds a menu-rows layout whose close container, close button and two row text views are located
 * by id and passed to the parent as typed views; no variables or observable fields are bound. The
 * constructor calls invalidateAll, which sets one dirty bit and schedules a rebind.
 * executeBindings only clears that bit, so hasPendingBindings reports true until the first pass
 * runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class MenuRowsBinding extends PriceListInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Id-to-slot map for the four non-root views; the slot picks the bindings-array entry cast
        // in the constructor, so close_button at slot 2 becomes the ImageView argument.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.close_container, 1);
        sViewIds.put(R.id.close_button, 2);
        sViewIds.put(R.id.first_row, 3);
        sViewIds.put(R.id.fifth_row, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;



    public MenuRowsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root , 5, sIncludes, sViewIds));
    }
    private MenuRowsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are declared, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // Returns true for every variable id and stores nothing, as the layout declares no
        // variables here.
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
