/*
 * A row view for one vehicle category's free minutes: setVehicleDetails writes the two minute
 * strings, then picks an icon and a category label for BIKE or EBIKE.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.FreeMinutesRowBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.generic.VehicleCategoryCode;

public final class VehicleCategoryView extends ConstraintLayout {

   private final FreeMinutesRowBinding binding;

   public VehicleCategoryView(Context context, AttributeSet attrs) {
      super(context, attrs);
      FreeMinutesRowBinding inflated = FreeMinutesRowBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
   }

   private final void setBikeIcon(VehicleCategoryCode categoryVehicle) {
      // Only BIKE and EBIKE set an icon; any other code leaves the previous image, and a null code
      // throws NullPointerException at the switch.
      switch (categoryVehicle) {
         case BIKE:
            this.binding.icon.setImageResource(R.drawable.icon_bike);
            break;
         case EBIKE:
            this.binding.icon.setImageResource(R.drawable.icon_ebike);
            break;
         default:
            break;
      }

   }

   private final void setTitle(VehicleCategoryCode categoryVehicle) {
      // Handles the same cases as setBikeIcon, so other codes keep the earlier label text.
      switch (categoryVehicle) {
         case BIKE:
            this.binding.subText.setText(R.string.generic_muscular_bike);
            break;
         case EBIKE:
            this.binding.subText.setText(R.string.generic_bike_elettric);
            break;
         default:
            break;
      }

   }

   public final void setVehicleDetails(VehicleCategoryCode categoryVehicle, String minutesLeft, String minutesTotal) {
      // titleText gets the minutes left and labelText the total, exactly as given, with no
      // formatting here.
      this.binding.titleText.setText(minutesLeft);
      this.binding.labelText.setText(minutesTotal);
      this.setBikeIcon(categoryVehicle);
      this.setTitle(categoryVehicle);
   }

   public final FreeMinutesRowBinding getBinding() {
      return this.binding;
   }
}
