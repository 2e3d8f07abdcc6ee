/*
 * Binds the end-of-trip screen: the constructor finds the toolbar, title, progress bar, trip
 * details view and back-to-map button once and passes them to TripDetailsBinding5, keeping the
 * root LinearLayout privately. No variables or observed fields exist, so the dirty flag only
 * signals a pending first pass and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class EndTripBinding extends TripDetailsBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids for slots 1 to 5; slot 0 is the root, collected by mapBindings without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 1);
        sViewsWithIds.put(R.id.titleEndTrip, 2);
        sViewsWithIds.put(R.id.progress_end_trip, 3);
        sViewsWithIds.put(R.id.end_trip_trip_details, 4);
        sViewsWithIds.put(R.id.end_trip_back_to_map, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public EndTripBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EndTripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in reverse slot order 5 down to 1, matching the parent's parameter
        // order.
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[5]
            , (dk.privifen.mobile.ui.widget.TripDetailsView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; any nonzero value is enough for
                // hasPendingBindings.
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
        // Every id is reported as set and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields to react to.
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
