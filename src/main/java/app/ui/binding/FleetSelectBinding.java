/*
 * Connects a fleet-selection sheet layout to its superclass fields: a close label, a close icon, a
 * description and a recycler view, all found by id under a frame root. This binding sets no
 * content. It keeps only a dirty flag, which invalidateAll raises and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

public class FleetSelectBinding extends SelectFleetBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold the views with ids and slot 0 holds the root, giving the array size of 5
     * used below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.select_fleet_info_close_text, 1);
        sViewsWithIds.put(R.id.select_fleet_info_close_icon, 2);
        sViewsWithIds.put(R.id.select_fleet_info_description, 3);
        sViewsWithIds.put(R.id.container_fleet_recycler_view, 4);
    }

    private long dirtyFlags = -1;

    // views
    @NonNull
    private final FrameLayout rootLayout;

    public FleetSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FleetSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull Object[] bindings) {
        // The superclass takes the recycler view (slot 4) first, then the icon, the close text and
        // the description, so each cast must match that order rather than the slot numbers.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flag; it locks on this, as invalidateAll
        // does when it writes, so the two never interleave on the long.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
