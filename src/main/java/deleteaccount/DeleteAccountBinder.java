/*
 * Lets code outside the fragment set the delete-account fragment's presenter field directly.
 */
package deleteaccount;

import dk.privifen.mobile.feature.profile.delete.DeleteAccountFragment;

public final class DeleteAccountBinder {

    public static void bindPresenter(DeleteAccountFragment fragment, DeleteAccountPresenter presenter) {
        fragment.presenter = presenter;
    }
}
