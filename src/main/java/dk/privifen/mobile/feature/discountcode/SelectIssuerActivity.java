package dk.privifen.mobile.feature.discountcode;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vaimoo.barisharing.R;

import java.util.List;

import app.coupon.IssueResponseListener;
import app.coupon.IssuerAdapter;
import app.coupon.IssuerListViewModel;
import app.ui.binding.ListScreenBinding2;

import dk.privifen.mobile.model.IssuerResponse;
import dk.privifen.mobile.ui.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The first step of redeeming a code: the coupon issuers from the back end. A picked issuer goes
 * through the terms check, then to its questions, its coupon photo or straight to the code. A
 * deep link names the issuer to pick at once.
 */
public final class SelectIssuerActivity extends BaseActivity implements IssueResponseListener {
    public IssuerListViewModel viewModel;
    private ListScreenBinding2 binding;

    public final IssuerListViewModel getViewModel() {
        IssuerListViewModel issuerListViewModel = this.viewModel;
        if (issuerListViewModel != null) {
            return issuerListViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ListScreenBinding2) DataBindingUtil.setContentView(this, R.layout.activity_select_issuer);
        getActivitySubcomponent().inject(this);
        this.binding.setLifecycleOwner(this);
        this.binding.setViewModel(getViewModel());
        this.binding.topBar.setCallback(this);
        this.binding.topBar.setTitle(getString(R.string.view_side_menu_redeem_code));
        this.binding.categoryList.setLayoutManager(new LinearLayoutManager(this));
        String selectedIssuerName = getIntent().getStringExtra("deepLink");
        getViewModel().getIssuersLiveData().observe(this, issuers -> showIssuers(issuers, selectedIssuerName));
        getViewModel().loadIssuers();
    }

    private void showIssuers(List<IssuerResponse> issuers, String selectedIssuerName) {
        this.binding.categoryList.setAdapter(new IssuerAdapter(issuers, this, selectedIssuerName));
    }

    @Override
    public void onIssueResponse(IssuerResponse issuer) {
        Intrinsics.checkNotNullParameter(issuer, "item");
        getViewModel().checkTermsAgreement(() -> {
            getNavigator().openAcceptTerms(this);
            return Unit.INSTANCE;
        }, () -> {
            openFirstStep(issuer);
            return Unit.INSTANCE;
        });
    }

    /**
     * Questions first when the issuer asks any; else the coupon photo (the code is the second of
     * two steps); else the code alone.
     */
    private void openFirstStep(IssuerResponse issuer) {
        List<?> prefixes = issuer.getCouponIssuerPrefix();
        if (prefixes != null && !prefixes.isEmpty()) {
            getNavigator().openAdditionalInfoCoupon(this, issuer);
        } else if (issuer.getRequireCouponPhoto()) {
            getNavigator().openUploadImageCouponAtStep(this, issuer, null, 2);
        } else {
            getNavigator().openDiscountCode(this, issuer, null, 1, null);
        }
    }
}
