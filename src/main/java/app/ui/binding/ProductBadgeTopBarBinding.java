/*
 * Binds the top bar layout to the views its superclass exposes. These include left, center and
 * right actions with their icons and texts, a back icon, title and subtitle, a product badge, a
 * header and a segmented progress bar. The public constructor maps the inflated tree into sixteen
 * slots. The private constructor casts all of them, slot 0 included, into the superclass
 * arguments, so no root field is kept here. Construction ends with invalidateAll, and the dirty
 * flag lives under this object's lock. executeBindings only clears it, because nothing is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Binds ui_kit_top_bar: the side and center actions, the title and subtitle, the product badge and
 * the step bar. The layout has no variables.
 */
public class ProductBadgeTopBarBinding extends TopBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.left_action_icon, 3);
        sViewsWithIds.put(R.id.product_badge, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.center_action, 6);
        sViewsWithIds.put(R.id.left_action, 7);
        sViewsWithIds.put(R.id.right_action_icon, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.right_action, 11);
        sViewsWithIds.put(R.id.center_action_icon, 12);
        sViewsWithIds.put(R.id.left_action_text, 13);
        sViewsWithIds.put(R.id.center_action_text, 14);
        // Fifteen ids fill slots 1 to 15 in put order. The right action text is last, at 15, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.right_action_text, 15);
    }

    public ProductBadgeTopBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen ids. The count must be one more than the highest
        // slot number, or the last view has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProductBadgeTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other concrete bindings here, slot 0 is passed to the superclass as its first
        // view. The arguments must stay in slot order, since several share the image button and
        // text view types and a swap would still compile.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (dk.privifen.mobile.ui.widget.ProductInfoBadge) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (dk.privifen.mobile.ui.widget.SegmentedProgressBar) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // rootLayout is a superclass field that the superclass constructor has set by now. Its tag
        // is cleared before setRootTag registers this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The final step of construction: the initial all-ones flags become 0x1, and a rebind is
        // requested.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any variable id and keeps nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * The all-ones start value never stays past construction, because the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
