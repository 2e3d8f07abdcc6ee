/*
 * Stand-in for the Facebook Login SDK's LoginManager (com.facebook.android:facebook-login), which
 * needs a Facebook app and its servers. Only the members the app calls; a login request is logged
 * and goes no further, as there is no Facebook account to sign in with here.
 */
package com.facebook.login;

import android.app.Activity;
import android.util.Log;

import java.util.Collection;

public class LoginManager {
    public static final Companion Companion = new Companion();
    private static LoginManager instance;

    public final void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i("LoginManager", "Facebook login requested for " + permissions + "; no Facebook sign-in here");
    }

    public static final class Companion {
        private Companion() {
        }

        public synchronized LoginManager getInstance() {
            if (instance == null) {
                instance = new LoginManager();
            }
            return instance;
        }
    }
}
