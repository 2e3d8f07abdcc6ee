/*
 * Gives typed references to the close icon and close text of the uikit_close_button layout. Its
 * inflate methods build that layout and return the binding: the default-component overload
 * delegates to the four-argument form, which inflates through ViewDataBinding.inflateInternal and
 * casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CloseButtonBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView closeText;
    protected CloseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView closeIcon,
        android.widget.TextView closeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.closeText = closeText;
    }
    @NonNull
    public static CloseButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CloseButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds only while uikit_close_button's binding class is this type or a
        // subclass of it.
        return (CloseButtonBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.vaimoo.barisharing.R.layout.uikit_close_button, root, attachToRoot, bindingComponent);
    }
}
