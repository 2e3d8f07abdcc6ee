/*
 * Declares read-only references to the views of a booking-details layout, then exposes the same
 * views a second time under consent-screen names such as termsCheckBox and privacyText. A subclass
 * passes the views, plus one nested ProgressViewBinding, to the protected constructor. The
 * constructor stores them under their positional names and then assigns each consent-screen field
 * from one of those same parameters. The only variable is a ConsentStateHolder, set through
 * setConsentState or setViewModel; both end in the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BookingDetailsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Like every field below, this one is final and set once in the constructor.
     */
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.CheckBox firstCheckBox;
    @NonNull
    public final android.widget.CheckBox secondCheckBox;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView titleView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView subtitleView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView priceView;
    @NonNull
    public final android.widget.CheckBox thirdCheckBox;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView detailView;
    /**
     * Unlike its neighbours this is a binding object, not a View, so the button's views are
     * reached through the fields of ProgressViewBinding.
     */
    @NonNull
    public final ProgressViewBinding primaryButton;
    @NonNull
    public final android.widget.CheckBox fourthCheckBox;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView noteView;
    @NonNull
    public final android.widget.CheckBox fifthCheckBox;
    @NonNull
    public final android.widget.ImageView leftIconView;
    @NonNull
    public final android.widget.ImageView rightIconView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout rowLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView labelView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView valueView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView hintView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView footerView;
    @NonNull
    public final android.widget.LinearLayout thirdParties;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView thirdPartiesText;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    /*
     * The accept-terms screen's names for the same views (activity_accept_terms: terms and
     * conditions, privacy policy, unfair terms and third parties, each with its required label;
     * the minimum-age section, whose box the screen reads as marketing consent and hides; the
     * loading bar and the content section).
     */
    @NonNull
    public final android.widget.CheckBox termsCheckBox;
    @NonNull
    public final android.widget.CheckBox privacyCheckBox;
    @NonNull
    public final android.widget.CheckBox unfairTermsCheckBox;
    @NonNull
    public final android.widget.CheckBox thirdPartiesCheckBox;
    @NonNull
    public final android.widget.CheckBox marketingCheckBox;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView termsText;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView termsRequiredLabel;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView privacyText;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView privacyRequiredLabel;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView unfairTermsText;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView unfairTermsRequiredLabel;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView requiredFieldsLabel;
    @NonNull
    public final android.widget.LinearLayout extraSection;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView extraHint;
    @NonNull
    public final android.widget.ProgressBar loadingView;
    @NonNull
    public final android.widget.LinearLayout contentView;
    /**
     * Many parameters share a type: five CheckBox, ten GobikeTextView and four LinearLayout. A
     * swapped argument still compiles, but it binds the wrong view to both the positional field
     * and any consent-screen name built from it.
     */
    protected BookingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout contentLayout,
        android.widget.CheckBox firstCheckBox,
        android.widget.CheckBox secondCheckBox,
        dk.privifen.mobile.ui.widget.GobikeTextView titleView,
        dk.privifen.mobile.ui.widget.GobikeTextView subtitleView,
        dk.privifen.mobile.ui.widget.GobikeTextView priceView,
        android.widget.CheckBox thirdCheckBox,
        dk.privifen.mobile.ui.widget.GobikeTextView detailView,
        ProgressViewBinding primaryButton,
        android.widget.CheckBox fourthCheckBox,
        dk.privifen.mobile.ui.widget.GobikeTextView noteView,
        android.widget.CheckBox fifthCheckBox,
        android.widget.ImageView leftIconView,
        android.widget.ImageView rightIconView,
        android.view.View divider,
        android.widget.ProgressBar progressBar,
        android.widget.LinearLayout rowLayout,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        dk.privifen.mobile.ui.widget.GobikeTextView labelView,
        dk.privifen.mobile.ui.widget.GobikeTextView valueView,
        dk.privifen.mobile.ui.widget.GobikeTextView hintView,
        dk.privifen.mobile.ui.widget.GobikeTextView footerView,
        android.widget.LinearLayout thirdParties,
        dk.privifen.mobile.ui.widget.GobikeTextView thirdPartiesText,
        android.widget.LinearLayout bottomLayout) {
        // Runs first so ViewDataBinding is set up before any field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.thirdCheckBox = thirdCheckBox;
        this.detailView = detailView;
        this.primaryButton = primaryButton;
        this.fourthCheckBox = fourthCheckBox;
        this.noteView = noteView;
        this.fifthCheckBox = fifthCheckBox;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.divider = divider;
        this.progressBar = progressBar;
        this.rowLayout = rowLayout;
        this.rootLayout = rootLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.footerView = footerView;
        this.thirdParties = thirdParties;
        this.thirdPartiesText = thirdPartiesText;
        this.bottomLayout = bottomLayout;
        // Each consent-screen field is the same object as a positional field, not a copy.
        // termsCheckBox and thirdCheckBox are one view, so a listener or visibility change made
        // through either name shows through the other. The pairing does not follow position:
        // marketingCheckBox takes firstCheckBox, while termsCheckBox takes thirdCheckBox.
        this.termsCheckBox = thirdCheckBox;
        this.privacyCheckBox = secondCheckBox;
        this.unfairTermsCheckBox = fourthCheckBox;
        // thirdPartiesCheckBox takes fifthCheckBox. thirdParties and thirdPartiesText keep only
        // their positional names, as do subtitleView, the two icons, divider, rootLayout,
        // bottomLayout and primaryButton.
        this.thirdPartiesCheckBox = fifthCheckBox;
        this.marketingCheckBox = firstCheckBox;
        this.termsText = detailView;
        this.termsRequiredLabel = hintView;
        this.privacyText = titleView;
        this.privacyRequiredLabel = labelView;
        this.unfairTermsText = noteView;
        this.unfairTermsRequiredLabel = footerView;
        this.requiredFieldsLabel = priceView;
        this.extraSection = rowLayout;
        this.extraHint = valueView;
        // loadingView is progressBar and contentView is contentLayout under another name, so
        // hiding one hides the other.
        this.loadingView = progressBar;
        this.contentView = contentLayout;
    }

    /**
     * Forwards to setViewModel, so all handling of the variable lives there. Because this method
     * is final, a subclass cannot make the two setters behave differently.
     */
    public final void setConsentState(@Nullable dk.privifen.mobile.ui.ConsentStateHolder consentState) {
        setViewModel(consentState);
    }
    /**
     * Null is accepted. viewModel stays null until this is called, so any binding that reads it
     * must handle that case.
     */
    public abstract void setViewModel(@Nullable dk.privifen.mobile.ui.ConsentStateHolder viewModel);
    // variables
    protected dk.privifen.mobile.ui.ConsentStateHolder viewModel;
}
