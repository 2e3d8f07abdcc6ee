/*
 * Turns each back-end endpoint into a lazy Rx value: nothing is sent until subscription, and each
 * subscription clones a prepared Retrofit call and enqueues it with a response callback that also
 * holds the connectivity and token-invalidation managers. Every public call goes through the
 * single, observable or patchUser helpers, which build request bodies from plain arguments. Two
 * OkHttp clients come from one base configuration: the main one adds the 401 authenticator, and
 * the refresh client sends only the token refresh. Tokens live in AuthRepository and are read on
 * every request; this class writes them only inside authenticate, under refreshLock, so
 * simultaneous 401s lead to one refresh at a time.
 */
package app.network;

import android.location.Location;

import app.bike.AuthRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dk.privifen.common.model.rest.data.AmountBody;
import dk.privifen.common.model.rest.data.CanPauseTripResponseData;
import dk.privifen.common.model.rest.data.CanResumeTripResponseData;
import dk.privifen.common.model.rest.data.CanReturnBikeResponseData;
import dk.privifen.common.model.rest.data.CommandResponse;
import dk.privifen.common.model.rest.data.GetUserResponseData;
import dk.privifen.common.model.rest.data.LoginResponseData;
import dk.privifen.common.model.rest.data.MembershipsResponseData;
import dk.privifen.common.model.rest.data.ApplyDiscountCodeResponseData;
import dk.privifen.common.model.rest.request.ApplyDiscountCodeRequest;
import dk.privifen.common.model.rest.data.PaymentDetailsResponseData;
import dk.privifen.common.model.rest.data.PaymentOrderBody;
import dk.privifen.common.model.rest.data.PaymentsListResponseData;
import dk.privifen.common.model.rest.data.RecommendationIssuers;
import dk.privifen.common.model.rest.data.RecommendedCouponResponseData;
import dk.privifen.common.model.rest.data.RefreshTokenResponseData;
import dk.privifen.common.model.rest.data.RegisterEmailResponseData;
import dk.privifen.common.model.rest.data.RemainingCreditData;
import dk.privifen.common.model.rest.data.ReservationListResponseData;
import dk.privifen.common.model.rest.data.StripePaymentMethodResponseData;
import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.common.model.rest.data.TenantSettingsResponse;
import dk.privifen.common.model.rest.data.TripDetailsResponseData;
import dk.privifen.common.model.rest.data.TripsListResponseData;
import dk.privifen.common.model.rest.data.ValidateCouponCodeResponseData;
import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.common.model.rest.data.enclosed.Gender;
import dk.privifen.common.model.rest.data.enclosed.QueryRequest;
import dk.privifen.common.model.rest.data.enclosed.Tenant;
import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo;
import dk.privifen.common.model.rest.data.enclosed.UserFeedbackCode;
import dk.privifen.common.model.rest.data.enclosed.UserPaymentMethodItem;
import dk.privifen.common.model.rest.data.enclosed.UserProfileDeleteRequest;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.common.model.rest.request.ChangeSubscriptionRequest;
import dk.privifen.common.model.rest.request.CommunicationId;
import dk.privifen.common.model.rest.request.ConsentStatusRequest;
import dk.privifen.common.model.rest.request.CouponRequest;
import dk.privifen.common.model.rest.request.CreateBookingRequest;
import dk.privifen.common.model.rest.request.DataPatchRequest;
import dk.privifen.common.model.rest.request.FcmTokenRequest;
import dk.privifen.common.model.rest.request.GpsData;
import dk.privifen.common.model.rest.request.LoginRequest;
import dk.privifen.common.model.rest.request.LoginWithApple;
import dk.privifen.common.model.rest.request.LoginWithToken;
import dk.privifen.common.model.rest.request.PaymentIntentRequest;
import dk.privifen.common.model.rest.request.PaymentOrderIdRequest;
import dk.privifen.common.model.rest.request.RegisterEmailRequest;
import dk.privifen.common.model.rest.request.SavePhotoRequest;
import dk.privifen.common.model.rest.request.SubscriptionIdRequest;
import dk.privifen.common.model.rest.request.TermsAgreementRequest;
import dk.privifen.common.model.rest.request.UserPatchRequest;
import dk.privifen.common.model.rest.data.enclosed.NfcCard;
import dk.privifen.common.model.rest.request.nfcCard.AddNfcCardRequest;
import dk.privifen.common.model.rest.request.nfcCard.AssociateNfcCardRequest;
import dk.privifen.common.model.rest.request.nfcCard.DeleteNfcCardRequest;
import dk.privifen.common.model.rest.request.nfcCard.PatchNfcCardRequest;
import dk.privifen.common.model.rest.response.AvailablePhoneValidationCodesResponse;
import dk.privifen.common.model.rest.response.BasevNextResponse;
import dk.privifen.common.model.rest.response.PingResponse;
import dk.privifen.mobile.model.FeedbackResponse;
import dk.privifen.mobile.model.IssueCategory;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.model.SasTokenData;
import dk.privifen.mobile.model.StripePaymentIntentResponseData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import logging.Logger;
import logging.LoggerFactory;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Route;

