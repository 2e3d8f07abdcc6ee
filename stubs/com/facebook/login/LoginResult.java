/*
 * Stand-in for the Facebook Login SDK's LoginResult (see LoginManager): the access token of a login.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public final AccessToken getAccessToken() {
        return accessToken;
    }
}
