/*
 * Card brands as Gson reads and writes them, using the lowercase names shown, including the space
 * in "american express".
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum CreditCardType {
    @SerializedName("visa") VISA,
    @SerializedName("mastercard") MASTERCARD,
    @SerializedName("american express") AMERICAN_EXPRESS,
    @SerializedName("maestro") MAESTRO
}
