/*
 * Binds the unlock-vehicle screen to a CirculateViewModel and a FragmentManager. It shows or hides
 * a title and a loading bar from two LiveData flags and routes the action button's click to the
 * model. Setters and LiveData callbacks each raise their own dirty bit and request a rebind.
 * executeBindings then re-registers only the sources whose bits are set and updates only the
 * matching views. Clicks go through a PositionClickListener back into onItemClick, which reads the
 * current model and fragment manager at click time.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.vaimoo.barisharing.R;

import util.ViewVisibility;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import listeners.PositionClickListener;
import dalsatro.ui.CirculateViewModel;

public class UnlockVehicleBinding extends TopBarLottieBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 4 to 8. Slots 1 to 3 hold the title, the loading bar and the action button,
     * the views this class updates, and with the root at slot 0 the array needs 9 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vaimoo_toolbar, 4);
        sViewsWithIds.put(R.id.animationView, 5);
        sViewsWithIds.put(R.id.unlock_vehicle_title, 6);
        sViewsWithIds.put(R.id.unlock_vehicle_text, 7);
        sViewsWithIds.put(R.id.cards_linear_layout, 8);
    }

    /**
     * Built once in the constructor and attached to the action button only when bit 0x10 is set.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    @Nullable
    private final ProgressBar loadingBar;
    /**
     * Bits: 0x1 means the visible LiveData changed, 0x2 the loading LiveData changed, 0x4 the
     * fragment manager was set, 0x8 the view model was set, and 0x10 a full invalidation.
     */
    private long dirtyFlags = -1;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;

    public UnlockVehicleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UnlockVehicleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                 @NonNull Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for the visible flag and slot 1 for the
        // loading flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (LottieAnimationView) bindings[5]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (UiKitTopBar) bindings[4]
        );
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.loadingBar = (ProgressBar) bindings[2];
        this.loadingBar.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Handles observable slot 1: a change with fieldId 0 raises bit 0x2 and returns true so a
     * rebind follows; other fieldIds return false.
     */
    private boolean onChangeLoadingFlag(MutableLiveData<Boolean> flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 0 the same way, raising 0x1 so that only the title's visibility is recomputed.
     */
    private boolean onChangeVisibleFlag(MutableLiveData<Boolean> flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 carries the fragment manager and id 11 the view model; any other id returns false.
        if (3 == variableId) {
            setFragment((androidx.fragment.app.FragmentManager) variable);
        }
        else if (11 == variableId) {
            setViewModel((CirculateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibleFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeLoadingFlag((MutableLiveData<Boolean>) object, fieldId);

        }
        return false;
    }

    @Override
    public void setFragment(@NonNull androidx.fragment.app.FragmentManager fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            // Bit 0x4 is in none of executeBindings' masks, so the rebind it triggers changes no
            // view; onItemClick reads the fragment manager at click time instead.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@NonNull CirculateViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x8 falls in both 0x19 and 0x1a, so a new model re-registers and re-reads both
            // LiveData flags.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {

        androidx.fragment.app.FragmentManager fragment = this.mFragment;
        dalsatro.ui.CirculateViewModel viewModel = this.mViewModel;
        // With no model the click does nothing; otherwise the root view's context and the current
        // fragment manager are passed to unlockVehicle.
        boolean viewModelBoolean0 = (viewModel != null);
        if (viewModelBoolean0) {
            Context context0 = this.getRoot().getContext();
            viewModel.unlockVehicle(context0, fragment);
        }
    }

    @Override
    protected void executeBindings() {
        boolean androidxDatabindingViewDataBindingSafe0 = false;
        boolean androidxDatabindingViewDataBindingSafe1 = false;
        Boolean mViewModelVisible0 = null;
        Boolean mViewModelLoadingGetValue1 = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        CirculateViewModel viewModel = mViewModel;

        // Example: after the loading LiveData changes, the flags are 0x2. Since 0x2 & 0x19 is 0,
        // the visible source is left alone; 0x2 & 0x1a is non-zero, so only the loading bar is
        // refreshed.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> mViewModelVisible = null;
                if (viewModel != null) {
                    mViewModelVisible = viewModel.getVisible();
                }
                updateLiveDataRegistration(0, mViewModelVisible);
                mViewModelVisible0 = mViewModelVisible != null ? mViewModelVisible.getValue() : null;
                // A null model, or a LiveData with no value, unboxes to false, so the title gets
                // the not-visible state.
                androidxDatabindingViewDataBindingSafe0 = ViewDataBinding.safeUnbox(mViewModelVisible0);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> mViewModelLoading = null;
                if (viewModel != null) {
                    mViewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(1, mViewModelLoading);
                mViewModelLoadingGetValue1 = mViewModelLoading != null ? mViewModelLoading.getValue() : null;
                androidxDatabindingViewDataBindingSafe1 = ViewDataBinding.safeUnbox(mViewModelLoadingGetValue1);
            }
        }
        // Only a full invalidation sets 0x10, so the listener is attached on the first pass and
        // not re-attached on model or flag changes.
        if ((0x10L & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((0x19L & dirtyFlags) != 0) {
            this.titleView.setVisibility(ViewVisibility.toVisibility(androidxDatabindingViewDataBindingSafe0));
        }
        if ((0x1aL & dirtyFlags) != 0) {
            this.loadingBar.setVisibility(ViewVisibility.toVisibility(androidxDatabindingViewDataBindingSafe1));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three masks, so the first pass attaches the click listener and
            // evaluates both visibility flags.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
