/*
 * Manages sign-in and session state. Each login method calls a backend endpoint and passes the
 * response to processLogin, which puts the plaintext tokens and User into authRepository, updates
 * the crash, analytics and push services and tells the listener. It then returns a Single that
 * encrypts both tokens and persists them in authStorage as Base64. Password logins also encrypt
 * and persist the password, so loginWithStoredCredentials can replay them later.
 * loginWithStoredAccessToken instead decrypts the persisted tokens, restores them to the
 * repository and fetches the current user. clearUserData and clearCredentials undo this state, and
 * a local broadcast receiver registered in the constructor does the same when a token is reported
 * expired or invalid.
 */
package app.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.GetUserLoginResponseData;
import dk.privifen.common.model.rest.data.LoginResponseData;
import dk.privifen.common.model.rest.data.TenantSettingsResponse;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.UserValidationStatus;
import dk.privifen.mobile.ui.IntentNavigator;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import app.core.AppConfig;
import app.core.AppPackage;
import app.core.Optional;

import io.reactivex.schedulers.Schedulers;

import app.analytics.AnalyticsTracker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.util.Locale;

import n9.CacheRegistry;

import app.localization.LocalizationCache;
import app.localization.LocalizationStorage;

import logging.Logger;
import logging.LoggerFactory;

import app.sidemenu.CrashReporter;

import kotlin.jvm.functions.Function1;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.RestCallFactory;
import app.network.StatusException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.notifications.TopicSubscriber;

import app.trip.TripStore;
import app.bike.AuthRepository;
import app.bike.TenantSettings;
import crypto.CipherCodec;

/**
 * Keeps track of all authentication relative functionality. Populates cache with user information on success.
 */
public final class AuthManager {
   /**
    * Backend requests for login, user, terms, consent and profile calls go through this factory.
    */
   private final RestCallFactory callFactory;
   /**
    * Persistent store for the Base64 encrypted access and refresh tokens, the encrypted password
    * and the login as given; hasStoredAccessTokenOnly and hasStoredCredentials read only from
    * here.
    */
   private final AuthStorage authStorage;
   /**
    * Shared by encryptAndEmit and decryptAndEmit; values persisted with it can only be read back
    * through the same codec, otherwise decryption ends with "Login failure".
    */
   private final CipherCodec crypter;
   /**
    * Receives the plaintext tokens and the current User; hasAccessToken, fetchCurrentUser and the
    * user getters read from it rather than from authStorage.
    */
   private final AuthRepository authRepository;
   private final IntentNavigator navigator;
   private final Context context;
   private final TopicSubscriber dataPushManager;
   private final AnalyticsTracker analyticsLogger;
   private final LocalizationCache localizationManager;
   private final LocalizationStorage localizationStorage;
   private final TripStore tripStorage;
   /**
    * Source of the URLs returned by getTenantId, getPrivacyPolicyUrl and getTenantCode.
    */
   private final TenantSettings settingsRepository;
   /**
    * Supplies the crash reporting flag checked in processLogin and the dev and test email list
    * used by isEmailOwnedByUser.
    */
   private final AppConfig config;
   private final Logger logger;

   /**
    * UTF-8 is used both to turn a token into bytes before encryption and to turn decrypted bytes
    * back into text; changing one side alone would garble stored tokens.
    */
   private final Charset charset;
   /**
    * Told through onAuthStateChanged after a login is processed and after user data is cleared. While it is
    * null, nobody is told.
    */
   private AuthListener listener;

   public AuthManager(
      final RestCallFactory callFactory,
      final AuthStorage authStorage,
      final CipherCodec crypter,
      final AuthRepository authRepository,
      final IntentNavigator navigator,
      final Context context,
      final TopicSubscriber dataPushManager,
      final AnalyticsTracker analyticsLogger,
      final LocalizationCache localizationManager,
      final LocalizationStorage localizationStorage,
      final TripStore tripStorage,
      final TenantSettings settingsRepository,
      final AppConfig config
   ) {
      logger = LoggerFactory.INSTANCE.getLogger(AuthManager.class);

      charset = Charsets.UTF_8;
      this.callFactory = callFactory;
      this.authStorage = authStorage;
      this.crypter = crypter;
      this.authRepository = authRepository;
      this.navigator = navigator;
      this.context = context;
      this.dataPushManager = dataPushManager;
      this.analyticsLogger = analyticsLogger;
      this.localizationManager = localizationManager;
      this.localizationStorage = localizationStorage;
      this.tripStorage = tripStorage;
      this.settingsRepository = settingsRepository;
      this.config = config;
      // Registering during construction means expired or invalid token broadcasts are handled as
      // soon as the manager exists; the receiver keeps a reference to this instance.
      registerTokenReceiver();
   }

