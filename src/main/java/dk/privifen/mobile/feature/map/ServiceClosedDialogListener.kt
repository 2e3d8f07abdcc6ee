package dk.privifen.mobile.feature.map

class ServiceClosedDialogListener(private val activity: BrineVioActivity, private val geofence: dk.privifen.mobile.model.geofence.data.Geofence?) : app.booking.ItemActionListener {
    override fun onRemove(itemPosition: Int) {
        super.onRemove(itemPosition)
    }

    override fun onSelect(itemPosition: Int) {
        super.onSelect(itemPosition)
    }

    override fun onDelete(itemPosition: Int) {
        super.onDelete(itemPosition)
    }

    override fun onEdit(itemPosition: Int) {
        super.onEdit(itemPosition)
        // With no geofence, the hours come from the view model's service hours (the current
        // service area's, else the tenant's).
        activity.navigator.openOpeningHoursTutorial(activity, arrayOf(app.booking.TutorialPage.HOURS_SERVICE), geofence?.serviceOpenHours ?: activity.viewModel.geofenceStateFlow.first, geofence?.id)
    }

}
