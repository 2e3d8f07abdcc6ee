/*
 * Binds the profile screen layout. The root plus fourteen id-mapped views are handed to the base
 * class as profile info sections, buttons, text views, a progress button and a top bar. It accepts
 * a WalletViewModel through setVariable, but executeBindings binds no expressions, so each pass
 * only resets the dirty flags. Invalidation sets bit 1 and schedules a pass, and
 * hasPendingBindings reports whether that pass has yet to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.WalletViewModel;
import dk.privifen.mobile.ui.widget.UiKitMyProfileButton;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.myProfile.MyProfileInfoContent;

public class MyProfileBinding2 extends MyProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.vaimoo_toolbar, 1);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.content_plan, 2);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.content_payment, 3);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.content_settings, 4);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.content_privacy, 5);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.content_system_notification, 6);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.my_profile_privacy_and_terms, 7);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.my_profile_terms_conditions_tv, 8);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.my_profile_privacy_policy_tv, 9);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.my_profile_unfair_terms_tv, 10);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.my_profile_delete, 11);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.my_profile_sign_out, 12);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.revoke_delete, 13);
        sViewsWithIds.put(com.vaimoo.barisharing.R.id.my_profile_progress, 14);
    }
    // views
    private final LinearLayout mRoot;
    private long mDirtyFlags;

    public MyProfileBinding2(DataBindingComponent component, View view) {
        // Fifteen slots: 0 is the root LinearLayout and 1 to 14 are the ids mapped above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, sIncludes, sViewsWithIds));
    }

    private MyProfileBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // The base class takes views in its own parameter order, not slot order. For example, slot
        // 3 (content_payment) comes before slot 2 (content_plan), and slot 14 (the progress
        // layout) sits in the middle. A new id therefore needs both a slot above and the matching
        // argument position here.
        super(component, view, 0, (MyProfileInfoContent) bindings[3], (MyProfileInfoContent) bindings[2], (MyProfileInfoContent) bindings[5], (MyProfileInfoContent) bindings[4], (MyProfileInfoContent) bindings[6], (UiKitMyProfileButton) bindings[11], (ConstraintLayout) bindings[7], (TextView) bindings[9], (LinearLayout) bindings[14], (UiKitMyProfileButton) bindings[12], (TextView) bindings[8], (TextView) bindings[10], (UiKitProgressButton) bindings[13], (UiKitTopBar) bindings[1]);
        // Replaced by invalidateAll before the constructor returns.
        this.mDirtyFlags = -1;
        this.mRoot = (LinearLayout)bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(WalletViewModel viewModel) {
        // Only stores the model in the inherited field. It sets no dirty bit and requests no
        // rebind, and executeBindings has no view-model expression to refresh.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass consists only of resetting the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = false;
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                pending = true;
            }
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the full-rebind bit; nothing here sets bit 0.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 11 is the only one taken; any other id returns false so the caller can tell
        // the value was not applied.
        if (11 == variableId) {
            setViewModel((WalletViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, final Object object, int fieldId) {
        return false;
    }
}
