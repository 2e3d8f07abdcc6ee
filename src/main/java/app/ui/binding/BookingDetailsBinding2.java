/*
 * Binds a booking card layout that has no binding expressions. It finds the root and seven
 * id-carrying views, hands the seven to BookingCardBinding2 and keeps the ConstraintLayout root
 * for itself. A rebind writes nothing to any view; the single dirty bit only makes
 * hasPendingBindings report work until executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class BookingDetailsBinding2 extends app.ui.binding.BookingCardBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0, not listed here, is the
        // root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timer, 1);
        sViewsWithIds.put(R.id.timeout_booking, 2);
        sViewsWithIds.put(R.id.booking_details, 3);
        sViewsWithIds.put(R.id.address_data, 4);
        sViewsWithIds.put(R.id.vehicle_data, 5);
        sViewsWithIds.put(R.id.line_bottom, 6);
        sViewsWithIds.put(R.id.see_on_map, 7);
    }

    public BookingDetailsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 8 covers the root at slot 0 plus the seven mapped slots, so adding an id
        // entry means raising this count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BookingDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
                , (dk.privifen.mobile.ui.widget.UiKitListsCore) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (dk.privifen.mobile.ui.widget.UiKitListsCore) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root; setRootTag then ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, replacing the initial -1 with the single
        // bit 0x1 and scheduling a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any id and reports it as set without storing anything.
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
            // Only resets the flag, so hasPendingBindings turns false; no view is touched.
            this.dirtyFlags = 0;
        }
    }
}
