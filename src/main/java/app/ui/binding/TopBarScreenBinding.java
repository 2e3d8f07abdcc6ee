/*
 * Holds a screen's top bar, content and footer layouts and an embedded header binding, plus an
 * AddCreditCardViewModel field that subclasses set through setUiState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UiKitTopBar;
import payment.flow.AddCreditCardViewModel;

public abstract class TopBarScreenBinding extends ViewDataBinding {
  public final ConstraintLayout contentLayout;

  public final LinearLayout footerLayout;

  public final UiKitTopBar topBar;

  public final CloseableHeaderBinding headerView;

  protected AddCreditCardViewModel mUiState;

  /**
   * headerView is itself a binding, not a view. Each argument is stored by name, so parameter
   * order matters only to callers.
   */
  protected TopBarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CloseableHeaderBinding headerView, ConstraintLayout contentLayout, LinearLayout footerLayout,
      UiKitTopBar topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.topBar = topBar;
    this.headerView = headerView;
  }

  public abstract void setUiState(AddCreditCardViewModel uiState);
}
