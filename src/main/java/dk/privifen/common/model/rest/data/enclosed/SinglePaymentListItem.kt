/*
 * Models one entry of a payment list, which can carry a payment order id, a wallet transaction id
 * or both. It derives a single id from these and answers sign and unpaid checks from its own
 * fields. The companion object builds a fixed seven-item sample list through a private factory
 * that varies only type, status, method and sign.
 */
package dk.privifen.common.model.rest.data.enclosed

import dk.privifen.common.model.rest.data.enclosed.payment.PaymentInvoiceType
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentMethodType
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentStatusType
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentTransactionType

data class SinglePaymentListItem(
    val paymentOrderId: Long?,
    val userId: Long,
    val shopOrderId: String,
    val amount: Double,
    val createDate: String,
    val paymentOrderStatus: PaymentStatusType?,
    val invoiceType: PaymentInvoiceType?,
    val paymentMethodType: PaymentMethodType?,
    val sign: String,
    val hasDetails: Boolean,
    val walletTransactionId: Long?,
    val transactionType: PaymentTransactionType,
) {

    /**
     * Prefers the payment order id, then the wallet transaction id, then -1, e.g. paymentOrderId
     * null with walletTransactionId 42 gives 42; every sample item gets 13134.
     */
    val id: Long = paymentOrderId ?: walletTransactionId ?: -1

    /**
     * Exact string match, so "-", an empty string or " +" all count as not positive.
     */
    fun isPositive(): Boolean = sign == "+"

    /**
     * A null status gives false; FAILED is grouped with UNPAID as needing payment.
     */
    fun isUnpaid(): Boolean {
        return  paymentOrderStatus == PaymentStatusType.UNPAID || paymentOrderStatus == PaymentStatusType.FAILED
    }

    companion object {
        /**
         * Fixes ids, amount 5.0, date, hasDetails true and the INVOICE_SERVICE transaction type,
         * so sample items differ only in the four arguments.
         */
        private fun getMockItem(invoiceType : PaymentInvoiceType, statusType: PaymentStatusType, methodType: PaymentMethodType, sign : String) : SinglePaymentListItem {
            return SinglePaymentListItem(
                paymentOrderId = 13134,
                userId = 123,
                shopOrderId = "RCH-25YRRLT",
                amount = 5.0,
                createDate = "2023-03-04T08:16:38.330Z",
                paymentOrderStatus = statusType,
                invoiceType = invoiceType,
                paymentMethodType = methodType,
                sign = sign,
                hasDetails = true,
                walletTransactionId = -1,
                transactionType = PaymentTransactionType.INVOICE_SERVICE
            )
        }
        /**
         * Items come back in insertion order; only the third (FAILED) and seventh (UNPAID) report
         * isUnpaid true.
         */
        fun getMockedList() : List<SinglePaymentListItem> = mutableListOf<SinglePaymentListItem>().apply {
            add(
                getMockItem(PaymentInvoiceType.SERVICE, PaymentStatusType.PENDING, PaymentMethodType.WALLET, "+")
            )
            add(
                getMockItem(PaymentInvoiceType.SUBSCRIPTION, PaymentStatusType.IN_PROGRESS, PaymentMethodType.BLIK, "-")
            )
            add(
                getMockItem(PaymentInvoiceType.RECHARGE, PaymentStatusType.FAILED, PaymentMethodType.CREDIT_CARD, "+")
            )
            add(
                getMockItem(PaymentInvoiceType.REGISTRATION_FEE, PaymentStatusType.CAPTURED, PaymentMethodType.GOOGLE_PAY, "-")
            )
            add(
                getMockItem(PaymentInvoiceType.SERVICE, PaymentStatusType.CREDITED, PaymentMethodType.APPLE_PAY, "+")
            )
            add(
                getMockItem(PaymentInvoiceType.SUBSCRIPTION, PaymentStatusType.REFUND, PaymentMethodType.WALLET, "-")
            )
            add(
                getMockItem(PaymentInvoiceType.REGISTRATION_FEE, PaymentStatusType.UNPAID, PaymentMethodType.BLIK, "+")
            )
        }
    }
}
