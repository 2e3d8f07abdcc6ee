/*
 * Gives the validation code screen's four views as fields and carries a LoginViewModel variable
 * for the layout's expressions. Callers get an instance through inflate or bind on
 * R.layout.enter_validation_code_activity and then hand it a view model with setViewModel.
 * getViewModel reads back the protected field, which stays null until something assigns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the validation code screen: the message, the code input, the paste action and the top
 * bar. The validation view model is a variable.
 */
public abstract class ActivityEnterValidationCodeBinding extends ViewDataBinding {
    @NonNull
    public final GobikeTextView messageText;

    /**
     * The only editable view in this binding; the entered code is read from it.
     */
    @NonNull
    public final EditText codeInput;

    @NonNull
    public final GobikeTextView pasteButton;

    @NonNull
    public final UiKitTopBar topBar;

    @Bindable
    protected dk.privifen.mobile.feature.login.LoginViewModel viewModel;

    /**
     * Views arrive in the order message, code input, paste action, top bar; the count sizes the
     * slots for observed fields.
     */
    protected ActivityEnterValidationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GobikeTextView messageText,
            EditText codeInput,
            GobikeTextView pasteButton,
            UiKitTopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.codeInput = codeInput;
        this.pasteButton = pasteButton;
        this.topBar = topBar;
    }

    /**
     * Abstract, so the concrete binding decides how a new view model is stored and when the layout
     * is rebound with it.
     */
    public abstract void setViewModel(@Nullable dk.privifen.mobile.feature.login.LoginViewModel viewModel);

    /**
     * Returns null until a view model has been assigned; nothing in this class writes the field.
     */
    @Nullable
    public dk.privifen.mobile.feature.login.LoginViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityEnterValidationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEnterValidationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityEnterValidationCodeBinding>inflateInternal(inflater, R.layout.enter_validation_code_activity, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent to supply layout params, using the default component.
     */
    @NonNull
    public static ActivityEnterValidationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEnterValidationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityEnterValidationCodeBinding>inflateInternal(inflater, R.layout.enter_validation_code_activity, null, false, component);
    }

    public static ActivityEnterValidationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated; R.layout.enter_validation_code_activity selects which layout's binding the
     * library builds for the given view.
     */
    @Deprecated
    public static ActivityEnterValidationCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEnterValidationCodeBinding) bind(component, view, R.layout.enter_validation_code_activity);
    }
}
