/*
 * Holds an icon and a text label from one layout and offers static inflation of it. The
 * three-argument inflate supplies DataBindingUtil's default component to the four-argument one,
 * which inflates through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class IconWithTextBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final GobikeTextView labelText;

  protected IconWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, GobikeTextView labelText) {
    // Views arrive in field order and are kept as given, with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelText = labelText;
  }

  public static IconWithTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static IconWithTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the inflated view is returned without being added to root, and root
    // only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.icon_with_text_layout, root, attachToRoot, component);
  }
}
