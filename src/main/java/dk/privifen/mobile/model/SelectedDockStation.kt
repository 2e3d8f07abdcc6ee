/*
 * Pairs a possibly null station with the reason it was selected.
 */
package dk.privifen.mobile.model

data class SelectedDockStation(var station: FirebaseStation?, val reason: StationSelectionReason)
