/*
 * Holds the input field, confirm button, progress bar, message text and top bar of a text-entry
 * screen as public fields that the screen's code uses directly.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

/**
 * View holder for a single text input screen. It has no view model variable, and the fields are
 * fixed after construction.
 */
public abstract class EnterRecoveryEmailBinding extends ViewDataBinding {

  public final EditText input;

  public final Button confirmButton;

  public final GobikeProgressBar progressBar;

  public final GobikeTextView messageText;

  public final UiKitTopBar toolbar;

  protected EnterRecoveryEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, Button confirmButton, GobikeProgressBar progressBar,
      GobikeTextView messageText, UiKitTopBar toolbar) {
    // The superclass gets the root and the local field count first, and the five views are then
    // stored as passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.toolbar = toolbar;
  }
}
