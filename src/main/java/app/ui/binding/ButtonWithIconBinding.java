/*
 * Binds the button-with-icon layout. mapBindings fills a three-slot array with the root
 * ConstraintLayout, the icon ImageView and the TextView, and the private constructor hands them to
 * ButtonWithIconBaseBinding in that order. There are no variables and no observed fields, so the
 * dirty flag shared by invalidateAll, hasPendingBindings and executeBindings is the only state a
 * rebind pass changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vaimoo.barisharing.R;

public class ButtonWithIconBinding extends ButtonWithIconBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 belongs to the root, so button_with_icon_icon takes slot 1 and is passed as the
        // ImageView, and the text takes slot 2.
        viewsWithIds.put(R.id.button_with_icon_icon, 1);
        viewsWithIds.put(R.id.button_with_icon_text, 2);
    }

    public ButtonWithIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root plus the two ids above. Each new id needs the count raised to keep its
        // slot inside the array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ButtonWithIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // buttonLayout is a field of the superclass. Its tag is cleared before setRootTag attaches
        // this binding to root.
        this.buttonLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so the first rebind pass runs, replacing the all-ones starting
        // value of mDirtyFlags.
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
