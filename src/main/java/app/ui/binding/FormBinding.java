/*
 * Declares read-only references to a title, a form layout, a country AutoCompleteTextView, four
 * EditText fields and a top bar, plus an AddressViewModel variable. The protected constructor lets
 * ViewDataBinding set up, then stores each view unchanged. The view model reaches subclasses only
 * through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FormBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView titleView;
    @NonNull
    public final android.widget.LinearLayout formLayout;
    /**
     * The only field typed as AutoCompleteTextView rather than EditText, so suggestion behaviour
     * is available on it alone.
     */
    @NonNull
    public final android.widget.AutoCompleteTextView changeAddressResidenceCountry;
    @NonNull
    public final android.widget.EditText firstField;
    @NonNull
    public final android.widget.EditText secondField;
    @NonNull
    public final android.widget.EditText thirdField;
    @NonNull
    public final android.widget.EditText fourthField;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    /**
     * The four EditText parameters share a type, so only their order decides which field each one
     * is stored in.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        dk.privifen.mobile.ui.widget.GobikeTextView titleView,
        android.widget.LinearLayout formLayout,
        android.widget.AutoCompleteTextView changeAddressResidenceCountry,
        android.widget.EditText firstField,
        android.widget.EditText secondField,
        android.widget.EditText thirdField,
        android.widget.EditText fourthField,
        dk.privifen.mobile.ui.widget.UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.formLayout = formLayout;
        this.changeAddressResidenceCountry = changeAddressResidenceCountry;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.topBar = topBar;
    }
    /**
     * Null is allowed, and viewModel stays unset until this is called.
     */
    public abstract void setViewModel(@Nullable app.profile.AddressViewModel viewModel);
    // variables
    protected app.profile.AddressViewModel viewModel;
}
