/*
 * Binds a layout rooted in a RelativeLayout to a CardView with an icon, a title and a description,
 * and passes them to LedInstructionCardBinding. The static table assigns the card, icon, title and
 * description to slots 1 to 4 of the array that mapBindings fills. The constructor casts these
 * slots in the superclass order. No variables or observable fields exist, so the methods only keep
 * a one-bit dirty flag in step with requestRebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class CardItemBinding extends LedInstructionCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five slots in all: the root at 0 plus the four ids below, which matches the size 5 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.card, 1);
        CardItemBinding.sViewsWithIds.put(R.id.icon, 2);
        CardItemBinding.sViewsWithIds.put(R.id.title, 3);
        CardItemBinding.sViewsWithIds.put(R.id.description, 4);
    }

    public CardItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, CardItemBinding.sIncludes, CardItemBinding.sViewsWithIds));
    }

    private CardItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The superclass order is card, description, icon, title, so slot 4 is passed before slots
        // 2 and 3.
        super(dataBindingComponent, view, 0, (CardView) array[1], (TextView) array[4], (ImageView) array[2], (TextView) array[3]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (RelativeLayout) array[0]).setTag((Object) null);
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
