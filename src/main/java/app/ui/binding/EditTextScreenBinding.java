/*
 * Exposes the views of a single-field form screen, including a nested ProgressViewBinding header
 * and a top bar, and declares the MailLoginViewModel variable a subclass binds. Subclasses supply
 * the views through the constructor and implement setFormViewModel to store the model and schedule
 * rebinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.login.MailLoginViewModel;

public abstract class EditTextScreenBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout formContainer;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView titleText;
    @NonNull
    public final android.widget.EditText inputField;
    /**
     * A binding of an included layout, not a plain view, so its own variables are set through it.
     */
    @NonNull
    public final ProgressViewBinding header;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar toolbar;
    // variables
    protected MailLoginViewModel formViewModel;

    /**
     * Arguments are positional; a subclass must pass views in this exact order.
     */
    protected EditTextScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout formContainer
        , dk.privifen.mobile.ui.widget.GobikeTextView titleText
        , android.widget.EditText inputField
        , ProgressViewBinding header
        , dk.privifen.mobile.ui.widget.UiKitTopBar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formContainer = formContainer;
        this.titleText = titleText;
        this.inputField = inputField;
        this.header = header;
        this.toolbar = toolbar;
    }
    /**
     * Implementations store the model in formViewModel; null is accepted.
     */
    public abstract void setFormViewModel(@Nullable MailLoginViewModel formViewModel);

}
