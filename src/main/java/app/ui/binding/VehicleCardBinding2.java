/*
 * Holds final references to the sixteen views of a vehicle card and offers static inflate helpers.
 * The views include an asset image, battery and category icons, title and info texts, a progress
 * bar and a skeleton placeholder. The three-argument inflate adds DataBindingUtil's default
 * component and defers to the four-argument form, which inflates vehicle_card with
 * ViewDataBinding.inflateInternal. The constructor passes the component, root and observed-field
 * count to ViewDataBinding, then stores each view once. Nothing is bound here, so the card's
 * content is reached through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class VehicleCardBinding2 extends ViewDataBinding {
  public final ImageView extraIcon;

  public final GobikeTextView titleText;

  public final ImageView assetImage;

  public final ConstraintLayout backgroundView;

  public final LinearLayout infoLayout;

  public final GobikeTextView batteryText;

  public final CardView assetCardFrameLayout;

  public final GobikeTextView subtitleText;

  public final ImageView batteryIcon;

  public final ImageView categoryIcon;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  public final ConstraintLayout constraintLayout;

  /**
   * placeholderView is a SkeletonLayout from the faltenreich library, held alongside the card's
   * other views.
   */
  public final SkeletonLayout placeholderView;

  public final GobikeTextView secondInfoText;

  public final GobikeTextView notAvailableText;

  /**
   * Arguments are matched by position only: four ImageViews, five GobikeTextViews, two
   * ConstraintLayouts and two LinearLayouts. constraintLayout comes second and backgroundView
   * comes last, so swapping them, or any two arguments of one type, compiles but binds the wrong
   * view.
   */
  protected VehicleCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extraIcon, ConstraintLayout constraintLayout, ImageView assetImage,
      LinearLayout infoLayout, CardView assetCardFrameLayout, LinearLayout contentLayout,
      GobikeTextView batteryText, ImageView batteryIcon, GobikeTextView subtitleText,
      GobikeTextView titleText, ImageView categoryIcon, GobikeTextView notAvailableText,
      ProgressBar progressBar, GobikeTextView secondInfoText, SkeletonLayout placeholderView,
      ConstraintLayout backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraIcon = extraIcon;
    this.constraintLayout = constraintLayout;
    this.assetImage = assetImage;
    this.infoLayout = infoLayout;
    this.assetCardFrameLayout = assetCardFrameLayout;
    this.contentLayout = contentLayout;
    this.batteryText = batteryText;
    this.batteryIcon = batteryIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.categoryIcon = categoryIcon;
    this.notAvailableText = notAvailableText;
    this.progressBar = progressBar;
    this.secondInfoText = secondInfoText;
    this.placeholderView = placeholderView;
    this.backgroundView = backgroundView;
  }

  public static VehicleCardBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and returns the same binding the four-argument
    // form would.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleCardBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates vehicle_card under root. attachToRoot decides whether the card is added to root, as
    // with LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.vehicle_card, root, attachToRoot, component);
  }
}
