/*
 * Exposes the views of a two-field form screen, a nested ProgressViewBinding header, two
 * EditTexts, a container and a top bar, and declares the PinCodeLoginViewModel variable. A
 * subclass supplies the views once and implements setFormState to store the model and rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.login.PinCodeLoginViewModel;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class TwoFieldFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ProgressViewBinding header;
    @NonNull
    public final android.widget.EditText firstField;
    @NonNull
    public final android.widget.EditText secondField;
    @NonNull
    public final android.widget.LinearLayout formContainer;
    @NonNull
    public final UiKitTopBar toolbar;
    // variables
    protected PinCodeLoginViewModel formState;

    /**
     * Both EditTexts share a type, so swapping firstField and secondField compiles but binds each
     * to the other's view.
     */
    protected TwoFieldFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressViewBinding header
        , android.widget.EditText firstField
        , android.widget.EditText secondField
        , android.widget.LinearLayout formContainer
        , UiKitTopBar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.firstField = firstField;
        this.secondField = secondField;
        this.formContainer = formContainer;
        this.toolbar = toolbar;
    }
    /**
     * Implementations store the model in formState; null is accepted.
     */
    public abstract void setFormState(@Nullable PinCodeLoginViewModel formState);

}
