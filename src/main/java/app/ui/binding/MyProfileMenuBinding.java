/*
 * Gives typed references to the menu_my_profile layout's image, its text with a warning icon and
 * its user name text, with inflate methods that build that layout. The default-component overload
 * delegates to the four-argument form, which inflates through ViewDataBinding.inflateInternal and
 * casts.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MyProfileMenuBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The image view is icon. iconView, despite its name, is a GobikeTextViewWithWarningIcon.
     */
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextViewWithWarningIcon iconView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView userNameText;
    protected MyProfileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView icon,
        dk.privifen.mobile.ui.widget.GobikeTextViewWithWarningIcon iconView,
        dk.privifen.mobile.ui.widget.GobikeTextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.iconView = iconView;
        this.userNameText = userNameText;
    }
    @NonNull
    public static MyProfileMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root may be null. attachToRoot set to true adds the inflated view to root, as
        // LayoutInflater does.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyProfileMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while menu_my_profile's binding class is this type or a subclass of
        // it.
        return (MyProfileMenuBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.vaimoo.barisharing.R.layout.menu_my_profile, root, attachToRoot, bindingComponent);
    }
}
