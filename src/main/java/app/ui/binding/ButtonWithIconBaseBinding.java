/*
 * Exposes the three views of the icon button, its layout, icon and text, obtained by inflating or
 * binding R.layout.uikit_button_with_icon. Every overload ends in ViewDataBinding with that layout
 * id, using the default binding component unless one is passed. The concrete binding supplies the
 * views through the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

/**
 * Views of the button with an icon: its layout, the icon and the text.
 */
public abstract class ButtonWithIconBaseBinding extends ViewDataBinding {
    /**
     * The outer ConstraintLayout, which holds the icon and text fields below.
     */
    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ImageView buttonWithIconIcon;

    @NonNull
    public final TextView buttonWithIconText;

    /**
     * Views arrive in the order layout, icon, text; the count sizes the slots ViewDataBinding
     * keeps for observed fields.
     */
    protected ButtonWithIconBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout buttonLayout,
            ImageView buttonWithIconIcon,
            TextView buttonWithIconText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.buttonWithIconIcon = buttonWithIconIcon;
        this.buttonWithIconText = buttonWithIconText;
    }

    /**
     * Default component; with attachToRoot true the button is added to root, otherwise root only
     * lends layout params.
     */
    @NonNull
    public static ButtonWithIconBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonWithIconBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ButtonWithIconBaseBinding>inflateInternal(inflater, R.layout.uikit_button_with_icon, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add the returned button somewhere.
     */
    @NonNull
    public static ButtonWithIconBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonWithIconBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ButtonWithIconBaseBinding>inflateInternal(inflater, R.layout.uikit_button_with_icon, null, false, component);
    }

    /**
     * Binds an existing view inflated from the icon button layout.
     */
    public static ButtonWithIconBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonWithIconBaseBinding bind(@NonNull View view, @Nullable Object component) {
        // R.layout.uikit_button_with_icon tells the library which binding to construct, so the
        // view must be that layout's root.
        return (ButtonWithIconBaseBinding) bind(component, view, R.layout.uikit_button_with_icon);
    }
}
