/*
 * Holds the views of the 7-hub tutorial layout and a bindable TripViewModel presenter. Its static
 * methods inflate that layout or bind an existing view to it. The overloads without a component
 * pass DataBindingUtil's default component to the overloads that take one. Each inflate ends in
 * inflateInternal and each bind in the library's bind, always with
 * activity_vehicle_7_hub_tutorial. Concrete subclasses supply setPresenter, and the constructor
 * sets the view fields once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * Views of the 7-hub tutorial: the tab indicator, the top bar, the action button and the pager.
 */
public abstract class Vehicle7HubTutorialBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final UiKitTopBar callbackView;

    @NonNull
    public final UiKitProgressButton tutorial7HubButton;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Null until a subclass's setPresenter assigns it.
     */
    @Bindable
    protected app.ride.TripViewModel mPresenter;

    protected Vehicle7HubTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout,
            UiKitTopBar callbackView,
            UiKitProgressButton tutorial7HubButton,
            ViewPager2 viewPager) {
        // The superclass is set up with the root and local field count before the four views are
        // stored exactly as passed in.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.callbackView = callbackView;
        this.tutorial7HubButton = tutorial7HubButton;
        this.viewPager = viewPager;
    }

    public abstract void setPresenter(@Nullable app.ride.TripViewModel presenter);

    @NonNull
    public static Vehicle7HubTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Vehicle7HubTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and with attachToRoot true it also becomes the parent
        // of the inflated layout.
        return ViewDataBinding.<Vehicle7HubTutorialBinding>inflateInternal(inflater, R.layout.activity_vehicle_7_hub_tutorial, root, attachToRoot, component);
    }

    @NonNull
    public static Vehicle7HubTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static Vehicle7HubTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and does not attach, so the caller must add the returned binding's root
        // view itself.
        return ViewDataBinding.<Vehicle7HubTutorialBinding>inflateInternal(inflater, R.layout.activity_vehicle_7_hub_tutorial, null, false, component);
    }

    public static Vehicle7HubTutorialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Vehicle7HubTutorialBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must come from the
        // activity_vehicle_7_hub_tutorial layout.
        return (Vehicle7HubTutorialBinding) bind(component, view, R.layout.activity_vehicle_7_hub_tutorial);
    }
}
