/*
 * Stand-in for the Facebook SDK's AccessToken (see com.facebook.login.LoginManager): the token text.
 */
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public final String getToken() {
        return token;
    }
}
