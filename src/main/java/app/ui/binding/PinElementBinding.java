/*
 * Binds a one-field pin input. The root linear layout becomes the superclass's container, and a
 * single text view found by id fills the second field. No data flows through it; its only state is
 * the dirty flag that the constructor sets and executeBindings resets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class PinElementBinding extends OtpTextEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds one entry, so the array has two slots: the root at 0 and the pin text at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pin_element, 1);
    }

    private long dirtyFlags = -1;


    public PinElementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PinElementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                              @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // The container field is the root view from slot 0, so this clears the root's tag before
        // setRootTag attaches the binding to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until the scheduled pass
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
