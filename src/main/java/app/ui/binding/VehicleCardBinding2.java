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

/**
 * Holds the views of the vehicle card layout; fields are final and set once.
 */
public abstract class VehicleCardBinding2 extends ViewDataBinding {
  public final ImageView iconView;

  public final GobikeTextView priceText;

  public final ImageView arrowView;

  public final ConstraintLayout footerLayout;

  public final LinearLayout infoLayout;

  public final GobikeTextView titleText;

  public final CardView cardView;

  public final GobikeTextView subtitleText;

  public final ImageView statusIcon;

  public final ImageView batteryIcon;

  public final LinearLayout contentLayout;

  public final ProgressBar progressBar;

  public final ConstraintLayout constraintLayout;

  /**
   * skeletonLayout is a SkeletonLayout from the faltenreich library, held alongside the card's
   * other views.
   */
  public final SkeletonLayout skeletonLayout;

  public final GobikeTextView rangeText;

  public final GobikeTextView batteryText;

  /**
   * Same-typed groups here are four ImageViews, five GobikeTextViews, two ConstraintLayouts and
   * two LinearLayouts. A swap within a group compiles but binds the wrong view.
   */
  protected VehicleCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ConstraintLayout constraintLayout, ImageView arrowView,
      LinearLayout infoLayout, CardView cardView, LinearLayout contentLayout,
      GobikeTextView titleText, ImageView statusIcon, GobikeTextView subtitleText,
      GobikeTextView priceText, ImageView batteryIcon, GobikeTextView batteryText,
      ProgressBar progressBar, GobikeTextView rangeText, SkeletonLayout skeletonLayout,
      ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.constraintLayout = constraintLayout;
    this.arrowView = arrowView;
    this.infoLayout = infoLayout;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.batteryIcon = batteryIcon;
    this.batteryText = batteryText;
    this.progressBar = progressBar;
    this.rangeText = rangeText;
    this.skeletonLayout = skeletonLayout;
    this.footerLayout = footerLayout;
  }

  public static VehicleCardBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleCardBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Ties this class to vehicle_card; renaming that layout requires changing this reference.
    return ViewDataBinding.inflateInternal(inflater, R.layout.vehicle_card, root, attachToRoot, component);
  }
}
