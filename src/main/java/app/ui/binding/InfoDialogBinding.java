/*
 * Locates the views of an info-dialog layout and passes them to the superclass fields. It binds no
 * variable and observes nothing. Its only state is a single dirty bit: invalidateAll sets it and
 * executeBindings clears it, so a rebind pass changes no views and just ends the pending state.
 */
package app.ui.binding;

import android.view.View;

import com.vaimoo.barisharing.R;

public class InfoDialogBinding extends ServiceActionBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no includes. Ids fill slots 1 to 9 and the root layout takes slot 0, which
        // gives the array size of 10 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.infoDialog_widgetBox, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.extraViewContainer, 6);
        sViewsWithIds.put(R.id.firstAlternativeButton, 7);
        sViewsWithIds.put(R.id.secondAlternativeButton, 8);
        sViewsWithIds.put(R.id.recommendedButton, 9);
    }
    private final android.widget.LinearLayout rootLayout;

    public InfoDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private InfoDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no local observable fields, so no LiveData or observable
        // registrations exist for onFieldChange to dispatch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (dk.privifen.mobile.ui.widget.UnderlineTextButton) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (dk.privifen.mobile.ui.widget.GobikeIconWithText) bindings[2]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[5]
            , (dk.privifen.mobile.ui.widget.GobikeButton) bindings[9]
            , (dk.privifen.mobile.ui.widget.UnderlineTextButton) bindings[8]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // Accepts any variable id without storing it and reports true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the bit is the whole pass: hasPendingBindings turns false and nothing else
        // changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
