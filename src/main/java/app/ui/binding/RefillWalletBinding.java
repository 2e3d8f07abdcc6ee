/*
 * Holds typed references to the views of a wallet refill screen, among them a balance text, two
 * icons, a refill button and a WalletCard, plus the PaymentViewModel they bind to.
 * WalletBindingImpl passes these views in from its bindings array and implements setViewModel. It
 * binds the balance text to the model's price text and the icons to adjustAmount calls.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.feature.payment.PaymentViewModel;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.WalletCard;

public abstract class RefillWalletBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final TextView balanceText;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  public final GobikeTextView titleText;

  public final ProgressBar progressBar;

  public final UiKitProgressButton refillButton;

  public final UiKitTopBar toolbar;

  public final WalletCard walletCard;

  protected PaymentViewModel mViewModel;

  protected RefillWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView balanceText, ImageView iconLeft, ImageView iconRight,
      GobikeTextView titleText, ProgressBar progressBar, UiKitProgressButton refillButton,
      UiKitTopBar toolbar, WalletCard walletCard) {
    // iconLeft and iconRight share the ImageView type, and WalletBindingImpl gives them different
    // adjustAmount arguments, so swapping them swaps the two controls.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.balanceText = balanceText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.refillButton = refillButton;
    this.toolbar = toolbar;
    this.walletCard = walletCard;
  }

  public abstract void setViewModel(PaymentViewModel viewModel);
}
