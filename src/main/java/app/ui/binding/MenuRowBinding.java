/*
 * Holds a menu row's start icon, end icon and label, and offers static inflation of the row
 * layout. The three-argument inflate passes DataBindingUtil's default component to the
 * four-argument one, which inflates through ViewDataBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class MenuRowBinding extends ViewDataBinding {
  public final ImageView iconStart;

  public final ImageView iconEnd;

  public final TextView labelText;

  /**
   * The two ImageView parameters sit next to each other, so swapping them compiles but exchanges
   * iconStart and iconEnd.
   */
  protected MenuRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconStart, ImageView iconEnd, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.labelText = labelText;
  }

  public static MenuRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static MenuRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // root may be null when attachToRoot is false; the row is then inflated without parent layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.menu_row, root, attachToRoot, component);
  }
}
