/*
 * Gives the about screen typed references to its views by looking up each id in viewsWithIds and
 * passing the views to ActivityAboutBinding in that class's constructor order. The public
 * constructor has mapBindings fill a 13-slot array. The private constructor casts each slot,
 * clears the root layout's tag, registers itself on root and marks itself dirty. There are no
 * variables and no observed fields, so a rebind pass only clears mDirtyFlags. invalidateAll,
 * hasPendingBindings and executeBindings share that flag under the object's lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.vaimoo.barisharing.R;

public class AboutBinding extends ActivityAboutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        viewsWithIds.put(R.id.vaimoo_toolbar, 1);
        viewsWithIds.put(R.id.activity_about_about_info, 2);
        viewsWithIds.put(R.id.activity_about_about_link, 3);
        viewsWithIds.put(R.id.activity_about_contacts_card, 4);
        viewsWithIds.put(R.id.activity_about_contacts_ll, 5);
        viewsWithIds.put(R.id.activity_about_car_pooling, 6);
        viewsWithIds.put(R.id.car_about_link, 7);
        viewsWithIds.put(R.id.activity_about_social_card, 8);
        viewsWithIds.put(R.id.social_buttons, 9);
        viewsWithIds.put(R.id.about_activity_privifen_label, 10);
        viewsWithIds.put(R.id.about_activity_powered_by, 11);
        viewsWithIds.put(R.id.about_activity_version, 12);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public AboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root plus the twelve ids above. An id given a slot of 13 or
        // more would have no room in the array unless this count is raised to match.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows ActivityAboutBinding's parameters, not the slot numbers. Each
        // cast must match the view's type in the layout, or construction throws
        // ClassCastException. The 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[10]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[11]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[7]
            , (android.widget.GridLayout) bindings[9]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to root, so a later lookup of the binding from that view returns
        // this object.
        setRootTag(root);
        // Sets the single dirty bit so the first rebind pass runs.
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
        // There are no expressions to evaluate, so a pass only clears the flags.
        // hasPendingBindings then returns false until invalidateAll sets the bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
