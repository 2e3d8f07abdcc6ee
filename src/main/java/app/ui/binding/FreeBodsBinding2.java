/*
 * Holds typed references to twelve views: left, right and action containers, a back button, a
 * progress button, an info badge, and text views for label, value, title, subtitle, price and
 * unit. The class has no inflate helpers and no bound variables. A concrete subclass locates the
 * views and passes them in through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.FreeBodsInfoBadge;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public abstract class FreeBodsBinding2 extends ViewDataBinding {

  public final LinearLayout leftContainer;
  public final LinearLayout rightContainer;
  public final TextView labelText;
  public final UiKitProgressButton progressButton;
  public final LinearLayout actionContainer;
  public final ImageButton backButton;
  public final TextView valueText;
  public final FreeBodsInfoBadge infoBadge;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView priceText;
  public final TextView unitText;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding first, then
   * stores each view in its final field. No casting happens here, so the caller must already
   * supply views of the declared widget types.
   */
  protected FreeBodsBinding2(final Object _bindingComponent, final View _root, final int _localFieldCount, final LinearLayout leftContainer, final LinearLayout rightContainer, final TextView labelText, final UiKitProgressButton progressButton, final LinearLayout actionContainer, final ImageButton backButton, final TextView valueText, final FreeBodsInfoBadge infoBadge, final TextView titleText, final TextView subtitleText, final TextView priceText, final TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.labelText = labelText;
    this.progressButton = progressButton;
    this.actionContainer = actionContainer;
    this.backButton = backButton;
    this.valueText = valueText;
    this.infoBadge = infoBadge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.unitText = unitText;
  }
}
