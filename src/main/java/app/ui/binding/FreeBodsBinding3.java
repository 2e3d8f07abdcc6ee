/*
 * Holds typed references to the views of a panel: layout rows, several text fields, a
 * FreeBodsInfoBadge, a close button and a UiKitProgressButton. No view model is declared here; a
 * subclass supplies the views through the constructor and provides the binding logic the base
 * ViewDataBinding requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.FreeBodsInfoBadge;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

public abstract class FreeBodsBinding3 extends ViewDataBinding {

  public final LinearLayout container;

  public final LinearLayout footer;

  public final TextView priceText;

  public final LinearLayout actionRow;

  public final UiKitProgressButton submitButton;

  public final TextView statusText;

  public final LinearLayout infoPanel;

  public final ImageButton closeButton;

  public final TextView labelText;

  public final FreeBodsInfoBadge badge;

  public final TextView subtitleText;

  public final TextView descriptionText;

  protected FreeBodsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout footer, TextView priceText, LinearLayout actionRow,
      UiKitProgressButton submitButton, TextView statusText, LinearLayout infoPanel,
      ImageButton closeButton, TextView labelText, FreeBodsInfoBadge badge, TextView subtitleText,
      TextView descriptionText) {
    // Four LinearLayouts and five TextViews share types here, so a swapped argument compiles
    // silently; keep the order aligned with the subclass's casts.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.footer = footer;
    this.priceText = priceText;
    this.actionRow = actionRow;
    this.submitButton = submitButton;
    this.statusText = statusText;
    this.infoPanel = infoPanel;
    this.closeButton = closeButton;
    this.labelText = labelText;
    this.badge = badge;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }
}
