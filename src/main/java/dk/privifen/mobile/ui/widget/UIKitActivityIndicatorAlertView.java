/*
 * Shows a progress spinner inside a card with a title and subtitle, and offers two colour schemes.
 * applyPrimaryStyle and applyWarningStyle each set the spinner tint, card background, text colours
 * and typefaces together, so the last one called wins. setTitleAndSubtitle only changes text and
 * can be called before or after either style.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.vaimoo.barisharing.R;

import app.ui.binding.ActivityIndicatorAlertBinding;

public final class UIKitActivityIndicatorAlertView extends RelativeLayout {
   private ActivityIndicatorAlertBinding binding;
   /**
    * Both fonts are loaded once in the constructor and reused by the style methods rather than
    * reloaded on each call.
    */
   private final Typeface regularTypeface;
   private final Typeface boldTypeface;

   public UIKitActivityIndicatorAlertView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.regularTypeface = ResourcesCompat.getFont(context, R.font.regular);
      this.boldTypeface = ResourcesCompat.getFont(context, R.font.bold);
      ActivityIndicatorAlertBinding inflated = ActivityIndicatorAlertBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
   }

   public final void applyPrimaryStyle() {
      this.binding.progressIndicator.setIndeterminateTintList(ContextCompat.getColorStateList(this.getContext(), R.color.primary));
      this.binding.alertCard.setCardBackgroundColor(ContextCompat.getColorStateList(this.getContext(), R.color.primary15));
      this.binding.titleText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.primary));
      this.binding.subtitleText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.primary));
      // In the primary style the subtitle is the bold line; applyWarningStyle swaps this so the
      // title is bold.
      this.binding.titleText.setTypeface(this.regularTypeface);
      this.binding.subtitleText.setTypeface(this.boldTypeface);
   }

   public final void applyWarningStyle() {
      this.binding.progressIndicator.setIndeterminateTintList(ContextCompat.getColorStateList(this.getContext(), R.color.uikit_warning));
      this.binding.alertCard.setCardBackgroundColor(ContextCompat.getColorStateList(this.getContext(), R.color.uikit_warning_bg));
      this.binding.titleText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorBlack));
      this.binding.subtitleText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorBlack));
      this.binding.titleText.setTypeface(this.boldTypeface);
      this.binding.subtitleText.setTypeface(this.regularTypeface);
   }

   public final void setTitleAndSubtitle(String title, String subtitle) {
      this.binding.titleText.setText(title);
      this.binding.subtitleText.setText(subtitle);
   }
}
