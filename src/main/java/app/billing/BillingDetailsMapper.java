/*
 * Turns FormArguments into a map of form field identifiers to string values for prefilling a form.
 * Nine fixed entries come from the billing details, each null when the details or their address
 * are absent, and entries converted from the initial payment-method create params are added on
 * top. Because plus lets the second map win, a converted field with the same identifier replaces
 * the billing-detail value.
 */
package app.billing;

import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.paymentsheet.paymentdatacollection.FormArguments;
import com.stripe.android.ui.core.forms.ConvertToFormValuesMapKt;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.stripe.android.uicore.elements.IdentifierSpec;

import kotlin.jvm.internal.Intrinsics;

public final class BillingDetailsMapper {

  /**
   * The not-null check names the argument "<this>" because it is used as an extension receiver.
   * The returned map always holds the nine billing keys, even with null values, plus any extra
   * converted keys.
   */
  public static final Map<IdentifierSpec, String> toBillingDetailsMap(FormArguments paymentDetails) {
    Map<IdentifierSpec, String> extraFields;
    Intrinsics.checkNotNullParameter(paymentDetails, "<this>");
    PaymentMethodCreateParams source = paymentDetails.getInitialPaymentMethodCreateParams();
    // The assignment inside the condition runs only when source is non-null; a null source and a
    // null conversion result both fall back to an empty map, so the merge below never receives
    // null.
    if (source == null || (extraFields = ConvertToFormValuesMapKt.convertToFormValuesMap(source.toParamMap())) == null) {
      extraFields = MapsKt.emptyMap();
    }
    // For example, if the billing name is "A" and the converted params also hold a name "B", the
    // result maps the name identifier to "B"; a missing address leaves line1 through postal code
    // mapped to null.
    return MapsKt.plus(MapsKt.mapOf(
        TuplesKt.to(IdentifierSpec.Companion.getName(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getName() : null),
        TuplesKt.to(IdentifierSpec.Companion.getEmail(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getEmail() : null),
        TuplesKt.to(IdentifierSpec.Companion.getPhone(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getPhone() : null),
        TuplesKt.to(IdentifierSpec.Companion.getLine1(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getAddress() != null ? paymentDetails.getBillingDetails().getAddress().getLine1() : null : null),
        TuplesKt.to(IdentifierSpec.Companion.getLine2(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getAddress() != null ? paymentDetails.getBillingDetails().getAddress().getLine2() : null : null),
        TuplesKt.to(IdentifierSpec.Companion.getCity(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getAddress() != null ? paymentDetails.getBillingDetails().getAddress().getCity() : null : null),
        TuplesKt.to(IdentifierSpec.Companion.getState(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getAddress() != null ? paymentDetails.getBillingDetails().getAddress().getState() : null : null),
        TuplesKt.to(IdentifierSpec.Companion.getCountry(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getAddress() != null ? paymentDetails.getBillingDetails().getAddress().getCountry() : null : null),
        TuplesKt.to(IdentifierSpec.Companion.getPostalCode(), paymentDetails.getBillingDetails() != null ? paymentDetails.getBillingDetails().getAddress() != null ? paymentDetails.getBillingDetails().getAddress().getPostalCode() : null : null)
    ), extraFields);
  }
}
