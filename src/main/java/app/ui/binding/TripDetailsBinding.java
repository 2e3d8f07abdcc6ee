package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.GobikeTextView;
import dk.privifen.mobile.ui.widget.HelpRow;
import dk.privifen.mobile.ui.widget.MapWithRouteView;

/**
 * Holds the views of the trip details layout; fields are final and set once.
 */
public abstract class TripDetailsBinding extends ViewDataBinding {
  /**
   * firstDivider, secondDivider and separator are plain Views, so only View methods are reachable
   * on them.
   */
  public final View firstDivider;

  public final View secondDivider;

  public final HelpRow firstHelpRow;

  public final HelpRow secondHelpRow;

  public final GobikeTextView titleText;

  public final MapWithRouteView mapView;

  public final View separator;

  public final GobikeTextView noteText;

  public final ImageView statusIcon;

  public final GobikeTextView altitudeText;

  public final GobikeTextView distanceText;

  public final GobikeTextView priceText;

  public final GobikeTextView startText;

  public final GobikeTextView addressText;

  public final ImageView iconView;

  public final GobikeTextView timeText;

  public final ImageView shareIcon;

  public final GobikeTextView durationText;

  public final GobikeTextView totalText;

  public final GobikeTextView speedText;

  public final GobikeTextView dateText;

  public final GobikeTextView ratingText;

  public final GobikeTextView footerText;

  public final GobikeTextView elevationText;

  public final GobikeTextView endText;

  public final GobikeTextView costText;

  /**
   * Of these parameters, 19 are GobikeTextView, 3 are ImageView, 3 are plain View and 2 are
   * HelpRow. The compiler cannot catch a reordering within those groups, so keep the order matched
   * to the caller or text lands in the wrong field.
   */
  protected TripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstDivider, View secondDivider, HelpRow firstHelpRow, HelpRow secondHelpRow,
      GobikeTextView titleText, View separator, ImageView iconView, GobikeTextView startText,
      GobikeTextView endText, GobikeTextView durationText, GobikeTextView costText,
      GobikeTextView totalText, ImageView statusIcon, GobikeTextView dateText,
      GobikeTextView timeText, MapWithRouteView mapView, GobikeTextView addressText,
      GobikeTextView distanceText, GobikeTextView speedText, GobikeTextView altitudeText,
      GobikeTextView elevationText, GobikeTextView ratingText, ImageView shareIcon,
      GobikeTextView noteText, GobikeTextView priceText, GobikeTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstHelpRow = firstHelpRow;
    this.secondHelpRow = secondHelpRow;
    this.titleText = titleText;
    this.separator = separator;
    this.iconView = iconView;
    this.startText = startText;
    this.endText = endText;
    this.durationText = durationText;
    this.costText = costText;
    this.totalText = totalText;
    this.statusIcon = statusIcon;
    this.dateText = dateText;
    this.timeText = timeText;
    this.mapView = mapView;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.speedText = speedText;
    this.altitudeText = altitudeText;
    this.elevationText = elevationText;
    this.ratingText = ratingText;
    this.shareIcon = shareIcon;
    this.noteText = noteText;
    this.priceText = priceText;
    this.footerText = footerText;
  }

  public static TripDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Ties this class to trip_details_view_layout, referenced through the fully qualified R class.
    return ViewDataBinding.inflateInternal(inflater, com.vaimoo.barisharing.R.layout.trip_details_view_layout, root, attachToRoot, component);
  }
}
