/*
 * Exposes the NFC tutorial views: a Lottie animation view, a QR scan button, a top bar and a
 * reminder layout, all handed in once by a subclass and never reassigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NfcTutorialBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final android.widget.Button qrCodeScanButton;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    @NonNull
    public final android.widget.LinearLayout tutorialRemember;

    /**
     * Arguments are positional, so a subclass must pass the animation view, button, top bar and
     * layout in this order.
     */
    protected NfcTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.Button qrCodeScanButton
        , dk.privifen.mobile.ui.widget.UiKitTopBar topBar
        , android.widget.LinearLayout tutorialRemember
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.qrCodeScanButton = qrCodeScanButton;
        this.topBar = topBar;
        this.tutorialRemember = tutorialRemember;
    }

}