   /**
    * Specifies whether a user has a stored access token and a stored refresh token.
    *
    * @return True if both tokens are stored and not blank.
    */
   public boolean hasStoredAccessTokenOnly() {
      // Both tokens must be non-null and not blank, where whitespace only counts as blank; e.g.
      // access "abc" with refresh "  " gives false. loginWithStoredAccessToken relies on this
      // before it decrypts anything.
      String accessToken = authStorage.getAccessToken();
      boolean result = false;
      if (accessToken != null && !StringsKt.isBlank(accessToken)) {
         String refreshToken = authStorage.getRefreshToken();
         if (refreshToken != null && !StringsKt.isBlank(refreshToken)) {
            result = true;
         }
      }

      return result;
   }

   /**
    * Checks whether a user has a stored email and password.
    *
    * @return True if a user has stored credentials
    */
   public boolean hasStoredCredentials() {
      // Only presence is checked; the password is not decrypted here, so a true result can still
      // fail later in loadStoredCredentials. Clearing the login alone is enough to make this
      // false.
      return (authStorage.getLogin() != null && authStorage.getEncryptedPassword() != null);
   }

   /**
    * Specifies whether the auth repository holds an access token.
    *
    * @return True if an access token is set.
    */
   public boolean hasAccessToken() {
      // Reads the repository, not authStorage, so the result can differ from
      // hasStoredAccessTokenOnly until a login or loginWithStoredAccessToken fills the repository.
      return authRepository.getAccessToken() != null;
   }

   /**
    * Checks whether a user has verified their email address.
    *
    * @return True if the email has been verified, false otherwise.
    */
   public boolean isEmailValidated() {
      final User user = authRepository.getUser();
      // A missing user counts as not validated.
      return user != null && user.isEmailValidated();
   }

   public boolean hasAcceptedTerms() {
      User user = authRepository.getUser();

      // A missing user counts as not having accepted the terms.
      return user != null && user.getTermsAccepted();
   }

   /**
    * Logs in a user with a username and password. If the login is successful, the credentials are securely stored.
    *
    * @param username the username
    * @param password the password
    * @return Single emitting when the credentials are stored
    */
   public Single<Object> login(final String username, final String password) {
      logger.debug("login()");

      // The response is moved to an io thread, so the synchronous work in processLogin, including
      // the listener callback, runs there.
      Single login = callFactory.login(username, password).observeOn(Schedulers.io());
      Function1 function = new Function1<LoginResponseData, SingleSource<? extends Object>>() {
         @Override
         public final SingleSource<? extends Object> invoke(LoginResponseData it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // processLogin runs first so the session is set up before the login and password are
            // persisted.
            // The chain emits once the tokens, login and encrypted password are written to authStorage.
            return processLogin(it).observeOn(Schedulers.io()).flatMap(unit -> storeCredentials(username, password));
         }
      };
      // A failure in the request, in processLogin's token storage or in the password encryption
      // ends the returned Single with that error; the login and password are written only after
      // the session step succeeds.
      Single result = login.flatMap(it -> invokeLogin(function, it));
      Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
      return result;
   }

   /**
    * Logs in a user with an ID token, authorization code, and nonce.
    *
    * @param idToken           ID token
    * @param authorizationCode authorization code
    * @param nonce             nonce
    * @return Single emitting when done
    */
   public Single<Object> loginWithOidc(
      final String idToken, final String authorizationCode, final String nonce
   ) {

      // Only the tokens are persisted on this path; no login or password is stored, so
      // loginWithStoredCredentials cannot replay it.
      Single loginResponseSingle = callFactory.loginWithApple(idToken,
         authorizationCode,
         nonce
      ).observeOn(Schedulers.io());

      Function1 function = new Function1<LoginResponseData, SingleSource<? extends Object>>() {
         @Override
         public SingleSource<? extends Object> invoke(LoginResponseData loginResponseData) {
            Intrinsics.checkNotNullParameter(loginResponseData, "it");
            return processLogin(loginResponseData);
         }
      };
      Single result = loginResponseSingle.flatMap(it -> invokeLoginWithOidc(function, it));
      Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
      return result;
   }

   /**
    * Logs in a user with a Facebook access token.
    *
    * @param accessToken Facebook access token
    * @return Single emitting when done
    */
   public Single<Object> loginWithFacebook(final String accessToken) {
      logger.debug("loginWithFacebook()");

      // As with the other token logins, the result emits once refreshSession has stored the
      // encrypted tokens, and it arrives on the main thread because refreshSession observes there.
      Single login = callFactory.loginWithFacebook(accessToken).observeOn(Schedulers.io());
      Function1 function = new Function1<LoginResponseData, SingleSource<? extends Object>>() {
         @Override
         public final SingleSource<? extends Object> invoke(LoginResponseData loginResponseData) {
            Intrinsics.checkNotNullParameter(loginResponseData, "loginResponseData");
            return processLogin(loginResponseData);
         }
      };
      Single result = login.flatMap(it -> invokeLoginWithFacebook(function, it));
      Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
      return result;
   }

