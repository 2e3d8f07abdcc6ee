/*
 * Concrete binding for activity_add_credit_card that also owns the binding of an included
 * card_tutorial layout as headerView. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are each passed on to headerView after this binding's own step, so the two
 * behave as one unit. setVariable accepts a single variable id and routes it to setUiState.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.vaimoo.barisharing.R;

/**
 * Binds activity_add_credit_card: the included header, the content and footer layouts and the
 * top bar. The layout has no expressions, so the ui state is only stored.
 */
public class TopBarProgressBinding extends TopBarScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 5 slots. setIncludes states that the root at index 0 contains one include
        // tagged card_tutorial, to be placed in slot 1 as a binding of that layout rather than as
        // a view. The three ids then take slots 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"card_tutorial"},
            new int[] {1},
            new int[] {R.layout.card_tutorial});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.footer_layout, 3);
        sViewsWithIds.put(R.id.top_bar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TopBarProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TopBarProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.ui.binding.CloseableHeaderBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks headerView as contained in this binding, so a rebind it requests is handled
        // through this binding.
        setContainedBinding(this.headerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the header as well makes a full rebind refresh the included layout too.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work counts as pending here, even when this binding's own flags
        // are clear.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted, and any other id returns false. A non-null value of another type
        // throws ClassCastException at the cast.
        if (9 == variableId) {
            setUiState((payment.flow.AddCreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUiState(@Nullable payment.flow.AddCreditCardViewModel UiState) {
        // No dirty bit is set and no rebind is requested, so hasPendingBindings is unchanged by
        // this call.
        this.mUiState = UiState;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so whatever it observes follows the same lifecycle.
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings after this binding's flags are cleared.
        executeBindingsOn(headerView);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
