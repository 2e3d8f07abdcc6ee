/*
 * Holds the details of one payment order, with nullable status, invoice and method enums, and a
 * text sign that isPositive reads. A companion object builds a fixed sample: getMockedResponse
 * passes service, pending and wallet values with a "+" sign to the private getMockItem, which
 * fills every other field with constants.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.InvoiceProduct
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentInvoiceType
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentMethodType
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentStatusType
import dk.privifen.common.model.rest.data.enclosed.payment.PaymentTransactionType

data class PaymentDetailsResponseData(
    val paymentOrderId: Long,
    val shopOrderId: String,
    val status: PaymentStatusType?,
    val invoiceType: PaymentInvoiceType?,
    val paymentMethodType: PaymentMethodType?,
    val sign: String,
    val amount: Double,
    val createDate: String,
    val closedDate: String,
    val filePdfUrl: String,
    val invoices: List<InvoiceProduct>,
    val transactionType: PaymentTransactionType,
) {
    /**
     * True just when sign equals "+" exactly, so "-" or any other text, including a sign padded
     * with spaces, reads as not positive.
     */
    val isPositive: Boolean
        get() {
            return sign == "+"
        }

    companion object {

        /**
         * Every mock built here shares the same ids, amount of 5.0, equal create and closed dates,
         * no invoices and an INVOICE_REFUND transaction type, whatever the arguments.
         */
        private fun getMockItem(
            invoiceType: PaymentInvoiceType,
            status: PaymentStatusType,
            paymentMethodType: PaymentMethodType,
            sign: String,
        ): PaymentDetailsResponseData = PaymentDetailsResponseData(
            paymentOrderId = 13134,
            shopOrderId = "RCH-25YRRLT",
            status = status,
            invoiceType = invoiceType,
            paymentMethodType = paymentMethodType,
            sign = sign,
            amount = 5.0,
            createDate = "2023-03-04T08:16:38.330Z",
            closedDate = "2023-03-04T08:16:38.330Z",
            filePdfUrl = "",
            invoices = emptyList(),
            transactionType = PaymentTransactionType.INVOICE_REFUND,
        )

        fun getMockedResponse(): PaymentDetailsResponseData =
            getMockItem(
                PaymentInvoiceType.SERVICE,
                PaymentStatusType.PENDING,
                PaymentMethodType.WALLET,
                "+",
            )
    }
}
