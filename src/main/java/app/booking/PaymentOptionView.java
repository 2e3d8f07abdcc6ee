/*
 * Row view that shows a payment method's icon, its name and an optional wallet balance, and calls
 * a callback when the row is tapped. bind fills the inflated PaymentMethodTabBinding.
 * PaymentMethodBottomSheet creates one of these rows for each payment option.
 */
package app.booking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

import com.vaimoo.barisharing.R;

import app.ui.binding.PaymentMethodTabBinding;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentOptionView extends RelativeLayout {

    @NotNull private final PaymentMethodTabBinding binding;

    public PaymentOptionView(@NotNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      PaymentMethodTabBinding inflate =
          PaymentMethodTabBinding.inflate(LayoutInflater.from(context), this, true);
      Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
      this.binding = inflate;
    }

    public final void bind(
        @DrawableRes int icon, @NotNull String text, @Nullable Double balance, @NotNull Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(callback, "callback");
      this.binding.iconView.setImageResource(icon);
      this.binding.titleText.setText(text);
      // Balance text is shown only for a non-null balance. A null hides the balance view.
      if (balance == null) {
          this.binding.subtitleText.setVisibility(View.GONE);
      } else {
          // Example: a balance of 12.5 is formatted as 12.50 using the default locale, inserted
          // into the wallet-balance string resource, and followed by a space and a euro sign.
          double doubleValue = balance.doubleValue();
          this.binding.subtitleText.setVisibility(View.VISIBLE);
          this.binding.subtitleText.setText(
              getContext()
                  .getString(R.string.view_product_purchase_confirmation_current_wallet_balance, String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(doubleValue)}, 1)))
                      + " €");
      }
      // The whole constraintLayout is the tap target; a later call to bind replaces this listener.
      this.binding.constraintLayout.setOnClickListener(
          v -> onRowClicked$lambda$2(callback, v));
    }

    private static final void onRowClicked$lambda$2(Function0 function0, View view) {
      Intrinsics.checkNotNullParameter(function0, "$callback");
      function0.invoke();
    }

    @NotNull
    public final PaymentMethodTabBinding getBinding() {
      return this.binding;
    }
}
