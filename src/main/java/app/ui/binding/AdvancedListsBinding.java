/*
 * Holds typed references to three views of the ui_kit_lists_advanced layout: a LinearLayout, a
 * TextView and a GobikeTextView. The two static inflate methods are the entry point. The
 * three-argument form forwards to the four-argument form with the default DataBindingComponent.
 * The four-argument form has ViewDataBinding inflate the layout and return the binding instance
 * created for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

/**
 * Has no bindable variables, so callers use it only to reach the views through its public final
 * fields.
 */
public abstract class AdvancedListsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GobikeTextView listItem;

  /**
   * The base constructor takes the binding component, the root view and the number of locally
   * observed fields; the three view arguments are stored unchanged.
   */
  protected AdvancedListsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView, GobikeTextView listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
    this.listItem = listItem;
  }

  /**
   * Uses whatever component DataBindingUtil currently holds as default, so results depend on any
   * earlier setDefaultComponent call.
   */
  @NonNull
  public static AdvancedListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inflated root is attached to root only when attachToRoot is true; root may be null when
   * the caller attaches the view later.
   */
  @NonNull
  @Deprecated
  public static AdvancedListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdvancedListsBinding>inflateInternal(inflater, R.layout.ui_kit_lists_advanced, root, attachToRoot, component);
  }
}
