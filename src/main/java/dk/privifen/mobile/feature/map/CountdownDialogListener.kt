/*
 * Ties a popup to a running countdown timer. A remove event dismisses the dialog and cancels the
 * timer, while select, delete and edit only defer to the interface's default handling.
 */
package dk.privifen.mobile.feature.map

import android.os.CountDownTimer

class CountdownDialogListener(private val dialog: app.booking.PopupWithIconDialog, private val timer: CountDownTimer) : app.booking.ItemActionListener {
    override fun onRemove(itemPosition: Int) {
        super.onRemove(itemPosition)

        dialog.dismiss()
        timer.cancel()
    }

    override fun onSelect(itemPosition: Int) {
        super.onSelect(itemPosition)
    }

    override fun onDelete(itemPosition: Int) {
        super.onDelete(itemPosition)
    }

    override fun onEdit(itemPosition: Int) {
        super.onEdit(itemPosition)
    }

}
