/*
 * Binds the wallet row content layout and provides static inflate helpers for it. The
 * three-argument inflate fills in DataBindingUtil's default component and calls the four-argument
 * form, which inflates my_profile_row_content_wallet through ViewDataBinding.inflateInternal. The
 * binding then holds ten views in final fields, set once by the constructor. Among them are the
 * amount and payment method texts, a Space named for a credit card, and three icons.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class WalletRowBinding extends ViewDataBinding {
  public final GobikeTextView amountText;

  public final GobikeTextView subtitlePaymentMethod;

  public final ConstraintLayout walletContent;

  public final ImageView arrowView;

  public final ConstraintLayout walletLayout;

  public final GobikeTextView subtitleText;

  public final ImageView iconView;

  public final Space spaceCreditCard;

  public final ImageView footerIcon;

  public final GobikeTextView titlePaymentMethod;

  /**
   * walletLayout and walletContent are both ConstraintLayout. iconView, arrowView and footerIcon
   * are all ImageView, and four GobikeTextViews follow in order. A swap within any group compiles
   * but binds the wrong view.
   */
  protected WalletRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ImageView arrowView, ConstraintLayout walletLayout, Space spaceCreditCard,
      GobikeTextView subtitlePaymentMethod, GobikeTextView subtitleText, GobikeTextView titlePaymentMethod,
      GobikeTextView amountText, ConstraintLayout walletContent, ImageView footerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.walletLayout = walletLayout;
    this.spaceCreditCard = spaceCreditCard;
    this.subtitlePaymentMethod = subtitlePaymentMethod;
    this.subtitleText = subtitleText;
    this.titlePaymentMethod = titlePaymentMethod;
    this.amountText = amountText;
    this.walletContent = walletContent;
    this.footerIcon = footerIcon;
  }

  public static WalletRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers without one of their own can use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Deprecated, yet both helpers inflate through it. attachToRoot decides whether the row is
    // added to root, as with LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.my_profile_row_content_wallet, root, attachToRoot, component);
  }
}
