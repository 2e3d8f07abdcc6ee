/*
 * Holds the home page's floating action button, notification image, map view and title, and offers
 * static inflation of that page's layout. The three-argument inflate fills in the default binding
 * component and delegates to the four-argument one. That one inflates the layout and returns the
 * binding the library creates for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vaimoo.barisharing.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.RightButtonsMap;

public abstract class HomePageBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public final ImageView bundleNotification;

  public final RightButtonsMap mapView;

  public final TextView titleView;

  /**
   * bundleNotification comes before fab here, unlike the field order, and callers pass views by
   * position.
   */
  protected HomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bundleNotification, FloatingActionButton fab, RightButtonsMap mapView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bundleNotification = bundleNotification;
    this.fab = fab;
    this.mapView = mapView;
    this.titleView = titleView;
  }

  public static HomePageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set globally through DataBindingUtil,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static HomePageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The generic return type is inferred, so if the binding created for this layout is not a
    // HomePageBinding, the return fails with ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.uikit_home_page, root, attachToRoot, component);
  }
}