import report.IssueType;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's calls to the back end, each as a Single (ping as an Observable) over BikeApi. A
 * subscription sends its own request; the answer arrives on an OkHttp thread. Every request
 * carries the access token of AuthRepository as a bearer token. A 401 answer makes the client
 * fetch new tokens with the refresh token once and send the request again with the new access
 * token; if that fails, the 401 reaches the callback, whose error code (804 invalid, 850 expired)
 * sends InvalidateTokenManager's broadcast.
 */
public final class RestCallFactory implements ApiService {
    /**
     * Goes into the Apple, Facebook and Google login bodies only.
     */
    private final String mobileAppId;
    /**
     * Supplies the access token for each outgoing request and the refresh token for authenticate,
     * which stores the new pair after a refresh.
     */
    private final AuthRepository authRepository;
    private final ConnectivityStateManager connectivityStateManager;
    private final InvalidateTokenManager invalidateTokenManager;
    /**
     * Read only for the app version sent with a quick trip start.
     */
    private final AppConfig config;
    /**
     * Read only for the photo function key that getSasToken sends.
     */
    private final TenantSettings settingsRepository;
    private final Logger logger = LoggerFactory.getLogger(RestCallFactory.class);
    /**
     * The same Gson serves the Retrofit converter and the query strings of getTrips and
     * getPayments, so both use the same field naming.
     */
    private final Gson gson = new Gson();
    /**
     * Held while checking and refreshing tokens, so two OkHttp threads that receive a 401 at the
     * same moment cannot both spend the refresh token.
     */
    private final Object refreshLock = new Object();
    /**
     * Carries the authenticator, so every public call can be retried once after a token refresh.
     */
    private final BikeApi api;
    /**
     * Used for the token refresh only. It has its own dispatcher, so a refresh started while the
     * other calls wait for it always gets a thread, and no authenticator, so its own 401 ends
     * there.
     */
    private final BikeApi refreshApi;

    /**
     * Each null check fails at once and names the parameter, before any client is built.
     */
    public RestCallFactory(String baseUrl,
                           String mobileAppId,
                           AuthRepository authRepository,
                           ConnectivityStateManager connectivityStateManager,
                           InvalidateTokenManager invalidateTokenManager,
                           AppConfig config,
                           TenantSettings settingsRepository) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(mobileAppId, "mobileAppId");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(connectivityStateManager, "connectivityStateManager");
        Intrinsics.checkNotNullParameter(invalidateTokenManager, "invalidateTokenManager");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.mobileAppId = mobileAppId;
        this.authRepository = authRepository;
        this.connectivityStateManager = connectivityStateManager;
        this.invalidateTokenManager = invalidateTokenManager;
        this.config = config;
        this.settingsRepository = settingsRepository;

