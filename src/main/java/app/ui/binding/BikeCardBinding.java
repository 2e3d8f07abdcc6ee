/*
 * Binds a card layout whose root is a CardView with five identified child views and no variables,
 * so a binding pass only clears a dirty flag. The constructor maps the view tree into a six-slot
 * array, with the root at index 0 and the ids at 1 to 5. It then hands the children to the parent
 * class, tags the root and schedules a first rebind.
 */
package app.ui.binding;

import android.view.View;

public class BikeCardBinding extends BookingTimeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings builds. The slot numbers, not the
        // order of these puts, decide which cast in the constructor receives which view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.aio, 1);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.image_bike, 2);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.container_text, 3);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.first_title, 4);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.second_title, 5);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    public BikeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BikeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent constructor in its parameter order, not in slot order: slots 1,
        // 3, 4, 2, 5. Changing a slot number here or above hands a view to the wrong parameter or
        // makes the cast fail.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The root's tag is cleared once mapping is done, because the view is now reached through
        // this field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind, and hasPendingBindings reports true
                // until executeBindings resets it to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        synchronized(this) {
            // No expressions are bound, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
