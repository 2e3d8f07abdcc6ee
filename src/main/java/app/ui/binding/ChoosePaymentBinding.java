/*
 * Binds a layout rooted in a FrameLayout to a title text view and a LinearLayout that holds
 * payment entries, and hands both to TextLinearBinding. mapBindings fills three slots: the root
 * plus the two mapped ids. The constructor casts these slots, and the dirty-flag methods record
 * only whether one rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class ChoosePaymentBinding extends TextLinearBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, becomes 1 in invalidateAll, and drops to 0 once executeBindings has run.
     */
    private long mDirtyFlags;
    private final FrameLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.choose_bottom_sheet_title, 1);
        ChoosePaymentBinding.sViewsWithIds.put(R.id.list_payments, 2);
    }

    public ChoosePaymentBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, ChoosePaymentBinding.sIncludes, ChoosePaymentBinding.sViewsWithIds));
    }

    private ChoosePaymentBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The title at slot 1 and the list at slot 2 are passed in slot order, which matches the
        // two view parameters of the superclass.
        super(dataBindingComponent, view, 0, (GobikeTextView) array[1], (LinearLayout) array[2]);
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
            // True from construction until the first executeBindings pass clears the flag, and
            // true again after each invalidateAll.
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
