/*
 * Keeps the signed-in session in memory: tokens, session and device ids, and the current User.
 * Callers read and write it through plain getters and setters, with no synchronization. Both
 * account checks read the stored User and return false when none is set. clear() puts every field
 * back to its starting state.
 */
package app.bike;

import dk.privifen.mobile.model.User;

public final class AuthRepository {
    private String accessToken;
    private String refreshToken;
    private String sessionId;
    private String deviceId;
    private User user;
    /**
     * Starts true, and clear() sets it back to true; nothing here sets it to false.
     */
    private boolean loggedOut = true;

    public final void clear() {
        this.accessToken = null;
        this.refreshToken = null;
        this.sessionId = null;
        this.deviceId = null;
        this.user = null;
        this.loggedOut = true;
    }

    /**
     * Reads the field into a local so that the null check and the call use the same reference.
     * With no user it returns false instead of throwing.
     */
    public final boolean hasActiveCreditCard() {
        User user = this.user;
        if (user != null) {
            return user.getHasActiveCreditCard();
        }
        return false;
    }

    public final boolean hasUnpaidInvoices() {
        User user = this.user;
        if (user != null) {
            return user.getHasUnpaidInvoices();
        }
        return false;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setRefreshToken(String str) {
        this.refreshToken = str;
    }

    public final void setAccessToken(String str) {
        this.accessToken = str;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
