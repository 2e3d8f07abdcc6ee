/*
 * Binds a layout rooted in a FrameLayout to nine child views (a category row with its image, three
 * text views, two buttons and two guidelines) and hands them to CardContentBinding as fields. The
 * static id table tells mapBindings which array slot each view lands in. The private constructor
 * casts those slots into the superclass arguments. The dirty-flag methods only track whether one
 * rebind is pending, because no variables or observable fields are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class AssetDetailBinding extends CardContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is kept for the root, so
     * the ids use 1 to 9 and the array size passed below is 10.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means a rebind is pending; the methods below set and clear it under
     * synchronized(this).
     */
    private long mDirtyFlags;
    private final FrameLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.asset_category, 1);
        AssetDetailBinding.sViewsWithIds.put(R.id.asset_category_image, 2);
        AssetDetailBinding.sViewsWithIds.put(R.id.asset_number, 3);
        AssetDetailBinding.sViewsWithIds.put(R.id.info_asset_title, 4);
        AssetDetailBinding.sViewsWithIds.put(R.id.info_asset_subtitle, 5);
        AssetDetailBinding.sViewsWithIds.put(R.id.book_button, 6);
        AssetDetailBinding.sViewsWithIds.put(R.id.cancel_book_button, 7);
        AssetDetailBinding.sViewsWithIds.put(R.id.asset_detail_sx_guide, 8);
        AssetDetailBinding.sViewsWithIds.put(R.id.asset_detail_dx_guide, 9);
    }

    public AssetDetailBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, AssetDetailBinding.sIncludes, AssetDetailBinding.sViewsWithIds));
    }

    private AssetDetailBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots are cast in the superclass parameter order, not in slot order. For example,
        // asset_number at slot 3 becomes the fifth view argument, and the two guidelines go in as
        // slot 9 then slot 8.
        super(dataBindingComponent, view, 0, (RelativeLayout) array[1], (ImageView) array[2], (Guideline) array[9], (Guideline) array[8], (GobikeTextView) array[3], (Button) array[6], (Button) array[7], (GobikeTextView) array[5], (GobikeTextView) array[4]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (FrameLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        // Sets the dirty bit to 1 and schedules the first pass, whose executeBindings only clears
        // it again.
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
        this.requestRebind();
    }
}