        // The 20-second timeouts and the token interceptor are inherited by both derived clients,
        // because newBuilder copies the settings. This is an application interceptor, so it runs
        // once per call, before the authenticator sees the answer. A request re-sent by
        // authenticate does not pass through it again, which is why authenticate sets the
        // Authorization header itself.
        OkHttpClient baseClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(withAccessToken(chain.request())))
                .build();
        // Only this client answers a 401 with a refresh.
        OkHttpClient client = baseClient.newBuilder()
                .authenticator(this::authenticate)
                .build();
        // newBuilder shares the base dispatcher and connection pool unless they are replaced. Only
        // the dispatcher is replaced here, so the refresh still reuses the open connections.
        OkHttpClient refreshClient = baseClient.newBuilder()
                .dispatcher(new Dispatcher())
                .build();
        // Retrofit.Builder is mutable, and client() replaces the previously set client. The two
        // build calls therefore give services that differ only in their client, with the same base
        // URL and converter.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson));
        // The service is created once; each of its methods returns a Call that the helpers below
        // clone for every subscription.
        this.api = builder.client(client).build().create(BikeApi.class);
        this.refreshApi = builder.client(refreshClient).build().create(BikeApi.class);
    }

    /**
     * The same format is used to send a token and to compare it in authenticate, so the two must
     * match exactly: token abc becomes "Bearer abc".
     */
    private static String bearer(String token) {
        return "Bearer " + token;
    }

    /**
     * A request that names its own Authorization (checkToken) keeps it and is marked, so that a
     * 401 for it is not sent again.
     */
    private Request withAccessToken(Request request) {
        // Read on every request, so a token stored by a refresh is used from the next request on.
        String accessToken = authRepository.getAccessToken();
        if (request.header("Authorization") != null) {
            // The tag is keyed by this class, and authenticate only checks that it is present, not
            // its value.
            return request.newBuilder().tag(RestCallFactory.class, this).build();
        }
        // Without a stored token, for example before login, the request goes out without
        // Authorization. A 401 for it then reaches authenticate with no sent header.
        if (accessToken == null) {
            return request;
        }
        return request.newBuilder().header("Authorization", bearer(accessToken)).build();
    }

    /**
     * OkHttp calls this for a 401. Returns the request to send again, or null to hand the 401 to
     * the caller: for the refresh call itself (no-refresh header), for a request already sent
     * again, for a request that named its own token, and when there is no refresh token or the
     * refresh fails.
     */
    private Request authenticate(Route route, okhttp3.Response response) {
        // Runs on the OkHttp thread of the failed call, so the refresh below blocks that thread
        // until it ends.
        Request request = response.request();
        // A non-null priorResponse means this 401 answers a request that authenticate has already
        // re-sent, which limits each call to one retry.
        if ("true".equals(request.header("no-refresh")) || response.priorResponse() != null
                || request.tag(RestCallFactory.class) != null) {
            return null;
        }
        // Checked outside the lock for a quick exit; inside the lock the token is read again,
        // because another thread may have replaced it in the meantime.
        String refreshToken = authRepository.getRefreshToken();
        if (refreshToken == null) {
            return null;
        }
        synchronized (refreshLock) {
            // Another call may have refreshed while this one waited: send with the newer token.
            String accessToken = authRepository.getAccessToken();
            String sent = request.header("Authorization");
            // Example: the request went out with "Bearer old" while another thread stored "new";
            // "Bearer old" differs from "Bearer new", so the request is sent again with the new
            // token and no second refresh runs. If the sent header equals the current token, that
            // token itself was refused and a refresh follows.
            if (accessToken != null && sent != null && !sent.equals(bearer(accessToken))) {
                return request.newBuilder().header("Authorization", bearer(accessToken)).build();
            }
            // The refresh token is read again under the lock because a finished refresh replaces
            // it (see the setRefreshToken call below), and the value read earlier may already be
            // spent.
            RefreshTokenResponseData refreshed = refreshTokens(authRepository.getRefreshToken());
            // With a null result the 401 reaches the callback unchanged, and the stored tokens are
            // left as they were.
            if (refreshed == null) {
                return null;
            }
            // Both new tokens come from the access-token object of the refresh response. They are
            // stored before the lock is released, so waiting threads find them at the comparison
            // above.
            authRepository.setAccessToken(refreshed.getAccessToken().getToken());
            authRepository.setRefreshToken(refreshed.getAccessToken().getRefreshToken());
            logger.info("access token refreshed");
            // The header is set here because the re-sent request skips the interceptor.
            return request.newBuilder().header("Authorization", bearer(refreshed.getAccessToken().getToken())).build();
        }
    }

    /**
     * Blocks the calling thread with runBlocking until the suspend refresh call on refreshApi
     * returns. The body is returned only for a successful response that has one. A refused
     * refresh, or any exception such as a network or parsing error, is logged and gives null.
     */
    private RefreshTokenResponseData refreshTokens(String refreshToken) {
        try {
            // Mask 2 leaves the no-refresh header at its default, true.
            Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> BikeApi.RefreshTokenDefaults.refreshToken(refreshApi, refreshToken, false, continuation, 2, null));
            // The unchecked cast relies on the refresh endpoint's Response type.
            Response<RefreshTokenResponseData> response = (Response<RefreshTokenResponseData>) result;
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            logger.error("token refresh refused: HTTP " + response.code());
        } catch (Exception e) {
            logger.logError("token refresh failed", e);
        }
        return null;
    }

    /**
     * The Single is cold: each subscription clones the template call, because a Retrofit Call can
     * run only once. Subscribing again, for example in a retry, therefore sends a new request.
     */
    private <T> Single<T> single(String label, Call<T> call) {
        return Single.create(emitter -> {
            Call<T> request = call.clone();
            // Disposing the subscription cancels the HTTP call while it is in flight.
            emitter.setCancellable(request::cancel);
            request.enqueue(new ObservableResponseCallback<>(emitter, label, connectivityStateManager, invalidateTokenManager));
        });
    }

    /**
     * Works like single but emits through an ObservableEmitter; ping is the only caller.
     */
    private <T> Observable<T> observable(String label, Call<T> call) {
        return Observable.create(emitter -> {
            Call<T> request = call.clone();
            emitter.setCancellable(request::cancel);
            request.enqueue(new SingleResponseCallback<>(emitter, label, connectivityStateManager, invalidateTokenManager));
        });
    }

    /**
     * Every profile change goes to one endpoint. With its default settings Gson leaves null fields
     * out of the JSON, so only the fields a caller sets are sent.
     */
    private Single<Unit> patchUser(String label, UserPatchRequest request) {
        return single(label, api.patchUser(request));
    }

    @Override
    public Observable<PingResponse> ping() {
        // Returned as an Observable because ApiService declares it that way.
        return observable("ping", api.ping());
    }

    // Sign-in and session

    public final Single<LoginResponseData> login(String username, String password) {
        // Before login no token is stored, so this request goes out without Authorization.
        return single("login", api.login(new LoginRequest(username, password)));
    }

    public final Single<LoginResponseData> loginWithApple(String identityToken, String authorizationCode, String nonce) {
        // The social logins and loginWithEmailToken yield the same LoginResponseData as the
        // password login.
        return single("loginWithApple", api.loginWithApple(new LoginWithApple(identityToken, authorizationCode, nonce, mobileAppId)));
    }

    public final Single<LoginResponseData> loginWithFacebook(String accessToken) {
        return single("loginWithFacebook", api.loginWithFacebook(new LoginWithToken(accessToken, mobileAppId)));
    }

    public final Single<LoginResponseData> loginWithGoogle(String idToken) {
        return single("loginWithGoogle", api.loginWithGoogle(new LoginWithToken(idToken, mobileAppId)));
    }

    public final Single<LoginResponseData> loginWithEmailToken(String token) {
        return single("loginWithEmailToken", api.verifyEmailToken(token));
    }

    public final Single<RegisterEmailResponseData> registerEmail(String email) {
        return single("registerEmail", api.registerEmail(new RegisterEmailRequest(email)));
    }

    public final Single<Unit> checkAccessTokenValidation(String accessToken) {
        // Naming the header here makes withAccessToken keep it and tag the request. A 401 is
        // therefore not refreshed and reaches the callback, which is what a validity check needs.
        return single("checkAccessToken", api.checkToken(bearer(accessToken)));
    }

    /**
     * Sends this device's push token for the signed-in user. Runs by itself: a failure is only
     * logged.
     */
    public final void registerFcmToken() {
        // If fetching the token fails, nothing is sent or logged here. The subscription is not
        // kept, so it cannot be cancelled and runs to its end.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token ->
                single("registerFcmToken", api.registerFcmToken(new FcmTokenRequest(token))).subscribe(
                        unit -> logger.debug("fcm token registered"),
                        error -> logger.logError("registerFcmToken failed", error)));
    }

    public final Single<GetUserResponseData> getUser() {
        // Each call fetches the user again; nothing is cached here.
        return single("getUser", api.getUser(false));
    }

    public final Single<TenantSettingsResponse> getTenantSettings() {
        return single("getTenantSettings", api.getTenantSettings());
    }

    /**
     * Accepts the terms; agreement is the consent to marketing news by mail.
     */
    public final Single<Unit> acceptTerms(boolean agreement, String language) {
        // Sets the fourth and fifth positions (true and agreement) and the language in the sixth;
        // the other seven stay null.
        return patchUser("acceptTerms", new UserPatchRequest(null, null, null, true, agreement, language, null, null, null, null));
    }

    public final Single<Unit> acceptTermsAgreement(long userId, int eulaId) {
        // Takes the user and EULA ids explicitly, unlike acceptTerms, which goes through the user
        // patch.
        return single("acceptTermsAgreement", api.acceptEula(new TermsAgreementRequest(userId, eulaId)));
    }

    public final Single<Unit> setConsentStatus(boolean consentStatus) {
        return single("setConsentStatus", api.setDataSharingConsent(new ConsentStatusRequest(consentStatus)));
    }

    public final Single<Unit> deleteProfile(String reason) {
        return single("deleteProfile", api.deleteMobileUser(new UserProfileDeleteRequest(reason)));
    }

    public final Single<Unit> revokeDeleteProfile() {
        return single("revokeDeleteProfile", api.revokeDeleteRequest());
    }

    // Profile

    public final Single<Unit> changeAddressLocation(UserAddressInfo address) {
        // Each profile change fills only its own positions of UserPatchRequest: gender first,
        // birth date second, address third, phone and country code seventh and eighth, first and
        // last name ninth and tenth.
        return patchUser("changeAddressLocation", new UserPatchRequest(null, null, address, null, null, null, null, null, null, null));
    }

    public final Single<Unit> changeBirthDate(String birthDate) {
        return patchUser("changeBirthDate", new UserPatchRequest(null, birthDate, null, null, null, null, null, null, null, null));
    }

    public final Single<Unit> changeGender(Gender gender) {
        return patchUser("changeGender", new UserPatchRequest(gender, null, null, null, null, null, null, null, null, null));
    }

    public final Single<Unit> changeName(String firstName, String lastName) {
        return patchUser("changeName", new UserPatchRequest(null, null, null, null, null, null, null, null, firstName, lastName));
    }

    public final Single<Unit> changePhone(String phone, String phoneCountryCode) {
        return patchUser("changePhone", new UserPatchRequest(null, null, null, null, null, null, phone, phoneCountryCode, null, null));
    }

    /**
     * Confirms an email change with the token the user received by mail.
     */
    public final Single<Unit> changeEmail(String token) {
        // Takes the token from the mail, not the new address.
        return single("changeEmail", api.patchEmailToken(new DataPatchRequest(token)));
    }

    public final Single<AvailablePhoneValidationCodesResponse> getAvailablePhoneValidationCodes() {
        return single("getAvailablePhoneValidationCodes", api.getPhoneValidationCodesLimit());
    }

    public final Single<Unit> requestPhoneValidation() {
        return single("requestPhoneValidation", api.validatePhone());
    }

    public final Single<Unit> sendPhoneValidation(String code) {
        // The code typed by the user is sent as it is; an error from the back end, such as an
        // invalid code, reaches the caller through the Single.
        return single("sendPhoneValidation", api.validatePhoneCode(code));
    }

    /**
     * The user who forgot the PIN is not signed in: the address says whose PIN is renewed.
     */
    public final Single<Unit> sendRecoveryPincodeToEmail(String email) {
        return single("sendRecoveryPincodeToEmail", api.restorePassword(email));
    }

    // Trips and vehicles

    public final Single<TripDetailsResponseData> getTripDetails(long tripId) {
        return single("getTripDetails", api.getTripDetails(tripId));
    }

    public final Single<TripsListResponseData> getTrips(QueryRequest query) {
        // The query object goes out as one JSON string argument, not as separate parameters.
        return single("getTrips", api.getTrips(gson.toJson(query)));
    }

    public final Single<SasTokenData> getSasToken(String rootContainer) {
        // The key is read from the tenant settings at each call, so a change to the settings
        // applies from the next call.
        return single("getSasToken", api.getSasToken(settingsRepository.getSharedPhotoFunctionKey(), rootContainer));
    }

    public final Single<Unit> postPhoto(int tripId, String photoUrl) {
        return single("postPhoto", api.savePhotoUrl(new SavePhotoRequest(tripId, photoUrl)));
    }

    public final Single<CanPauseTripResponseData> sendTabletCommandCanPauseTrip(String communicationId) {
        // The can-checks and their commands all identify the vehicle by the communication id;
        // calling one does not run the other.
        return single("canPauseTrip", api.canPauseTrip(communicationId));
    }

    public final Single<Unit> sendTabletCommandPauseTrip(String communicationId) {
        return single("pauseTrip", api.pauseTrip(communicationId));
    }

    public final Single<CanResumeTripResponseData> sendTabletCommandCanResumeTrip(String communicationId) {
        return single("canResumeTrip", api.canResumeTrip(communicationId));
    }

    public final Single<Unit> sendTabletCommandResumeTrip(String communicationId) {
        return single("resumeTrip", api.resumeTrip(communicationId));
    }

    /**
     * Sends the app version along, so the back end can tell which app started the trip.
     */
    public final Single<Unit> sitQuickStartTrip(String communicationId) {
        // The version is read at each call.
        return single("quickStartTrip", api.quickStartTrip(communicationId, config.getAppVersion()));
    }

    /**
     * Without a location the position fields go out empty.
     */
    public final Single<CanReturnBikeResponseData> sendTabletCommandCanReturnBike(String communicationId, Location location) {
        // The accuracy is truncated to whole metres: 12.7 is sent as 12.
        GpsData gpsData = location != null
                ? new GpsData(location.getLatitude(), location.getLongitude(), (int) location.getAccuracy())
                : new GpsData(null, null, null);
        return single("canReturnBike", api.canReturnBike(communicationId, gpsData));
    }

    public final Single<CommandResponse> sendTabletCommandReturnBike(String communicationId, String photoUrl, Integer reportId) {
        // The communication id goes both as the call argument and inside the body, next to the
        // photo URL and the report id.
        return single("quickReturnTrip", api.quickReturnTrip(communicationId, new CommunicationId(communicationId, photoUrl, reportId)));
    }

    // Bookings

    public final Single<BookingItem> createBooking(int stationId, String vehicleCategoryCode) {
        // Resolves to the created booking itself, which getBookingById can fetch again later by
        // its id.
        return single("createBooking", api.createBooking(new CreateBookingRequest(stationId, vehicleCategoryCode)));
    }

    public final Single<ReservationListResponseData> getBookings() {
        return single("getBookings", api.getReservations(null, true));
    }

    public final Single<BookingItem> getBookingById(int bookingId) {
        return single("getBookingById", api.getBooking(bookingId));
    }

    public final Single<BasevNextResponse> deleteBooking(int bookingId) {
        return single("deleteBooking", api.cancelBooking(bookingId));
    }

    // Payments and wallet

    public final Single<StripePaymentIntentResponseData> addStripePaymentMethod(int paymentOrderId, boolean useDisposablePaymentMethod) {
        // The labels name the endpoint, not the method: this one is logged as chargePaymentOrder.
        return single("chargePaymentOrder", api.chargePaymentOrder(new PaymentOrderBody(paymentOrderId, useDisposablePaymentMethod)));
    }

    public final Single<StripePaymentMethodResponseData> addStripePaymentMethodFromIntent() {
        return single("addPaymentMethod", api.addPaymentMethod());
    }

    public final Single<StripePaymentIntentResponseData> addStripePaymentMethodWithAmount(int amount, int userId, boolean useDisposablePaymentMethod) {
        // AmountBody takes userId before amount, the reverse of this method's parameters, so the
        // two must not be swapped when editing.
        return single("rechargeWallet", api.rechargeWallet(new AmountBody(userId, amount, useDisposablePaymentMethod)));
    }

    public final Single<RemainingCreditData> getRemainingCredit() {
        return single("getRemainingCredit", api.getRemainingCredit());
    }

    public final Single<PaymentsListResponseData> getPayments(QueryRequest query) {
        // The query is serialized the same way as in getTrips.
        return single("getPayments", api.getPaymentOrders(gson.toJson(query)));
    }

    public final Single<PaymentDetailsResponseData> getPaymentDetails(long paymentOrderId) {
        return single("getPaymentDetails", api.getPaymentOrder(paymentOrderId));
    }

    public final Single<List<UserPaymentMethodItem>> getUserPaymentMethods() {
        return single("getUserPaymentMethods", api.getPaymentMethods(true));
    }

    public final Single<Unit> payWithWallet(int paymentOrderId) {
        return single("payWithWallet", api.chargeWallet(new PaymentOrderIdRequest(paymentOrderId)));
    }

    public final Single<Unit> deletePaymentIntent(String clientSecret) {
        // The client secret says which recharge intent is dropped.
        return single("abandonRecharge", api.abandonRecharge(new PaymentIntentRequest(clientSecret)));
    }

    // Subscriptions, memberships and coupons

    public final Single<MembershipsResponseData> getMemberships() {
        return single("getMemberships", api.getMemberships());
    }

    public final Single<ApplyDiscountCodeResponseData> connectMembership(ApplyDiscountCodeRequest request) {
        // The request object is passed through unchanged.
        return single("connectMembership", api.connectMembership(request));
    }

    public final Single<SubscriptionInfoData> getProductDetails(int subscriptionId) {
        return single("getProductDetails", api.getSubscriptionInfo(subscriptionId));
    }

    public final Single<List<SubscriptionDetailsData>> getSubscriptionCurrentInfo() {
        return single("getSubscriptionUsage", api.getSubscriptionUsage());
    }

    public final Single<List<Subscription>> getPersonalizedSubscriptionPlans(String tenantId) {
        return single("getSubscriptions", api.getSubscriptions(tenantId));
    }

    public final Single<Unit> updateSubscription(int subscriptionId, boolean select) {
        // select goes into the body together with the id.
        return single("setFavouriteSubscription", api.setFavouriteSubscription(new SubscriptionIdRequest(subscriptionId, select)));
    }

    public final Single<Unit> changeProduct(int subscriptionId) {
        return single("changeSubscription", api.changeSubscription(new ChangeSubscriptionRequest(subscriptionId)));
    }

    public final Single<List<Tenant>> getTenantFleets() {
        return single("getTenantFleets", api.getTenantFleets());
    }

    public final Single<List<RecommendationIssuers>> getRecommendationIssuers(String fleetTenantId) {
        return single("getRecommendationIssuers", api.getRecommendationIssuers(fleetTenantId));
    }

    public final Single<RecommendedCouponResponseData> getRecommendedCoupon(String fleetTenantId) {
        return single("getRecommendedCoupon", api.getRecommendedCoupon(fleetTenantId));
    }

    public final Single<ValidateCouponCodeResponseData> validateCouponCode(String couponCode, int issuerId, List<Integer> prefixCodeIds, String photoUrl) {
        // The request carries true as its fifth argument on every call; only the first four come
        // from the caller.
        return single("validateCoupon", api.validateCoupon(new CouponRequest(couponCode, issuerId, prefixCodeIds, photoUrl, true)));
    }

    public final Single<List<IssuerResponse>> getIssuers() {
        return single("getCouponIssuers", api.getCouponIssuers());
    }

    // Feedback and issue reports

    public final Single<FeedbackResponse> sendFeedback(JsonObject feedback) {
        return single("sendFeedback", api.sendFeedback(feedback));
    }

    public final Single<FeedbackResponse> sendIssueReport(JsonObject report) {
        // Issue reports go to the same endpoint as feedback; only the log label differs.
        return single("sendIssueReport", api.sendFeedback(report));
    }

    public final Single<List<UserFeedbackCode>> getUserFeedbackCodes() {
        return single("getUserFeedbackCodes", api.getUserFeedbackCodes());
    }

    public final Single<List<IssueCategory>> getIssueCategories(IssueType issueType) {
        // The category list is requested with the issue type's API name, not with the enum
        // constant's name.
        return single("getIssueCategories", api.getIssueCategories(issueType.getApiName()));
    }

    // NFC cards (NfcCardRepository)

    public final Single<Unit> addNfcCard(AddNfcCardRequest request) {
        // The NFC card calls pass their request objects unchanged.
        return single("addNfcCard", api.addNfcCard(request));
    }

    public final Single<Unit> patchNfcCard(PatchNfcCardRequest request) {
        return single("patchNfcCard", api.patchNfcCard(request));
    }

    public final Single<Unit> deleteNfcCard(DeleteNfcCardRequest request) {
        return single("deleteNfcCard", api.deleteNfcCard(request));
    }

    public final Single<Unit> associateNfcCard(AssociateNfcCardRequest request) {
        return single("associateNfcCard", api.associateNfcCard(request));
    }

    // Area: misc
    public final Single<List<NfcCard>> getNfcCards() {
        // The card list is read through api.getDalsaTro and reported under the label getNfcCards.
        return single("getNfcCards", api.getDalsaTro());
    }
}
