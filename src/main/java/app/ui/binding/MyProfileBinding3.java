/*
 * Binds a profile row layout rooted in a ConstraintLayout to nine views and hands them to
 * ProfileRowBinding. The nine views are an inner container, two title text views, an info text, an
 * arrow, a card image, a switch, a vertical guideline and a bottom line. The static table assigns
 * them slots 1 to 9 in the array that mapBindings fills, and the constructor casts them in the
 * superclass order. With no variables bound, the remaining methods only keep one dirty bit in step
 * with requestRebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class MyProfileBinding3 extends ProfileRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 9 follow the put calls below, so the array size passed to mapBindings is 10,
     * including the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.aio, 1);
        MyProfileBinding3.sViewsWithIds.put(R.id.title_row_all_line, 2);
        MyProfileBinding3.sViewsWithIds.put(R.id.title_row, 3);
        MyProfileBinding3.sViewsWithIds.put(R.id.my_profile_info, 4);
        MyProfileBinding3.sViewsWithIds.put(R.id.arrow, 5);
        MyProfileBinding3.sViewsWithIds.put(R.id.credit_card_image, 6);
        MyProfileBinding3.sViewsWithIds.put(R.id.my_profile_switch, 7);
        MyProfileBinding3.sViewsWithIds.put(R.id.my_profile_vertical_guide, 8);
        MyProfileBinding3.sViewsWithIds.put(R.id.line_bottom, 9);
    }

    public MyProfileBinding3(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, MyProfileBinding3.sIncludes, MyProfileBinding3.sViewsWithIds));
    }

    private MyProfileBinding3(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Superclass order: container (1), arrow (5), card image (6), bottom line as a TextView
        // (9), info (4), switch (7), guideline (8), title_row (3), title_row_all_line (2).
        super(dataBindingComponent, view, 0, (ConstraintLayout) array[1], (ImageView) array[5], (ImageView) array[6], (TextView) array[9], (GobikeTextView) array[4], (SwitchCompat) array[7], (Guideline) array[8], (GobikeTextView) array[3], (GobikeTextView) array[2]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (ConstraintLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        // Sets the bit to 1 and requests a pass; executeBindings clears it without touching any
        // view.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Accepts every variable id and stores nothing, because executeBindings reads no variable.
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
