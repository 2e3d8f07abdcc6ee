/*
 * Binds the recovery-email screen: a LinearLayout root, a toolbar, an anchor text, an email input,
 * a next button and a progress bar go as typed fields to EnterRecoveryEmailBinding. It has no
 * variables and no observed data. The constructor's invalidateAll therefore produces one rebind,
 * whose executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import databinding.EnterRecoveryEmailBinding;

public class RecoveryEmailBinding extends EnterRecoveryEmailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 5, and slot 0 is the LinearLayout root, giving the length 6 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.vaimoo_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_enter_email_anchor1, 2);
        sViewsWithIds.put(R.id.activity_recovery_email_input, 3);
        sViewsWithIds.put(R.id.activity_recovery_email_next, 4);
        sViewsWithIds.put(R.id.activity_recovery_email_progress, 5);
    }

    public RecoveryEmailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecoveryEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: input is slot 3, next
        // button 4, progress 5, anchor 2 and toolbar 1. A swapped index is only caught if the cast
        // type differs.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.widget.Button) bindings[4]
                , (dk.privifen.mobile.ui.widget.GobikeProgressBar) bindings[5]
                , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[2]
                , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the requested rebind sees the fields and root tag already set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the one executeBindings pass zeroes the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Answers true for every id without storing or casting the value.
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
}
