/*
 * A wallet row view that inflates WalletRowBinding into itself and is filled through
 * setPaymentDetails. That method sets the title, subtitle, arrow icon and wallet text, and shows
 * or hides the subtitle and the wallet block.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import app.ui.binding.WalletRowBinding;

import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.GobikeTextView;

public final class PaymentMethodView extends LinearLayout {

   private final WalletRowBinding binding;

   public PaymentMethodView(Context context, AttributeSet attrs) {
      super(context, attrs);
      WalletRowBinding inflated = WalletRowBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      // MATCH_PARENT width and WRAP_CONTENT height, plus a 10-pixel bottom gap between stacked
      // rows.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
      this.setPadding(0, 0, 0, 10);
      this.setLayoutParams(layoutParams);
   }

   public final void setPaymentDetails(String titlePayment, String valuePayment, Integer icon, String walletFound, boolean isWalletContentVisible) {
      this.binding.titlePaymentMethod.setText(titlePayment);
      this.binding.subtitlePaymentMethod.setText(valuePayment);
      GobikeTextView subtitleView = this.binding.subtitlePaymentMethod;
      boolean hasValue;
      // A null valuePayment throws here; one of length zero makes hasValue false and hides the
      // subtitle.
      if (valuePayment.length() > 0) {
         hasValue = true;
      } else {
         hasValue = false;
      }

      ViewSpanUtils.setViewVisibilityDefaults$default(subtitleView, hasValue, 0, 2, null);
      // A null icon leaves whatever image the arrow already shows.
      if (icon != null) {
         this.binding.arrowView.setImageResource(icon);
      }

      this.binding.subtitleText.setText(walletFound);
      // The spacer and the wallet block share one flag, so they appear and disappear together.
      Space spaceCreditCard = this.binding.spaceCreditCard;
      ViewSpanUtils.setViewVisibilityDefaults$default(spaceCreditCard, isWalletContentVisible, 0, 2, null);
      ConstraintLayout walletContent = this.binding.walletContent;
      ViewSpanUtils.setViewVisibilityDefaults$default(walletContent, isWalletContentVisible, 0, 2, null);
   }

   public final WalletRowBinding getBinding() {
      return this.binding;
   }
}
