/*
 * Binds the booking screen to a BookingDetailViewModel. It shows or hides a progress bar from the
 * model's loading LiveData and wires the action button so that a click asks the model to delete
 * the booking. Setting the view model, or a change in the loading LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears those bits under the
 * object lock and updates only the views those bits cover.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vaimoo.barisharing.R;

import app.booking2.BookingDetailViewModel;
import dk.privifen.mobile.ui.widget.BookingCard;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import listeners.PositionClickListener;
import util.ViewVisibility;

public class BookingFragmentBinding extends BookingCardBinding implements PositionClickListener.ItemClickHandler {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;
    private final View.OnClickListener clickListener;
    /**
     * Bit 0 (1) means the loading LiveData changed, bit 1 (2) means the view model was replaced,
     * and bit 2 (4) means full invalidation from invalidateAll.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaimoo_toolbar, 3);
        sViewsWithIds.put(R.id.no_booking_label, 4);
        sViewsWithIds.put(R.id.booking_card, 5);
    }

    public BookingFragmentBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 marks the loading value for re-reading; returning true lets the library
     * schedule a rebind, while other field ids are reported as unhandled.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> liveData, int n) {
        if (n == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the same id that setViewModel passes to notifyPropertyChanged; for any other id
        // the value is ignored and false is returned.
        if (11 == variableId) {
            setViewModel((BookingDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
    }

    @Override
    public void setViewModel(final BookingDetailViewModel bookingDetailViewModel) {
        this.viewModel = bookingDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        final BookingDetailViewModel viewModel = this.viewModel;
        // Reads the model at click time, so a click before setViewModel does nothing; the position
        // and view arguments are not used.
        if ((viewModel != null ? 1 : 0) != 0) {
            viewModel.requestDeleteBooking();
        }
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BookingDetailViewModel viewModel = this.viewModel;
        // Any of the three bits means loading may have changed. Example: after construction the
        // flags are 4, so loading is re-read and the listener is attached. A later setViewModel
        // leaves the flags at 2, so loading is re-read but the listener is not set again.
        final long loadingBits = dirtyFlags & 0x7L;
        boolean loading = false;
        bindLoading:
        {
            if (loadingBits == 0x0L) {
                break bindLoading;
            }
            LiveData<Boolean> loadingLiveData = null;
            if (viewModel != null) {
                loadingLiveData = viewModel.getLoadingLiveData();
            }
            // Registering under local id 0 replaces the observer on any previous LiveData, and
            // passing null drops it.
            this.updateLiveDataRegistration(0, loadingLiveData);
            Boolean value = null;
            if (loadingLiveData != null) {
                value = loadingLiveData.getValue();
            }
            // A missing model, missing LiveData or null value all give loading false.
            loading = ViewDataBinding.safeUnbox(value);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if (loadingBits != 0x0L) {
            this.progressBar.setVisibility(ViewVisibility.toVisibility(loading));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    private BookingFragmentBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 1 declares the single observable local field, the loading LiveData; slots 1 and 2
        // have no entry in the id table.
        super(dataBindingComponent, view, 1, (BookingCard) array[5], (UiKitProgressButton) array[2], (GobikeProgressBar) array[1], (TextView) array[4], (UiKitTopBar) array[3]);
        this.mDirtyFlags = -1L;
        this.actionButton.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        this.mRoot = (ConstraintLayout) array[0];
        this.mRoot.setTag((Object) null);
        this.setRootTag(view);
        this.clickListener = new PositionClickListener(this, 1);
        this.invalidateAll();
    }
}
