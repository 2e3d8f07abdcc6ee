/*
 * Hands the product-details screen's views to TopBarListBinding with no data bound: a toolbar, a
 * scroll container, a buttons container and two price rows, each with its own container. The
 * constructor maps eight slots, keeps the ConstraintLayout root and invalidates once. The single
 * dirty bit is cleared on the next pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class ProductDetailsBinding extends TopBarListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vaimoo_toolbar, 1);
        sViewsWithIds.put(R.id.activity_product_details_scroll_container, 2);
        sViewsWithIds.put(R.id.buttons_container, 3);
        sViewsWithIds.put(R.id.activity_product_details_ebike_price_container, 4);
        sViewsWithIds.put(R.id.activity_product_details_ebike_price, 5);
        sViewsWithIds.put(R.id.activity_product_details_bike_price_container, 6);
        sViewsWithIds.put(R.id.activity_product_details_bike_price, 7);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ProductDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 the root and 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProductDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the base class as slots 7, 6, 5, 4, 2, 3, then the toolbar in slot 1.
        // Every view but the toolbar is cast to LinearLayout, so each of those ids must name a
        // LinearLayout in the layout or the cast throws a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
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
            // Single pending bit; hasPendingBindings reports it until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // True for every variable id, with nothing stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind beyond resetting the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
