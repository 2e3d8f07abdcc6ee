/*
 * Assigns a DeleteReasonViewModel to the reason activity's viewModel field, overwriting whatever
 * was stored there before.
 */
package app.deleteaccount;

import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountReasonActivity;

public final class DeleteAccountReasonActivityBinder {
    public static void setViewModel(DeleteAccountReasonActivity activity, DeleteReasonViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
