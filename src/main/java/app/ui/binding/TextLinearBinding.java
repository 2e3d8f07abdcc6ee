/*
 * Base holder for a layout of a description text inside a LinearLayout, with a
 * PaymentMethodBottomSheet handler that callers set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class TextLinearBinding extends ViewDataBinding {

  // views
  public final GobikeTextView descriptionText;
  public final LinearLayout contentLayout;

  protected app.booking.PaymentMethodBottomSheet mHandler;

  protected TextLinearBinding(Object _bindingComponent, View _root, int _localFieldCount
      , GobikeTextView descriptionText, LinearLayout contentLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
  }

  /** The sheet that handles the rows' clicks. */
  public void setHandler(app.booking.PaymentMethodBottomSheet handler) {
    // Only stores the handler; unlike the variable setters that mark dirty bits, it requests no
    // rebind.
    mHandler = handler;
  }
}
