/*
 * Holds a left and a right ImageView passed in by a subclass, with no variables or binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoIconBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  /**
   * Arguments are stored in the given order, so swapping them compiles but exchanges left and
   * right.
   */
  protected TwoIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }
}
