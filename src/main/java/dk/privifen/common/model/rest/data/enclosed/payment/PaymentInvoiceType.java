/*
 * Lists the invoice kinds that Gson reads and writes by capitalized name, each carrying a fixed
 * numeric code returned by getValue.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentInvoiceType {

    /**
     * Gson writes the capitalized value and also accepts the lowercase alternate when reading; the
     * same holds for each constant below.
     */
    @SerializedName(alternate = "service", value = "Service")
    SERVICE(0),

    @SerializedName(alternate = "subscription", value = "Subscription")
    SUBSCRIPTION(10),

    @SerializedName(alternate = "recharge", value = "Recharge")
    RECHARGE(30),

    @SerializedName(alternate = "registrationFee", value = "RegistrationFee")
    REGISTRATION_FEE(40),

    /**
     * REFUND is declared last but has code 20, so ordinal and declaration order do not follow the
     * numeric codes.
     */
    @SerializedName(alternate = "refund", value = "Refund")
    REFUND(20);

    private final int value;

    private static final EnumEntries<PaymentInvoiceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private PaymentInvoiceType(int value) {
        this.value = value;
    }

    public static EnumEntries<PaymentInvoiceType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
