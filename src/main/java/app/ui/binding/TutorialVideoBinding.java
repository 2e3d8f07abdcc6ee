/*
 * Binds the tutorial video and quiz screen and forwards taps on four views to a TripViewModel. The
 * constructor creates one PositionClickListener per view, each built with its own id, and the
 * rebind requested by invalidateAll attaches them. A later tap arrives in onItemClick, which
 * switches on that id and calls the view model held at that moment. Setting the view model marks
 * bit 0x1 and notifies id 11. executeBindings, however, only acts on the full-invalidation bit
 * 0x2, so the listeners are attached once and the view model is never copied into the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import listeners.PositionClickListener;

import app.ride.TripViewModel;

public class TutorialVideoBinding extends BannerListBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 5 to 16 are listed here. Slot 0 (the root) and slots 1 to 4 (the views given
     * click listeners) are found by their binding tags, for an array length of 17.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mListenerfirstAndroidViewViewOnClickListener;
    private final View.OnClickListener mListenersecondAndroidViewViewOnClickListener;
    private final View.OnClickListener mListenerthirdAndroidViewViewOnClickListener;
    private final View.OnClickListener mListenerfourthAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.topbar, 5);
        sViewsWithIds.put(R.id.video_container, 6);
        sViewsWithIds.put(R.id.videoView, 7);
        sViewsWithIds.put(R.id.full_video, 8);
        sViewsWithIds.put(R.id.info_container, 9);
        sViewsWithIds.put(R.id.tutorial_data, 10);
        sViewsWithIds.put(R.id.first_istruction, 11);
        sViewsWithIds.put(R.id.second_istruction, 12);
        sViewsWithIds.put(R.id.banner_warning, 13);
        sViewsWithIds.put(R.id.quiz_data, 14);
        sViewsWithIds.put(R.id.quiz_title, 15);
        sViewsWithIds.put(R.id.banner_error, 16);
    }

    public TutorialVideoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private TutorialVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[3]
                , (dk.privifen.mobile.ui.widget.UiKitBanner) bindings[16]
                , (dk.privifen.mobile.ui.widget.UiKitBanner) bindings[13]
                , (android.widget.RadioButton) bindings[2]
                , (dk.privifen.mobile.ui.widget.UiKitListsCore) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (dk.privifen.mobile.ui.widget.UiKitListsCore) bindings[12]
                , (dk.privifen.mobile.ui.widget.UiKitTopBar) bindings[5]
                , (dk.privifen.mobile.ui.widget.UiKitProgressButton) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.VideoView) bindings[7]
        );
        // Clears the lookup tags of the four tag-located views once mapBindings has used them.
        this.option1.setTag(null);
        this.option2.setTag(null);
        this.layoutA.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners, each tagged with the id dispatched to onItemClick
        mListenersecondAndroidViewViewOnClickListener = new PositionClickListener(TutorialVideoBinding.this, 3);
        mListenerfourthAndroidViewViewOnClickListener = new PositionClickListener(TutorialVideoBinding.this, 4);
        mListenerfirstAndroidViewViewOnClickListener = new PositionClickListener(TutorialVideoBinding.this, 1);
        mListenerthirdAndroidViewViewOnClickListener = new PositionClickListener(TutorialVideoBinding.this, 2);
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
        synchronized (this) {
            // Bit 0x2 is the one executeBindings tests, so only a full invalidation attaches the
            // click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only accepted variable, matching the id notified by setViewModel. Other ids
        // return false.
        if (11 == variableId) {
            setViewModel((TripViewModel) variable);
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
    public void setViewModel(TripViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets 0x1, which no branch of executeBindings tests, so the rebind only clears it.
            // Clicks still use the new model because onItemClick reads mViewModel directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Trace: the constructor's invalidateAll leaves 0x2, so the first pass attaches all four
        // listeners. A later setViewModel leaves only 0x1; 0x1 & 0x2 is 0, so nothing is
        // reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.option1.setOnClickListener(mListenersecondAndroidViewViewOnClickListener);
            this.option2.setOnClickListener(mListenerthirdAndroidViewViewOnClickListener);
            this.layoutA.setOnClickListener(mListenerfirstAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(mListenerfourthAndroidViewViewOnClickListener);
        }
    }

    @Override
    public final void onItemClick(int id, android.view.View view) {
        // Every case repeats the same null check, so a tap before a view model is set does
        // nothing. Example: tapping option1 fires the listener built with 3, which lands in case 3
        // and calls showPopup.
        switch(id) {
            // Reached from layoutA's listener. It opens the tutorial using the root view's
            // Context.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                TripViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openVideoTutorial(getRoot().getContext());
                }
                break;
            }
            // Reached from option2's listener.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                TripViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hidePopup();
                }
                break;
            }
            // Reached from option1's listener.
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                TripViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showPopup();
                }
                break;
            }
            // Reached from submitButton's listener.
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                TripViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.fireTrigger();
                }
                break;
            }
        }
    }
}
