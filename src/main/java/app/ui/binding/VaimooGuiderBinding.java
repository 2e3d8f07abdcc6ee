/*
 * Binds a layout rooted in a RelativeLayout to a ProgressBar, an icon and two GobikeTextViews, and
 * passes them to ProgressBinding. The static table maps the progress bar, icon, title and subtitle
 * to slots 1 to 4 of the array that mapBindings fills. The private constructor casts those slots.
 * The other methods only track one dirty bit, because nothing is bound to variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class VaimooGuiderBinding extends ProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 is the root; the four ids take 1 to 4, hence the size 5 below.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mRootView;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.progress, 1);
        VaimooGuiderBinding.sViewsWithIds.put(R.id.vaimoo_guider_icon, 2);
        VaimooGuiderBinding.sViewsWithIds.put(R.id.vaimoo_guider_title, 3);
        VaimooGuiderBinding.sViewsWithIds.put(R.id.vaimoo_guider_subtitle, 4);
    }

    public VaimooGuiderBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, VaimooGuiderBinding.sIncludes, VaimooGuiderBinding.sViewsWithIds));
    }

    private VaimooGuiderBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Superclass order is progress (1), icon (2), subtitle (4), title (3), so the last two
        // slots are swapped relative to the table.
        super(dataBindingComponent, view, 0, (ProgressBar) array[1], (ImageView) array[2], (GobikeTextView) array[4], (GobikeTextView) array[3]);
        this.mDirtyFlags = -1L;
        (this.mRootView = (RelativeLayout) array[0]).setTag((Object) null);
        this.setRootTag(view);
        // Marks the binding dirty and requests the first pass, which only resets the flag.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Always false, because the binding registers no observable fields (count 0 passed up).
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
            // Nonzero flags mean invalidateAll ran after the last executeBindings.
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
