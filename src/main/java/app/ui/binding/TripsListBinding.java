/*
 * Binds the trips list screen and keeps a status card in step with the view model's filter index.
 * Setting the view model raises a dirty bit and schedules a rebind. executeBindings then reads
 * getFilterIndex, registers that LiveData in observable slot 0, and shows the card with the index
 * as its text. Later changes to the LiveData come back through onFieldChange, which raises another
 * bit, so the card refreshes without the model being set again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.vaimoo.barisharing.R;

import app.tripsummary.TripsListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.ViewVisibility;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public class TripsListBinding extends ListProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 have no entry here. mapBindings still fills them with the card and its status
     * text, the two views executeBindings updates, and the array has 12 slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vaimoo_toolbar, 3);
        sViewsWithIds.put(R.id.filter_row, 4);
        sViewsWithIds.put(R.id.text_filter, 5);
        sViewsWithIds.put(R.id.li_payment_filter_icon, 6);
        sViewsWithIds.put(R.id.li_payment_filter, 7);
        sViewsWithIds.put(R.id.activity_trips_list_no_item_label, 8);
        sViewsWithIds.put(R.id.activity_trips_container, 9);
        sViewsWithIds.put(R.id.activity_trips_list, 10);
        sViewsWithIds.put(R.id.activity_trips_list_loading, 11);
    }

    /**
     * Bit 0x1 marks a filter-index LiveData change, 0x2 a new view model and 0x4 a full
     * invalidation; executeBindings tests all three through mask 0x7.
     */
    private long dirtyFlags = -1;

    // views
    @NonNull
    private final LinearLayout rootLayout4;

    public TripsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private TripsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                             @NonNull Object[] bindings) {
        // The 1 after root reserves one observable slot in the base class, which
        // updateLiveDataRegistration(0, ...) uses. The card (slot 1) and its text (slot 2) are
        // passed to the superclass among the other views.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[10]
                , (GobikeProgressBar) bindings[11]
                , (GobikeTextView) bindings[8]
                , (ConstraintLayout) bindings[4]
                , (GobikeTextView) bindings[7]
                , (ImageView) bindings[6]
                , (MaterialCardView) bindings[1]
                , (GobikeTextView) bindings[2]
                , (TextView) bindings[5]
                , (UiKitTopBar) bindings[3]
        );
        this.rootLayout4 = (LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.cardView.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called for observable slot 0. A change with fieldId 0 raises bit 0x1 and returns true so a
     * rebind follows; any other fieldId returns false.
     */
    private boolean onChangeTripCount(MutableLiveData<Integer> flag, int fieldId) {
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
        if (11 == variableId) {
            setViewModel((TripsListViewModel) variable);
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
                return onChangeTripCount((MutableLiveData<Integer>) object, fieldId);

        }
        return false;
    }

    @Override
    public void setViewModel(@NonNull TripsListViewModel viewModel) {
        // The field is stored before the bit is raised, so the pass that requestRebind schedules
        // reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int androidxDatabindingViewDataBindingSafe0 = 0;
        Integer mainTripsGetFilterIndexValue1 = null;
        String mainTripsGetFilterIndexValueString2 = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that lands mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TripsListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> mainTripsGetFilterIndex = null;
            if (viewModel != null) {
                mainTripsGetFilterIndex = viewModel.getFilterIndex();
            }
            // Re-registers slot 0 against the current model's LiveData, or against null when there
            // is no model, so later value changes reach onFieldChange.
            updateLiveDataRegistration(0, mainTripsGetFilterIndex);

            mainTripsGetFilterIndexValue1 = mainTripsGetFilterIndex != null ? mainTripsGetFilterIndex.getValue() : null;

            // Example: a value of 3 unboxes to 3, so the card is shown with the text "3". A null
            // value or a null model unboxes to 0, so the card is hidden and the text is set to
            // null.
            androidxDatabindingViewDataBindingSafe0 = ViewDataBinding.safeUnbox(mainTripsGetFilterIndexValue1);
            if (mainTripsGetFilterIndexValue1 != null) {
                mainTripsGetFilterIndexValueString2 = mainTripsGetFilterIndexValue1.toString();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // the card is shown only for a non-zero index
            this.cardView.setVisibility(ViewVisibility.toVisibility(androidxDatabindingViewDataBindingSafe0 != 0));
            TextViewBindingAdapter.setText(this.statusText, mainTripsGetFilterIndexValueString2);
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
            // 0x4 falls inside mask 0x7, so a full invalidation re-reads the filter index even
            // when no model was set.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
