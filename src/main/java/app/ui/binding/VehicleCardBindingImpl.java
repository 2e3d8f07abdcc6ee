/*
 * Binds a card layout whose views are all located by id, with no variables or expressions. The
 * constructor asks mapBindings for thirteen slots and passes twelve views to
 * VehicleFleetCardBinding. invalidateAll then sets a single dirty bit, which executeBindings only
 * clears. This class never writes to any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vaimoo.barisharing.R;

public class VehicleCardBindingImpl extends VehicleFleetCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps twelve ids to slots 1 to 12. Slot 0 holds the root RelativeLayout, which is why
     * mapBindings is given 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.vehicle_image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.supply, 4);
        sViewsWithIds.put(R.id.icon_supply, 5);
        sViewsWithIds.put(R.id.supply_value, 6);
        sViewsWithIds.put(R.id.icon_additional_supply, 7);
        sViewsWithIds.put(R.id.supply_additional_value, 8);
        sViewsWithIds.put(R.id.line_bottom, 9);
        sViewsWithIds.put(R.id.lock, 10);
        sViewsWithIds.put(R.id.lock_value, 11);
        sViewsWithIds.put(R.id.vehicleFleetActionBanner, 12);
    }

    public VehicleCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private VehicleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order differs from slot order: slot 7 goes second and slot 2
        // goes last. Any edit to either list must keep the casts aligned with the right slots.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (dk.privifen.mobile.ui.widget.UIKitActionBanner) bindings[12]
                , (android.widget.ImageView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag. setRootTag then marks the root so the binding can be found
        // from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, so this call and the initial -1 both just mark bindings as
            // pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
