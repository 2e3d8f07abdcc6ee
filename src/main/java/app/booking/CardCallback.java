/*
 * Adapts a payment-type callback into a no-argument Kotlin function that always reports
 * PaymentType.CARD; PaymentMethodBottomSheet uses it as the card row's tap handler.
 */
package app.booking;

import dk.privifen.mobile.model.PaymentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CardCallback extends Lambda implements Function0 {
  final Function1<PaymentType, Unit> callback;

  CardCallback(Function1<? super PaymentType, Unit> callback) {
    super(0);
    // The cast narrows the wildcard type; this class only ever passes PaymentType values to it.
    this.callback = (Function1<PaymentType, Unit>) callback;
  }

  public final void onSelect() {
    this.callback.invoke(PaymentType.CARD);
  }

  @Override
  public final Unit invoke() {
    onSelect();
    return Unit.INSTANCE;
  }
}
