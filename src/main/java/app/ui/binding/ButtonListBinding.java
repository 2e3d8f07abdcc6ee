/*
 * Holds typed references to a confirm button and a button container. A concrete subclass passes
 * both views to the constructor, which first hands the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonListBinding extends ViewDataBinding {
  public final android.widget.Button confirmButton;
  public final LinearLayout buttonContainer;

  protected ButtonListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final android.widget.Button confirmButton, final LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.buttonContainer = buttonContainer;
  }
}
