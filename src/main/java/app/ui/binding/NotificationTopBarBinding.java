/*
 * Binds the home page layout, with its notification icon, floating action button, map buttons and
 * title, to the views its superclass exposes. The public constructor maps the inflated tree into
 * five slots. The private constructor casts those slots in index order into the superclass
 * arguments and keeps the root frame layout for itself. Construction ends with invalidateAll,
 * which sets the dirty flag under this object's lock and requests a rebind. Because nothing is
 * observed or bound, executeBindings only resets the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Binds uikit_home_page: the map buttons, the floating button, the icon and the title. The layout
 * has no variables.
 */
public class NotificationTopBarBinding extends HomePageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bundle_notification, 1);
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.map_view, 3);
        // The title view gets slot 4. The four ids fill slots 1 to 4 in the order they are put,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.title_view, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public NotificationTopBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids. Mapping reads the whole tree before any cast
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NotificationTopBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the slot numbers above; for example, bindings[3] is the
        // map buttons view because its id was put with 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (dk.privifen.mobile.ui.widget.RightButtonsMap) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is a frame layout; a different root type throws ClassCastException on this
        // line.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 in place of the initializer's all-ones, so a rebind is pending
        // straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whether it is 0x1 from invalidateAll or the
            // initial all-ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen under the same lock as invalidateAll, so a concurrent
            // invalidate is never lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
