/*
 * Handles the result of a service-hours check made before an action. When the service is open, it
 * branches on the view model's unavailable reason. OK runs onAllowed, unpaid invoices show a popup
 * that leads to payment, and a missing card, expired subscription or unvalidated phone show the
 * profile sheet. When the service is closed, it shows a service-hours popup whose button opens the
 * opening-hours tutorial. Each blocked path fires the station sheet's content-ready event and
 * calls onDone; OK and any unmatched status do neither.
 */
package dk.privifen.mobile.feature.map

import app.booking.PopupWithIconDialog
import app.brinevio.SubscriptionStatus
import com.vaimoo.barisharing.R

internal class ServiceHoursCheckCallback(private val activity: BrineVioActivity, private val onAllowed: () -> Unit, private val onDone: (() -> Unit)?, private val geofence: dk.privifen.mobile.model.geofence.data.Geofence?) : (Boolean, String) -> Unit {
    override fun invoke(isAllowed: Boolean, openingHour: String) {
        if (isAllowed) {
            when (activity.viewModel.getUnavailableReason()) {
                SubscriptionStatus.OK -> onAllowed.invoke()
                SubscriptionStatus.UNPAID_INVOICES -> {
                    activity.stationBottomSheet?.contentReadyEvent?.setValue(Unit)
                    val dialog = PopupWithIconDialog.Builder()
                            .setTitleId(R.string.component_banner_unpaid_invoice_title)
                            .setMessageWithParams(R.string.component_banner_unpaid_invoice_subtitle)
                            .setPrimaryCtaTitleId(R.string.view_popup_unpaid_method_button)
                            .setCloseIconShown(true)
                            .setCode(0)
                            .setIcon(R.drawable.ic_warning_uikit_red)
                            .build()
                    dialog.setListener(UnpaidInvoiceDialogListener(activity))
                    dialog.show(activity.supportFragmentManager, "dialog")
                    // onDone is optional, and a null one is skipped.
                    onDone?.invoke()
                }
                // These statuses show the profile sheet, which tells the user what is missing.
                SubscriptionStatus.NO_CREDIT_CARD, SubscriptionStatus.EXPIRED_SUBSCRIPTION, SubscriptionStatus.PHONE_NOT_VALIDATE -> {
                    activity.stationBottomSheet?.contentReadyEvent?.setValue(Unit)
                    activity.showProfileSheet()
                    onDone?.invoke()
                }
                else -> {}
            }
        } else {
            activity.stationBottomSheet?.contentReadyEvent?.setValue(Unit)
            // Here onDone runs before the popup is built, unlike the unpaid branch, where it runs
            // after the dialog is shown.
            onDone?.invoke()
            val dialog = PopupWithIconDialog.Builder()
                    .setTitleId(R.string.view_service_hours_popup_title)
                    .setPrimaryCtaTitleId(R.string.component_popup_service_closed_button)
                    .setMessageWithParams(R.string.view_service_hours_popup_message)
                    .setCode(0)
                    .setCloseIconShown(true)
                    .setIcon(R.drawable.ic_warning_uikit_red)
                    .build()
            // The geofence may be null, and the listener then takes the hours from the view model
            // instead.
            dialog.setListener(ServiceClosedDialogListener(activity, geofence))
            dialog.show(activity.supportFragmentManager, "dialog")
        }
    }

}
