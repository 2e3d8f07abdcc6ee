/*
 * Concrete binding for a product row whose root is a CardView. It maps the tree into eight slots
 * and hands them to MyProfileInfoBinding without binding any data. As in the other variable-free
 * bindings here, the dirty flag only tracks whether a rebind is pending, and executeBindings just
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class ProductRowBinding extends MyProfileInfoBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The root takes slot 0, which has no table entry; the seven ids fill slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inner_container, 1);
        sViewsWithIds.put(R.id.title_content, 2);
        sViewsWithIds.put(R.id.li_product_chevron, 3);
        sViewsWithIds.put(R.id.li_fleet_location, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.row_container, 6);
        sViewsWithIds.put(R.id.subTitle, 7);
    }

    public ProductRowBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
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

    private ProductRowBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 0 is the root card itself, so no separate root field is kept. The other slots
        // follow the superclass's parameter order, not the table: for example, array[4]
        // (li_fleet_location) is the ConstraintLayout, and array[2] (title_content) comes last.
        super(dataBindingComponent, view, 0, (CardView) array[0], (LinearLayout) array[1], (ConstraintLayout) array[4], (ImageView) array[3], (View) array[5], (LinearLayout) array[6], (TextView) array[7], (TextView) array[2]);
        this.mDirtyFlags = -1L;
        // The card is the root, so only its tag is cleared before setRootTag stores this binding
        // on it.
        this.card.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