   /**
    * Logs in a user with a Google tokenID.
    *
    * @param tokenID GoogleSignInAccount tokenID
    * @return Single emitting when done
    */
   public Single<Object> loginWithGoogle(final String tokenID) {
      logger.debug("loginWithGoogle()");

      // No credentials are stored here; a later session can only be restored through the persisted
      // tokens.
      Single login = callFactory.loginWithGoogle(tokenID).observeOn(Schedulers.io());
      Function1 function = new Function1<LoginResponseData, SingleSource<? extends Object>>() {
         @Override
         public final SingleSource<? extends Object> invoke(LoginResponseData loginResponseData) {
            Intrinsics.checkNotNullParameter(loginResponseData, "loginResponseData");
            return processLogin(loginResponseData);
         }
      };
      Single result = login.flatMap(it -> invokeLoginWithGoogle(function, it));
      Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
      return result;
   }

   /**
    * Logs in a user with an email login token.
    *
    * @param validationToken a login token
    * @return Single emitting when done
    */
   public Single<Object> loginWithEmailToken(final String validationToken) {
      logger.debug("loginWithEmailToken()");

      // Same flow as the other token logins: the validation token is exchanged for a session, and
      // only the session tokens are persisted.
      Single login = callFactory.loginWithEmailToken(validationToken).observeOn(Schedulers.io());
      Function1 function = new Function1<LoginResponseData, SingleSource<? extends Object>>() {
         @Override
         public final SingleSource<? extends Object> invoke(LoginResponseData it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return processLogin(it);
         }
      };
      Single result = login.flatMap(it -> invokeLoginWithEmailToken(function, it));
      Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
      return result;
   }

   /**
    * Registers a user with the specified email.
    *
    * @param email   an email address
    * @return Single emitting the result of the registration
    */
   public Single<Boolean> signupWithEmail(final String email) {
      logger.debug("signupWithEmail(" + email + ")");

      // The response goes through EmailRegisterLambda, which emits its boolean result; no session
      // or stored state changes here.
      Single registerEmail = callFactory.registerEmail(email);
      Function1 function = EmailRegisterLambda.INSTANCE;
      Single result = registerEmail.flatMap(it -> invokeSignupWithEmail(function, it));
      Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
      return result;
   }

   /**
    * Logs in the user using the stored access token.
    *
    */
   public Single<User> loginWithStoredAccessToken() {
      logger.debug("loginWithStoredAccessToken()");

      // Fails at once, without a network call, when either stored token is missing or blank.
      if (!hasStoredAccessTokenOnly()) {
         return Single.error(new RuntimeException("No stored access token"));
      }

      // The refresh token is decrypted first and the access token inside refreshFunction; both
      // decryptions must succeed before any repository state changes.
      final String encryptedRefreshToken = authStorage.getRefreshToken();
      Intrinsics.checkNotNull(encryptedRefreshToken);
      Single refreshTokenObservable = decryptToken(encryptedRefreshToken);

      Function1 refreshFunction = new Function1<String, SingleSource<? extends User>>() {
         private static SingleSource invokeTokenRefresh(Function1 function, Object value) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            Intrinsics.checkNotNullParameter(value, "p0");
            return (SingleSource) function.invoke(value);
         }

         @Override
         public final SingleSource<? extends User> invoke(final String refreshToken) {
            Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
            final String accessTokenToDecrypt = authStorage.getAccessToken();
            Intrinsics.checkNotNull(accessTokenToDecrypt);
            Single accessToken = decryptTokenObservable(AuthManager.this, accessTokenToDecrypt);
            // TokenRefreshLambda puts both plaintext tokens into the repository and then calls
            // fetchCurrentUser, which now takes the getUser branch.
            Function1 tokenRefresh = new TokenRefreshLambda(AuthManager.this, refreshToken);
            return accessToken.flatMap(value -> invokeTokenRefresh(tokenRefresh, value));
         }
      };
      Single refreshTokenSingle = refreshTokenObservable.flatMap(value -> invokeStoredAccessTokenLogin(refreshFunction, value));

