/*
 * Stand-in for the Facebook Login SDK's LoginManager (com.facebook.android:facebook-login), which
 * needs a Facebook app and its servers. Only the members the app calls. A login request opens
 * Facebook's login screen for a result, as the SDK does; whoever plays that screen (a test, with
 * signin.SignInHost) answers it, and the screen's result reaches the registered callback through
 * the CallbackManager the app hands it on to.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final Companion Companion = new Companion();
    /** The SDK's request code of its login screen. */
    public static final int REQUEST_CODE = 64206;
    private static LoginManager instance;

    public final void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Registry) callbackManager).register(REQUEST_CODE, callback);
    }

    public final void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent login = new Intent().setClassName(activity, "com.facebook.FacebookActivity")
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(login, REQUEST_CODE);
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
