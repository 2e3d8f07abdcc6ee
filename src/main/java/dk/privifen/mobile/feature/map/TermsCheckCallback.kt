package dk.privifen.mobile.feature.map

import dk.privifen.mobile.ui.TextValueUtils

internal class TermsCheckCallback(private val activity: BrineVioActivity, private val couponCode: String?) : (Boolean, String?) -> Unit {
    override fun invoke(isAllowed: Boolean, uuid: String?) {
        val user = activity.viewModel.user
        // Acts only when the terms need no acceptance and the selection is not locked; a null user
        // skips everything.
        if (user?.termsAgreement?.hasToBeAccepted == false && !activity.isSelectionLocked) {

            if (isAllowed) {
                activity.showRecommendCoupon(uuid, TextValueUtils.nullToEmpty(couponCode))
            } else {
                activity.showProfileSheet()
            }
        }
    }

}
