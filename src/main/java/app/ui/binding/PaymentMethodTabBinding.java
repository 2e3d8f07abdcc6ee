/*
 * Binds the five views of the choose-payment-method tab layout and offers static inflate helpers
 * that create the binding. The three-argument inflate delegates to the four-argument one with the
 * default component, and that form inflates the layout through ViewDataBinding.inflateInternal.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class PaymentMethodTabBinding extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  public final ImageView iconView;

  public final ImageView arrowView;

  public final GobikeTextView titleText;

  public final GobikeTextView subtitleText;

  protected PaymentMethodTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView iconView, ImageView arrowView,
      GobikeTextView titleText, GobikeTextView subtitleText) {
    // The views are stored only after the superclass constructor has taken the component, root and
    // observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.iconView = iconView;
    this.arrowView = arrowView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static PaymentMethodTabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one. The result is the
    // same as calling the four-argument form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentMethodTabBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root is the parent, and attachToRoot decides whether the inflated view is added to it, as
    // with LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.choose_payment_method_tab_bottom_sheet, root, attachToRoot, component);
  }
}
