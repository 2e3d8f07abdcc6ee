/*
 * Binds the banner layout by finding its start icon, action button, deletion text, title, subtitle
 * and root ConstraintLayout once and handing them to BannerBinding. No values are bound or
 * observed, so the dirty flag only tracks whether the first pass has run, and executeBindings just
 * resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class BannerBinding2 extends BannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids for slots 1 to 5; slot 0 is the root layout, found by mapBindings without an id
        // entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_start_icon, 1);
        sViewsWithIds.put(R.id.left_action_icon, 2);
        sViewsWithIds.put(R.id.waiting_to_delete_text, 3);
        sViewsWithIds.put(R.id.banner_title, 4);
        sViewsWithIds.put(R.id.banner_subtitle, 5);
    }

    public BannerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are passed in slot order 1, 5, 4, 0, 2, 3; the root itself becomes
        // bannerLayout, so keep this order aligned with the BannerBinding constructor.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // bannerLayout is the root, so clearing its tag and then calling setRootTag leaves the
        // binding as the root's only association.
        this.bannerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending pass; executeBindings sets it back to 0.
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
