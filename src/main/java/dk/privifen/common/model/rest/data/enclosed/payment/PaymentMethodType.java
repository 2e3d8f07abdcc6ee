/*
 * Names the payment methods for Gson, which writes each constant's lowercase value and, where an
 * alternate is given, also accepts the capitalized form when reading.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethodType {

    @SerializedName(alternate = {"Wallet"}, value = "wallet")
    WALLET,

    @SerializedName(alternate = {"Blik"}, value = "blik")
    BLIK,

    @SerializedName(alternate = {"Card"}, value = "card")
    CREDIT_CARD,

    /**
     * With no alternate, only this exact lowercase string is read back; the same holds for
     * APPLE_PAY and SEPA_DEBIT.
     */
    @SerializedName("google_pay")
    GOOGLE_PAY,

    @SerializedName("apple_pay")
    APPLE_PAY,

    @SerializedName(alternate = {"Paypal"}, value = "paypal")
    PAY_PALL,

    @SerializedName("sepa_debit")
    SEPA_DEBIT;

    private static final EnumEntries<PaymentMethodType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentMethodType> getEntries() {
        return $ENTRIES;
    }
}
