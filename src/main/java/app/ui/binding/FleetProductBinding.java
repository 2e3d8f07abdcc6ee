/*
 * Keeps final references to the views of a fleet product card so callers can reach them as fields.
 * The constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * and then stores each view it is given, and none can be reassigned afterwards. The class binds no
 * data and has no inflate helper, so a binding of it comes from a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import dk.privifen.mobile.ui.widget.FleetElement;
import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.ProductInfoBadge;

public abstract class FleetProductBinding extends ViewDataBinding {
  public final GobikeTextView titleText;

  public final LinearLayout bottomLayout;

  public final LinearLayout infoLayout;

  public final CardView cardView;

  public final LinearLayout buttonLayout;

  public final ProgressBar progressBar;

  public final View divider;

  public final LinearLayout linearLayout;

  public final Space spacer;

  public final ProductInfoBadge firstBadge;

  public final FleetElement fleetElement;

  public final ImageView iconView;

  public final ProductInfoBadge secondBadge;

  public final TextView labelText;

  public final GobikeTextView subtitleText;

  public final ImageView arrowView;

  public final GobikeTextView priceText;

  /**
   * Arguments are matched by position only, and several share a type: four LinearLayouts, three
   * GobikeTextViews, two ProductInfoBadges and two ImageViews. Reordering arguments within one of
   * these types compiles but binds the wrong view.
   */
  protected FleetProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, CardView cardView, FleetElement fleetElement,
      GobikeTextView titleText, GobikeTextView subtitleText, LinearLayout infoLayout,
      ProductInfoBadge firstBadge, ProductInfoBadge secondBadge, ImageView iconView, View divider,
      LinearLayout bottomLayout, GobikeTextView priceText, ProgressBar progressBar,
      LinearLayout buttonLayout, Space spacer, ImageView arrowView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.cardView = cardView;
    this.fleetElement = fleetElement;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.firstBadge = firstBadge;
    this.secondBadge = secondBadge;
    this.iconView = iconView;
    this.divider = divider;
    this.bottomLayout = bottomLayout;
    this.priceText = priceText;
    this.progressBar = progressBar;
    this.buttonLayout = buttonLayout;
    this.spacer = spacer;
    this.arrowView = arrowView;
    this.labelText = labelText;
  }
}
