/*
 * Exposes the views of a booking card layout as public final fields: the card, action button,
 * progress bar, status text and top bar. It also reserves a BookingDetailViewModel slot, which a
 * concrete subclass fills through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.BookingCard;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class BookingCardBinding extends ViewDataBinding {
    public final BookingCard bookingCard;
    public final UiKitProgressButton actionButton;
    public final GobikeProgressBar progressBar;
    public final TextView statusText;
    public final UiKitTopBar topBar;
    /**
     * This class only declares the field; it never reads or writes it. The subclass's setViewModel
     * stores the model here.
     */
    protected app.booking2.BookingDetailViewModel viewModel;
    protected BookingCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BookingCard bookingCard, UiKitProgressButton actionButton, GobikeProgressBar progressBar, TextView statusText
        , UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingCard = bookingCard;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.topBar = topBar;
    }
    public abstract void setViewModel(app.booking2.BookingDetailViewModel viewModel);
}
