package dk.privifen.mobile.feature.discountcode;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.vaimoo.barisharing.R;

import app.coupon.CouponRedeemedActivity;
import app.coupon.RecommendedCouponViewModel;
import app.ui.binding.ProductItemBinding;
import app.ui.binding.RedeemRecommendBinding;

import dk.privifen.common.model.rest.data.RecommendedCouponResponseData;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;

import kotlin.jvm.internal.Intrinsics;

/**
 * The coupon the back end recommends for a fleet (the "code" extra holds the fleet's tenant id):
 * its code and the pass it unlocks. Using the code redeems it, and the redeemed pass is offered
 * as after a typed code; with no coupon on offer, the user can enter a code of their own.
 */
public final class RedeemRecommendCouponActivity extends CouponRedeemedActivity {
    public RecommendedCouponViewModel viewModel;
    private RedeemRecommendBinding binding;

    public final RecommendedCouponViewModel getViewModel() {
        RecommendedCouponViewModel recommendedCouponViewModel = this.viewModel;
        if (recommendedCouponViewModel != null) {
            return recommendedCouponViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (RedeemRecommendBinding) DataBindingUtil.setContentView(this, R.layout.activity_redeem_recommend_coupon);
        getActivitySubcomponent().inject(this);
        this.binding.setLifecycleOwner(this);
        this.binding.setViewModel(getViewModel());
        this.binding.toolbar.setCallback(this);
        this.binding.toolbar.setTitle(getString(R.string.view_redeem_recommend_coupon_title));
        this.binding.useCodeButton.setOnClickListener(view -> getViewModel().getProgressController().showIfVisible(this));
        this.binding.noCodeButton.setOnClickListener(view -> getNavigator().toRedeemCode(this, null));
        getViewModel().getRecommendedCoupon().observe(this, this::showCoupon);
        // The redeemed code's pass: the same offer as after a typed code.
        getViewModel().getCouponDetails().observe(this, details -> showCouponRedeemedDialog(details.getSubscription()));
        // An error code of the redemption (0 when the pass could not be read).
        getViewModel().getSubscriptionId().observe(this, errorCode ->
                Toast.makeText(this, R.string.view_coupon_error_coupon_not_active_message, Toast.LENGTH_LONG).show());
        getViewModel().setSelectedCode(getIntent().getStringExtra("code"));
        getViewModel().loadCouponCodes();
    }

    private void showCoupon(RecommendedCouponResponseData coupon) {
        this.binding.headerMessage.setText(getString(R.string.view_redeem_recommend_coupon_header_message, coupon.getCouponCode()));
        Subscription subscription = coupon.getSubscription();
        ProductItemBinding product = DataBindingUtil.getBinding(this.binding.recommendSubscriptionView.getChildAt(0));
        if (product != null && subscription != null) {
            // The binding's fields hold li_product's views in the order of their ids:
            // subtitleText is li_product_title, priceText li_product_description and firstBadge
            // li_product_additional_section.
            product.subtitleText.setText(subscription.getName());
            product.priceText.setText(subscription.getDescription());
            product.firstBadge.setInfoText(subscription.getSubscriptionFeeInfo());
            product.firstBadge.setVisibility(View.VISIBLE);
        }
    }
}
