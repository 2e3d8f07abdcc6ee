/*
 * Concrete binding for a fleet-selection banner with no variables. It maps the tree into six
 * slots, passes the root ConstraintLayout and five id-mapped views to SelectFleetInfoBinding, and
 * records itself on the root view. The dirty flag tracks only whether a rebind is pending;
 * executeBindings clears it and updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class SelectFleetBannerBinding extends SelectFleetInfoBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Slot indices for the five ids; slot 0 is the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_start_icon, 1);
        sViewsWithIds.put(R.id.left_action_icon, 2);
        sViewsWithIds.put(R.id.select_fleet_text, 3);
        sViewsWithIds.put(R.id.select_fleet_title, 4);
        sViewsWithIds.put(R.id.select_fleet_subtitle, 5);
    }

    public SelectFleetBannerBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    private SelectFleetBannerBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Argument order follows the superclass, not the table. The root array[0] comes second,
        // and array[5] (select_fleet_subtitle) is passed before array[3] (select_fleet_text) and
        // array[4] (select_fleet_title).
        super(dataBindingComponent, view, 0, (ImageView) array[1], (ConstraintLayout) array[0], (ImageButton) array[2], (GobikeTextView) array[5], (LinearLayout) array[3], (GobikeTextView) array[4]);
        this.mDirtyFlags = -1L;
        // rootLayout is the inherited field holding array[0]; its tag is cleared before setRootTag
        // stores this binding on the view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }
}
