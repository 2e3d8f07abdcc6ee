/*
 * Binds an underlined text button layout that has no variables and no observed fields, so binding
 * passes only clear the dirty flag. Construction maps three views (root, button text at 1,
 * underline at 2) and then invalidates, which schedules one empty pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public class UiKitUnderlinedButtonBindingImpl extends app.ui.binding.UnderlineTextButtonBinding {
    /**
     * No included layouts, so mapBindings is given null and only the two id lookups below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.button_text, 1);
        sViewsWithIds.put(R.id.underline, 2);
    }

    public UiKitUnderlinedButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private UiKitUnderlinedButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives a local field count of 0 together with the text view and the
        // underline view.
        super(bindingComponent, root, 0, (GobikeTextView) bindings[1], (View) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
