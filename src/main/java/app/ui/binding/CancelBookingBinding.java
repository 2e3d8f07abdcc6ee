/*
 * Binds the cancel-booking screen: a ConstraintLayout root plus twelve views found by layout id go
 * to the base binding's constructor as typed fields. There are no variables and no observable
 * fields. After construction the only work is the one rebind requested by invalidateAll, and its
 * executeBindings just resets the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class CancelBookingBinding extends FreeBodsBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each layout id gets a slot from 1 to 12 in the array that mapBindings fills. Slot 0 holds
     * the root, which is why 13 is passed as the array length. Adding a view means giving it the
     * next slot and raising that count.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.cancel_booking_station_title, 1);
        sViewsWithIds.put(R.id.booking_info, 2);
        sViewsWithIds.put(R.id.close_action, 3);
        sViewsWithIds.put(R.id.left_action_text, 4);
        sViewsWithIds.put(R.id.left_action_icon, 5);
        sViewsWithIds.put(R.id.booking_assets_container, 6);
        sViewsWithIds.put(R.id.station_name, 7);
        sViewsWithIds.put(R.id.station_address, 8);
        sViewsWithIds.put(R.id.li_free_bods_info_badge, 9);
        sViewsWithIds.put(R.id.booking_timer, 10);
        sViewsWithIds.put(R.id.booking_details, 11);
        sViewsWithIds.put(R.id.cancel_booking, 12);
    }

    public CancelBookingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CancelBookingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order differs from slot order, so each cast picks its slot by
        // index. For example, the first argument is slot 6 (booking_assets_container) and the last
        // is slot 7 (station_name). An index whose view has another type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[10]
                , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[12]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (dk.privifen.mobile.ui.widget.FreeBodsInfoBadge) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, because invalidateAll leaves bit
            // 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them, so any earlier state collapses into the
            // single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to the base constructor registers no observable fields, so nothing here can
        // mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
