/*
 * Declares the backend's HTTP endpoints for Retrofit: bookings, trips, wallet and payments,
 * subscriptions, NFC cards, phone and email validation, login and token refresh, coupons,
 * memberships, feedback and tenant settings. Each method except refreshToken returns a Call that
 * the caller executes or enqueues, and Unit marks results whose body is not used. refreshToken is
 * a Kotlin suspend function seen from Java, and RefreshTokenDefaults fills in its default header
 * value.
 */
package app.network;

import com.google.gson.JsonObject;

import dk.privifen.common.model.rest.data.AmountBody;
import dk.privifen.common.model.rest.data.ApplyDiscountCodeResponseData;
import dk.privifen.common.model.rest.data.CanPauseTripResponseData;
import dk.privifen.common.model.rest.data.CanResumeTripResponseData;
import dk.privifen.common.model.rest.data.CanReturnBikeResponseData;
import dk.privifen.common.model.rest.data.CommandResponse;
import dk.privifen.common.model.rest.data.GetUserResponseData;
import dk.privifen.common.model.rest.data.LoginResponseData;
import dk.privifen.common.model.rest.data.MembershipsResponseData;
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
import dk.privifen.common.model.rest.data.enclosed.NfcCard;
import dk.privifen.common.model.rest.data.enclosed.Tenant;
import dk.privifen.common.model.rest.data.enclosed.UserFeedbackCode;
import dk.privifen.common.model.rest.data.enclosed.UserPaymentMethodItem;
import dk.privifen.common.model.rest.data.enclosed.UserProfileDeleteRequest;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.common.model.rest.request.ApplyDiscountCodeRequest;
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

