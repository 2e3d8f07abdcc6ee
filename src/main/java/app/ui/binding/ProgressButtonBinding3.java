/*
 * Holds one final reference, to a UiKitProgressButton; the protected constructor stores it after
 * passing the component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public abstract class ProgressButtonBinding3 extends ViewDataBinding {
    @NonNull
    public final UiKitProgressButton progressButton;

  protected ProgressButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      UiKitProgressButton progressButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
  }
}
