/*
 * Binds a list row layout that has no variables. The constructor maps the inflated tree into an
 * eight-slot array and hands the views to the parent binding. The dirty-flag methods only track
 * whether a rebind is pending: invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings then clears the flag without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class BikeItemBinding extends UiKitListsCoreBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root, so
     * these indices start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aio, 1);
        sViewsWithIds.put(R.id.image_bike, 2);
        sViewsWithIds.put(R.id.first_title, 3);
        sViewsWithIds.put(R.id.second_title, 4);
        sViewsWithIds.put(R.id.third_title, 5);
        sViewsWithIds.put(R.id.price_text, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }

    public BikeItemBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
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

    /**
     * Slots are read by the indices in the table above, for example array[7] is the view with id
     * arrow and array[1] the one with id aio; the 0 means no observable fields are tracked.
     */
    private BikeItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) array[1], (ImageView) array[7], (GobikeTextView) array[3], (ImageView) array[2], (GobikeTextView) array[6], (GobikeTextView) array[4], (GobikeTextView) array[5]);
        // The all-ones value is replaced by invalidateAll at the end of the constructor, which
        // leaves only bit 0 set until the first executeBindings.
        this.mDirtyFlags = -1L;
        this.mRoot = (LinearLayout) array[0];
        this.mRoot.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }
}
