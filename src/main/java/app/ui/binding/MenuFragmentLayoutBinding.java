/*
 * Holds the side menu's rows container and profile header, and offers static factories that
 * inflate the menu fragment layout or bind a view already built from it. The short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones. Those forward to
 * inflateInternal or bind with the same layout resource. A subclass calls the protected
 * constructor, which stores the two views in final fields for callers to read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.MenuMyProfile;

/**
 * Views of the side menu: the rows container and the profile header.
 */
public abstract class MenuFragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout activitySideMenuRows;

    @NonNull
    public final MenuMyProfile profileHeader;

    protected MenuFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout activitySideMenuRows,
            MenuMyProfile profileHeader) {
        // Passes the root and local field count up first, as the superclass constructor call must
        // come before the field assignments.
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySideMenuRows = activitySideMenuRows;
        this.profileHeader = profileHeader;
    }

    @NonNull
    public static MenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless the app has
        // installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // A fragment usually passes its container with attachToRoot false, so the fragment
        // machinery does the attaching; true attaches the menu to root right away.
        return ViewDataBinding.<MenuFragmentLayoutBinding>inflateInternal(inflater, R.layout.menu_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static MenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root means the menu's root layout params are not resolved against a parent.
        return ViewDataBinding.<MenuFragmentLayoutBinding>inflateInternal(inflater, R.layout.menu_fragment_layout, null, false, component);
    }

    public static MenuFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class match the view to the menu fragment layout. The cast
        // throws ClassCastException if the binding returned is of another type.
        return (MenuFragmentLayoutBinding) bind(component, view, R.layout.menu_fragment_layout);
    }
}
