package deleteaccount;

/**
 * Deletes the user's account for the delete-account screen.
 */
public interface DeleteAccountPresenter {
    void deleteAccount();
}
