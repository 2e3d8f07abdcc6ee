/*
 * Holds two floating action buttons and a LinearLayout, and offers static inflation of their
 * layout. The three-argument inflate passes DataBindingUtil's default component to the
 * four-argument one, which inflates through ViewDataBinding and returns the binding for that
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vaimoo.barisharing.R;

public abstract class RightButtonsBinding extends ViewDataBinding {
  public final FloatingActionButton rightButtonPosition;

  public final FloatingActionButton rightButtonSupport;

  public final LinearLayout contentLayout;

  /**
   * Two FloatingActionButton parameters sit side by side. Swapping them compiles but exchanges
   * rightButtonPosition with rightButtonSupport.
   */
  protected RightButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton rightButtonPosition, FloatingActionButton rightButtonSupport,
      LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightButtonPosition = rightButtonPosition;
    this.rightButtonSupport = rightButtonSupport;
    this.contentLayout = contentLayout;
  }

  public static RightButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Differs from the four-argument form only in supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static RightButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The generic return type is inferred, so a binding of another class for this layout fails
    // with ClassCastException on return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.right_buttons_map, root, attachToRoot, component);
  }
}
