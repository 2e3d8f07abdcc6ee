/*
 * Drives a progress button from a message string and a ConsentStateHolder view model whose three
 * LiveData booleans are observed. Setting the message or the view model ORs a dirty bit and
 * requests a rebind. A change in an observed LiveData reaches onFieldChange, which ORs that
 * LiveData's bit. executeBindings snapshots and clears the bits, re-reads only the LiveData whose
 * bits are set, and then updates title versus progress bar visibility, the title text, the
 * button's enabled state and the root visibility. A click on the button goes through
 * PositionClickListener into onItemClick, which calls showIfVisible on the current view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.privifen.mobile.ui.ConsentStateHolder;

import listeners.PositionClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import util.ViewVisibility;

public class ProgressButtonBinding4 extends ProgressTextBinding implements PositionClickListener.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings finds all four views by their binding tags alone: slot 0 the root
     * layout, 1 the button, 2 the progress bar, 3 the title.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final Button mboundView1;
    private final View.OnClickListener mListenerAndroidViewViewOnClickListener;
    /**
     * Bits 0x1, 0x2 and 0x4 are the LiveData in registration slots 0, 1 and 2. 0x8 is the message,
     * 0x10 the view model and 0x20 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ProgressButtonBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProgressButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three observable local field slots, which updateLiveDataRegistration
        // fills with the busy, visible and ready LiveData.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
        );
        this.title.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mListenerAndroidViewViewOnClickListener = new PositionClickListener(this, 1);
        // Must come after the listener is created, because the rebind it requests attaches that
        // listener to the button under bit 0x20.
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
            // 0x20 is set only here, so the click listener is attached once per full invalidation
            // and never on a plain message or view model change.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void setMessage(String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Id 1 is the same id that setVariable maps to the message.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ConsentStateHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Id 2 is the id setVariable maps to the view model. The 0x10 bit forces all three
        // LiveData to be re-read and re-registered against the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes that arrive during the update
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String message = mMessage;
        ConsentStateHolder viewModel = mViewModel;
        LiveData<java.lang.Boolean> boolOfViewModelGetBusy = null;
        LiveData<java.lang.Boolean> viewModelGetReady = null;
        LiveData<java.lang.Boolean> viewModelGetVisible = null;
        boolean boolOfViewModelGetBusy1 = false;
        boolean notBoolOfViewModelGetBusy1 = false;
        boolean viewModelGetVisible1 = false;
        boolean viewModelGetReady1 = false;

        // 0x37 is the union of the three masks below, each being its LiveData bit plus 0x10 and
        // 0x20. Example: a busy change sets 0x1; 0x1 & 0x37 is nonzero, and only the 0x31 branch
        // re-reads busy, leaving visible and ready untouched.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getBusy()
                    boolOfViewModelGetBusy = viewModel.getBusy();
                }
                // Runs even when viewModel is null. With a null model, slot 0 then observes
                // nothing instead of keeping an observer on a previous model's LiveData.
                updateLiveDataRegistration(0, boolOfViewModelGetBusy);

                // read viewModel.getBusy().getValue()
                boolOfViewModelGetBusy1 = safeUnbox(boolOfViewModelGetBusy != null ? boolOfViewModelGetBusy.getValue() : null);
                // read !(viewModel.getBusy().getValue())
                notBoolOfViewModelGetBusy1 = safeUnbox(!boolOfViewModelGetBusy1);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVisible()
                    viewModelGetVisible = viewModel.getVisible();
                }
                // Slot 1 holds the getVisible LiveData, so its changes arrive with localFieldId 1
                // and set bit 0x2.
                updateLiveDataRegistration(1, viewModelGetVisible);

                // read viewModel.getVisible().getValue()
                viewModelGetVisible1 = safeUnbox(viewModelGetVisible != null ? viewModelGetVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getReady()
                    viewModelGetReady = viewModel.getReady();
                }
                // Slot 2 holds getReady, whose changes set bit 0x4.
                updateLiveDataRegistration(2, viewModelGetReady);

                // read viewModel.getReady().getValue()
                viewModelGetReady1 = safeUnbox(viewModelGetReady != null ? viewModelGetReady.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The title gets the negated busy value and the progress bar the value itself, so the
            // two swap whenever busy flips. A null view model or a null value counts as not busy.
            this.title.setVisibility(ViewVisibility.toVisibility(notBoolOfViewModelGetBusy1));
            this.progressBar.setVisibility(ViewVisibility.toVisibility(boolOfViewModelGetBusy1));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // 0x28 covers a message change or a full invalidation; a view model change alone does
            // not reset the text.
            TextViewBindingAdapter.setText(this.title, message);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The button's enabled state follows the getVisible LiveData from registration slot 1.
            this.mboundView1.setEnabled(viewModelGetVisible1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The whole root's visibility follows getReady, with null treated as false.
            this.rootLayout.setVisibility(ViewVisibility.toVisibility(viewModelGetReady1));
        }
    }

    @Override
    public final void onItemClick(int id, android.view.View view) {
        // Reads mViewModel at click time, so the listener does not need rebinding when the view
        // model changes. The id is ignored because only one listener exists.
        ConsentStateHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showIfVisible(getRoot().getContext());
        }
    }

    private boolean onVisibilityLiveDataChanged(MutableLiveData<Boolean> viewModelVisible, int fieldId) {
        // Only fieldId 0, a change to the whole LiveData value, sets bit 0x1. Returning true tells
        // the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onEnabledLiveDataChanged(MutableLiveData<Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onReadyLiveDataChanged(MutableLiveData<Boolean> viewModelReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids the setters pass to notifyPropertyChanged. A value of the
        // wrong type fails the cast.
        if (1 == variableId) {
            setMessage((String) variable);
        }
        else if (2 == variableId) {
            setViewModel((ConsentStateHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateLiveDataRegistration: 0 busy, 1
        // visible, 2 ready. Whatever the handlers are named, each sets the bit that
        // executeBindings tests for that slot.
        switch (localFieldId) {
            case 0 :
                return onVisibilityLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onEnabledLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onReadyLiveDataChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
}
