/*
 * Binds the recommended-coupon screen to a RecommendedCouponViewModel: it observes the coupon and
 * loading-state LiveData, shows the coupon code, switches cards, buttons and a loading indicator
 * by state, and feeds an included progress button. Changes arrive through setViewModel, the two
 * LiveData observers or invalidateAll; each only sets a bit in mDirtyFlags and requests a rebind,
 * and executeBindings later reads and clears the bits and updates just the views those bits
 * affect. The included ProgressViewBinding is invalidated, checked, given the lifecycle owner and
 * executed together with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.vaimoo.barisharing.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.coupon.RecommendedCouponViewModel;
import util.ViewVisibility;
import dk.privifen.common.model.rest.data.RecommendedCouponResponseData;
import dk.privifen.mobile.ui.ConsentStateHolder;

public class RedeemRecommendBindingImpl extends RedeemRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots in total; the view in slot 3 includes the progress button layout, whose
        // binding is placed in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, 
            new String[] {"ui_kit_bindable_progress_primary_button"},
            new int[] {9},
            new int[] {R.layout.ui_kit_bindable_progress_primary_button});
        sViewsWithIds = new SparseIntArray();
        // Only views needing a plain lookup are listed, in slots 10 to 13; slots 1 to 8 are found
        // by mapBindings without an entry here, and slot 0 is the root.
        sViewsWithIds.put(R.id.vaimoo_toolbar, 10);
        sViewsWithIds.put(R.id.redeem_recommend_header_message, 11);
        sViewsWithIds.put(R.id.redeem_recommend_subscription_view, 12);
        sViewsWithIds.put(R.id.redeem_recommend_no_available_code_button, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.cardview.widget.CardView codesAvailableCard;
    @NonNull
    private final android.widget.LinearLayout subscriptionContainer;
    @NonNull
    private final ProgressViewBinding progressButton;
    @NonNull
    private final android.widget.TextView couponCodeText;
    @NonNull
    private final androidx.cardview.widget.CardView noCodeCard;
    @NonNull
    private final android.widget.ProgressBar loadingIndicator;

    public RedeemRecommendBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RedeemRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves the observer slots used by updateLiveDataRegistration: 0
        // for the coupon LiveData and 1 for the loading state, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (dk.privifen.mobile.ui.widget.UIKitLiProduct) bindings[12]
            , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[10]
            );
        // Views bound here but not exposed by RedeemRecommendBinding live in private fields; each
        // has its layout tag cleared after lookup.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codesAvailableCard = (androidx.cardview.widget.CardView) bindings[2];
        this.codesAvailableCard.setTag(null);
        this.subscriptionContainer = (android.widget.LinearLayout) bindings[3];
        this.subscriptionContainer.setTag(null);
        this.progressButton = (ProgressViewBinding) bindings[9];
        // Makes this binding the container of the included one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.progressButton);
        this.couponCodeText = (android.widget.TextView) bindings[4];
        this.couponCodeText.setTag(null);
        this.noCodeCard = (androidx.cardview.widget.CardView) bindings[5];
        this.noCodeCard.setTag(null);
        this.loadingIndicator = (android.widget.ProgressBar) bindings[8];
        this.loadingIndicator.setTag(null);
        // Public views from the parent also carry layout tags, so they are cleared as well.
        this.couponContainer.setTag(null);
        this.useCodeButton.setTag(null);
        this.couponSubtitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8 and schedules the first pass, which sets
        // the button title and applies the null-view-model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full refresh; it is in every mask used by executeBindings (0xd,
                // 0xe, 0xc and 0x8), so every view update runs, including the one-off button
                // title.
                mDirtyFlags = 0x8L;
        }
        // Invalidates the included button binding too, so its views are refreshed in the same
        // pass.
        progressButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button also counts as pending for this binding.
        if (progressButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 11 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged; a value of another type fails the cast with ClassCastException.
        if (11 == variableId) {
            setViewModel((RecommendedCouponViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true marks the
        // binding for a rebind.
        switch (localFieldId) {
            case 0 :
                return onCouponChanged((androidx.lifecycle.LiveData<dk.privifen.common.model.rest.data.RecommendedCouponResponseData>) object, fieldId);
            case 1 :
                return onStateChanged((androidx.lifecycle.LiveData<app.coupon.RecommendedCouponViewModel.LoadingState>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1, which only masks 0xd and 0xf include, so a coupon emission re-reads and
     * re-sets just the coupon code text; any fieldId other than 0 returns false and causes no
     * rebind.
     */
    private boolean onCouponChanged(androidx.lifecycle.LiveData<dk.privifen.common.model.rest.data.RecommendedCouponResponseData> ViewModelRecommendedCoupon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets bit 0x2, included in masks 0xe and 0xf, so a state emission only redoes the six
     * visibility updates.
     */
    private boolean onStateChanged(androidx.lifecycle.LiveData<app.coupon.RecommendedCouponViewModel.LoadingState> ViewModelLoadingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RecommendedCouponViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new view model re-reads coupon, state and
            // progress controller and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next pass are applied together.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so any LiveData it observes follows the same
        // lifecycle.
        progressButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by observers while views are being
            // updated below start a fresh pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one view model even if setViewModel runs meanwhile.
        RecommendedCouponViewModel viewModel = mViewModel;
        String recommendedCouponResponseDataCouponCode;
        boolean loadingStateCodesNotAvailable;
        boolean loadingStateNotLoading;
        boolean loadingStateLoading;
        boolean loadingStateCodesAvailable;
        ConsentStateHolder viewModelProgressController;

        // 0xf covers every bit; with none set nothing is read and all locals fall back to null or
        // false.
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: after only the loading state emits, dirtyFlags is 0x2 and 0x2 & 0xd is 0,
            // so the coupon is not read and, since the final 0xd check also fails, the text is
            // left as it was.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<RecommendedCouponResponseData> viewModelRecommendedCoupon;
                if (viewModel != null) {
                    viewModelRecommendedCoupon = viewModel.getRecommendedCoupon();
                } else {
                    viewModelRecommendedCoupon = null;
                }
                // Points observer slot 0 at the current coupon LiveData; with a null view model
                // the slot gets null and no longer follows an earlier LiveData.
                updateLiveDataRegistration(0, viewModelRecommendedCoupon);
                RecommendedCouponResponseData recommendedCouponResponseData;
                if (viewModelRecommendedCoupon != null) {
                    recommendedCouponResponseData = viewModelRecommendedCoupon.getValue();
                } else {
                    recommendedCouponResponseData = null;
                }
                // A missing view model, LiveData or value each end as a null code, which
                // TextViewBindingAdapter.setText then applies.
                if (recommendedCouponResponseData != null) {
                    recommendedCouponResponseDataCouponCode = recommendedCouponResponseData.getCouponCode();
                } else {
                    recommendedCouponResponseDataCouponCode = null;
                }
            } else {
                recommendedCouponResponseDataCouponCode = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<RecommendedCouponViewModel.LoadingState> viewModelLoadingState;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                } else {
                    viewModelLoadingState = null;
                }
                // Same as slot 0, but for the loading-state LiveData in slot 1.
                updateLiveDataRegistration(1, viewModelLoadingState);
                RecommendedCouponViewModel.LoadingState loadingState;
                if (viewModelLoadingState != null) {
                    loadingState = viewModelLoadingState.getValue();
                } else {
                    loadingState = null;
                }
                // Example: a null state, from an absent view model or no value yet, makes
                // codesAvailable, loading and codesNotAvailable false but notLoading true, since
                // null differs from LOADING, so only the coupon container receives true.
                loadingStateCodesAvailable = loadingState == RecommendedCouponViewModel.LoadingState.CODES_AVAILABLE;
                RecommendedCouponViewModel.LoadingState loading = RecommendedCouponViewModel.LoadingState.LOADING;
                loadingStateLoading = loadingState == loading;
                loadingStateNotLoading = loadingState != loading;
                loadingStateCodesNotAvailable = loadingState == RecommendedCouponViewModel.LoadingState.CODES_NOT_AVAILABLE;
            } else {
                // These defaults are never applied, because the 0xe check below fails in the same
                // cases.
                loadingStateNotLoading = false;
                loadingStateCodesAvailable = false;
                loadingStateCodesNotAvailable = false;
                loadingStateLoading = false;
            }
            // Read only when the view model bit or full refresh is set; a LiveData emission alone
            // leaves the controller as it was.
            viewModelProgressController = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getProgressController() : null;
        } else {
            recommendedCouponResponseDataCouponCode = null;
            loadingStateNotLoading = false;
            viewModelProgressController = null;
            loadingStateCodesAvailable = false;
            loadingStateCodesNotAvailable = false;
            loadingStateLoading = false;
        }
        // Each flag goes through ViewVisibility.toVisibility; codesAvailable drives three views
        // together: the available card, the use-code button and the coupon subtitle.
        if ((dirtyFlags & 0xeL) != 0) {
            this.codesAvailableCard.setVisibility(ViewVisibility.toVisibility(loadingStateCodesAvailable));
            this.noCodeCard.setVisibility(ViewVisibility.toVisibility(loadingStateCodesNotAvailable));
            this.loadingIndicator.setVisibility(ViewVisibility.toVisibility(loadingStateLoading));
            this.couponContainer.setVisibility(ViewVisibility.toVisibility(loadingStateNotLoading));
            this.useCodeButton.setVisibility(ViewVisibility.toVisibility(loadingStateCodesAvailable));
            this.couponSubtitle.setVisibility(ViewVisibility.toVisibility(loadingStateCodesAvailable));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The title comes from a string resource and is set only on full refresh (0x8), not
            // when the view model changes.
            this.progressButton.setTitle(getRoot().getResources().getString(R.string.view_redeem_recommend_coupon_use_code_button));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes null when the view model is null, so the included binding must handle a
            // missing controller.
            this.progressButton.setUiModel(viewModelProgressController);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.couponCodeText, recommendedCouponResponseDataCouponCode);
        }
        // Runs the included binding's pending updates last, after setTitle and setUiModel have
        // given it its inputs.
        executeBindingsOn(progressButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
