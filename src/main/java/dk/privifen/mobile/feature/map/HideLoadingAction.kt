/*
 * Turns off the action button's loading state and does nothing else.
 */
package dk.privifen.mobile.feature.map

internal class HideLoadingAction(private val activity: BrineVioActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.actionButton.setLoading(false)
    }

}
