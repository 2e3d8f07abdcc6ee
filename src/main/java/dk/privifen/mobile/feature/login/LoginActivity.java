/*
 * Runs the login screen. It inflates the data-bound layout, injects its view model and wires
 * buttons for Google, Apple, Facebook, PIN-code and magic-link sign-in, passing Google results on
 * to the view model. onCreate sets the order: setupBinding must run first, because it sets the
 * binding field and performs the injection that every later step reads. Google sign-in leaves
 * through an activity-result launcher and returns through onGoogleSignInResult and
 * handleGoogleSignInResult; Apple goes through an AppAuth authorization request and Facebook
 * through the shared LoginManager. The binding and Google client fields are shared by these
 * callbacks, and the LiveData observers added in onCreate are removed again in onDestroy.
 */
package dk.privifen.mobile.feature.login;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import app.ui.binding.ActivityLoginBinding;

import app.booking.PopupWithIconDialog;

import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.text.StringsKt;

import kotlin.TuplesKt;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import app.model.BuildFlavor;
import app.model.Environment;

import kotlin.collections.CollectionsKt;

import logging.Logger;
import logging.LoggerFactory;

import com.facebook.login.LoginManager;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.json.JSONException;

import app.auth.AuthManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import net.openid.appauth.AuthorizationService;

/**
 * Builds on the inherited login base, which supplies the view model slot, the LiveData observers,
 * the navigator, the config, error display and the activity component used for injection.
 */
public final class LoginActivity extends MultiTypeLoginActivity {

    /**
     * Holder object with no members of its own; it only mirrors the companion shape of the class.
     */
    public static final LoginActivity.Companion Companion = new LoginActivity.Companion(null);
    // LOGGER
    private final Logger logger = LoggerFactory.INSTANCE.getLogger(LoginActivity.class);
    /**
     * Set by getActivityComponent().inject in setupBinding, so any read before setupBinding has
     * run throws through getLoginViewModel.
     */
    @Inject
    public LoginViewModel loginViewModel;
    /**
     * Injected together with the view model during setupBinding.
     */
    @Inject
    public AuthManager sessionManager;

    private String screenName;
    /**
     * Assigned in onCreate only when social login is available. onLogout, the Google button click
     * and both sign-out callbacks read it, and an unset read throws.
     */
    private GoogleSignInClient mGoogleSignInClient;
    // View binding.
    private ActivityLoginBinding binding;

    /**
     * Returns the injected view model, or throws an uninitialized-property exception if injection
     * has not happened yet.
     */
    public final LoginViewModel getLoginViewModel() {
        LoginViewModel viewModel = this.loginViewModel;
        if (viewModel != null) {
            return viewModel;
        }
        // The throw always exits, so the return null after it never runs; the same guard-then-null
        // pattern precedes every binding and client read in this class.
        Intrinsics.throwUninitializedPropertyAccessException("loginViewModel");
        return null;
    }

    @Override // dk.privifen.mobile.feature.login.MultiTypeLoginActivity
    public String getScreenName() {
        return this.screenName;
    }

