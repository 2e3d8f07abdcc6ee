/*
 * Binds a vehicle card layout that has no variables or binding expressions. The constructor maps a
 * 16-slot view array and passes the views to VehicleCardBinding2. After that, the dirty flags only
 * record that an initial pass is pending, and executeBindings just clears them without touching
 * any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vaimoo.barisharing.R;

public class VehicleCardLoadingBindingImpl extends VehicleCardBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so slot positions come only from sViewsWithIds and the root's
        // binding tag.
        sIncludes = null;
        // Slots 1 to 15 are filled by id; slot 0 is the root, whose tag the constructor later
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.skeletonLayout, 2);
        sViewsWithIds.put(R.id.asset_image, 3);
        sViewsWithIds.put(R.id.vehicle_card, 4);
        sViewsWithIds.put(R.id.info_asset_title, 5);
        sViewsWithIds.put(R.id.category_container, 6);
        sViewsWithIds.put(R.id.little_icon_model, 7);
        sViewsWithIds.put(R.id.info_asset_subtitle, 8);
        sViewsWithIds.put(R.id.battery_container, 9);
        sViewsWithIds.put(R.id.first_little_icon, 10);
        sViewsWithIds.put(R.id.first_info_text, 11);
        sViewsWithIds.put(R.id.second_info_text, 12);
        sViewsWithIds.put(R.id.not_available_text, 13);
        sViewsWithIds.put(R.id.arrow, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x1, the only bit
     * this class sets.
     */
    private long mDirtyFlags = -1L;

    public VehicleCardLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VehicleCardLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which is why onFieldChange always returns
        // false. The casts rely on the slots in sViewsWithIds: for example, R.id.arrow at 14
        // arrives as the first ImageView argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[8]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[12]
            , (com.faltenreich.skeletonlayout.SkeletonLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // constraintLayout is slot 0; its tag was only needed to locate it in mapBindings.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit so hasPendingBindings reports true until executeBindings
                // runs.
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
        // Returns true for any id, including unknown ones, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; no view values are set, so after a pass the views keep what the
        // layout gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
