/*
 * Base holder for an email form layout with a top bar, message text and primary button, plus an
 * EmailViewModel variable that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import email.EmailViewModel;

public abstract class ProgressButtonBinding extends ViewDataBinding {

  // views
  public final Button primaryButton;
  public final LinearLayout contentLayout;
  public final GobikeTextView messageText;
  public final UiKitTopBar topBar;
  // variables
  @Nullable
  protected EmailViewModel viewModel;

  protected ProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button primaryButton, LinearLayout contentLayout, GobikeTextView messageText
      , UiKitTopBar topBar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
    this.topBar = topBar;
  }
  /**
   * The protected viewModel field stays null until an implementation of this method stores a model
   * in it.
   */
  public abstract void setViewModel(@Nullable EmailViewModel viewModel);
}
