/*
 * Keeps typed references to the views of a sheet with button and card containers, a divider,
 * primary and secondary icon buttons, a close button, an info badge, a scroll view and three text
 * views. It also keeps one handler reference of type VehicleSelectFragment. The constructor only
 * stores the views. The handler is set separately through setHandler and stays null until that
 * call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.FreeBodsInfoBadge;
import dk.privifen.mobile.ui.widget.UIKitCloseButton;
import dk.privifen.mobile.ui.widget.UiKitButtonWithIcon;

/**
 * Thirteen views are exposed as final fields; none of them is bound from data in this class.
 */
public abstract class FreeBodsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final LinearLayout cardContainerSingle;

    @NonNull
    public final LinearLayout layoutFour;

    /**
     * Typed as plain View, so callers can change only generic properties such as visibility
     * without casting.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final UiKitButtonWithIcon primaryButton;

    @NonNull
    public final UIKitCloseButton closeButton;

    @NonNull
    public final FreeBodsInfoBadge infoBadge;

    @NonNull
    public final UiKitButtonWithIcon secondaryButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView stationInfo;

    @NonNull
    public final TextView bodyView;

    @NonNull
    public final TextView footerView;

    protected app.booking.VehicleSelectFragment mHandler;

    protected FreeBodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              LinearLayout buttonContainer, LinearLayout cardContainer,
                              LinearLayout cardContainerSingle, LinearLayout layoutFour, View divider,
                              UiKitButtonWithIcon primaryButton, UIKitCloseButton closeButton,
                              FreeBodsInfoBadge infoBadge, UiKitButtonWithIcon secondaryButton,
                              ScrollView scrollView, TextView stationInfo, TextView bodyView,
                              TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.cardContainer = cardContainer;
        this.cardContainerSingle = cardContainerSingle;
        this.layoutFour = layoutFour;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.infoBadge = infoBadge;
        this.secondaryButton = secondaryButton;
        this.scrollView = scrollView;
        this.stationInfo = stationInfo;
        this.bodyView = bodyView;
        this.footerView = footerView;
    }

    /** The sheet that handles the card clicks. */
    public void setHandler(app.booking.VehicleSelectFragment handler) {
        // A later call replaces the earlier handler; passing null clears it.
        mHandler = handler;
    }
}
