/*
 * Backs the coupon recap screen by installing the behaviour of its submit button. If the issuer
 * requires a coupon photo, the image at the stored Uri is loaded as a bitmap and uploaded together
 * with the current message. UploadResultCallback then submits the code or reports an error.
 * Without that requirement, the code is submitted straight away with no upload.
 */
package app.coupon;

import android.content.Context;
import android.net.Uri;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.network.RestCallFactory;

import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.ImageKeyboardHelper;

public final class RecapCouponCodeViewModel extends BaseCouponViewModel {
    private final RestCallFactory callFactory;
    private final AuthRepository authRepository;
    private final BikeRepository bikeRepository;
    private final GeofenceRepository geoFenceRepository;
    private final TenantSettings settingsRepository;

    public RecapCouponCodeViewModel(RestCallFactory callFactory, AuthRepository authRepository, BikeRepository bikeRepository, AppConfig config, GeofenceRepository geoFenceRepository, TenantSettings settingsRepository) {
        super(callFactory, authRepository, bikeRepository, config, geoFenceRepository, settingsRepository);
        this.callFactory = callFactory;
        this.authRepository = authRepository;
        this.bikeRepository = bikeRepository;
        this.geoFenceRepository = geoFenceRepository;
        this.settingsRepository = settingsRepository;
        setSubmitButtonViewModel(new ConsentStateHolder() {
            @Override
            public void show(Context context) {
                // getIssuer() must already be set when the button is pressed, or this call throws.
                if (getIssuer().getRequireCouponPhoto()) {
                    Uri uri = (Uri) getUriLiveData().getValue();
                    // If no photo Uri or no message has been set, the press does nothing: nothing
                    // is uploaded, submitted or reported.
                    if (uri != null) {
                        RecapCouponCodeViewModel viewModel = RecapCouponCodeViewModel.this;
                        String str = (String) viewModel.getMessageLiveData().getValue();
                        if (str != null) {
                            viewModel.uploadCouponPhoto(ImageKeyboardHelper.INSTANCE.loadBitmap(context, uri), str, new UploadResultCallback(viewModel));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // This is the path taken when no photo is required.
                BaseCouponViewModel.submitCodeDefault(RecapCouponCodeViewModel.this, null, 1, null);
            }
        });
        // The button is visible from construction, before any photo or message exists.
        getSubmitButtonViewModel().setVisible(true);
    }
}
