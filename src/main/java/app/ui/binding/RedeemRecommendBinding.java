/*
 * Exposes the public views of the recommended-coupon screen, such as the coupon container, header
 * message, two code buttons, coupon subtitle, a product view and the top bar, and declares the
 * RecommendedCouponViewModel variable. RedeemRecommendBindingImpl supplies these views, keeps
 * further views privately and implements setViewModel to bind coupon data and loading state.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.coupon.RecommendedCouponViewModel;

public abstract class RedeemRecommendBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout couponContainer;
    @NonNull
    public final android.widget.TextView headerMessage;
    @NonNull
    public final android.widget.Button noCodeButton;
    @NonNull
    public final android.widget.Button useCodeButton;
    @NonNull
    public final android.widget.TextView couponSubtitle;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UIKitLiProduct recommendSubscriptionView;
    @NonNull
    public final dk.privifen.mobile.ui.widget.UiKitTopBar toolbar;
    // variables
    protected RecommendedCouponViewModel mViewModel;

    /**
     * Views arrive positionally; RedeemRecommendBindingImpl picks them from slots 1, 11, 13, 7, 6,
     * 12 and 10 in this order.
     */
    protected RedeemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout couponContainer
        , android.widget.TextView headerMessage
        , android.widget.Button noCodeButton
        , android.widget.Button useCodeButton
        , android.widget.TextView couponSubtitle
        , dk.privifen.mobile.ui.widget.UIKitLiProduct recommendSubscriptionView
        , dk.privifen.mobile.ui.widget.UiKitTopBar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.couponContainer = couponContainer;
        this.headerMessage = headerMessage;
        this.noCodeButton = noCodeButton;
        this.useCodeButton = useCodeButton;
        this.couponSubtitle = couponSubtitle;
        this.recommendSubscriptionView = recommendSubscriptionView;
        this.toolbar = toolbar;
    }
    /**
     * The implementation stores the model in mViewModel, marks it dirty and schedules a rebind;
     * null is accepted.
     */
    public abstract void setViewModel(@Nullable RecommendedCouponViewModel viewModel);

}
