/*
 * Binds a profile menu header whose FrameLayout root holds an icon, a user name view and an info
 * view with a warning icon, and declares no variables. mapBindings fills four slots, with the root
 * at 0 and the ids at 1 to 3. The constructor passes the icon, the info view and the user name
 * view to the parent, tags the root and requests a first rebind. The remaining methods only track
 * that rebind.
 */
package app.ui.binding;

import android.view.View;

public class MyProfileMenuBinding2 extends MyProfileMenuBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.icon_profile, 1);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.menu_my_profile_username, 2);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.menu_my_profile_info, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public MyProfileMenuBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MyProfileMenuBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order 1, 3, 2, so the info view comes before the user
        // name view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (dk.privifen.mobile.ui.widget.GobikeTextViewWithWarningIcon) bindings[3]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks the rebind pending until executeBindings clears it.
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
        // Nothing is stored, and true is returned for any id and value, including null.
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
            // There is nothing to bind, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
