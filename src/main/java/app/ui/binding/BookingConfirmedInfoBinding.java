/*
 * Binds a layout rooted in a ConstraintLayout to a single GobikeInfoBox and passes it to
 * InfoBoxBinding3. mapBindings fills a two-slot array, with the root in slot 0 and the info box in
 * slot 1, and the constructor casts both. The remaining methods only set and clear one dirty bit,
 * because executeBindings reads no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeInfoBox;

public class BookingConfirmedInfoBinding extends InfoBoxBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.bookingConfirmedInfoBox, 1);
    }

    public BookingConfirmedInfoBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The size 2 covers the root slot plus the one id mapped in the static block.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, BookingConfirmedInfoBinding.sIncludes, BookingConfirmedInfoBinding.sViewsWithIds));
    }

    private BookingConfirmedInfoBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (GobikeInfoBox) array[1]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (ConstraintLayout) array[0]).setTag((Object) null);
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
        this.requestRebind();
    }
}