import kotlin.Unit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BikeApi {

    @GET("booking/{bookingId}")
    Call<BookingItem> getBooking(@Path("bookingId") int bookingId);

    /**
     * The query key is all lower case, subscriptionid, unlike the camel case keys used elsewhere.
     */
    @GET("subscription/info")
    Call<SubscriptionInfoData> getSubscriptionInfo(@Query("subscriptionid") int subscriptionId);

    /**
     * Retrofit leaves a null filter out of the URL, and onlyActive is sent as the text true or
     * false.
     */
    @GET("booking/")
    Call<ReservationListResponseData> getReservations(@Query("filter") String filter, @Query("onlyActive") boolean onlyActive);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. The same holds for every path below that starts with a slash.
     */
    @GET("/wallet/remaining-credit")
    Call<RemainingCreditData> getRemainingCredit();

    @GET("user/nfc/cards")
    Call<List<NfcCard>> getDalsaTro();

    /**
     * The query key IncludeUserAppSettings starts with a capital letter, and the flag is sent as
     * true or false.
     */
    @GET("user")
    Call<GetUserResponseData> getUser(@Query("IncludeUserAppSettings") boolean includeUserAppSettings);

    @GET("/payment-method")
    Call<List<UserPaymentMethodItem>> getPaymentMethods(@Query("onlyActive") boolean onlyActive);

    /**
     * The whole query is sent as one string parameter named query, and getPaymentOrders uses the
     * same pattern.
     */
    @GET("trip/trips")
    Call<TripsListResponseData> getTrips(@Query("query") String query);

    @GET("trip/trip-details/{tripId}")
    Call<TripDetailsResponseData> getTripDetails(@Path("tripId") long tripId);

    @GET("payment-order")
    Call<PaymentsListResponseData> getPaymentOrders(@Query("query") String query);

    @GET("payment-order/{paymentOrderId}")
    Call<PaymentDetailsResponseData> getPaymentOrder(@Path("paymentOrderId") long paymentOrderId);

    @GET("/subscription/v2/usage")
    Call<List<SubscriptionDetailsData>> getSubscriptionUsage();

    /**
     * The Java parameter tenantId is sent under the query key pricelistTenantId.
     */
    @GET("subscription/v2")
    Call<List<Subscription>> getSubscriptions(@Query("pricelistTenantId") String tenantId);

    @GET("/tenant-fleets")
    Call<List<Tenant>> getTenantFleets();

    @POST("save-photo-url")
    Call<Unit> savePhotoUrl(@Body SavePhotoRequest request);

    @POST("user/nfc/add-card")
    Call<Unit> addNfcCard(@Body AddNfcCardRequest request);

    /**
     * Sent as a POST to user/nfc/card even though the method name says patch.
     */
    @POST("user/nfc/card")
    Call<Unit> patchNfcCard(@Body PatchNfcCardRequest request);

    /**
     * Deletion also goes through POST, to user/nfc/card-delete, with the card details in the body.
     */
    @POST("user/nfc/card-delete")
    Call<Unit> deleteNfcCard(@Body DeleteNfcCardRequest request);

    @POST("user/nfc/associate")
    Call<Unit> associateNfcCard(@Body AssociateNfcCardRequest request);

    /**
     * Retrofit URL-encodes communicationId into the path. canPauseTrip asks the separate can-pause
     * endpoint with the same id.
     */
    @POST("/trip/pause/{communicationId}")
    Call<Unit> pauseTrip(@Path("communicationId") String communicationId);

    @POST("/trip/resume/{communicationId}")
    Call<Unit> resumeTrip(@Path("communicationId") String communicationId);

    /**
     * Unlike most commands here, the result is read as a BasevNextResponse rather than Unit.
     */
    @POST("booking/cancel/{bookingId}")
    Call<BasevNextResponse> cancelBooking(@Path("bookingId") int bookingId);

    @POST("user/phone/validate")
    Call<Unit> validatePhone();

    /**
     * The code goes in the path, not in a body, while validatePhone sends no parameters at all.
     */
    @POST("user/phone/validate/{code}")
    Call<Unit> validatePhoneCode(@Path("code") String code);


    @GET("user/phone/validate-sms-limit")
    Call<AvailablePhoneValidationCodesResponse> getPhoneValidationCodesLimit();

    @POST("payment-order/charge-wallet")
    Call<Unit> chargeWallet(@Body PaymentOrderIdRequest request);


    /**
     * Returns StripePaymentIntentResponseData, the same type that rechargeWallet returns, so both
     * payment flows hand back a Stripe payment intent result.
     */
    @POST("/payment-order/charge-order")
    Call<StripePaymentIntentResponseData> chargePaymentOrder(@Body PaymentOrderBody body);

    @POST("/wallet/v2/recharge")
    Call<StripePaymentIntentResponseData> rechargeWallet(@Body AmountBody body);

    @POST("/payment-method/add-method")
    Call<StripePaymentMethodResponseData> addPaymentMethod();

    @POST("wallet/abandon-recharge")
    Call<Unit> abandonRecharge(@Body PaymentIntentRequest request);

    @POST("user/accept-eula")
    Call<Unit> acceptEula(@Body TermsAgreementRequest payload);

    @POST("/user/revoke-delete")
    Call<Unit> revokeDeleteRequest();

    @POST("booking/v2")
    Call<BookingItem> createBooking(@Body CreateBookingRequest request);

    /**
     * Posts to user, the same path that getUser reads with GET, so the HTTP method alone picks the
     * operation.
     */
    @POST("user")
    Call<Unit> patchUser(@Body UserPatchRequest request);

    /**
     * Uses the same path as getSubscriptions: POST with a body changes the subscription, while GET
     * lists them.
     */
    @POST("subscription/v2")
    Call<Unit> changeSubscription(@Body ChangeSubscriptionRequest request);

    @POST("subscription/favourite")
    Call<Unit> setFavouriteSubscription(@Body SubscriptionIdRequest request);

    @POST("users/email/patch-token")
    Call<Unit> patchEmailToken(@Body DataPatchRequest request);

    /**
     * A GET that sends the email as a URL-encoded query parameter rather than in a body.
     */
    @GET("users/password/restore")
    Call<Unit> restorePassword(@Query("email") String email);

    @POST("/user/delete-mobile")
    Call<Unit> deleteMobileUser(@Body UserProfileDeleteRequest request);

    /**
     * Password login posts to auth, without a leading slash. The social and email logins below use
     * /auth paths resolved from the host root.
     */
    @POST("auth")
    Call<LoginResponseData> login(@Body LoginRequest body);


    @POST("/auth/v2/google")
    Call<LoginResponseData> loginWithGoogle(@Body LoginWithToken body);

    @POST("/auth/v2/facebook")
    Call<LoginResponseData> loginWithFacebook(@Body LoginWithToken body);

    @POST("/auth/v2/apple")
    Call<LoginResponseData> loginWithApple(@Body LoginWithApple body);

    @POST("/auth/email")
    Call<RegisterEmailResponseData> registerEmail(@Body RegisterEmailRequest body);

    /**
     * The token is sent in the path, and the answer has the same LoginResponseData type as the
     * login calls.
     */
    @GET("/auth/v2/email/{token}")
    Call<LoginResponseData> verifyEmailToken(@Path("token") String token);

    /**
     * The token to check is passed on each call as the Authorization header value, so the caller
     * supplies the exact header text.
     */
    @POST("/auth/check-token")
    Call<Unit> checkToken(@Header("Authorization") String apiToken);

    /**
     * A Kotlin suspend function as seen from Java: the Continuation receives the Response, and the
     * returned Object is either that result or the coroutine suspension marker. The boolean is
     * sent as the text true or false in the no-refresh header.
     */
    @POST("auth/refresh-token")
    Object refreshToken(@Header("RefreshToken") String token, @Header("no-refresh") boolean isConnected, kotlin.coroutines.Continuation<? super Response<RefreshTokenResponseData>> cont);

    // Supplies the default value (true) of the "no-refresh" header for refreshToken.
    static final class RefreshTokenDefaults {
        /**
         * Follows Kotlin's default-argument bridge, where each set bit of defaultMask marks a
         * parameter left at its default. Bit value 2 stands for the second parameter, noRefresh. A
         * mask of 2 replaces any passed value with true, while a mask of 0 keeps the caller's
         * value.
         */
        public static Object refreshToken(BikeApi bikeApi, String token, boolean noRefresh, kotlin.coroutines.Continuation continuation, int defaultMask, Object superCall) {
            if (superCall != null) {
                // A non-null superCall is rejected before any request is made.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshToken");
            }
            if ((defaultMask & 2) != 0) {
                noRefresh = true;
            }
            return bikeApi.refreshToken(token, noRefresh, continuation);
        }
    }

    @POST("trip/can-resume/{communicationId}")
    Call<CanResumeTripResponseData> canResumeTrip(@Path("communicationId") String communicationId);

    /**
     * The can-pause, can-resume and can-return checks are POSTs keyed by the same communicationId
     * as the pause, resume and return commands.
     */
    @POST("trip/can-pause/{communicationId}")
    Call<CanPauseTripResponseData> canPauseTrip(@Path("communicationId") String communicationId);

    @POST("trip/can-return/{communicationId}")
    Call<CanReturnBikeResponseData> canReturnBike(@Path("communicationId") String communicationId, @Body GpsData gpsData);

    /**
     * The communicationId is sent twice, once in the path and again inside the CommunicationId
     * body.
     */
    @POST("trip/quick-return/{communicationId}")
    Call<CommandResponse> quickReturnTrip(@Path("communicationId") String communicationId, @Body CommunicationId request);

    /**
     * Also sends the app version as the mainAppVersion query parameter; a null version is left out
     * of the URL.
     */
    @POST("trip/v2/quick-start/{communicationId}")
    Call<Unit> quickStartTrip(@Path("communicationId") String communicationId, @Query("mainAppVersion") String mainAppVersion);

    @POST("user/fcm-token")
    Call<Unit> registerFcmToken(@Body FcmTokenRequest request);

    @POST("user/data-sharing-consent")
    Call<Unit> setDataSharingConsent(@Body ConsentStatusRequest request);

    @GET("/coupon/recommendation-issuers")
    Call<List<RecommendationIssuers>> getRecommendationIssuers(@Query("fleetTenantId") String fleetTenantId);

    @GET("coupon/recommend")
    Call<RecommendedCouponResponseData> getRecommendedCoupon(@Query("fleetTenantId") String fleetTenantId);

    @POST("coupon/v2")
    Call<ValidateCouponCodeResponseData> validateCoupon(@Body CouponRequest payload);

    @POST("memberships/connect")
    Call<ApplyDiscountCodeResponseData> connectMembership(@Body ApplyDiscountCodeRequest payload);

    @GET("memberships")
    Call<MembershipsResponseData> getMemberships();

    @GET("user-feedbacks")
    Call<List<UserFeedbackCode>> getUserFeedbackCodes();

    /**
     * The body is a raw JsonObject built by the caller, so its keys are sent exactly as given and
     * not through a model class or naming policy.
     */
    @POST("user-feedback")
    Call<FeedbackResponse> sendFeedback(@Body JsonObject payload);

    @GET("issue-category")
    Call<List<IssueCategory>> getIssueCategories(@Query("issueType") String issueType);

    @GET("coupon/issuers")
    Call<List<IssuerResponse>> getCouponIssuers();

    @GET("ping")
    Call<PingResponse> ping();

    /**
     * The function key goes in the x-functions-key header and the container name in the
     * RootContainer query parameter, both chosen by the caller.
     */
    @GET("get-sas-token")
    Call<SasTokenData> getSasToken(
            @Header("x-functions-key") String xFunctionsKey,
            @Query("RootContainer") String rootContainer
    );

    @GET("tenant-settings")
    Call<TenantSettingsResponse> getTenantSettings();
}
