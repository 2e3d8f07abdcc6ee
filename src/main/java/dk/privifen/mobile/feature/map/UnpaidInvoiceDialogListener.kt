/*
 * Listens to the unpaid-invoice popup, where only the edit event acts, by opening the payment
 * sheet.
 */
package dk.privifen.mobile.feature.map

class UnpaidInvoiceDialogListener(private val activity: BrineVioActivity) : app.booking.ItemActionListener {
    override fun onRemove(itemPosition: Int) {
        super.onRemove(itemPosition)
    }

    override fun onSelect(itemPosition: Int) {
        super.onSelect(itemPosition)
    }

    override fun onDelete(itemPosition: Int) {
        super.onDelete(itemPosition)
    }

    /**
     * Unlike the other handlers, this one skips the interface default.
     */
    override fun onEdit(itemPosition: Int) {
        activity.showPaymentSheet()
    }

}
