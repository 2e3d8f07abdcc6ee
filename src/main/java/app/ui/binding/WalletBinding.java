/*
 * Holds typed references to a wallet screen: a CardView with icon, a content container, a loading
 * progress bar, balance and amount labels, title and subtitle text views, a top bar and a
 * WalletCard widget. It also has a nullable bindable CreditViewModel slot. The constructor stores
 * the views. A concrete subclass implements setViewModel to store the model and bind it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeProgressBar;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.WalletCard;

public abstract class WalletBinding extends ViewDataBinding {
  @NonNull
  public final CardView walletCard;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView walletIcon;

  @NonNull
  public final GobikeProgressBar loadingProgressBar;

  @NonNull
  public final GobikeTextView balanceLabel;

  @NonNull
  public final GobikeTextView amountLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final UiKitTopBar topBar;

  @NonNull
  public final WalletCard wallet;

  @Nullable
  @Bindable
  protected dk.privifen.mobile.feature.payment.CreditViewModel viewModel;

  /**
   * Ten views are stored in argument order; both walletCard and wallet are kept, as a CardView and
   * as a WalletCard widget respectively.
   */
  protected WalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView walletCard, LinearLayout contentContainer, ImageView walletIcon,
      GobikeProgressBar loadingProgressBar, GobikeTextView balanceLabel, GobikeTextView amountLabel,
      TextView titleLabel, TextView subtitleLabel, UiKitTopBar topBar, WalletCard wallet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletCard = walletCard;
    this.contentContainer = contentContainer;
    this.walletIcon = walletIcon;
    this.loadingProgressBar = loadingProgressBar;
    this.balanceLabel = balanceLabel;
    this.amountLabel = amountLabel;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.topBar = topBar;
    this.wallet = wallet;
  }

  /**
   * The only public way to set the model; the implementing class decides which views it drives.
   */
  public abstract void setViewModel(
      @Nullable dk.privifen.mobile.feature.payment.CreditViewModel viewModel);
}
