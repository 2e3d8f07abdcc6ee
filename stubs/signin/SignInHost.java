/*
 * Stand-in for the sign-in services the login screen offers (Google, Facebook, Apple), which need
 * their accounts and servers and can't be had here. It plays the account the user signs in with
 * there: each service's answer hands the app an identity token for the address, in the form that
 * service delivers it (Google's sign-in result, the result of Facebook's login screen, Apple's
 * redirect to the app). The token is a JWT whose payload names the address; it is not signed, and
 * the back-end stand-in reads it as it is.
 */
package signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.UUID;

public final class SignInHost {
    private SignInHost() {
    }

    /** An identity token of the issuer for the address; a null address is one the account did not share. */
    public static String identityToken(String issuer, String email) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String claims = "{\"iss\":\"" + issuer + "\"" + (email != null ? ",\"email\":\"" + email + "\"" : "") + "}";
        String payload = encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".";
    }

    /** What Google's sign-in screen answers the app's sign-in intent with. */
    public static Intent googleResult(String email) {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(email, identityToken("accounts.google.com", email), email,
                null, null, null, null, System.currentTimeMillis() / 1000 + 3600, email, new HashSet<>());
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /**
     * What Facebook's login screen answers the app's login request with; a null address is an
     * account that declined to share it.
     */
    public static Intent facebookResult(String email) {
        return new Intent().putExtra("access_token", identityToken("facebook.com", email));
    }

    /** Where Apple's sign-in, through the back end, sends the browser back to the app. */
    public static Uri appleRedirect(String email, String nonce) {
        return new Uri.Builder().scheme("com.vaimoo.barisharing").authority("callback")
                .appendQueryParameter("id_token", identityToken("appleid.apple.com", email))
                .appendQueryParameter("code", UUID.randomUUID().toString())
                .appendQueryParameter("state", nonce).build();
    }
}
