/*
 * Binds a primary button, a progress bar and a message text to a title string and a
 * ConsentStateHolder. executeBindings observes the holder's busy LiveData to choose between the
 * progress bar and the message, and its visible LiveData to enable the button and label. Clicks go
 * through onItemClick to the holder's showIfVisible. Dirty bits: 1 busy (field 0), 2 visible
 * (field 1), 4 title, 8 holder replaced, 16 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import dk.privifen.mobile.ui.ConsentStateHolder;
import listeners.PositionClickListener;
import util.ViewVisibility;

public class ProgressPrimaryButtonBinding
extends ProgressViewBinding
implements PositionClickListener.ItemClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped: all four views come from layout tags, which the constructor clears after
     * taking them from the array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final Button button;
    private final View.OnClickListener clickListener;
    private long mDirtyFlags;

    public ProgressPrimaryButtonBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ProgressPrimaryButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // 2 is the count of observed fields: busy LiveData at id 0 and visible LiveData at id 1.
        super(dataBindingComponent, view, 2, (TextView) bindings[3], (ProgressBar) bindings[2], (RelativeLayout) bindings[0]);
        long l = -1L;
        this.mDirtyFlags = l;
        this.messageText.setTag(null);
        Button button = (Button) bindings[1];
        this.button = button;
        this.button.setTag(null);
        this.progressBar.setTag(null);
        this.container.setTag(null);
        this.setRootTag(view);
        // Position 1 is fixed, but onItemClick ignores the position because there is only one
        // clickable view.
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Despite its name, this handles field id 1, which executeBindings registers to the holder's
     * visible LiveData; it sets bit 2.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> mutableLiveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            this.mDirtyFlags = l = l2 | 2L;
            return true;
        }
    }

    /**
     * Handles field id 0, the busy LiveData, by setting bit 1.
     */
    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> mutableLiveData, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            this.mDirtyFlags = l = l2 | 1L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the title and id 2 is the holder; other ids return false.
        if (1 == variableId) {
            setTitle((String) variable);
        }
        else if (2 == variableId) {
            setUiModel((ConsentStateHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        if (n != 0) {
            if (n != 1) {
                return false;
            }
            return this.onChangeViewModelLoading((MutableLiveData)object, n2);
        }
        return this.onChangeViewModelEnabled((MutableLiveData)object, n2);
    }

    @Override
    public void setTitle(String string) {
        this.title = string;
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            this.mDirtyFlags = l = l2 | 4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setUiModel(ConsentStateHolder consentStateHolder) {
        this.uiModel = consentStateHolder;
        synchronized (this) {
            long l;
            long l2 = this.mDirtyFlags;
            this.mDirtyFlags = l = l2 | 8L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int n, View view) {
        ConsentStateHolder consentStateHolder = this.uiModel;
        // The position parameter is reused as a null flag, so a click before a holder is set does
        // nothing.
        n = consentStateHolder != null ? 1 : 0;
        if (n != 0) {
            consentStateHolder.showIfVisible(this.getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        boolean bl;
        boolean bl3;
        long l2;
        synchronized (this) {
            l2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String string = this.title;
        ConsentStateHolder consentStateHolder = this.uiModel;
        long l3 = 20L & l2;
        boolean bl4 = false;
        // 27 is 1|2|8|16; a title-only change (bit 4) skips both LiveData reads.
        if ((27L & l2) != 0L) {
            boolean bl5;
            // 25 is 1|8|16: a busy change, a new holder or a full rebind.
            if ((l2 & 25L) != 0L) {
                LiveData<Boolean> liveData;
                if (consentStateHolder != null) {
                    liveData = consentStateHolder.getBusy();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(0, liveData);
                Boolean object = liveData != null ? liveData.getValue() : null;
                // safeUnbox turns a null value, or a null LiveData, into false, so a missing
                // holder means not busy.
                bl3 = ViewDataBinding.safeUnbox(object);
                bl5 = ViewDataBinding.safeUnbox(!bl3);
            } else {
                bl3 = false;
                bl5 = false;
            }
            // 26 is 2|8|16: a visible change, a new holder or a full rebind.
            if ((l2 & 26L) != 0L) {
                LiveData<Boolean> liveData;
                if (consentStateHolder != null) {
                    liveData = consentStateHolder.getVisible();
                } else {
                    liveData = null;
                }
                this.updateLiveDataRegistration(1, liveData);
                Boolean object = liveData != null ? liveData.getValue() : null;
                bl4 = ViewDataBinding.safeUnbox(object);
            }
            // The locals are swapped here: bl now holds visible, and bl4 holds not-busy.
            bl = bl4;
            bl4 = bl5;
        } else {
            bl = false;
            bl3 = false;
        }
        // the progress bar shows while busy, the message text otherwise
        if ((25L & l2) != 0L) {
            // Example: with busy true, bl4 is false and bl3 is true, so the two views get opposite
            // visibility. When only bit 2 is set, this block is skipped because 25 & 2 is 0.
            this.messageText.setVisibility(ViewVisibility.toVisibility(bl4));
            this.progressBar.setVisibility(ViewVisibility.toVisibility(bl3));
        }
        // 20 is 4|16, so the message text is rewritten only for a title change or a full rebind.
        if (l3 != 0L) {
            TextViewBindingAdapter.setText(this.messageText, string);
        }
        if ((l2 & 16L) != 0L) {
            // Attached once on a full rebind; the listener reads uiModel at click time, so a new
            // holder needs no reattachment.
            this.button.setOnClickListener(this.clickListener);
        }
        if ((l2 & 26L) != 0L) {
            // Both views take the visible value, and a null value counts as false. This block is
            // skipped when 26 & l is 0, so a defaulted false is never applied.
            this.button.setEnabled(bl);
            // The label is told apart with its button (button_primary_label).
            this.messageText.setEnabled(bl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long l = this.mDirtyFlags;
            long l2 = 0L;
            boolean bl = l != l2;
            return bl;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 satisfies every mask in executeBindings, so the whole view state is rebuilt.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }
}
