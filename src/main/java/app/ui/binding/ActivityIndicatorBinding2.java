/*
 * Binds a layout rooted in a ConstraintLayout that holds a top bar, a wrapper, an animation view,
 * two activity indicators, an alert-style indicator, a title and a banner, and hands each view to
 * the ActivityIndicatorBinding superclass. The constructor maps the root into a nine-slot array,
 * passes slots 1 to 8 up, then calls invalidateAll to schedule the first pass. executeBindings
 * writes nothing to any view and only clears the dirty flag, so each pass leaves the views as the
 * layout built them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.vaimoo.barisharing.R;

import androidx.databinding.ViewDataBinding;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UIKitActivityIndicatorAlertView;
import dk.privifen.mobile.ui.widget.UIKitActivityIndicatorView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import app.ride.RideActionViewModel;

public class ActivityIndicatorBinding2 extends ActivityIndicatorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids fill
     * slots 1 to 8 and mapBindings is asked for 9 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.vihicle_interaction_view_wrapper, 2);
        sViewsWithIds.put(R.id.animation_view, 3);
        sViewsWithIds.put(R.id.activity_indicator_view, 4);
        sViewsWithIds.put(R.id.instruction_title, 5);
        sViewsWithIds.put(R.id.banner_user_action, 6);
        sViewsWithIds.put(R.id.activity_indicator_waiting_action, 7);
        sViewsWithIds.put(R.id.activity_indicator_waiting_action_warning, 8);
    }
    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first
     * invalidateAll. Any non-zero value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityIndicatorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityIndicatorBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (UIKitActivityIndicatorView) bindings[4]
            , (UIKitActivityIndicatorView) bindings[7]
            , (UIKitActivityIndicatorAlertView) bindings[8]
            , (LottieAnimationView) bindings[3]
            , (LinearLayout) bindings[6]
            , (GobikeTextView) bindings[5]
            , (UiKitTopBar) bindings[1]
            , (LinearLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag this class uses. It keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only variable accepted. Any other id leaves the binding untouched and
        // returns false, so the caller can tell the value was not applied.
        if (11 == variableId) {
            setViewModel((RideActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(RideActionViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
