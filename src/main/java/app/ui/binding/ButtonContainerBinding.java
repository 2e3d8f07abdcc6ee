/*
 * Wraps a layout with one button and one container inside a constraint-layout root, maps the three
 * views into a binding array, and passes the button and container to the superclass. It binds no
 * data. The constructor's invalidateAll sets the dirty word to 0x1 and the next executeBindings
 * clears it, so hasPendingBindings is true only between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class ButtonContainerBinding extends ButtonListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table: slot 0 is the root, the button is slot 1 and the container slot 2, which
     * is why mapBindings gets a size of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button2, 1);
        sViewsWithIds.put(R.id.container, 2);
    }

    private long dirtyFlags = -1;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ButtonContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                   @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Assigns the single flag rather than OR-ing it in; requestRebind then schedules the
        // executeBindings pass that clears it.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
