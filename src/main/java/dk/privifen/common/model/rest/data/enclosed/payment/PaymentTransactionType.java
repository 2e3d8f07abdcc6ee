/*
 * Names the invoice and wallet transaction kinds. Each constant stores a valueName equal to the
 * string Gson uses for it, so getValueName returns the same text that appears in the serialized
 * form.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentTransactionType {

    @SerializedName("InvoiceService")
    INVOICE_SERVICE("InvoiceService"),
    @SerializedName("InvoiceSubscription")
    INVOICE_SUBSCRIPTION("InvoiceSubscription"),
    @SerializedName("InvoiceRefund")
    INVOICE_REFUND("InvoiceRefund"),
    @SerializedName("InvoiceRecharge")
    INVOICE_RECHARGE("InvoiceRecharge"),
    @SerializedName("InvoiceRegistrationFee")
    INVOICE_REGISTRATION_FEE("InvoiceRegistrationFee"),
    @SerializedName("WalletRecharge")
    WALLET_RECHARGE("WalletRecharge"),
    @SerializedName("WalletPurchase")
    WALLET_PURCHASE("WalletPurchase"),
    @SerializedName("WalletRefund")
    WALLET_REFUND("WalletRefund"),
    @SerializedName("WalletAdminGeneratedCharge")
    WALLET_ADMIN_GENERATED_CHARGE("WalletAdminGeneratedCharge"),
    @SerializedName("WalletAdminGeneratedCredit")
    WALLET_ADMIN_GENERATED_CREDIT("WalletAdminGeneratedCredit"),
    /**
     * Unlike the others, this name starts in lowercase, and it has no alternate, so only this
     * exact spelling parses to the constant.
     */
    @SerializedName("walletTransactionPartialRefund")
    WALLET_TRANSACTION_PARTIAL_REFUND("walletTransactionPartialRefund");

    /**
     * Holds the same string as the constant's SerializedName, so the serialized name is available
     * without going through Gson.
     */
    private final String valueName;

    /**
     * Created once from values(); getEntries returns this list.
     */
    private static final EnumEntries<PaymentTransactionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    private PaymentTransactionType(String valueName) {
        this.valueName = valueName;
    }

    public static EnumEntries<PaymentTransactionType> getEntries() {
        return $ENTRIES;
    }

    public final String getValueName() {
        return this.valueName;
    }
}
