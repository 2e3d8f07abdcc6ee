/*
 * Binds the views of the progress button layout: a label, two image views, a progress bar and the
 * two layouts around them. Static inflate helpers create the binding. The three-argument helper
 * passes DataBindingUtil's default component to the four-argument one, which inflates
 * ui_kit_progress_button through ViewDataBinding.inflateInternal. The six views are then held in
 * final fields that are set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

public abstract class UiKitProgressButtonBinding extends ViewDataBinding {
  public final LinearLayout linearLayout;

  public final TextView labelText;

  public final RelativeLayout contentLayout;

  public final ProgressBar progressBar;

  public final ImageView imageButton;

  public final ImageView okImage;

  /**
   * imageButton and okImage share a type, so swapping them compiles but puts each icon on the wrong
   * side.
   */
  protected UiKitProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, TextView labelText, ImageView imageButton, ImageView okImage,
      ProgressBar progressBar, RelativeLayout contentLayout) {
    // The superclass takes the component, root and observed-field count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.labelText = labelText;
    this.imageButton = imageButton;
    this.okImage = okImage;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
  }

  public static UiKitProgressButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This is the usual entry point: it makes the same call with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiKitProgressButtonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Deprecated, but this form still does the inflation for both helpers. root and attachToRoot
    // behave as in LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ui_kit_progress_button, root, attachToRoot, component);
  }
}
