/*
 * Binds an info panel rooted in a LinearLayout and hands seven views to ProgressRowBinding: a
 * title, a close action, left action text and icon, a message, a rating container and a continue
 * button. The constructor maps the views into an eight-slot array, with the root in slot 0, and
 * schedules one pass through invalidateAll. There are no variables or observable fields, so
 * executeBindings only resets the dirty flag and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vaimoo.barisharing.R;

import androidx.databinding.ViewDataBinding;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public class RatingInfoBinding extends ProgressRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the ids here, but the superclass constructor takes them in
     * its own parameter order. Changing either list means updating the casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.info_title, 1);
        sViewsWithIds.put(R.id.close_action, 2);
        sViewsWithIds.put(R.id.left_action_text, 3);
        sViewsWithIds.put(R.id.left_action_icon, 4);
        sViewsWithIds.put(R.id.info_message, 5);
        sViewsWithIds.put(R.id.rating_view, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
    }
    // views
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RatingInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RatingInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout has in that slot. A mismatch fails with
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (UiKitProgressButton) bindings[7]
            , (TextView) bindings[5]
            , (GobikeTextView) bindings[1]
            , (ImageButton) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit marks the initial pass; no other bits exist because nothing is observed.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id is reported as set, although nothing is stored.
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
            mDirtyFlags = 0;
        }
    }
}
