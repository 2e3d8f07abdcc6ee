/*
 * Holds typed references to a form with a container, one EditText input, a progress submit button
 * and a top bar, with no view model declared here; a subclass passes the views in constructor
 * order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

public abstract class TopBarFormBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final EditText input;

  public final UiKitProgressButton submitButton;

  public final UiKitTopBar toolbar;

  protected TopBarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EditText input, UiKitProgressButton submitButton,
      UiKitTopBar toolbar) {
    // Each view has a distinct type, so a misplaced argument in a subclass's call fails to
    // compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.input = input;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
