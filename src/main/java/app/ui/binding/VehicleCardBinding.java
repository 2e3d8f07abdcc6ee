/*
 * Supplies a vehicle card's fifteen views to AssetCardBinding2 with no data bound: a skeleton
 * wrapper, the card layout, title and subtitle texts, two icon-and-text info pairs, the asset
 * image, a progress button and four guidelines. The root FrameLayout goes to the base class rather
 * than to a field here. The constructor invalidates once, and executeBindings only clears the
 * resulting pending bit.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class VehicleCardBinding extends AssetCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.skeletonLayout, 1);
        sViewsWithIds.put(R.id.vehicle_card, 2);
        sViewsWithIds.put(R.id.info_asset_title, 3);
        sViewsWithIds.put(R.id.info_asset_subtitle, 4);
        sViewsWithIds.put(R.id.first_little_icon, 5);
        sViewsWithIds.put(R.id.first_info_text, 6);
        sViewsWithIds.put(R.id.second_little_icon, 7);
        sViewsWithIds.put(R.id.second_info_text, 8);
        sViewsWithIds.put(R.id.asset_image, 9);
        sViewsWithIds.put(R.id.button_card, 10);
        sViewsWithIds.put(R.id.asset_detail_sx_guide, 11);
        sViewsWithIds.put(R.id.asset_detail_dx_guide, 12);
        sViewsWithIds.put(R.id.asset_main_vertical_guide, 13);
        sViewsWithIds.put(R.id.asset_text_vertical_guide, 14);
    }
    private long mDirtyFlags = -1L;

    public VehicleCardBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: 0 the root FrameLayout and 1 to 14 the views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private VehicleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. First comes the root (0),
        // then guidelines 12 and 11, the image 9, guidelines 13 and 14, the button 10, and the
        // info texts and icons 6, 5, 4, 3, 8, 7. The skeleton (1) and the card (2) come last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[10]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[3]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (com.faltenreich.skeletonlayout.SkeletonLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // container is inherited, not declared here; its mapping tag is cleared before setRootTag
        // marks the root with this binding.
        this.container.setTag(null);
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
            // Single pending bit, set once by the constructor and cleared by the first pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every variable id is reported as set; nothing is stored.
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
            // Nothing is bound; a pass just resets the flag.
            mDirtyFlags = 0;
        }
    }
}
