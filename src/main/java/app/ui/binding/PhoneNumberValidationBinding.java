/*
 * Holds the views of the phone number validation layout and a PhoneNumberValidationViewModel slot
 * that a concrete subclass fills through setViewModel. The views reach the fields through the
 * constructor in a fixed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the view references for the phone number validation layout. actionButton is a nested
 * ProgressViewBinding, not a view.
 */
public abstract class PhoneNumberValidationBinding extends ViewDataBinding {
    public final TextView titleText;
    public final EditText editText;
    public final LinearLayout listPin;
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView errorText;
    public final ImageView flagIcon;
    public final ProgressViewBinding actionButton;
    public final TextView helperText;
    public final LinearLayout footerContainer;
    /**
     * This class only declares the field and never reads or writes it. The subclass's setViewModel
     * is what stores a model here.
     */
    protected dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel mViewModel;
    /**
     * Two parameters land in fields with other names. phoneInput is stored in editText, and
     * inputContainer in listPin, so callers use those field names. Several TextViews share a type,
     * so only argument order tells them apart.
     */
    protected PhoneNumberValidationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, EditText phoneInput, LinearLayout inputContainer, dk.privifen.mobile.ui.widget.UiKitTopBar topBar
        , ConstraintLayout rootLayout, TextView subtitleText, TextView hintText, TextView errorText
        , ImageView flagIcon, ProgressViewBinding actionButton, TextView helperText
        , LinearLayout footerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.editText = phoneInput;
        this.listPin = inputContainer;
        this.topBar = topBar;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.flagIcon = flagIcon;
        this.actionButton = actionButton;
        this.helperText = helperText;
        this.footerContainer = footerContainer;
    }
    public abstract void setViewModel(dk.privifen.mobile.feature.profile.phone_number_validation.PhoneNumberValidationViewModel viewModel);
}
