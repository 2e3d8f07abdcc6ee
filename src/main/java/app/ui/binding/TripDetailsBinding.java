/*
 * Holds final references to the twenty-six views of a trip details layout and offers static
 * inflate helpers. The views include a route map, start and end station texts, price lines, help
 * rows and dividers. The three-argument inflate supplies DataBindingUtil's default component to
 * the four-argument form, which inflates trip_details_view_layout through
 * ViewDataBinding.inflateInternal. The constructor passes the component, root and observed-field
 * count to ViewDataBinding, then stores each view once. No data is bound here, so callers reach
 * the views through the fields.
 */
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

public abstract class TripDetailsBinding extends ViewDataBinding {
  public final View firstDivider;

  public final View secondDivider;

  public final HelpRow paymentButton;

  public final HelpRow reportBikeButton;

  public final GobikeTextView rowKmTripValue;

  public final MapWithRouteView mapView;

  public final View separator;

  public final GobikeTextView endStationLocation;

  public final ImageView statusIcon;

  public final GobikeTextView altitudeText;

  public final GobikeTextView distanceText;

  public final GobikeTextView endStationName;

  public final GobikeTextView bikeIdText;

  public final GobikeTextView totalPriceText;

  public final ImageView bikeImage;

  public final GobikeTextView startStationName;

  public final ImageView shareIcon;

  public final GobikeTextView tripDateText;

  public final GobikeTextView totalText;

  public final GobikeTextView tripPriceText;

  public final GobikeTextView startStationLocation;

  public final GobikeTextView ratingText;

  public final GobikeTextView footerText;

  public final GobikeTextView tripDurationText;

  public final GobikeTextView tripDetailsDistanceLabel;

  public final GobikeTextView feePriceText;

  /**
   * All twenty-six arguments are matched by position: seventeen GobikeTextViews, three plain
   * Views, three ImageViews, two HelpRows and one MapWithRouteView. For both the start and the end
   * station, the location text comes before the name. Reordering either pair compiles but shows
   * the name where the location belongs.
   */
  protected TripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstDivider, View secondDivider, HelpRow paymentButton, HelpRow reportBikeButton,
      GobikeTextView rowKmTripValue, View separator, ImageView bikeImage, GobikeTextView bikeIdText,
      GobikeTextView tripDetailsDistanceLabel, GobikeTextView tripDateText, GobikeTextView feePriceText,
      GobikeTextView totalText, ImageView statusIcon, GobikeTextView startStationLocation,
      GobikeTextView startStationName, MapWithRouteView mapView, GobikeTextView totalPriceText,
      GobikeTextView distanceText, GobikeTextView tripPriceText, GobikeTextView altitudeText,
      GobikeTextView tripDurationText, GobikeTextView ratingText, ImageView shareIcon,
      GobikeTextView endStationLocation, GobikeTextView endStationName, GobikeTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.paymentButton = paymentButton;
    this.reportBikeButton = reportBikeButton;
    this.rowKmTripValue = rowKmTripValue;
    this.separator = separator;
    this.bikeImage = bikeImage;
    this.bikeIdText = bikeIdText;
    this.tripDetailsDistanceLabel = tripDetailsDistanceLabel;
    this.tripDateText = tripDateText;
    this.feePriceText = feePriceText;
    this.totalText = totalText;
    this.statusIcon = statusIcon;
    this.startStationLocation = startStationLocation;
    this.startStationName = startStationName;
    this.mapView = mapView;
    this.totalPriceText = totalPriceText;
    this.distanceText = distanceText;
    this.tripPriceText = tripPriceText;
    this.altitudeText = altitudeText;
    this.tripDurationText = tripDurationText;
    this.ratingText = ratingText;
    this.shareIcon = shareIcon;
    this.endStationLocation = endStationLocation;
    this.endStationName = endStationName;
    this.footerText = footerText;
  }

  public static TripDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise behaves exactly like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TripDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot decides whether the inflated layout is added to root, as with
    // LayoutInflater.inflate. The four-argument form is deprecated, yet every inflation passes
    // through it.
    return ViewDataBinding.inflateInternal(inflater, com.vaimoo.barisharing.R.layout.trip_details_view_layout, root, attachToRoot, component);
  }
}
