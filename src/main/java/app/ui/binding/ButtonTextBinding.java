/*
 * Binds a layout whose root is a RelativeLayout holding one GobikeTextView, and hands both to
 * ProfileButtonBinding. Unlike the other bindings here, it keeps no root field of its own. Slot 0
 * goes into the superclass as contentLayout, and the constructor clears that view's tag through
 * the inherited field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class ButtonTextBinding extends ProfileButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.button_text, 1);
    }

    public ButtonTextBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, ButtonTextBinding.sIncludes, ButtonTextBinding.sViewsWithIds));
    }

    private ButtonTextBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slot 0 holds the root view mapped by mapBindings, so contentLayout is the layout's outer
        // RelativeLayout and slot 1 is the button text.
        super(dataBindingComponent, view, 0, (RelativeLayout) array[0], (GobikeTextView) array[1]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag((Object) null);
        this.setRootTag(view);
        // invalidateAll sets the only dirty bit and requests a pass. executeBindings then resets
        // the bit to 0, after which hasPendingBindings returns false.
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
