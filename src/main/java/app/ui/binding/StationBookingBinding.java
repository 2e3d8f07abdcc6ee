/*
 * Ties a station booking card to the superclass's view fields, resolving twelve views by id under
 * a constraint-layout root and passing them on in the superclass's parameter order. It binds no
 * variables or observables. The constructor marks it dirty, hasPendingBindings reports that, and
 * the first executeBindings pass clears it without changing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.FreeBodsInfoBadge;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public class StationBookingBinding extends FreeBodsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets a fixed slot from 1 to 12, with the root at slot 0, so mapBindings is sized 13.
     * Adding a view means extending this table, that size and the super call together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.station_title, 1);
        sViewsWithIds.put(R.id.booking_info_text, 2);
        sViewsWithIds.put(R.id.close_action, 3);
        sViewsWithIds.put(R.id.left_action_text, 4);
        sViewsWithIds.put(R.id.left_action_icon, 5);
        sViewsWithIds.put(R.id.booking_assets_container, 6);
        sViewsWithIds.put(R.id.station_name, 7);
        sViewsWithIds.put(R.id.station_address, 8);
        sViewsWithIds.put(R.id.li_free_bods_info_badge, 9);
        sViewsWithIds.put(R.id.station_empty, 10);
        sViewsWithIds.put(R.id.booking_assets_list, 11);
        sViewsWithIds.put(R.id.button_confirm, 12);
    }

    private long dirtyFlags = -1;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public StationBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private StationBookingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                  @NonNull Object[] bindings) {
        // The order follows the superclass signature: slot 6 comes first and slot 1 last, and the
        // view at slot 9 is cast to its own badge widget type.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[2]
                , (UiKitProgressButton) bindings[12]
                , (LinearLayout) bindings[3]
                , (ImageButton) bindings[5]
                , (TextView) bindings[4]
                , (FreeBodsInfoBadge) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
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
        // No expressions exist, so the pass just resets the flag under the same lock that
        // invalidateAll uses.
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
            // Assigning 0x1 replaces the -1 from the field initializer, which has already run by
            // the time the constructor body calls this.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
