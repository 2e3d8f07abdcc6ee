/*
 * Holds which of five sign-in options are available as immutable flags read through getters, and
 * builds that set from JSON text through the shared static parser instance.
 */
package dk.privifen.mobile.feature.login;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginMethods {
private final boolean hasMagicLinkLogin;
private final boolean hasPinCodeLogin;
private final boolean hasGoogleLogin;
private final boolean hasAppleLogin;
private final boolean hasFacebookLogin;
/**
 * Single shared parser; the null marker argument only selects the public constructor, which
 * delegates to the private one.
 */
public static final LoginMethods.Parser parser = new LoginMethods.Parser((DefaultConstructorMarker)null);

public final boolean getHasMagicLinkLogin() {
        return this.hasMagicLinkLogin;
        }

public final boolean getHasPinCodeLogin() {
        return this.hasPinCodeLogin;
        }

public final boolean getHasGoogleLogin() {
        return this.hasGoogleLogin;
        }

public final boolean getHasAppleLogin() {
        return this.hasAppleLogin;
        }

public final boolean getHasFacebookLogin() {
        return this.hasFacebookLogin;
        }

public LoginMethods(boolean hasMagicLinkLogin, boolean hasPinCodeLogin, boolean hasGoogleLogin, boolean hasAppleLogin, boolean hasFacebookLogin) {
        this.hasMagicLinkLogin = hasMagicLinkLogin;
        this.hasPinCodeLogin = hasPinCodeLogin;
        this.hasGoogleLogin = hasGoogleLogin;
        this.hasAppleLogin = hasAppleLogin;
        this.hasFacebookLogin = hasFacebookLogin;
        }

public static final class Parser {
private Parser() {
        }

public Parser(DefaultConstructorMarker marker) {
        this();
        }

/**
 * Parses the text into a JSON object and throws JSONException if it is not valid JSON. It then
 * reads each flag with a default of false, so a missing key or a non-boolean value counts as
 * unavailable. For example, {"hasGoogleLogin":true,"hasAppleLogin":1} gives only Google as true.
 */
public final LoginMethods fromJson(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        boolean hasMagicLinkLogin = json.optBoolean("hasMagicLinkLogin", false);
        boolean hasPinCodeLogin = json.optBoolean("hasPinCodeLogin", false);
        boolean hasGoogleLogin = json.optBoolean("hasGoogleLogin", false);
        boolean hasAppleLogin = json.optBoolean("hasAppleLogin", false);
        boolean hasFacebookLogin = json.optBoolean("hasFacebookLogin", false);
        return new LoginMethods(hasMagicLinkLogin, hasPinCodeLogin, hasGoogleLogin, hasAppleLogin, hasFacebookLogin);
        }
        }
        }
