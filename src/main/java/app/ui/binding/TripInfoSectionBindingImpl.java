/*
 * Concrete binding for trip_info_section that finds its twelve views once in the constructor and
 * passes them to the parent. After that it has nothing to evaluate, and its dirty flag only
 * records whether a rebind was requested. The flag starts with all bits set, is reset to 0x1 by
 * the constructor's invalidateAll, and falls to 0 when executeBindings runs.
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
 * Binds trip_info_section: the battery, the vehicle icon, the timer, the five actions, the summary
 * and the info and footer containers. The layout has no variables.
 */
public class TripInfoSectionBindingImpl extends TripInfoSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the eleven ids take slots 1 to 11 and mapBindings is asked for 12
        // entries. The slots follow this table, not the on-screen order of the actions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_view, 1);
        sViewsWithIds.put(R.id.vehicle_icon, 2);
        sViewsWithIds.put(R.id.first_action, 3);
        sViewsWithIds.put(R.id.timer, 4);
        sViewsWithIds.put(R.id.info_container, 5);
        sViewsWithIds.put(R.id.second_action, 6);
        sViewsWithIds.put(R.id.third_action, 7);
        sViewsWithIds.put(R.id.fourth_action, 8);
        sViewsWithIds.put(R.id.fifth_action, 9);
        sViewsWithIds.put(R.id.summary_text, 10);
        sViewsWithIds.put(R.id.footer_container, 11);
    }

    public TripInfoSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TripInfoSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot. For example, timer maps to slot 4 and is cast to
        // Chronometer, while first_action maps to slot 3 and is cast to
        // GobikeRoundImageAndTextView, so renumbering one entry in the table without moving its
        // cast fails at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (dk.privifen.mobile.ui.widget.BatteryView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (dk.privifen.mobile.ui.widget.GobikeRoundImageAndTextView) bindings[3]
            , (android.widget.Chronometer) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (dk.privifen.mobile.ui.widget.GobikeRoundImageAndTextView) bindings[6]
            , (dk.privifen.mobile.ui.widget.GobikeRoundImageAndTextView) bindings[7]
            , (dk.privifen.mobile.ui.widget.GobikeRoundImageAndTextView) bindings[8]
            , (dk.privifen.mobile.ui.widget.GobikeRoundImageAndTextView) bindings[9]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        // The tag on rootLayout was only needed while mapBindings located it; clearing it leaves
        // the view tag free.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Written under the lock so it cannot interleave with the read-and-clear in
            // executeBindings.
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
        // Returns true for every id without storing anything, since there is no variable to
        // receive the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, since the local field count is 0, so a field change
        // never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole update, and afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set means the binding counts as pending from creation until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
