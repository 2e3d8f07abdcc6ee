/*
 * Callbacks the delete-account presenter uses to drive loading, navigation and messages.
 */
package deleteaccount;

public interface DeleteAccountView {
    void setNavigationEnabled(boolean enabled);
    void showError(int messageRes);
    void setLoading(boolean loading);
    void showSuccessMessage();
}
