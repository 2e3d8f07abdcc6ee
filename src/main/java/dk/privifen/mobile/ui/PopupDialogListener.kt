package dk.privifen.mobile.ui

import app.booking.ItemActionListener

/** The listener of a PopupWithIconDialog's buttons, under the name the map screens give it. */
typealias PopupDialogListener = ItemActionListener
