/*
 * Shows a dock station card. The constructor fills the title, address, info text, illustration and
 * button label from the view's styled attributes. showStation later overwrites those fields from a
 * FirebaseStation and wires the button to a callback. All content lives in the inflated
 * DockStationInfoCardBinding, which both paths write to and getBinding exposes.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lifecycle.network.StyleableIds;

import com.vaimoo.barisharing.R;

import app.ui.binding.DockStationInfoCardBinding;

import dk.privifen.mobile.model.FirebaseStation;

import java.util.Arrays;

import app.booking.SimpleCallback;

public final class RideCardInfo extends RelativeLayout {
   private final DockStationInfoCardBinding binding;

   public RideCardInfo(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      DockStationInfoCardBinding inflated = DockStationInfoCardBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      // The styled array is read inside try and recycled in finally, so it is released even if a
      // lookup throws. No value from it is kept after the constructor returns.
      TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.rideCardInfoAttrs, 0, 0);

      try {
         String title = typedArray.getString(6);
         String address = typedArray.getString(5);
         String info = typedArray.getString(1);
         Drawable illustration = typedArray.getDrawable(2);
         CharSequence buttonTitle = typedArray.getText(0);
         this.binding.titleText.setText(title);
         this.binding.addressText.setText(address);
         this.binding.infoText.setText(info);
         this.binding.illustrationImage.setImageDrawable(illustration);
         UiKitProgressButton buttonCard = this.binding.buttonCard;
         UiKitProgressButton.setLabelDefaults$default(buttonCard, buttonTitle.toString(), 0, 2, null);
      } finally {
         typedArray.recycle();
      }

   }

   /**
    * A null station leaves the card and any earlier click listener untouched. Otherwise the note
    * texts are replaced, and the info text and illustration are first made visible, so a card
    * hidden by an earlier -1 count is shown again before the check below.
    */
   public final void showStation(FirebaseStation station, final SimpleCallback callback) {
      if (station != null) {
         this.binding.titleText.setText(station.getName());
         this.binding.addressText.setText(station.getAddress());
         this.binding.noteTitleText.setText(this.getContext().getString(R.string.generic_remember));
         this.binding.noteText.setText(this.getContext().getString(R.string.view_ride_parking_area_parking_out_of_area_info));
         this.binding.infoText.setVisibility(View.VISIBLE);
         this.binding.illustrationImage.setVisibility(View.VISIBLE);
         // A free count of -1 hides the slot line and the illustration. Any other value shows the
         // available spots: for example 3 gives "3 " followed by the localized slots label, with
         // colour and illustration chosen by availableBOD().
         if (station.getFreeBods() != -1) {
            TextView slotsView = this.binding.infoText;
            String format = "%s %s";
            Object[] formatArgs = new Object[]{station.getAvailableSpot(), this.getContext().getString(R.string.view_ride_action_available_slots)};
            String slotsText = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
            slotsView.setText(slotsText);
            if (station.availableBOD()) {
               this.binding.illustrationImage.setImageResource(R.drawable.ic_icon_p_ride_available);
               this.binding.infoText.setTextColor(this.getContext().getColor(R.color.primary));
            } else {
               this.binding.illustrationImage.setImageResource(R.drawable.ic_icon_p_ride_not_available);
               this.binding.infoText.setTextColor(this.getContext().getColor(R.color.error_text_color));
            }
         } else {
            this.binding.infoText.setVisibility(View.GONE);
            this.binding.illustrationImage.setVisibility(View.GONE);
         }

         // Each call replaces the button's listener, so only the latest callback runs on click.
         this.binding.buttonCard.setOnClickListener(view -> showStation$lambda$1(callback, view));
      }

   }

   private static final void showStation$lambda$1(SimpleCallback callback, View view) {
      callback.run();
   }

   public final DockStationInfoCardBinding getBinding() {
      return this.binding;
   }
}