      Function1 errorFunction = new Function1() {
         public Object invoke(Object error) {
            this.invoke((Throwable) error);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable it) {
            logger.error("loginWithStoredCredentials. onError " + it.getMessage());
            // Only error codes 800 and 810 trigger clearing; network or decryption failures keep
            // the stored tokens, so a later attempt can retry.
            if (it instanceof StatusException) {
               // Clear the stored credentials for these server error codes
               if (((StatusException) it).getStatus().getErrorCode() == 800
                   || ((StatusException) it).getStatus().getErrorCode() == 810) {
                  clearCredentials();
               }
            }
         }
      };
      // doOnError only observes the failure; subscribers still receive the original error.
      return refreshTokenSingle.doOnError(error -> invokeStoredAccessTokenError(errorFunction, error));
   }


   /**
    * Logs in the user using the stored credentials.
    *
    */

   public Single<Object> loginWithStoredCredentials() {

      logger.debug("loginWithStoredCredentials()");

      if (!hasStoredCredentials()) {
         return Single.error(new RuntimeException("No stored credentials"));
      }

      // The decrypted password goes straight to login(), which writes the login and encrypted
      // password again after a successful sign-in.
      Single credentialsSingle = loadStoredCredentials();
      Function1 loginFunction = new Function1<Credentials, SingleSource<? extends Object>>() {
         @Override
         public final SingleSource<? extends Object> invoke(Credentials it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return login(it.getLogin(), it.getPassword());
         }
      };
      Single loginSingle = credentialsSingle.flatMap(value -> invokeStoredCredentialsLogin(loginFunction, value));

      Function1 errorFunction = new Function1() {
         public Object invoke(Object error) {
            this.invoke((Throwable) error);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable it) {
            logger.error("loginWithStoredCredentials. onError " + it.getMessage());
            // As in loginWithStoredAccessToken, other failures leave the stored login and tokens
            // in place.
            if (it instanceof StatusException) {
               // Clear the stored credentials for these server error codes
               if (((StatusException) it).getStatus().getErrorCode() == 800
                   || ((StatusException) it).getStatus().getErrorCode() == 810) {
                  clearCredentials();
               }
            }
         }
      };
      // The error still reaches the subscriber after the optional clearing.
      return loginSingle.doOnError(error -> invokeStoredCredentialsError(errorFunction, error));
   }

   /**
    * Clear user data and log the user out.
    */
   public void logout() {
      logger.debug("logout()");
      dataPushManager.unsubscribeFromUser();

      // Passing true also clears the lock dialog flag in tripStorage, unlike the clearing
      // triggered by the token broadcasts.
      clearUserData(true);
   }

   public Single<Unit> fetchUserCardInfo() {
      // Delegates directly to revokeDeleteProfile; no local state changes.
      return callFactory.revokeDeleteProfile();
   }

   public Single<Unit> fetchPaymentData(boolean paymentAllowed) {
      // Sends the flag through setConsentStatus; nothing is cached locally.
      return callFactory.setConsentStatus(paymentAllowed);
   }

   /**
    * @return true if the email of the current user is one of the configured emails
    */
   public boolean isEmailOwnedByUser() {
      // Both emails are upper-cased with the default locale, so the match ignores case; e.g.
      // configured "Dev@X" matches user email "dev@x". A missing user or email never matches, and
      // an empty list gives false.
      for (String email : config.getDevAndTestEmail().getEmail()) {
         Locale locale = Locale.getDefault();
         Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
         String emailUpperCase = email.toUpperCase(locale);
         Intrinsics.checkNotNullExpressionValue(emailUpperCase, "toUpperCase(...)");
         User user = authRepository.getUser();
         String userEmail;
         String userEmailUpperCase;
         if (user != null && (userEmail = user.getEmail()) != null) {
            Locale userLocale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(userLocale, "getDefault(...)");
            userEmailUpperCase = userEmail.toUpperCase(userLocale);
            Intrinsics.checkNotNullExpressionValue(userEmailUpperCase, "toUpperCase(...)");
         } else {
            userEmailUpperCase = null;
         }
         if (Intrinsics.areEqual(emailUpperCase, userEmailUpperCase)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns the expiration date of the last known user from the authentication repository.
    *
    * @return Date string of the user, null if there is no user.
    */
   public String getExpirationDate() {
      User user = authRepository.getUser();
      // Null when the repository holds no user.
      return user != null ? user.getExpirationDate() : null;
   }

   /**
    * Requests the deletion of the profile.
    *
    * @param reason reason for deleting
    */
   public Single<Unit> requestReason(final String reason) {
      Intrinsics.checkNotNullParameter(reason, "reason");
      // Delegates to deleteProfile; local session state is left unchanged.
      return callFactory.deleteProfile(reason);
   }

   /**
    * fetch tenant settings from the backend
    */
   public Single<TenantSettingsResponse> fetchTenantSettings() {
      return callFactory.getTenantSettings();
   }

   /**
    * @return Single emitting the decrypted stored password, or an empty string if none is stored
    */
   public Single<String> getStoredAccessToken() {
      // Decryption only runs when the Single is subscribed; a corrupt stored value emits
      // RuntimeException("Login failure").
      if (authStorage.getEncryptedPassword() != null) {
         String encryptedPassword = authStorage.getEncryptedPassword();
         Intrinsics.checkNotNull(encryptedPassword);
         return decryptToken(encryptedPassword);
      } else {
         return Single.just("");
      }
   }

   public String getTenantId() {
      // Returns the terms and conditions URL from settings.
      return settingsRepository.getTermsAndConditionsUrl();
   }

   public String getPrivacyPolicyUrl() {
      return settingsRepository.getPrivacyPolicyUrl();
   }

   public String getTenantCode() {
      // Returns the unfair clauses URL from settings.
      return settingsRepository.getUnfairClausesUrl();
   }

   /**
    * Sends the terms acceptance together with the user's language.
    *
    * @param agreement boolean value
    * @param language selected user language
    */
   public Single<Unit> fetchLanguageSettings(
      final boolean agreement, String language
   ) {
      Intrinsics.checkNotNullParameter(language, "language");
      // Forwards both values to acceptTerms; the local User is not updated here.
      return callFactory.acceptTerms(agreement, language);
   }

   /**
    * Accepts the given agreement version.
    *
    * @param tripId agreement id
    * @param version agreement version
    */
   public Single<Unit> fetchTripInfo(final long tripId, final int version) {
      // Forwards both values to acceptTermsAgreement.
      return callFactory.acceptTermsAgreement(tripId, version);
   }

   /**
    * Fetches the current user from the backend, or logs in with the stored access token if no token is set.
    *
    */
   public Single<User> fetchCurrentUser() {
      // With a token in the repository, the user is fetched directly. Otherwise the stored tokens
      // are restored first, and that path calls back into this method after setting the token, so
      // the second call takes this branch.
      String login = authRepository.getAccessToken();
      if (login != null) {
         Single userSingle = callFactory.getUser();
         // UserFetchLambda receives the access token so it can tag crash reports with it.
         Function1 function = new UserFetchLambda(login, this);
         Single result = userSingle.flatMap(it -> invokeUserFetch(function, it));
         Intrinsics.checkNotNullExpressionValue(result, "flatMap(...)");
         return result;
      } else {
         return loginWithStoredAccessToken();
      }
   }


   public Single<Optional<UserValidationStatus>> getUserValidationStatus() {
      // This may trigger a stored-token login through fetchCurrentUser; the fetched user is then
      // classified by UserValidationLambda against the current time.
      Single userSingle = fetchCurrentUser();
      Function1 function = UserValidationLambda.INSTANCE;
      Single result = userSingle.map(it -> invokeUserValidation(function, it));
      Intrinsics.checkNotNullExpressionValue(result, "map(...)");
      return result;
   }


   /**
    * Immutable pair of login and plaintext password, built by loadStoredCredentials. The
    * constructor rejects null for either field, which lets hashCode call both without null checks.
    */
   public static final class Credentials {
      private final String login;
      private final String password;

      public Credentials(String login, String password) {
         Intrinsics.checkNotNullParameter(login, "login");
         Intrinsics.checkNotNullParameter(password, "password");
         this.login = login;
         this.password = password;
      }

      public final String getLogin() {
         return this.login;
      }

      public final String getPassword() {
         return this.password;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Credentials)) {
            return false;
         }
         Credentials credentials = (Credentials) other;
         // Two instances are equal only when both login and password are equal.
         if (!Intrinsics.areEqual(login, credentials.login)) {
            return false;
         }
         if (!Intrinsics.areEqual(password, credentials.password)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // E.g. a login hash of 2 and a password hash of 3 give 2*31+3 = 65; int overflow wraps,
         // as usual for hash codes.
         return login.hashCode() * 31 + password.hashCode();
      }

      @Override
      public String toString() {
         return "Credentials(login=" + login + ", password=" + password + ")";
      }
   }

   /**
    * The repository gets the tokens and user before the listener is told, so listeners see the new
    * session. The listener is told and the FCM token registered before anything reaches
    * authStorage, which only happens when the returned Single is subscribed.
    */
   private Single<Unit> processLogin(LoginResponseData loginResponseData) {
      setCrashlyticsUser(loginResponseData.getUser());
      CrashReporter.InstanceHolder.getInstance().setUserId(loginResponseData.getUser().getId());
      CrashReporter.InstanceHolder.getInstance().setCurrentTag(loginResponseData.getAccessToken().getToken());
      dataPushManager.subscribeToUser(loginResponseData.getUser().getId());
      authRepository.setAccessToken(loginResponseData.getAccessToken().getToken());
      authRepository.setRefreshToken(loginResponseData.getAccessToken().getRefreshToken());
      authRepository.setUser(User.Companion.fromGetUserLoginData(loginResponseData.getUser()));

      // The package name is replaced by the tenant id only when crash reporting is enabled and the
      // user has a tenant id; otherwise it is left as is.
      if (config.isCrashReportingEnabled()) {
         String tenantId = loginResponseData.getUser().getTenantId();
         if (tenantId != null) {
            AppPackage.INSTANCE.setPackageName(tenantId);
         }
      }

      analyticsLogger.logLogin(loginResponseData.getUser());

      // Copying to a local keeps a concurrent setListener(null) between the check and the call
      // from causing a null call.
      final AuthListener currentListeners = listener;
      if (currentListeners != null) {
         Intrinsics.checkNotNull(currentListeners);
         currentListeners.onAuthStateChanged();
      }
      callFactory.registerFcmToken();
      // The returned Single does the encryption and persistence and delivers on the main thread.
      return refreshSession(loginResponseData.getAccessToken().getToken(),
         loginResponseData.getAccessToken().getRefreshToken());
   }

   private void setCrashlyticsUser(GetUserLoginResponseData user) {
      // Crashlytics receives the numeric user id as a string; clearUserData resets it to an empty
      // string.
      FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getId()));
   }

   /**
    * Only one listener is kept; a second call replaces the first, and null stops notifications.
    */
   public void setListener(AuthListener listener) {
      this.listener = listener;
   }

   /**
    * Only the password is encrypted; the login is written as given. Both writes happen after
    * encryption succeeds, so a failure leaves the previous values in authStorage.
    */
   private Single<Object> storeCredentials(final String login, String password) {
      logger.debug("storeCredentials()");
      Single mapped = encryptToken(password);
      final class StoreCredentialsAction extends Lambda implements Function1 {
         StoreCredentialsAction() {
            super(1);
         }

         public final void store(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            getAuthStorage(AuthManager.this).setLogin(login);
            getAuthStorage(AuthManager.this).setEncryptedPassword(it);
         }

         @Override
         public Object invoke(Object value) {
            this.store((String) value);
            return Unit.INSTANCE;
         }
      }

      Function1 function = new StoreCredentialsAction();
      Single map = mapped.map((it) -> {
         return invokeStoreCredentials(function, it);
      });
      Intrinsics.checkNotNullExpressionValue(map, "map(...)");
      // Emits Unit, the value returned by StoreCredentialsAction.invoke.
      return (Single<Object>) map;
   }


   private Single<Unit> checkAccessTokenRemote(String accessToken) {
      logger.debug("checkAccessToken()");
      // Delivers the check result on an io thread.
      Single checked = callFactory.checkAccessTokenValidation(accessToken).observeOn(Schedulers.io());
      Intrinsics.checkNotNullExpressionValue(checked, "observeOn(...)");
      return checked;
   }

   private Single<Unit> refreshSession(final String token, final String refreshToken) {
      // The access token is encrypted first; the refresh token is encrypted inside
      // RefreshSessionAction, and both are stored only after both succeed. E.g. a failure on the
      // refresh token leaves authStorage untouched.
      Single mapped = encryptToken(token);
      final class RefreshSessionAction extends Lambda<SingleSource<? extends Unit>> implements Function1<String, SingleSource<? extends Unit>> {
         RefreshSessionAction() {
            super(1);
         }

         private static final Unit invokeDecryptToken(Function1 function, Object value) {
            Intrinsics.checkNotNullParameter(function, "$tmp0");
            Intrinsics.checkNotNullParameter(value, "p0");
            return (Unit) function.invoke(value);
         }

         @Override
         public final SingleSource<? extends Unit> invoke(String encryptedToken) {
            Intrinsics.checkNotNullParameter(encryptedToken, "encryptedToken");
            Single encryptedRefreshToken = encryptTokenObservable(AuthManager.this, refreshToken);
            Function1 storeFunction = new RefreshTokenStoreLambda(AuthManager.this, encryptedToken);
            return encryptedRefreshToken.map((value) -> invokeDecryptToken(storeFunction, value));
         }
      }

      Function1 function = new RefreshSessionAction();
      Single result = mapped.flatMap((value) -> {
         return invokeRefreshSession(function, value);
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

      Intrinsics.checkNotNullExpressionValue(result, "observeOn(...)");
      return result;
   }

   /**
    * These invoke helpers apply a Function1 inside an Rx operator and reject a null function or
    * value before calling it.
    */
   private static final SingleSource invokeRefreshSession(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   /**
    * Removes both stored tokens, the login and the repository state, but it neither tells the
    * listener nor clears caches, unlike clearUserData. Removing the login is enough to make
    * hasStoredCredentials false.
    */
   private void clearCredentials() {
      logger.debug("clearCredentials");
      authStorage.clearAccessToken();
      authStorage.clearRefreshToken();
      authStorage.clearLogin();
      authRepository.clear();
   }

   private void registerTokenReceiver() {
      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
      Intrinsics.checkNotNullExpressionValue(broadcastManager, "getInstance(...)");
      IntentFilter filter = new IntentFilter();
      // Only these two local broadcast actions reach the receiver.
      filter.addAction("exp_token");
      filter.addAction("invalid_token");
      broadcastManager.registerReceiver(new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            String action;
            if (intent != null) {
               action = intent.getAction();
            } else {
               action = null;
            }

            if (action != null) {
               // Each case still compares the exact action with equals, so only the two listed
               // actions are handled. Both clear user data while keeping the lock dialog flag and
               // open the login screen with the authorization error subtitle.
               switch (action.hashCode()) {
                  case -835880527:
                     if (action.equals("invalid_token")) {
                        logger.error("INVALID_TOKEN_ACTION");
                        // Mask 1 forces clearLockApp to false.
                        AuthManager.clearUserDataDefault(AuthManager.this, false, 1, (Object) null);
                        navigator.openLoginOnTop(getContext(AuthManager.this), R.string.component_popup_authorization_error_subtitle);
                     }
                     break;
                  case -33956521:
                     if (action.equals("exp_token")) {
                        logger.error("EXP_TOKEN_ACTION");
                        AuthManager.clearUserDataDefault(AuthManager.this, false, 1, (Object) null);
                        navigator.openLoginOnTop(getContext(AuthManager.this), R.string.component_popup_authorization_error_subtitle);
                     }
               }
            }

         }
      }, filter);
   }

   /**
    * Bit 0 of mask picks the default: mask 1 gives clearUserData(false) whatever clearLockApp is,
    * and mask 0 passes clearLockApp through. Other bits and marker are ignored.
    */
   public static void clearUserDataDefault(AuthManager manager, boolean clearLockApp, int mask, Object marker) {
      manager.clearUserData((mask & 1) != 0 ? false : clearLockApp);
   }

   public void clearUserData(boolean clearLockApp) {
      // Tracking ids are cleared first, then the repository and persisted auth state,
      // localization, the feedback report and the shared CacheRegistry cache. The listener is told
      // last so it sees the fully cleared state.
      logger.info("clearUserData()");
      analyticsLogger.clearUserId();
      FirebaseCrashlytics.getInstance().setUserId("");
      CrashReporter.InstanceHolder.getInstance().setUserId(0L);

      authRepository.clear();
      // Clear stored user credentials
      authStorage.clearAccessToken();
      authStorage.clearRefreshToken();
      authStorage.clearLogin();
      localizationManager.clear();
      tripStorage.clearFeedbackReport();
      CacheRegistry.INSTANCE.getCache().clear();
      // Only logout passes true here; the token broadcasts keep the lock dialog flag.
      if (clearLockApp) {
         tripStorage.clearLockDialogNeeded();
      }

      final AuthListener currentListeners = listener;
      if (currentListeners != null) {
         currentListeners.onAuthStateChanged();
      }
   }

   /**
    * When subscribed, the value is Base64-decoded, decrypted with crypter and read as UTF-8. Any
    * failure, including bad Base64, becomes RuntimeException("Login failure") with the cause
    * attached.
    */
   private Single<String> decryptToken(String encryptedBase64) {
      AuthManager manager = this;
      Single created = Single.create(emitter -> decryptAndEmit(encryptedBase64, manager, emitter));
      Intrinsics.checkNotNullExpressionValue(created, "create(...)");
      return created;
   }

   /**
    * Reverse of decryptToken: UTF-8 bytes are encrypted and Base64-encoded, and the output is what
    * authStorage holds.
    */
   private Single<String> encryptToken(String token) {
      AuthManager manager = this;
      Single created = Single.create(emitter -> encryptAndEmit(manager, token, emitter));
      Intrinsics.checkNotNullExpressionValue(created, "create(...)");
      return created;
   }

   /**
    * These static bridges let helper function classes in this package, such as
    * RefreshTokenStoreLambda, TokenRefreshLambda and UserFetchLambda, reach private fields and
    * methods.
    */
   public static final Context getContext(AuthManager $this) {
      return $this.context;
   }

   public static final Logger getLogger(AuthManager $this) {
      return $this.logger;
   }

   public static final IntentNavigator getNavigator(AuthManager $this) {
      return $this.navigator;
   }

   public static final AuthRepository getAuthRepository(AuthManager $this) {
      return $this.authRepository;
   }

   public static final AuthStorage getAuthStorage(AuthManager $this) {
      return $this.authStorage;
   }

   public static final AppConfig getConfig(AuthManager $this) {
      return $this.config;
   }

   public static final Single storeCredentials2(AuthManager $this, String login, String password) {
      return $this.storeCredentials(login, password);
   }

   public static final Single checkAccessToken(AuthManager $this, String accessToken) {
      return $this.checkAccessTokenRemote(accessToken);
   }

   public static final Single decryptTokenObservable(AuthManager $this, String encryptedBase64) {
      return $this.decryptToken(encryptedBase64);
   }

   public static final void clearCredentialsSilently(AuthManager $this) {
      $this.clearCredentials();
   }

   public static final Single handleLoginResponse(AuthManager $this, LoginResponseData it) {
      return $this.processLogin(it);
   }

   public static final Single encryptTokenObservable(AuthManager $this, String token) {
      return $this.encryptToken(token);
   }

   private static final void decryptAndEmit(String $value, AuthManager manager, SingleEmitter emitter) {
      Intrinsics.checkNotNullParameter($value, "$value");
      Intrinsics.checkNotNullParameter(manager, "this$0");
      Intrinsics.checkNotNullParameter(emitter, "it");

      try {
         // Flag 0 is Base64.DEFAULT, the same flag encryptAndEmit uses to encode.
         byte[] encrypted = Base64.decode($value, 0);
         CipherCodec codec = manager.crypter;
         Intrinsics.checkNotNull(encrypted);
         byte[] decrypted = codec.decrypt(encrypted);
         // The decrypted bytes are read with the same charset used when encrypting.
         emitter.onSuccess(new String(decrypted, manager.charset));
      } catch (Throwable error) {
         // Only a generic message is logged; the cause travels inside the emitted exception.
         manager.logger.error("decrypt() failure");
         emitter.onError((Throwable) (new RuntimeException("Login failure", error)));
      }

   }

   private static final void encryptAndEmit(AuthManager manager, String token, SingleEmitter emitter) {
      Intrinsics.checkNotNullParameter(manager, "this$0");
      Intrinsics.checkNotNullParameter(token, "$value");
      Intrinsics.checkNotNullParameter(emitter, "it");

      try {
         CipherCodec codec = manager.crypter;
         byte[] tokenBytes = token.getBytes(manager.charset);
         Intrinsics.checkNotNullExpressionValue(tokenBytes, "getBytes(...)");
         byte[] encrypted = codec.encrypt(tokenBytes);
         // Base64 turns the ciphertext bytes into a String that authStorage can hold.
         emitter.onSuccess(Base64.encodeToString(encrypted, 0));
      } catch (Throwable error) {
         manager.logger.error("encrypt() failure");
         emitter.onError((Throwable) (new RuntimeException("Encrypt failure", error)));
      }
   }

   private static final Object invokeStoreCredentials(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return function.invoke(value);
   }

   private static final SingleSource invokeUserFetch(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final Optional invokeUserValidation(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (Optional) function.invoke(value);
   }

   /**
    * Callers must check hasStoredCredentials first, because the checkNotNull calls fail on a
    * missing login or password. Only the password is decrypted; the login is used as stored.
    */
   private Single<Credentials> loadStoredCredentials() {
      final String login = authStorage.getLogin();
      Intrinsics.checkNotNull(login);
      final String encryptedPassword = authStorage.getEncryptedPassword();
      Intrinsics.checkNotNull(encryptedPassword);
      Single decrypted = decryptToken(encryptedPassword);
      Function1 function = new CredentialsMapper(login);
      Single result = decrypted.map((it) -> {
         return invokeCredentialsMapper(function, it);
      });
      Intrinsics.checkNotNullExpressionValue(result, "map(...)");
      return result;
   }

   private static final Credentials invokeCredentialsMapper(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (Credentials) function.invoke(value);
   }

   private static final SingleSource invokeLogin(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final SingleSource invokeLoginWithOidc(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final SingleSource invokeLoginWithEmailToken(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final SingleSource invokeLoginWithFacebook(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final SingleSource invokeLoginWithGoogle(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final SingleSource invokeSignupWithEmail(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final SingleSource invokeStoredAccessTokenLogin(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }

   private static final void invokeStoredAccessTokenError(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   private static final void invokeStoredCredentialsError(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   private static final SingleSource invokeStoredCredentialsLogin(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (SingleSource) function.invoke(value);
   }
}
