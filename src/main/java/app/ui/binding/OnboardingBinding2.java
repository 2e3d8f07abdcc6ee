/*
 * Fills OnboardingBaseBinding for a layout with a ConstraintLayout root and seven id'd views. The
 * public constructor has mapBindings place each view in an eight-slot array. The private
 * constructor casts the slots in the base class's parameter order, keeps slot 0 as rootLayout,
 * clears its tag, attaches itself to root and marks itself dirty. With no variables or observed
 * fields, invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vaimoo.barisharing.R;

public class OnboardingBinding2 extends OnboardingBaseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots start at 1 because slot 0 is the root. For example, nextButton takes slot 7, which
        // the constructor casts to Button and passes as button.
        viewsWithIds.put(R.id.topbar, 1);
        viewsWithIds.put(R.id.tutorial_container, 2);
        viewsWithIds.put(R.id.tab_onboarding, 3);
        viewsWithIds.put(R.id.checkbox_ride_info_agree, 4);
        viewsWithIds.put(R.id.activity_confirm_bike_rules, 5);
        viewsWithIds.put(R.id.text_checkbox, 6);
        viewsWithIds.put(R.id.nextButton, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OnboardingBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root plus the seven ids. An id given slot 8 or more would need this count
        // raised.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private OnboardingBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in OnboardingBaseBinding's parameter order, not slot order. Slot 5 is
        // passed first as checkBox and slot 1 sixth as topBar. Each cast must match the view type
        // in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (dk.privifen.mobile.ui.widget.GobikeTextView) bindings[6]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // The root has no id entry, so it is read from slot 0 and kept locally.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit so the first pass is pending.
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
        // With no expressions to evaluate, a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
