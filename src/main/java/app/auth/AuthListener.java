package app.auth;

/**
 * Told by AuthManager after a login is processed and after the user data is cleared.
 */
public interface AuthListener {
    void onAuthStateChanged();
}
