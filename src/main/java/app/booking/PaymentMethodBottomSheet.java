/*
 * Bottom sheet that lists payment methods as PaymentOptionView rows and reports the tapped method
 * as a PaymentType. configure sets the header text and a dismiss callback. onCreateView inflates
 * the binding, onViewCreated writes the title, and onDismiss runs the callback. addPaymentOptions
 * needs the binding, so it must run after onCreateView. Each call rebuilds the list: optional
 * wallet and BLIK rows, then a card row that is always present.
 */
package app.booking;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextLinearBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.PaymentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sheets.BaseBottomSheet;

public final class PaymentMethodBottomSheet extends BaseBottomSheet {
  private final int layoutRes = R.layout.choose_payment_method_bottom_sheet;

  /**
   * Header text applied in onViewCreated; configure must be called before the view is created,
   * otherwise the empty default is shown.
   */
  @NotNull private String title = "";
  /**
   * Runs after each dismissal; configure replaces it.
   */
  @NotNull private Function0<Unit> onDismissCallback = NoOpDismissCallback.INSTANCE;

  @NotNull
  public TextLinearBinding binding;

  @NotNull
  public final TextLinearBinding getBinding() {
    // Throws an uninitialized-property exception if read before onCreateView has set the binding.
    TextLinearBinding binding = this.binding;
    if (binding != null) {
        return binding;
    }
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    return null;
  }

  public final void setBinding(@NotNull TextLinearBinding textLinearBinding) {
      Intrinsics.checkNotNullParameter(textLinearBinding, "<set-?>");
      this.binding = textLinearBinding;
  }

  public final void configure(@NotNull String title, @NotNull Function0<Unit> onDismissCallback) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(onDismissCallback, "callback");
      this.title = title;
      this.onDismissCallback = onDismissCallback;
  }

  /**
   * balance appears only on the wallet row; passing null hides it there. The callback receives
   * WALLET, BLIK or CARD depending on which row is tapped.
   */
  public final void addPaymentOptions(boolean hasWallet, boolean hasBlik, @Nullable Double balance, @NotNull Function1<? super PaymentType, Unit> callback) {
    Intrinsics.checkNotNullParameter(callback, "callback");
    Context appContext = getContext();
    // Without an attached context nothing is built, and any previously added rows stay as they
    // were.
    if (appContext != null) {
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(-1, -2);
        // Clearing first makes repeated calls replace the rows instead of appending duplicates.
        getBinding().contentLayout.removeAllViews();
        if (hasWallet) {
            PaymentOptionView paymentOption = new PaymentOptionView(appContext, null);
            String string = appContext.getString(R.string.view_wallet_page_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            paymentOption.bind(
                R.drawable.wallet_icon, string, balance, new WalletCallback(callback));
            // setPadding takes pixels, so these values are not scaled for screen density.
            paymentOption.setPadding(20, 10, 20, 10);
            paymentOption.setLayoutParams(layoutParams);
            getBinding().contentLayout.addView(paymentOption);
        }
        if (hasBlik) {
            PaymentOptionView paymentOption2 =
                new PaymentOptionView(appContext, null);
            String string2 = appContext.getString(R.string.generic_blik);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            paymentOption2.bind(
                R.drawable.blik_color_icon, string2, null, new BlikCallback(callback));
            paymentOption2.setPadding(20, 10, 20, 10);
            paymentOption2.setLayoutParams(layoutParams);
            getBinding().contentLayout.addView(paymentOption2);
        }
        // The card row is added unconditionally, so the list always holds at least one option, and
        // the card row is always last.
        PaymentOptionView paymentOption3 = new PaymentOptionView(appContext, null);
        String string3 = appContext.getString(R.string.view_wallet_page_payment_method);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        paymentOption3.bind(R.drawable.credit_card, string3, null, new CardCallback(callback));
        paymentOption3.setPadding(20, 10, 20, 10);
        paymentOption3.setLayoutParams(layoutParams);
        getBinding().contentLayout.addView(paymentOption3);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ViewDataBinding inflate =
        DataBindingUtil.inflate(inflater, this.layoutRes, container, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
    setBinding((TextLinearBinding) inflate);

    View root = getBinding().getRoot();
    return root;
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);

    // The title is read only here, so calling configure after this point does not update the text
    // on screen.
    getBinding().descriptionText.setText(title);
  }

  @Override
  public void onDismiss(@NotNull DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
      // Runs after the base dismissal handling, once on each dismiss.
      this.onDismissCallback.invoke();
  }


}
