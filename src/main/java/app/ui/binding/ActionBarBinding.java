/*
 * Binds an action-bar style sheet layout whose five non-root views are found by id and handed to
 * the parent class as typed views; no binding expressions read any variable. The constructor maps
 * the views, clears the root's tag and calls invalidateAll, which sets the single dirty bit and
 * schedules a rebind. executeBindings then only clears the flags, so hasPendingBindings reports
 * false once that first pass has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class ActionBarBinding extends GenericRadioBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // the root and is not listed, and the slot numbers decide which cast in the private
        // constructor receives each view.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.close_action, 1);
        sViewIds.put(R.id.left_action_text, 2);
        sViewIds.put(R.id.left_action_icon, 3);
        sViewIds.put(R.id.title, 4);
        sViewIds.put(R.id.radio_group, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;



    public ActionBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root , 6, sIncludes, sViewIds));
    }
    private ActionBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local slots; none is tracked, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Variable id 7 is the only one accepted; any other id returns false so the caller can
        // tell it was not handled.
        if (7 == variableId) {
            setHandler((app.booking.GenericRadioBottomSheet) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@androidx.annotation.Nullable app.booking.GenericRadioBottomSheet Handler) {
        // Stores the handler without setting a dirty bit or requesting a rebind, and
        // executeBindings reads nothing from it.
        this.mHandler = Handler;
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
