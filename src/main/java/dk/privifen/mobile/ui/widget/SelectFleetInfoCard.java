/*
 * Inflates a fleet selection card whose title, subtitle and icon are set by callers through
 * resource ids.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.ui.binding.SelectFleetInfoBinding;

public final class SelectFleetInfoCard extends RelativeLayout {
   private final SelectFleetInfoBinding binding;

   public SelectFleetInfoCard(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      SelectFleetInfoBinding inflated = SelectFleetInfoBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
   }

   public final SelectFleetInfoBinding getBinding() {
      return this.binding;
   }

   /**
    * Takes a string resource id, not text. setSubtitle works the same way, and setIcon takes a
    * drawable resource id.
    */
   public final void setTitle(int title) {
      this.binding.titleText.setText(title);
   }

   public final void setSubtitle(int subtitle) {
      this.binding.subtitleText.setText(subtitle);
   }

   public final void setIcon(int icon) {
      this.binding.iconImage.setImageResource(icon);
   }
}
