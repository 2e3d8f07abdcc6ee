/*
 * Shared base for coupon screens. It holds the questionnaire answers, the chosen issuer and the
 * entered code, checks a code with the server and, when the server accepts it, loads the
 * subscription the code unlocks; it can also upload a coupon photo first. Results come back
 * through LiveData fields: coupon details on success, an error code on failure, and a unit event
 * that subclasses fire. A subclass must set the submit button state holder before any submit or
 * upload, because the getter throws while it is unset. Network calls subscribe on the io scheduler
 * and observe on the main thread, and every subscription made here goes into the inherited
 * disposables.
 */
package app.coupon;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.network.RestCallFactory;
import app.network.StatusException;

import dk.privifen.common.model.rest.data.CouponDetailsData;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.ImageKeyboardHelper;
import dk.privifen.mobile.ui.TextValueUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseCouponViewModel extends BaseViewModel {
    private final RestCallFactory callFactory;
    private final AuthRepository authRepository;
    private final BikeRepository bikeRepository;
    private final app.core.AppConfig config;
    private final GeofenceRepository geoFenceRepository;
    private final TenantSettings settingsRepository;

    /**
     * Text that submitCode sends as the first argument of validateCouponCode and that the photo
     * path uses as the coupon code; while it is null, submitCode sends nothing.
     */
    private final MutableLiveData<String> messageLiveData;
    private final MutableLiveData<CouponDetailsData> couponDetailsLiveData;
    /**
     * Receives the server's error code for a rejected code, 0 for any other failure in submitCode,
     * and 100 from the subclass when a photo upload fails.
     */
    private final MutableLiveData<Integer> errorCodeLiveData;
    private final MutableLiveData<Unit> submitSuccessLiveData;

    /**
     * Questionnaire answers; they start as an empty list and are replaced through setAnswers.
     */
    private PrefixCodePairList answers;
    /**
     * Starts as the empty issuer value; its id goes into the validation request and into the
     * uploaded file name.
     */
    private IssuerResponse issuer;

    private final Logger logger;
    /**
     * Records the code argument of the latest submitCode call that found a message value.
     */
    private String lastSubmittedCode;
    public ConsentStateHolder submitButtonViewModel;

    /**
     * Bound to the main looper, so work posted from the upload thread runs on the UI thread.
     */
    private final Handler mainHandler;
    private final MutableLiveData<Uri> uriLiveData;
    private final MutableLiveData<String> codeLiveData;

    /**
     * Throws an uninitialized-property exception until setSubmitButtonViewModel has run, so a
     * subclass has to set the holder in its constructor, as CouponSubmitViewModel does.
     */
    public final ConsentStateHolder getSubmitButtonViewModel() {
        ConsentStateHolder consentStateHolder = this.submitButtonViewModel;
        if (consentStateHolder != null) {
            return consentStateHolder;
        }
        Intrinsics.throwUninitializedPropertyAccessException("submitButtonViewModel");
        return null;
    }

    /**
     * Shows the submit button only for a non-empty code: "" hides it and "A1" shows it; a null
     * code is rejected by the parameter check.
     */
    public final void updateSubmitEnabled(String str) {
        Intrinsics.checkNotNullParameter(str, "code");
        getSubmitButtonViewModel().setVisible(str.length() > 0);
    }



    public BaseCouponViewModel(RestCallFactory restCallFactory, AuthRepository authRepository2, BikeRepository bikeRepository2, app.core.AppConfig appConfig, GeofenceRepository geofenceRepository, TenantSettings tenantSettings) {
        Intrinsics.checkNotNullParameter(restCallFactory, "callFactory");
        Intrinsics.checkNotNullParameter(authRepository2, "authRepository");
        Intrinsics.checkNotNullParameter(bikeRepository2, "bikeRepository");
        Intrinsics.checkNotNullParameter(appConfig, "config");
        Intrinsics.checkNotNullParameter(geofenceRepository, "geoFenceRepository");
        Intrinsics.checkNotNullParameter(tenantSettings, "settingsRepository");
        this.callFactory = restCallFactory;
        this.authRepository = authRepository2;
        this.bikeRepository = bikeRepository2;
        this.config = appConfig;
        this.geoFenceRepository = geofenceRepository;
        this.settingsRepository = tenantSettings;
        this.messageLiveData = new MutableLiveData<>();
        this.couponDetailsLiveData = new MutableLiveData<>();
        this.errorCodeLiveData = new MutableLiveData<>();
        this.submitSuccessLiveData = new MutableLiveData<>();
        // Starting with an empty answer list and the empty issuer value keeps both getters
        // non-null before anything is set.
        this.answers = new PrefixCodePairList(null, 1, null);
        this.issuer = IssuerResponse.Companion.emptyValue();
        this.logger = LoggerFactory.Companion.getLogger(BaseCouponViewModel.class);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.uriLiveData = new MutableLiveData<>();
        this.codeLiveData = new MutableLiveData<>();
    }

    /**
     * Applies the default for the optional code. When bit 1 of the mask is set, the code becomes
     * null, so submitCodeDefault(vm, "X", 1, null) calls submitCode(null); a non-null last
     * argument throws.
     */
    public static void submitCodeDefault(BaseCouponViewModel baseCouponViewModel, String str, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitCode");
        } else if ((i & 1) != 0) {
            str = null;
        }
        baseCouponViewModel.submitCode(str);
    }

