/*
 * Holds a listener and an issuer that callers set and read back. It also starts image capture,
 * either from the camera activity or from any gallery app. Each launcher is supplied by the
 * caller, so the chosen image comes back through that launcher's registered result callback.
 */
package app.coupon;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import dk.privifen.mobile.feature.camera.VaimooCameraActivity;
import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.ui.BaseViewModel;

import androidx.activity.result.ActivityResultLauncher;

public final class IssuePhotoPicker extends BaseViewModel {

    private PrefixCodePairList listener;
    private IssuerResponse issuer;

    public final PrefixCodePairList getListener() {
        return this.listener;
    }

    public final IssuerResponse getIssuer() {
        return this.issuer;
    }

    public final void launchCamera(ActivityResultLauncher<Intent> launcher, PackageManager packageManager, Context context) {
        Intent intent = new Intent(context, VaimooCameraActivity.class);
        intent.resolveActivity(packageManager);
        launcher.launch(intent);
    }

    public final void launchGallery(ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        launcher.launch(intent);
    }

    public final void setListener(PrefixCodePairList prefixlistener) {
        this.listener = prefixlistener;
    }

    public final void setIssuer(IssuerResponse issuerResponse) {
        this.issuer = issuerResponse;
    }
}
