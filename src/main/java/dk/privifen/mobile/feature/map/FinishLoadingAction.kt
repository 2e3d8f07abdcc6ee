/*
 * Clears the action button's loading state, then opens the QR scanner from the activity.
 */
package dk.privifen.mobile.feature.map

internal class FinishLoadingAction(private val activity: BrineVioActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.actionButton.setLoading(false)
        activity.openQrScanner()
    }

}