/**
 * Marks the button busy, validates the code, and on success loads the product details. The busy
 * flag is cleared when the details request finishes or when either call fails.
 */
public final void submitCode(final String str) {
    getSubmitButtonViewModel().setBusy(true);
    String value = messageLiveData.getValue();
    // With no message value, no request is made.
    if (value != null) {
        this.lastSubmittedCode = str;
        // Ids and codes are both sent ordered by prefix id.
        Comparator<PrefixCodePair> byPrefixId = new Comparator<PrefixCodePair>() {
            @Override
            public int compare(PrefixCodePair first, PrefixCodePair second) {
                return ComparisonsKt.compareValues(first.getPrefixCode().getId(), second.getPrefixCode().getId());
            }
        };
        // Example: pairs with prefix ids 5 and 2 give the ids [2, 5] and their codes in the same
        // order, so the two lists line up index by index.
        List<PrefixCodePair> pairs = CollectionsKt.sortedWith(answers.getPairs(), byPrefixId);
        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (PrefixCodePair prefixCodePair : pairs) {
            arrayList.add(prefixCodePair.getPrefixCode().getId());
        }
        List sortedWith = CollectionsKt.sortedWith(answers.getPairs(), byPrefixId);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedWith, 10));
        Iterator it = sortedWith.iterator();
        while (it.hasNext()) {
            arrayList2.add(((PrefixCodePair) it.next()).getPrefixCode().getCode());
        }
        this.logger.log("date send: " + arrayList + " e " + arrayList2);
            var disposables = getDisposables();
            // Arguments in order: the message value, the issuer id, the sorted prefix ids, and the
            // code passed in, which may be null; the sorted codes list is only logged.
            var observable = callFactory.validateCouponCode(value, issuer.getId(), arrayList, str)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // A valid code is followed by loading the subscription it unlocks.
            disposables.add(observable.subscribe(
                    data -> getDisposables().add(getCallFactory(BaseCouponViewModel.this)
                            .getProductDetails(data.getCouponSubscriptionId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> BaseCouponViewModel.this.getSubmitButtonViewModel().setBusy(false))
                            .subscribe(
                                    subscription -> BaseCouponViewModel.this.getCouponDetailsLiveData().postValue(new CouponDetailsData(subscription, null)),
                                    error -> {
                                        // A failed details load publishes error code 0.
                                        BaseCouponViewModel.this.getSubmitButtonViewModel().setBusy(false);
                                        BaseCouponViewModel.this.getErrorCodeLiveData().setValue(0);
                                    }
                            ))
                    , e -> {
                            // A StatusException carries the server's error code, which is
                            // published as is; any other failure publishes 0.
                            if (e instanceof StatusException) {
                                BaseCouponViewModel.this.getSubmitButtonViewModel().setBusy(false);
                                BaseCouponViewModel.this.getErrorCodeLiveData().setValue(Integer.valueOf(((StatusException) e).getStatus().getErrorCode()));
                                return;
                            }
                            BaseCouponViewModel.this.getSubmitButtonViewModel().setBusy(false);
                            BaseCouponViewModel.this.getErrorCodeLiveData().setValue(0);
                    }
            ));
        }
    }
    public final void setIssuer(IssuerResponse issuerResponse) {
        Intrinsics.checkNotNullParameter(issuerResponse,
                "<set-?>");
        this.issuer = issuerResponse;
    }

    /**
     * CouponSubmitViewModel fires this when answers are already present; nothing in this class
     * sets it.
     */
    public final MutableLiveData<Unit> getSubmitSuccessLiveData() {
        return this.submitSuccessLiveData;
    }

    /**
     * Holds the picked photo's Uri, which CouponSubmitViewModel reads before it uploads.
     */
    public final MutableLiveData<Uri> getUriLiveData() {
        return this.uriLiveData;
    }
    public final MutableLiveData<String> getCodeLiveData() {
        return this.codeLiveData;
    }
    public final IssuerResponse getIssuer() {
        return this.issuer;
    }
    public final void setSubmitButtonViewModel(ConsentStateHolder consentStateHolder) {
        Intrinsics.checkNotNullParameter(consentStateHolder, "<set-?>");
        this.submitButtonViewModel = consentStateHolder;
    }
    /**
     * Used by upload callbacks to get back onto the UI thread.
     */
    public final Handler getMainHandler() {
        return this.mainHandler;
    }
    /**
     * Marks the button busy, scales the bitmap to the configured photo size, fetches a SAS token,
     * then uploads the JPEG from a new thread. The callback receives (false, "") when the bitmap
     * or the scaled bitmap is null or the token fetch fails; otherwise uploadImage is given the
     * callback.
     */
    public final void uploadCouponPhoto(Bitmap bitmap, String couponCode, Function2<? super Boolean, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(couponCode, "code");
        Intrinsics.checkNotNullParameter(callback, "callback");
        getSubmitButtonViewModel().setBusy(true);
        PhotoDimensionModel photoDimensions = this.config.getPhotoDimensions();
        Bitmap scaledBitmap = ImageKeyboardHelper.INSTANCE.scaleBitmap(bitmap, photoDimensions.getWidth(), photoDimensions.getHeight());
        // A null bitmap skips the token fetch and reports failure at once.
        if (bitmap != null) {
            var disposables = getDisposables();
            var observable = bikeRepository.fetchSasToken("Coupon")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
           // The upload itself runs on its own thread once the SAS token has arrived.
           disposables.add(observable
                    .subscribe(
                            sasTokenData -> new Thread(() -> {

                                        int issuerId = BaseCouponViewModel.this.getIssuer().getId();
                                        String tekst = TextValueUtils.joinWithSpaceDefaults(couponCode, null, 1, null);
                                        User user = getAuthRepository(BaseCouponViewModel.this).getUser();
                                        Long valueOf = user != null ? Long.valueOf(user.getUserId()) : null;
                                        long currentTimeMillis = System.currentTimeMillis();
                                        // Builds a name such as Issuer_7_Coupon_<code
                                        // text>_User_42_<millis>.jpg; with no signed-in user, the
                                        // id part reads "null".
                                        String str = "Issuer_" + issuerId + "_Coupon_" + tekst + "_User_" + valueOf + "_" + currentTimeMillis + ".jpg";


                                        // unit2 stays null only when scaling produced no bitmap,
                                        // and that case reports failure.
                                        Unit unit2 = null;
                                        if (scaledBitmap != null) {
                                            BikeRepository repository = getBikeRepository(BaseCouponViewModel.this);
                                            Intrinsics.checkNotNull(sasTokenData);
                                            repository.uploadImage(sasTokenData, str, ImageKeyboardHelper.INSTANCE.toJpegStream(scaledBitmap), callback);
                                            unit2 = Unit.INSTANCE;
                                        }
                                        if (unit2 == null) {
                                            callback.invoke(false, "");
                                        }

                                    }
                                    ).start(),
                            error -> {
                                    // A failed token fetch is logged and reported as a failed
                                    // upload.
                                    Logger logger = getLogger(BaseCouponViewModel.this);
                                    logger.log("[EXC] 401");
                                    callback.invoke(false, "");
                            }
                    ));

        } else {
            callback.invoke(false, "");
        }
    }

    /**
     * Static accessors that let the lambdas in this class read private fields.
     */
    public static final  AuthRepository getAuthRepository(BaseCouponViewModel baseCouponViewModel) {
        return baseCouponViewModel.authRepository;
    }

    public static final  BikeRepository getBikeRepository(BaseCouponViewModel baseCouponViewModel) {
        return baseCouponViewModel.bikeRepository;
    }

    public static final  RestCallFactory getCallFactory(BaseCouponViewModel baseCouponViewModel) {
        return baseCouponViewModel.callFactory;
    }

    /**
     * CouponSubmitViewModel reads this to choose between submitting and firing the success event.
     */
    public final PrefixCodePairList getAnswers() {
        return this.answers;
    }

    public final void setAnswers(
            PrefixCodePairList prefixCodePairList) {
        Intrinsics.checkNotNullParameter(prefixCodePairList, "<set-?>");
        this.answers = prefixCodePairList;
    }

    public final MutableLiveData<String> getMessageLiveData() {
        return this.messageLiveData;
    }

    /**
     * Receives the fetched subscription, wrapped with a null second field, once a code has been
     * accepted.
     */
    public final MutableLiveData<CouponDetailsData> getCouponDetailsLiveData() {
        return this.couponDetailsLiveData;
    }

    public final MutableLiveData<Integer> getErrorCodeLiveData() {
        return this.errorCodeLiveData;
    }

    public static final  Logger getLogger(BaseCouponViewModel baseCouponViewModel) {
        return baseCouponViewModel.logger;
    }


}
