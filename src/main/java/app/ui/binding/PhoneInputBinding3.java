/*
 * Binds a phone entry layout made of a country spinner, a divider, the phone text field inside a
 * TextInputLayout, and an error text view. All of them are reached by id and passed to
 * PhoneInputLayoutBinding, with a LinearLayout root kept here. No variables, observed fields or
 * expressions exist, so rebinding only clears the single dirty bit set by invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class PhoneInputBinding3 extends databinding.PhoneInputLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flags
    private long dirtyFlags = -1L;
    static {
        sIncludes = null;
        // Slots 1 to 6 come from these ids; the super call takes them in its own parameter order,
        // starting with slot 3, the divider, then slots 1, 2, 6, 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_box, 1);
        sViewsWithIds.put(R.id.phone_input_country_spinner, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.phone_input_layout, 4);
        sViewsWithIds.put(R.id.phone_input_phone, 5);
        sViewsWithIds.put(R.id.phone_input_error, 6);
    }

    public PhoneInputBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and the six id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PhoneInputBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
                , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (android.widget.EditText) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Any id is accepted and reported as set, but nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no view is touched.
            this.dirtyFlags = 0;
        }
    }
}
