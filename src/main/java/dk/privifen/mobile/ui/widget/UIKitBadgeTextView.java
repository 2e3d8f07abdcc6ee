/*
 * Shows a badge message in one of three looks, info, error or success, each pairing a text colour
 * with a background drawable on the badge text view. Each public setter writes the text and colour
 * through applyMessage and then sets the background, so the latest call decides the whole look.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.vaimoo.barisharing.R;

import app.ui.binding.BadgeTextBinding;

public final class UIKitBadgeTextView extends RelativeLayout {
   private final BadgeTextBinding binding;

   public UIKitBadgeTextView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      BadgeTextBinding inflated = BadgeTextBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
   }

   public final BadgeTextBinding getBinding() {
      return this.binding;
   }

   public final void setInfoMessage(String message) {
      this.applyMessage(message, R.color.blue_label);
      this.setBackground(R.drawable.uikit_badge_message_textview_background);
   }

   public final void setErrorMessage(String message) {
      this.applyMessage(message, R.color.red_100);
      this.setBackground(R.drawable.uikit_badge_error_textview_background);
   }

   public final void setSuccessMessage(String message) {
      this.applyMessage(message, R.color.green_label);
      this.setBackground(R.drawable.uikit_badge_success_textview_background);
   }

   /**
    * This private int overload sets the badge text's background, not this layout's. It sits
    * alongside View.setBackground(Drawable) rather than replacing it.
    */
   private final void setBackground(int drawableId) {
      this.binding.badgeText.setBackground(this.getContext().getDrawable(drawableId));
   }

   private final void applyMessage(String message, int textColor) {
      this.binding.badgeText.setText(message);
      this.binding.badgeText.setTextColor(this.getContext().getColor(textColor));
   }
}