    @Override // dk.privifen.mobile.feature.login.MultiTypeLoginActivity
    public void hideLoading() {
        super.hideLoading();
        ActivityLoginBinding loginBinding = this.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginBinding = null;
        }
        RelativeLayout relativeLayout = loginBinding.accessActivityProgressBar;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "accessActivityProgressBar");
        ViewSpanUtils.setViewVisibilityDefaults(relativeLayout, false, 0, 2, null);
    }

    @Override // dk.privifen.mobile.feature.login.MultiTypeLoginActivity
    public void onLogout() {
        super.onLogout();
        // This is the same availability condition that guards creation of mGoogleSignInClient in
        // onCreate, so the client is set whenever this branch runs.
        if (getViewModel().isSocialLoginAvailable()) {
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(this);
            if (lastSignedInAccount != null) {
                ActivityLoginBinding loginBinding = this.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    loginBinding = null;
                }
                // The Google button stays disabled while an account is still cached, until
                // onSignOutCompleted re-enables it when signOut finishes.
                loginBinding.googleLoginButton.setEnabled(false);
            }
            GoogleSignInClient googleSignInClient = this.mGoogleSignInClient;
            if (googleSignInClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleSignInClient");
                googleSignInClient = null;
            }
            googleSignInClient.signOut().addOnCompleteListener(task -> onSignOutCompleted(this, task));
        }
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        Uri data;
        CharSequence queryParameter;
        super.onCreate(bundle);
        // Must come first: it sets the binding and injects loginViewModel, both of which the
        // dialog, the tagline and every later step read.
        setupBinding();
        showDialogMessageIfNeeded();
        setupTagline();
        boolean hasCode = false;
        // hasCode is true only for a launch URI whose code query parameter is non-empty; here it
        // only triggers a debug log.
        if (getIntent().getData() != null && (data = getIntent().getData()) != null && (queryParameter = data.getQueryParameter("code")) != null && queryParameter.length() > 0) {
            hasCode = true;
        }
        if (hasCode) {
            this.logger.debug("CODE received");
        }
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started; the Google click handler captures it.
        final ActivityResultLauncher googleSignInLauncher = registerForActivityResult(new StartActivityForResult(), result -> onGoogleSignInResult(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(googleSignInLauncher, "registerForActivityResult(...)");
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        if (getLoginViewModel().isSocialLoginAvailable()) {
            // Asks Google for an ID token bound to the given web client ID and for the user's
            // email; loginWithGoogle later receives the resulting account.
            GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();
            Intrinsics.checkNotNullExpressionValue(googleSignInOptions, "build(...)");
            GoogleSignInClient client = GoogleSignIn.getClient(this, googleSignInOptions);
            Intrinsics.checkNotNullExpressionValue(client, "getClient(...)");
            this.mGoogleSignInClient = client;
            // When the caller asks for a Google sign-out, the button is disabled first and
            // re-enabled by onSignOutFlagCompleted, so the user cannot start a sign-in during the
            // sign-out.
            if (getIntent().hasExtra("EXTRA_GOOGLE_SIGN_OUT_FLAG") && getIntent().getBooleanExtra("EXTRA_GOOGLE_SIGN_OUT_FLAG", false)) {
                ActivityLoginBinding loginBinding = this.binding;
                GoogleSignInClient googleSignInClient = null;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    loginBinding = null;
                }
                loginBinding.googleLoginButton.setEnabled(false);
                GoogleSignInClient currentClient = this.mGoogleSignInClient;
                if (currentClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleSignInClient");
                } else {
                    googleSignInClient = currentClient;
                }
                googleSignInClient.signOut().addOnCompleteListener(task -> onSignOutFlagCompleted(this, task));
            }
            // This check sits inside the social-login branch, so the magic-link error reaches the
            // view model only when social login is available; -1 is passed if the extra cannot be
            // read as an int.
            if (getIntent().hasExtra("EXTRA_MAGIC_LINK_ERROR")) {
                getLoginViewModel().showMagicLinkError(getIntent().getIntExtra("EXTRA_MAGIC_LINK_ERROR", -1));
            }
            ActivityLoginBinding googleBinding = this.binding;
            if (googleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                googleBinding = null;
            }
            googleBinding.googleLoginButton.setOnClickListener(view -> onGoogleLoginClick(this, googleSignInLauncher, view));
            ActivityLoginBinding appleBinding = this.binding;
            if (appleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                appleBinding = null;
            }
            appleBinding.appleLoginButton.setOnClickListener(view -> onAppleLoginClick(this, view));
            ActivityLoginBinding facebookBinding = this.binding;
            if (facebookBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                facebookBinding = null;
            }
            facebookBinding.facebookLoginButton.setOnClickListener(view -> onFacebookLoginClick(this, view));
        }
        // The three observers are tied to this activity's lifecycle; onDestroy removes the ones
        // returned by the same getters.
        getLoginViewModel().getLoginSuccess().observe(this, getLoginSuccessObserver());
        getLoginViewModel().getLoginError().observe(this, getLoginErrorObserver());
        getLoginViewModel().getLoading().observe(this, getLoadingObserver());
        ActivityLoginBinding pinCodeBinding = this.binding;
        if (pinCodeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            pinCodeBinding = null;
        }
        pinCodeBinding.pinCodeLoginButton.setOnClickListener(view -> onPinCodeLoginClick(this, view));
        ActivityLoginBinding magicLinkBinding = this.binding;
        if (magicLinkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            magicLinkBinding = null;
        }
        magicLinkBinding.magicLinkLoginButton.setOnClickListener(view -> onMagicLinkLoginClick(this, view));
        // setupLoginModesAvailability runs last, so its hiding of disabled login methods overrides
        // whatever the common view setup left visible.
        setupCommonViews();
        setupLoginModesAvailability();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Removes the observers returned by the same getters that were passed to observe in
        // onCreate.
        getLoginViewModel().getLoginSuccess().removeObserver(getLoginSuccessObserver());
        getLoginViewModel().getLoginError().removeObserver(getLoginErrorObserver());
        getLoginViewModel().getLoading().removeObserver(getLoadingObserver());
    }

    private final void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        int messageRes;
        try {
            // getResult throws ApiException for a failed sign-in, which sends control to the catch
            // block instead of the view model.
            GoogleSignInAccount result = task.getResult(ApiException.class);
            Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
            getLoginViewModel().loginWithGoogle(result);
        } catch (ApiException e) {
            ActivityLoginBinding loginBinding = this.binding;
            if (loginBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                loginBinding = null;
            }
            // 8 is View.GONE; the progress overlay shown by the click handler is hidden before any
            // message is chosen.
            loginBinding.accessActivityProgressBar.setVisibility(8);
            // These are Google Sign-In status codes. 12500 (sign-in failed) shows the
            // token-invalid string, 12501 (cancelled) and 12502 (already in progress) return with
            // no message, and any other code shows the generic error.
            switch (e.getStatusCode()) {
                case 12500:
                    messageRes = com.vaimoo.barisharing.R.string.view_login_popup_magic_link_token_invalid;
                    break;
                case 12501:
                case 12502:
                    return;
                default:
                    messageRes = com.vaimoo.barisharing.R.string.generic_error;
                    break;
            }
            String string = getString(messageRes);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            showErrorMessage(string);
        }
    }

    private final void setupBinding() {
        // Inflates activity_login, sets it as the content view and returns its generated binding,
        // which is cast to ActivityLoginBinding.
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.activity_login);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        this.binding = (ActivityLoginBinding) viewDataBinding;
        // Fills the @Inject fields. It must come before getLoginViewModel below, which throws
        // while loginViewModel is still null.
        getActivityComponent().inject(this);
        ActivityLoginBinding loginBinding = this.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginBinding = null;
        }
        // Lets LiveData expressions in the layout follow this activity's lifecycle.
        loginBinding.setLifecycleOwner(this);
        // Hands the same view model to the base class, which the inherited observers and
        // getViewModel calls rely on.
        setViewModel(getLoginViewModel());
    }

    private final void loginWithFacebook() {
        // Starts the Facebook SDK login with the public_profile and email read permissions; the
        // outcome is handled outside this method.
        LoginManager.Companion.getInstance().logInWithReadPermissions(this, (Collection) CollectionsKt.listOf(new String[]{"public_profile", "email"}));
    }

    private final void loginWithApple() {
        // Builds an AppAuth request against Apple's authorization and token endpoints, using the
        // code response type, the email and name scopes and a backend callback as the redirect
        // URI.
        AuthorizationService authorizationService = new AuthorizationService(this);
        AuthorizationServiceConfiguration serviceConfiguration = new AuthorizationServiceConfiguration(Uri.parse("https://appleid.apple.com/auth/authorize"), Uri.parse("https://appleid.apple.com/auth/token"));
        AuthorizationRequest.Builder requestBuilder = new AuthorizationRequest.Builder(serviceConfiguration, "YOUR_APPLE_CLIENT_ID", "code", Uri.parse("https://mobileapi.example/auth/apple/android/callback?appId=YOUR_APP_ID")).setScope("email name");
        // Produces a fresh 64-character random nonce for each attempt.
        String nonce = generateNonce(64);
        this.logger.debug("nonce generated");
        String nonceSha = sha256(nonce);
        this.logger.debug("nonceSha: " + nonceSha);
        // The raw nonce goes in through setNonce, and its SHA-256 hex digest is added as an extra
        // nonce parameter. form_post makes Apple post the response to the redirect URI rather than
        // return it in the URL.
        AuthorizationRequest authorizationRequest = requestBuilder.setNonce(nonce).setResponseMode("form_post").setAdditionalParameters(MapsKt.mapOf(TuplesKt.to("nonce", nonceSha))).build();
        Intrinsics.checkNotNullExpressionValue(authorizationRequest, "build(...)");
        // Completion relaunches this activity through a PendingIntent built from its current
        // intent, with request code 10.
        authorizationService.performAuthorizationRequest(authorizationRequest, PendingIntent.getActivity(this, 10, getIntent(), 167772160));
    }

    private final void setupLoginModesAvailability() {
        try {
            // Reads which login methods the config allows from its JSON; each method that is
            // missing has its button set to View.GONE below.
            LoginMethods loginModes = LoginMethods.parser.fromJson(getConfig().getAvailableLoginMethods());
            ActivityLoginBinding dividerBinding = null;
            if (!loginModes.getHasGoogleLogin()) {
                ActivityLoginBinding googleBinding = this.binding;
                if (googleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    googleBinding = null;
                }
                googleBinding.googleLoginButton.setVisibility(8);
            }
            if (!loginModes.getHasAppleLogin()) {
                ActivityLoginBinding appleBinding = this.binding;
                if (appleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    appleBinding = null;
                }
                appleBinding.appleLoginButton.setVisibility(8);
            }
            if (!loginModes.getHasFacebookLogin()) {
                ActivityLoginBinding facebookBinding = this.binding;
                if (facebookBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    facebookBinding = null;
                }
                facebookBinding.facebookLoginButton.setVisibility(8);
            }
            if (!loginModes.getHasMagicLinkLogin()) {
                ActivityLoginBinding magicLinkBinding = this.binding;
                if (magicLinkBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    magicLinkBinding = null;
                }
                magicLinkBinding.magicLinkLoginButton.setVisibility(8);
            }
            if (!loginModes.getHasPinCodeLogin()) {
                ActivityLoginBinding pinCodeBinding = this.binding;
                if (pinCodeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    pinCodeBinding = null;
                }
                pinCodeBinding.pinCodeLoginButton.setVisibility(8);
            }
            // The divider is hidden only when both magic-link and PIN-code login are off. With
            // just one of them off, it stays visible.
            if (!loginModes.getHasMagicLinkLogin() && !loginModes.getHasPinCodeLogin()) {
                ActivityLoginBinding currentBinding = this.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dividerBinding = currentBinding;
                }
                dividerBinding.loginOptionsDivider.setVisibility(8);
            }
        } catch (JSONException e) {
            this.logger.debug("setupLoginModesAvailability " + e.getMessage());
        }
    }

    /**
     * Returns the lowercase hex SHA-256 digest of the string's UTF-8 bytes, which is always 64
     * characters for the 32-byte digest.
     */
    private final String sha256(String str) {
        try {
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            Intrinsics.checkNotNull(digest);
            String hex = "";
            for (byte b : digest) {
                // %02x pads to two digits and formats negative bytes as their unsigned value: byte
                // 10 gives 0a, and byte -1 gives ff.
                String hexByte = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
                Intrinsics.checkNotNullExpressionValue(hexByte, "format(...)");
                hex = hex + hexByte;
            }
            return hex;
        } catch (Throwable thrown) {
            // Any failure, such as the digest algorithm being unavailable, is rethrown as is; the
            // throw keyword only satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    private final void showDialogMessageIfNeeded() {
        // dialogMsg carries a string resource id for the dialog message; -1, also the default when
        // the extra is not an int, means no dialog.
        if (getIntent().hasExtra("dialogMsg")) {
            int intExtra = getIntent().getIntExtra("dialogMsg", -1);
            if (intExtra != -1) {
                // Builds a non-cancelable warning popup with a close button, so the user must
                // press close to dismiss it.
                PopupWithIconDialog messageDialog = new PopupWithIconDialog.Builder()
                        .setTitleId(com.vaimoo.barisharing.R.string.component_popup_authorization_error_title)
                        .setPrimaryCtaTitleId(com.vaimoo.barisharing.R.string.generic_close).setMessage(intExtra, null)
                        .setIcon(com.vaimoo.barisharing.R.drawable.ic_warning_uikit_red).setCancelable(false).build();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                messageDialog.show(supportFragmentManager, "dialog");
            }
        }
    }

    private final void setupTagline() {
        String string = getString(com.vaimoo.barisharing.R.string.view_login_tagline);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Splits the tagline on single spaces: "Ride the city" gives firstWord "Ride" and rest
        // "the city", and the span then covers characters 0 to 4.
        List words = StringsKt.split(string, new String[]{" "}, false, 0);
        if (!((Collection) words).isEmpty()) {
            String firstWord = (String) words.get(0);
            // A limit of -1 means the join never truncates, so the ... marker is never used; a
            // one-word tagline leaves rest empty and the text ends in a space.
            String rest = CollectionsKt.joinToString((Iterable) words.subList(1, words.size()), " ", "", "", -1, "...", null);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((CharSequence) (firstWord + " " + rest));
            // First word of the tagline in bold.
            spannableStringBuilder.setSpan(new StyleSpan(1), 0, firstWord.length(), 33);
            ActivityLoginBinding loginBinding = this.binding;
            if (loginBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                loginBinding = null;
            }
            loginBinding.loginTagline.setText(spannableStringBuilder);
        }
    }

    private static final void onGoogleSignInResult(LoginActivity loginActivity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // -1 is Activity.RESULT_OK. Only a successful result is parsed; any other code just hides
        // the progress overlay.
        if (result.getResultCode() == -1) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
            Intrinsics.checkNotNullExpressionValue(task, "getSignedInAccountFromIntent(...)");
            loginActivity.handleGoogleSignInResult(task);
            return;
        }
        ActivityLoginBinding loginBinding = loginActivity.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginBinding = null;
        }
        loginBinding.accessActivityProgressBar.setVisibility(8);
    }

    /**
     * Re-enables the Google button that onCreate disabled before the requested sign-out.
     */
    private static final void onSignOutFlagCompleted(LoginActivity loginActivity, Task task) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        ActivityLoginBinding loginBinding = loginActivity.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginBinding = null;
        }
        loginBinding.googleLoginButton.setEnabled(true);
    }

    private static final void onGoogleLoginClick(LoginActivity loginActivity, ActivityResultLauncher googleActivity, View view) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(googleActivity, "$googleActivity");
        // In the PROTOTYPE environment, Google login is refused with a demo-not-available message,
        // before the progress overlay is shown.
        if (BuildFlavor.instance.getEnvironment() == Environment.PROTOTYPE) {
            String string = loginActivity.getString(com.vaimoo.barisharing.R.string.generic_operation_demo_not_available);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            loginActivity.showErrorMessage(string);
            return;
        }
        ActivityLoginBinding loginBinding = loginActivity.binding;
        GoogleSignInClient googleSignInClient = null;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginBinding = null;
        }
        // 0 is View.VISIBLE. The overlay stays up until onGoogleSignInResult or
        // handleGoogleSignInResult hides it on a non-success path.
        loginBinding.accessActivityProgressBar.setVisibility(0);
        GoogleSignInClient currentClient = loginActivity.mGoogleSignInClient;
        if (currentClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoogleSignInClient");
        } else {
            googleSignInClient = currentClient;
        }
        // Launches Google's sign-in UI; the result comes back through the launcher registered in
        // onCreate.
        googleActivity.launch(googleSignInClient.getSignInIntent());
    }

    private static final void onAppleLoginClick(LoginActivity loginActivity, View view) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.loginWithApple();
    }

    private static final void onFacebookLoginClick(LoginActivity loginActivity, View view) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.loginWithFacebook();
    }

    private static final void onPinCodeLoginClick(LoginActivity loginActivity, View view) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // Leaves navigation to the inherited navigator, passing this activity as the context.
        loginActivity.getNavigator().openPinCodeLogin(loginActivity);
    }

    private static final void onMagicLinkLoginClick(LoginActivity loginActivity, View view) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.getNavigator().openMagicLinkLogin(loginActivity);
    }

    /**
     * Builds a string of the given length by drawing each character independently from a
     * 64-character alphabet with SecureRandom.
     */
    private final String generateNonce(int length) {
        Random random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int index = 0; index < length; index++) {
            // nextInt(64) returns 0 to 63, and each of these indexes a character of the
            // 64-character alphabet.
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVXYZabcdefghijklmnopqrstuvwxyz-._".charAt(random.nextInt(64)));
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Re-enables the Google button that onLogout disabled, once Google's signOut task completes.
     */
    private static final void onSignOutCompleted(LoginActivity loginActivity, Task task) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        ActivityLoginBinding loginBinding = loginActivity.binding;
        if (loginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            loginBinding = null;
        }
        loginBinding.googleLoginButton.setEnabled(true);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original throwable propagates unchanged
        // even when it is a checked exception.
        throw (T) thrown;
    }

    /**
     * Empty companion type; the private constructor plus the synthetic marker overload allow only
     * the single static instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
