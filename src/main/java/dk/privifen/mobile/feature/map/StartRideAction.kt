/*
 * Builds a START ride action with subtype NONE for the bike made from the Firestore record and
 * hands both to the activity's booking check.
 */
package dk.privifen.mobile.feature.map

import dk.privifen.mobile.model.RideAction

internal class StartRideAction(private val firestore: dk.privifen.mobile.model.BikeFirestore, private val activity: BrineVioActivity) : () -> Unit {
    override fun invoke() {
        activity.checkBookingAndStart(firestore, RideAction(dk.privifen.mobile.model.Bike.from(firestore), RideAction.Type.START, RideAction.Subtype.NONE))
    }

}
