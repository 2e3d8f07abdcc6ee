/*
 * Payment method kinds mapped by Gson to the snake_case names shown, except PAYPAL, whose JSON
 * name is camelCase.
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum UserPaymentMethodType {
    @SerializedName("card") CARD,
    @SerializedName("sepa_debit") SEPA_DEBIT,
    @SerializedName("google_pay") GOOGLE_PAY,
    @SerializedName("payPal") PAYPAL;
}
