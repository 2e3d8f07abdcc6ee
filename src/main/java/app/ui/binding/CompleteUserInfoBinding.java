/*
 * Binds a layout rooted in a FrameLayout to a title, a close icon, a divider view, a description,
 * an action banner and a RecyclerView, and passes them to ActionBannerListBinding. The static
 * table gives these six views slots 1 to 6 in the array that mapBindings fills. The private
 * constructor casts the slots into the superclass order. Because no variables are bound,
 * invalidateAll, executeBindings and hasPendingBindings only manage a single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.UIKitActionBanner;

public class CompleteUserInfoBinding extends ActionBannerListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 6 hold the title, close icon, divider, description, banner and recycler view;
     * with the root at 0 the array size is 7.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.complete_user_info_title, 1);
        CompleteUserInfoBinding.sViewsWithIds.put(R.id.complete_user_info_close_icon, 2);
        CompleteUserInfoBinding.sViewsWithIds.put(R.id.line, 3);
        CompleteUserInfoBinding.sViewsWithIds.put(R.id.complete_user_info_description, 4);
        CompleteUserInfoBinding.sViewsWithIds.put(R.id.vehicleFleetActionBanner, 5);
        CompleteUserInfoBinding.sViewsWithIds.put(R.id.complete_user_info_recycler_view, 6);
    }

    public CompleteUserInfoBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, CompleteUserInfoBinding.sIncludes, CompleteUserInfoBinding.sViewsWithIds));
    }

    private CompleteUserInfoBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Passed in superclass order: close icon (2), description (4), recycler view (6), title
        // (1), divider view (3), banner (5). Reordering the table without this list puts views
        // into the wrong fields.
        super(dataBindingComponent, view, 0, (ImageView) array[2], (TextView) array[4], (RecyclerView) array[6], (TextView) array[1], (View) array[3], (UIKitActionBanner) array[5]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (FrameLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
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
        // Schedules a pass in which executeBindings only clears the bit set above.
        this.requestRebind();
    }
}
