/*
 * Binds an onboarding layout holding a top bar, a pager, a tab strip and a progress button, each
 * located by id and passed to the parent as typed views. A presenter can be supplied through
 * setVariable or setPresenter, but no binding expression reads it. The constructor's invalidateAll
 * sets a dirty bit and schedules a rebind, and executeBindings only clears the flags, so
 * hasPendingBindings turns false after that pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public class OnboardingBinding extends Vehicle7HubTutorialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Slot numbers here decide which bindings-array entry each constructor cast reads, e.g.
        // tab_onboarding at slot 3 becomes the TabLayout.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.topbar, 1);
        sViewIds.put(R.id.tutorial_container, 2);
        sViewIds.put(R.id.tab_onboarding, 3);
        sViewIds.put(R.id.tutorial_7Hub_button, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;



    public OnboardingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root , 5, sIncludes, sViewIds));
    }
    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[1]
            , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 as the full-invalidation marker; executeBindings checks no bits and
                // simply clears them.
                mDirtyFlags = 0x2L;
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
    public void setPresenter(@Nullable app.ride.TripViewModel Presenter) {
        // Stores the presenter without a dirty bit or rebind request, so setting it changes
        // nothing on screen.
        this.mPresenter = Presenter;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 16 is the only one accepted; any other id returns false.
        if (16 == variableId) {
            setPresenter((app.ride.TripViewModel) variable);
        }
        else {
            variableSet = false;
        }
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
