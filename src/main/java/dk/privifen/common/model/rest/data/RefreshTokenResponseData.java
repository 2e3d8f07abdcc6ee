/*
 * Result of a token refresh: the new AccessToken and the user login data, both stored without null
 * checks and returned unchanged.
 */
package dk.privifen.common.model.rest.data;

import dk.privifen.common.model.rest.data.enclosed.AccessToken;

public final class RefreshTokenResponseData {
    private final AccessToken accessToken;
    private final GetUserLoginResponseData user;

    public final AccessToken getAccessToken() {
        return this.accessToken;
    }

    public final GetUserLoginResponseData getUser() {
        return this.user;
    }

    public RefreshTokenResponseData(AccessToken accessToken, GetUserLoginResponseData user) {
        super();
        this.accessToken = accessToken;
        this.user = user;
    }

}
