/*
 * Puts the given DeleteAccountViewModel into the activity's viewModel field, replacing any earlier
 * value.
 */
package app.deleteaccount;

import dk.privifen.mobile.feature.profile.delete_account.DeleteAccountActivity;

public final class DeleteAccountActivityBinder {
    public static void setViewModel(DeleteAccountActivity activity, DeleteAccountViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
