/*
 * Holds the invoice type of a purchase as a single-field immutable value.
 */
package dk.privifen.common.model.rest.data.enclosed

import dk.privifen.common.model.rest.data.enclosed.payment.PaymentInvoiceType

data class InvoiceProduct(val type: PaymentInvoiceType)
