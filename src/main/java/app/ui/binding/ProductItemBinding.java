/*
 * Holds final references to the nineteen views of a product list item and provides static inflate
 * helpers that create the binding from its layout. The three-argument inflate forwards to the
 * four-argument form with DataBindingUtil's default component, and that form inflates through
 * ViewDataBinding.inflateInternal. The constructor sets each view once, after passing the
 * component, root and observed-field count to ViewDataBinding. The class binds no data, so callers
 * reach the views through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.ProductInfoBadge;

public abstract class ProductItemBinding extends ViewDataBinding {
  public final GobikeTextView titleText;

  public final LinearLayout linearLayout;

  public final GobikeTextView badgeText;

  public final ImageView badgeIcon;

  public final MaterialCardView badgeCardView;

  public final LinearLayout infoLayout;

  public final ProductInfoBadge firstBadge;

  public final CardView priceCard;

  public final ImageView imageView;

  public final ProductInfoBadge secondBadge;

  public final ImageView priceIcon;

  public final GobikeTextView priceText;

  public final GobikeTextView descriptionText;

  public final ImageView arrowView;

  public final GobikeTextView subtitleText;

  public final ImageView statusIcon;

  public final MaterialCardView mainCardView;

  public final ProductInfoBadge thirdBadge;

  public final ProductInfoBadge fourthBadge;

  /**
   * Arguments are matched by position only: five GobikeTextViews, five ImageViews, four
   * ProductInfoBadges, two MaterialCardViews and two LinearLayouts. Reordering within a type
   * compiles but binds the wrong view. thirdBadge and fourthBadge come after statusIcon rather
   * than next to the first two badges, so the four badge arguments are not contiguous.
   */
  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout, MaterialCardView mainCardView, ImageView imageView,
      GobikeTextView titleText, MaterialCardView badgeCardView, ImageView badgeIcon,
      GobikeTextView badgeText, LinearLayout infoLayout, ProductInfoBadge firstBadge,
      ProductInfoBadge secondBadge, CardView priceCard, ImageView priceIcon,
      GobikeTextView priceText, GobikeTextView descriptionText, ImageView arrowView,
      ImageView statusIcon, ProductInfoBadge thirdBadge, ProductInfoBadge fourthBadge,
      GobikeTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.mainCardView = mainCardView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.badgeCardView = badgeCardView;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.infoLayout = infoLayout;
    this.firstBadge = firstBadge;
    this.secondBadge = secondBadge;
    this.priceCard = priceCard;
    this.priceIcon = priceIcon;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.arrowView = arrowView;
    this.statusIcon = statusIcon;
    this.thirdBadge = thirdBadge;
    this.fourthBadge = fourthBadge;
    this.subtitleText = subtitleText;
  }

  public static ProductItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, so the result is the same as calling the
    // four-argument form with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates li_product under root. When attachToRoot is false, the view takes its layout params
    // from root but is not added to it, as with LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, com.vaimoo.barisharing.R.layout.li_product, root, attachToRoot, component);
  }
}
