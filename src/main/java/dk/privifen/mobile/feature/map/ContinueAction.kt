/*
 * Asks the activity's navigator to open the QR reader from this activity.
 */
package dk.privifen.mobile.feature.map

internal class ContinueAction(private val activity: BrineVioActivity) : () -> Unit {
    override fun invoke() {
        val navigator = activity.navigator
        navigator.openQrReader(activity)
    }

}
