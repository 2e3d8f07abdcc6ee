/*
 * Binds a list item layout, whose root is a CardView, to the three child views that
 * AdvancedListsBinding exposes. It has no variables or expressions. The constructor fills a
 * four-slot array from the view tree, passes slots 1 to 3 to the superclass and keeps slot 0 as
 * the root. invalidateAll then schedules one executeBindings pass, which only clears the dirty
 * flag.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class AioListItemBinding extends AdvancedListsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout id to the slot the constructor reads. Slot 0 holds the root, so the
        // three ids take slots 1 to 3 of the four-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aio, 1);
        sViewsWithIds.put(R.id.list_badge, 2);
        sViewsWithIds.put(R.id.list_elem, 3);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    public AioListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AioListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields. None are registered, so onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding as the root view's tag, so the binding can later be found
        // from the view.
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
        // Every id, known or not, is reported as set, and the value is dropped, because the layout
        // declares no variables.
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
