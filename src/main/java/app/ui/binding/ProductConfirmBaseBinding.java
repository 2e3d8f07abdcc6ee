/*
 * Declares, as public final fields, the 24 views of a product confirmation layout, together with a
 * protected ProductsViewModel reference. A subclass supplies the views through the constructor and
 * implements setViewModel. The constructor only stores each argument in its field, so the
 * binding's whole view contract is the order of its parameters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.feature.products.ProductsViewModel;
import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitModuleWithIcon;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class ProductConfirmBaseBinding extends ViewDataBinding {
    /**
     * Left for subclasses to store through setViewModel; this class never reads or writes it.
     */
    protected ProductsViewModel mViewModel;
    public final GobikeTextView headerText;
    public final GobikeProgressBar progressBar;
    public final LinearLayout activityProductDetailsScrollContainer;
    public final GobikeTextView nameText;
    public final GobikeTextView descriptionText;
    public final UiKitModuleWithIcon moduleIcon;
    public final LinearLayout headerLayout;
    public final LinearLayout freeMinutesBikeContainer;
    public final GobikeTextView labelText;
    public final CardView freeMinutesContainer;
    public final LinearLayout freeMinutesEbikeContainer;
    public final GobikeTextView cardNameText;
    public final LinearLayout freeMinutesTextContainer;
    public final GobikeTextView freeMinutesTitle;
    public final LinearLayout buttonLayout;
    public final Button payButton;
    public final CardView plusTripDuration;
    public final GobikeTextView sale;
    public final GobikeTextView summaryText;
    public final ConstraintLayout containerLayout;
    public final GobikeTextView titleText;
    public final GobikeTextView refillText;
    public final UiKitModuleWithIcon secondModuleIcon;
    public final UiKitTopBar toolbar;

    /**
     * Assignment is purely positional, and several parameter names differ from the fields they
     * fill. infoModule goes to moduleIcon, infoLayout to headerLayout, detailText to labelText,
     * paymentText to cardNameText, summaryLayout to buttonLayout, subtitleText to refillText,
     * walletModule to secondModuleIcon and vaimooToolbar to toolbar. Callers must follow the
     * parameter order, not the field names.
     */
    protected ProductConfirmBaseBinding(final Object o, final View view, final int n, final GobikeTextView headerText, final GobikeProgressBar progressBar, final LinearLayout activityProductDetailsScrollContainer, final GobikeTextView nameText, final GobikeTextView descriptionText, final UiKitModuleWithIcon infoModule, final LinearLayout infoLayout, final LinearLayout freeMinutesBikeContainer, final GobikeTextView detailText, final CardView freeMinutesContainer, final LinearLayout freeMinutesEbikeContainer, final GobikeTextView paymentText, final LinearLayout freeMinutesTextContainer, final GobikeTextView freeMinutesTitle, final LinearLayout summaryLayout, final Button payButton, final CardView plusTripDuration, final GobikeTextView sale, final GobikeTextView summaryText, final ConstraintLayout containerLayout, final GobikeTextView titleText, final GobikeTextView subtitleText, final UiKitModuleWithIcon walletModule, final UiKitTopBar vaimooToolbar) {
        // o, view and n go straight to ViewDataBinding as the binding component, the root view and
        // the count of observable fields.
        super(o, view, n);
        this.headerText = headerText;
        this.progressBar = progressBar;
        this.activityProductDetailsScrollContainer = activityProductDetailsScrollContainer;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.moduleIcon = infoModule;
        this.headerLayout = infoLayout;
        this.freeMinutesBikeContainer = freeMinutesBikeContainer;
        this.labelText = detailText;
        this.freeMinutesContainer = freeMinutesContainer;
        this.freeMinutesEbikeContainer = freeMinutesEbikeContainer;
        this.cardNameText = paymentText;
        this.freeMinutesTextContainer = freeMinutesTextContainer;
        this.freeMinutesTitle = freeMinutesTitle;
        this.buttonLayout = summaryLayout;
        this.payButton = payButton;
        this.plusTripDuration = plusTripDuration;
        this.sale = sale;
        this.summaryText = summaryText;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.refillText = subtitleText;
        this.secondModuleIcon = walletModule;
        this.toolbar = vaimooToolbar;
    }

    /**
     * The only abstract method declared here; each subclass decides how the model reaches the
     * views.
     */
    public abstract void setViewModel(final ProductsViewModel viewModel);
}
