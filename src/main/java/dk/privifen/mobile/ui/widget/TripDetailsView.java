/*
 * Renders one finished trip into a table. setTripDetails pushes the route to the embedded map,
 * then fills the date, stations, duration, vehicle, distance, prices and payment button from a
 * TripDetails object. Missing optional data hides the matching views rather than leaving them
 * blank. Formatting of distances is delegated to formatDistance, and money to AppUtils.formatMoney
 * with a "#0.00" pattern.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.vaimoo.barisharing.R;

import app.ui.binding.TripDetailsBinding;

import dk.privifen.common.model.rest.data.Station;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.ViewSpanUtils;

import java.util.Arrays;
import java.util.Objects;

import app.core.AppUtils;

public final class TripDetailsView extends TableLayout {
   private final TripDetailsBinding binding;

   public TripDetailsView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      TripDetailsBinding inflated = TripDetailsBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
   }

   public final TripDetailsBinding getBinding() {
      return this.binding;
   }

   /**
    * tripDetails must be non-null, and getTripDurationLocalized must not return null, since its
    * length is read further down.
    */
   public final void setTripDetails(TripDetails tripDetails) {
      final CharSequence formattedDuration = tripDetails.getTripDurationLocalized();
      this.binding.mapView.setLocations(tripDetails.getRoutes());
      TextView dateView = this.binding.tripDateText;
      CharSequence fleet = tripDetails.getFleet();
      boolean fleetEmpty;
      // A null or empty fleet counts as empty, so the date line is the start date alone. Otherwise
      // it becomes "<start date> - <fleet>".
      if (fleet != null && fleet.length() != 0) {
         fleetEmpty = false;
      } else {
         fleetEmpty = true;
      }

      String dateText;
      if (fleetEmpty) {
         dateText = tripDetails.getStartedDateString();
      } else {
         String format = "%s - %s";
         Object[] formatArgs = new Object[]{tripDetails.getStartedDateString(), tripDetails.getFleet()};
         dateText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
      }

      dateView.setText(dateText);
      Station startStation = tripDetails.getStartStation();
      if (startStation != null) {
         this.binding.startStationName.setText(startStation.getName());
         // Each station's location is rendered through getStringForEndTrip, giving the same kind
         // of text for the start and end stations.
         this.binding.startStationLocation.setText(startStation.getLocation().getStringForEndTrip());
      }

      // Without a start station, both its name and location rows are hidden. The end station below
      // follows the same rule.
      if (startStation == null) {
         this.binding.startStationName.setVisibility(View.GONE);
         this.binding.startStationLocation.setVisibility(View.GONE);
      }

      Station endStation = tripDetails.getEndStation();
      if (endStation != null) {
         this.binding.endStationName.setText(endStation.getName());
         this.binding.endStationLocation.setText(endStation.getLocation().getStringForEndTrip());
      }

      if (endStation == null) {
         this.binding.endStationName.setVisibility(View.GONE);
         this.binding.endStationLocation.setVisibility(View.GONE);
      }

      // 8 and 0 are View.GONE and View.VISIBLE: an empty duration string hides the duration row,
      // and any text shows it.
      int durationVisibility = 8;
      if (formattedDuration.length() != 0) {
         durationVisibility = 0;
      }

      this.binding.tripDurationText.setVisibility(durationVisibility);
      this.binding.tripDurationText.setText(formattedDuration);
      TextView bikeIdView = this.binding.bikeIdText;
      Bike bike = tripDetails.getBike();
      String bikeVisualId;
      if (bike == null || (bikeVisualId = bike.getBikeVisualId()) == null) {
         bikeVisualId = "";
      }

      bikeIdView.setText(bikeVisualId);
      ImageView bikeImageView = this.binding.bikeImage;
      Bike categoryBike = tripDetails.getBike();
      int bikeIcon;
      // Only a category equal to VehicleCategory.BIKE's label gets the bike icon. Every other
      // category, and a missing bike, gets the e-bike icon.
      if (Objects.equals(categoryBike != null ? categoryBike.getCategory() : null, VehicleCategory.BIKE.getLabel())) {
         bikeIcon = R.drawable.icon_bike;
      } else {
         bikeIcon = R.drawable.icon_ebike;
      }

      bikeImageView.setImageResource(bikeIcon);
      // A missing distance makes ViewSpanUtils set both the label and the value views from false.
      // Otherwise the value text comes from formatDistance.
      if (tripDetails.getDistance() == null) {
         GobikeTextView distanceView = this.binding.tripDetailsDistanceLabel;
         ViewSpanUtils.setViewVisibilityDefaults(distanceView, false, 0, 2, null);
         distanceView = this.binding.rowKmTripValue;
         ViewSpanUtils.setViewVisibilityDefaults(distanceView, false, 0, 2, null);
      } else {
         this.binding.rowKmTripValue.setText(this.formatDistance(tripDetails.getDistance().doubleValue()));
      }

      TextView tripPriceView = this.binding.tripPriceText;
      AppUtils appUtils = AppUtils.instance;
      Context tripPriceContext = this.getContext();
      tripPriceView.setText(appUtils.formatMoney(tripPriceContext, tripDetails.getTripPrice(), "#0.00"));
      // A missing fee is displayed as 0.0, so the fee row always shows an amount in the same
      // "#0.00" pattern.
      Double feePrice = tripDetails.getFeePrice();
      if (feePrice != null) {
         TextView feePriceView = this.binding.feePriceText;
         Context feeContext = this.getContext();
         feePriceView.setText(appUtils.formatMoney(feeContext, tripDetails.getFeePrice(), "#0.00"));
      } else {
         TextView feePriceView = this.binding.feePriceText;
         Context feeContext = this.getContext();
         feePriceView.setText(appUtils.formatMoney(feeContext, 0.0D, "#0.00"));
      }

      TextView totalPriceView = this.binding.totalPriceText;
      Context totalContext = this.getContext();
      // The total is recomputed here as trip price plus fee, with a null fee counting as zero. For
      // example, 2.5 and null give 2.5 before formatting.
      double tripPrice = tripDetails.getTripPrice();
      Double totalFeePrice = tripDetails.getFeePrice();
      double feeAmount = totalFeePrice == null ? 0.0D : totalFeePrice.doubleValue();
      totalPriceView.setText(appUtils.formatMoney(totalContext, tripPrice + feeAmount, "#0.00"));
      int paymentVisibility;
      // The payment button is visible only when the trip has a payment order id.
      if (tripDetails.getPaymentOrderId() == null) {
         paymentVisibility = 8;
      } else {
         paymentVisibility = 0;
      }

      this.binding.paymentButton.setVisibility(paymentVisibility);
   }

   // Up to 1000 the distance is shown in metres, above that in kilometres
   private final String formatDistance(double distance) {
      String formatted;
      // The value is truncated, not rounded: 999.9 gives "999 m". For 1234.7, the value is cut to
      // 1234, divided by 1000 to 1.234, and printed as "1.23 km", with the decimal separator
      // following the default locale.
      if (0.0D <= distance && distance <= (double)1000) {
         formatted = (new StringBuilder()).append((int)distance).append(" m").toString();
      } else {
         String format = "%.2f";
         Object[] formatArgs = new Object[]{(float)((int)distance) / 1000.0F};
         String kilometers = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
         formatted = (new StringBuilder()).append(kilometers).append(" km").toString();
      }

      return formatted;
   }
}
