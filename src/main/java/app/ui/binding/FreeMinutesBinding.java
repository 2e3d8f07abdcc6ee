/*
 * Binds the free-minutes card: a CardView root and three child views (a title, an expiry text and
 * a LinearLayout) go to the base binding as fields. There are no variables and no observed data.
 * The binding only tracks whether its one requested rebind has run yet.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class FreeMinutesBinding extends LabelBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3, and slot 0 is the CardView root. That gives the array length of 4
     * used in the constructor below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.free_minutes_title, 1);
        sViewsWithIds.put(R.id.free_minutes_expires, 2);
        sViewsWithIds.put(R.id.free_minutes_info_card_ll, 3);
    }

    public FreeMinutesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FreeMinutesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base that there are no observable local fields to register, which
        // matches onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending. invalidateAll sets 0x1 and executeBindings
            // zeroes it.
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
        // Accepts every variable id without storing anything, so calls to setVariable never change
        // what is shown.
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
