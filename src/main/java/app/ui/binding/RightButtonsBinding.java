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
  public final FloatingActionButton fabPrimary;

  public final FloatingActionButton fabSecondary;

  public final LinearLayout container;

  /**
   * Two FloatingActionButton parameters sit side by side. Swapping them compiles but exchanges
   * fabPrimary with fabSecondary.
   */
  protected RightButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabPrimary, FloatingActionButton fabSecondary,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.container = container;
  }

  public static RightButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  public static RightButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is cast implicitly to RightButtonsBinding, so right_buttons_map must map to this
    // type or the call fails at runtime.
    return ViewDataBinding.inflateInternal(inflater, R.layout.right_buttons_map, root, attachToRoot, component);
  }
}
