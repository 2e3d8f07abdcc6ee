/*
 * Reports the result of revoking an account deletion request. On success it hides the waiting
 * popup and shows a completion toast with a done icon; on failure it shows a generic
 * unexpected-error toast.
 */
package dk.privifen.mobile.feature.map

import com.vaimoo.barisharing.R
import dk.privifen.mobile.ui.ViewSpanUtils

internal class DeleteRevokeCallback(private val activity: BrineVioActivity) : (Boolean) -> Unit {
    override fun invoke(aBoolean: Boolean) {
        if (aBoolean) {

            ViewSpanUtils.setViewVisibility(activity.binding.popupWaitingToDelete, false)
            activity.showIconToast(activity.getString(R.string.view_delete_account_revoke_complete_title), activity.getString(R.string.view_delete_account_revoke_complete_message), R.drawable.ic_done_uikit)
        } else {

            activity.showToast(activity.getString(R.string.component_popup_unexpected_title), R.drawable.ui_kit_ko_icon)
        }
    }

}
