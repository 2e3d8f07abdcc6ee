/*
 * Lists payment statuses as Gson sees them: each constant is written with its capitalized name and
 * read back from either that name or its lowercase alternate.
 */
package dk.privifen.common.model.rest.data.enclosed.payment;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentStatusType {

    @SerializedName(alternate = "paid", value = "Paid")
    PAID,

    @SerializedName(alternate = "wallet", value = "Wallet")
    WALLET,

    @SerializedName(alternate = "unpaid", value = "Unpaid")
    UNPAID,

    @SerializedName(alternate = "pending", value = "Pending")
    PENDING,

    @SerializedName(alternate = "inProgress", value = "InProgress")
    IN_PROGRESS,

    @SerializedName(alternate = "failed", value = "Failed")
    FAILED,

    @SerializedName(alternate = "captured", value = "Captured")
    CAPTURED,

    /**
     * CREDITED is the only constant with several alternates, so "credited" and both spellings of
     * the credit-note form also parse to it.
     */
    @SerializedName(alternate = {"CreditNote", "credited", "creditNote"}, value = "Credited")
    CREDITED,

    @SerializedName(alternate = "refund", value = "Refund")
    REFUND,

    @SerializedName(alternate = "walletRefund", value = "WalletRefund")
    WALLET_REFUND,

    /**
     * Gson's enum adapter yields null for a string that matches no value or alternate; it does not
     * fall back to OTHER.
     */
    @SerializedName(alternate = "other", value = "Other")
    OTHER;

    private static final EnumEntries<PaymentStatusType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PaymentStatusType> getEntries() {
        return $ENTRIES;
    }
}
