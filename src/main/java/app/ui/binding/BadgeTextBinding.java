/*
 * Gives typed access to the single TextView of the uikit_badge_textview layout and builds this
 * binding by inflating that layout through ViewDataBinding.inflateInternal. The three-argument
 * inflate adds DataBindingUtil's default component and forwards to the four-argument one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class BadgeTextBinding extends ViewDataBinding {

  public final TextView badgeText;

  protected BadgeTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeText = badgeText;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated view to root, while false uses
   * root only for layout parameters.
   */
  public static BadgeTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BadgeTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.uikit_badge_textview, root, attachToRoot, component);
  }
}
