/*
 * Holds the three views of the drawer_containing_activity layout: the drawer layout, the frame for
 * the menu fragment and the side menu container. A subclass builds them, and the static methods
 * inflate that layout or bind an existing view tree, using DataBindingUtil's default component
 * when none is passed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vaimoo.barisharing.R;

/**
 * Views of the drawer screen: the drawer layout, the menu fragment container and the content
 * container.
 */
public abstract class DrawerBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout leftMenuFragment;

    @NonNull
    public final LinearLayout sideMenu;

    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawerLayout drawerLayout,
            FrameLayout leftMenuFragment,
            LinearLayout sideMenu) {
        // Passes the local field count up so the base class can track that many observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.leftMenuFragment = leftMenuFragment;
        this.sideMenu = sideMenu;
    }

    @NonNull
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the component form with the default component, which stays null if none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates drawer_containing_activity and returns its binding; the cast holds only if that
        // binding extends this class.
        return ViewDataBinding.<DrawerBinding>inflateInternal(inflater, R.layout.drawer_containing_activity, root, attachToRoot, component);
    }

    @NonNull
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attach: the view comes back unattached, with no layout params taken
        // from a parent.
        return ViewDataBinding.<DrawerBinding>inflateInternal(inflater, R.layout.drawer_containing_activity, null, false, component);
    }

    public static DrawerBinding bind(@NonNull View view) {
        // Binds a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DrawerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated drawer_containing_activity layout; bind looks
        // up the binding by that layout.
        return (DrawerBinding) bind(component, view, R.layout.drawer_containing_activity);
    }
}
