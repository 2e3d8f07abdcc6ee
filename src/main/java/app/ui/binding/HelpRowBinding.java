/*
 * Gives typed references to a help row's two icons and its text, with inflate methods for the
 * help_row layout. The three-argument inflate supplies DataBindingUtil's default component to the
 * four-argument form, which inflates through ViewDataBinding.inflateInternal and casts the result.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class HelpRowBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftIcon;
    @NonNull
    public final android.widget.ImageView rightIcon;
    @NonNull
    public final android.widget.TextView textView;
    /**
     * leftIcon and rightIcon share a type, so a swapped argument compiles but binds each icon to
     * the other's field.
     */
    protected HelpRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView leftIcon,
        android.widget.ImageView rightIcon,
        android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textView = textView;
    }
    @NonNull
    public static HelpRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HelpRowBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while help_row's binding class is this type or a subclass of it.
        return (HelpRowBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.vaimoo.barisharing.R.layout.help_row, root, attachToRoot, bindingComponent);
    }
}
