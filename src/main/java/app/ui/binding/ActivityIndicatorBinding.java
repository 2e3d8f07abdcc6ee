/*
 * Declares read-only references to two activity indicators, an alert indicator, a Lottie animation
 * view, a text view, a top bar and two linear layouts, plus one RideActionViewModel variable. A
 * subclass supplies the views to the protected constructor. The constructor first passes the root
 * and the local field count to ViewDataBinding, then stores each view unchanged. The view model is
 * set only through the abstract setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityIndicatorBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Every view field is final and assigned exactly once in the constructor, so callers may keep
     * a reference for the binding's lifetime.
     */
    @NonNull
    public final dk.privifen.mobile.ui.widget.UIKitActivityIndicatorView primaryIndicator;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UIKitActivityIndicatorView secondaryIndicator;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UIKitActivityIndicatorAlertView alertIndicator;
    /**
     * animation is a Lottie view rather than a platform widget, so playback is driven through
     * LottieAnimationView's own API.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animation;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final dk.privifen.mobile.ui.widget.GobikeTextView textView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar topBar;
    @NonNull
    public final android.widget.LinearLayout vihicleInteractionViewWrapper;
    /**
     * primaryIndicator and secondaryIndicator share a type, as do contentLayout and
     * vihicleInteractionViewWrapper. Swapping either pair compiles but binds the wrong view.
     */
    protected ActivityIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        dk.privifen.mobile.ui.widget.UIKitActivityIndicatorView primaryIndicator,
        dk.privifen.mobile.ui.widget.UIKitActivityIndicatorView secondaryIndicator,
        dk.privifen.mobile.ui.widget.UIKitActivityIndicatorAlertView alertIndicator,
        com.airbnb.lottie.LottieAnimationView animation,
        android.widget.LinearLayout contentLayout,
        dk.privifen.mobile.ui.widget.GobikeTextView textView,
        dk.privifen.mobile.ui.widget.UiKitTopBar topBar,
        android.widget.LinearLayout vihicleInteractionViewWrapper) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        // This class passes it through without reading it.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryIndicator = primaryIndicator;
        this.secondaryIndicator = secondaryIndicator;
        this.alertIndicator = alertIndicator;
        this.animation = animation;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.topBar = topBar;
        this.vihicleInteractionViewWrapper = vihicleInteractionViewWrapper;
    }
    /**
     * Null is accepted, so bindings that read viewModel must cope with no view model being set.
     */
    public abstract void setViewModel(@Nullable app.ride.RideActionViewModel viewModel);
    // variables
    protected app.ride.RideActionViewModel viewModel;
}
