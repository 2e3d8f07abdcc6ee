/*
 * Holds the views of a text entry screen (label, input container, input field and top bar) and a
 * ProfileNameViewModel slot that a concrete subclass fills through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class TextInputBinding extends ViewDataBinding {
    public final GobikeTextView labelText;
    public final LinearLayout inputContainer;
    public final EditText inputField;
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    /**
     * This class only declares the field and never reads or writes it.
     */
    protected app.profile.ProfileNameViewModel mViewModel;
    protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GobikeTextView labelText, LinearLayout inputContainer, EditText inputField, dk.privifen.mobile.ui.widget.UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.inputContainer = inputContainer;
        this.inputField = inputField;
        this.topBar = topBar;
    }
    public abstract void setViewModel(app.profile.ProfileNameViewModel viewModel);
}
