/*
 * Coupon view model whose submit button holds the whole submit decision. With no questionnaire
 * answers, it either uploads the picked photo and then submits the code (when the issuer requires
 * a photo) or submits straight away with a null code. With answers already present, it only fires
 * the success event. The button starts hidden until updateSubmitEnabled sees a non-empty code.
 */
package app.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.network.RestCallFactory;

import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.ImageKeyboardHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CouponSubmitViewModel extends BaseCouponViewModel {
    private final TenantSettings settingsRepo;

    public CouponSubmitViewModel(RestCallFactory apiService, AuthRepository authRepo, BikeRepository bikeRepository, app.core.AppConfig appConfig, GeofenceRepository geofenceRepository, TenantSettings settingsRepository) {
        super(apiService, authRepo, bikeRepository, appConfig, geofenceRepository, settingsRepository);
        Intrinsics.checkNotNullParameter(apiService, "callFactory");
        Intrinsics.checkNotNullParameter(authRepo, "authRepository");
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(appConfig, "config");
        Intrinsics.checkNotNullParameter(geofenceRepository, "geoFenceRepository");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.settingsRepo = settingsRepository;

        // The holder is set here, inside the constructor, because the base getter throws until it
        // exists.
        setSubmitButtonViewModel((new ConsentStateHolder() {

            // Two-argument upload callback that moves the result onto the main thread, since the
            // upload runs on its own thread and LiveData setValue needs the main thread.
            final class UploadResultCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
                final CouponSubmitViewModel viewModel;
                UploadResultCallback(CouponSubmitViewModel couponSubmitViewModel) {
                    super(2);
                    this.viewModel = couponSubmitViewModel;
                }

                public final void onUploadResult(boolean success, String code) {
                    // Back on the main thread: submit the code, or report the failed upload.
                    this.viewModel.getMainHandler().post(() -> {
                        if (success) {
                            this.viewModel.submitCode(code);
                        } else {
                            // Error code 100 is the one used for a failed photo upload.
                            this.viewModel.getErrorCodeLiveData().setValue(100);
                        }
                    });
                }

                @Override
                public Unit invoke(Boolean success, String code) {
                    onUploadResult(success.booleanValue(), code);
                    return Unit.INSTANCE;

                }
            }

            @Override
            public void show(Context context) {
                Intrinsics.checkNotNullParameter(context, "context");
                if (CouponSubmitViewModel.this.getAnswers().getPairs().isEmpty()) {
                    if (CouponSubmitViewModel.this.getIssuer().getRequireCouponPhoto()) {
                        Uri uri = CouponSubmitViewModel.this.getUriLiveData().getValue();
                        // A missing Uri or a missing message makes the tap do nothing.
                        if (uri != null) {
                            CouponSubmitViewModel couponSubmitViewModel = CouponSubmitViewModel.this;
                            String couponCode = couponSubmitViewModel.getMessageLiveData().getValue();
                            if (couponCode != null) {
                                Bitmap loadBitmap = ImageKeyboardHelper.INSTANCE.loadBitmap(context, uri);
                                Intrinsics.checkNotNull(couponCode);
                                // The message value is used as the coupon code in the file name;
                                // on success, submitCode receives whatever code the upload passes
                                // back.
                                couponSubmitViewModel.uploadCouponPhoto(loadBitmap, couponCode, new UploadResultCallback(couponSubmitViewModel));
                            }
                        }
                    } else {
                        // Submits with a null code through the default-argument helper.
                        BaseCouponViewModel.submitCodeDefault(CouponSubmitViewModel.this, null, 1, null);
                    }
                } else {
                    // Answers have already been collected, so no request is made here; only the
                    // success event fires.
                    CouponSubmitViewModel.this.getSubmitSuccessLiveData().setValue(Unit.INSTANCE);
                }
            }
        }));
        getSubmitButtonViewModel().setVisible(false);
    }
}
