/*
 * Holds the views of a list screen: a container, a RecyclerView, a loading progress bar, an
 * empty-state label, a content layout, a filter card with its label, icon and title, and a top
 * bar. It also has a bindable PaymentsListViewModel slot. PaymentsBindingImpl extends it and fills
 * the fields from its view array. That class implements setViewModel and binds the filter card's
 * visibility and title text from the model's filter LiveData.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import payment.flow.PaymentsListViewModel;

public abstract class PaymentsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Loading and empty-state views are only held here; nothing in PaymentsBindingImpl's bind sets
     * their state.
     */
    @NonNull
    public final GobikeProgressBar loadingView;

    @NonNull
    public final GobikeTextView emptyView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final GobikeTextView filterLabel;

    @NonNull
    public final ImageView filterIcon;

    /**
     * PaymentsBindingImpl toggles this card's visibility from whether the filter value is
     * non-zero.
     */
    @NonNull
    public final MaterialCardView filterCard;

    /**
     * PaymentsBindingImpl sets this text to the filter value's toString(), or to null when no
     * value is held.
     */
    @NonNull
    public final GobikeTextView filterTitle;

    @NonNull
    public final UiKitTopBar topBar;

    /**
     * Read once per executeBindings call in PaymentsBindingImpl; a null model leaves the filter
     * unbound.
     */
    @Bindable
    protected PaymentsListViewModel viewModel;

    /**
     * Ten view arguments are assigned in order; PaymentsBindingImpl passes them from fixed slots
     * of its binding array.
     */
    protected PaymentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout listContainer, RecyclerView recyclerView,
                              GobikeProgressBar loadingView, GobikeTextView emptyView,
                              ConstraintLayout contentLayout, GobikeTextView filterLabel,
                              ImageView filterIcon, MaterialCardView filterCard, GobikeTextView filterTitle,
                              UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.contentLayout = contentLayout;
        this.filterLabel = filterLabel;
        this.filterIcon = filterIcon;
        this.filterCard = filterCard;
        this.filterTitle = filterTitle;
        this.topBar = topBar;
    }

    /**
     * Implemented by PaymentsBindingImpl, which stores the model, sets dirty bit 0x2 and requests
     * a rebind.
     */
    public abstract void setViewModel(@Nullable PaymentsListViewModel viewModel);
}
