/*
 * Holds the white progress button's views (label, progress bar and container) together with two
 * bindable inputs: a label string and a ConsentStateHolder. Subclasses supply the two setters and
 * construct the views. The static methods inflate ui_kit_bindable_progress_white_button or bind an
 * existing view tree, using DataBindingUtil's default component unless one is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Views of the white progress button: the label, the progress bar and the container. The label and
 * the state holder that drives loading and readiness are variables.
 */
public abstract class ContinueButtonBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RelativeLayout container;

    @Bindable
    protected String mButtonLabel;

    /**
     * The holder that a concrete binding reads when it sets the loading and ready state of the
     * views above.
     */
    @Bindable
    protected dk.privifen.mobile.ui.ConsentStateHolder mViewModel;

    protected ContinueButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText,
            ProgressBar progressBar,
            RelativeLayout container) {
        // Passes the local field count up so the base class can allot that many observed-field
        // slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.progressBar = progressBar;
        this.container = container;
    }

    /**
     * Left abstract so each concrete binding decides how storing the label triggers a rebind.
     */
    public abstract void setButtonLabel(@Nullable String buttonLabel);

    public abstract void setViewModel(@Nullable dk.privifen.mobile.ui.ConsentStateHolder viewModel);

    @NonNull
    public static ContinueButtonBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContinueButtonBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the white progress button layout and returns its binding; the cast holds only
        // if that binding extends this class.
        return ViewDataBinding.<ContinueButtonBindingBase>inflateInternal(inflater, R.layout.ui_kit_bindable_progress_white_button, root, attachToRoot, component);
    }

    @NonNull
    public static ContinueButtonBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContinueButtonBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attach: the view comes back without a parent, and the caller adds
        // it.
        return ViewDataBinding.<ContinueButtonBindingBase>inflateInternal(inflater, R.layout.ui_kit_bindable_progress_white_button, null, false, component);
    }

    public static ContinueButtonBindingBase bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContinueButtonBindingBase bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated white progress button layout, or bind cannot
        // find a matching binding.
        return (ContinueButtonBindingBase) bind(component, view, R.layout.ui_kit_bindable_progress_white_button);
    }
}
