package dk.privifen.mobile.feature.launcher;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.PoweredByProgressBinding;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.ui.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The first screen: shows the progress while LauncherPresenter decides, from the launching intent,
 * the back end's state and the stored session, which screen comes next, then opens it and closes.
 */
public final class LauncherActivity extends BaseActivity implements LauncherView {
    public LauncherPresenter presenter;
    private PoweredByProgressBinding binding;

    public final LauncherPresenter getPresenter() {
        LauncherPresenter launcherPresenter = this.presenter;
        if (launcherPresenter != null) {
            return launcherPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    /**
     * The presenter asks the back end itself.
     */
    @Override
    public boolean shouldCheckMaintenance() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_launcher);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (PoweredByProgressBinding) contentView;
        // The presenter is injected with this activity as its view, so injection comes after the
        // binding and before the presenter is used.
        getActivitySubcomponent().inject(this);
        this.binding.setLifecycleOwner(this);
        getLifecycle().addObserver(getPresenter());
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        getPresenter().handleIntent(intent);
    }

    /**
     * A code is shown by the login screen as the reason the session could not be resumed.
     */
    @Override
    public void navigateToAccessPoint(Integer errorCode) {
        getNavigator().openLogin(this, false, errorCode, null);
        finish();
    }

    @Override
    public void showNoInternet() {
        getNavigator().openNoInternet(this);
        finish();
    }

    /**
     * The presenter's answer to an app below the back end's minimum version: the force-update
     * screen, from which the user can only go to the store.
     */
    @Override
    public void showLoginScreen() {
        getNavigator().openForceUpdate(this);
        finish();
    }

    @Override
    public void showStartScreen() {
        getNavigator().openMain(this);
        finish();
    }

    @Override
    public void showMap() {
        getNavigator().openMap(this);
        finish();
    }

    /**
     * The presenter's answer to a user whose terms are not accepted: the terms screen, which goes
     * on to the map once they are.
     */
    @Override
    public void showHomeScreen() {
        getNavigator().openAcceptTerms(this);
        finish();
    }

    /**
     * The summary of the trip just ended is the end-of-trip screen, which reads the trip from
     * TRIP_CODE.
     */
    @Override
    public void showTripSummary(long tripId) {
        Intent intent = new Intent();
        intent.setClassName(this, "dk.privifen.mobile.feature.trip.EndTripActivity");
        intent.putExtra("TRIP_CODE", tripId);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleAction(RideAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        getNavigator().openRideAction(this, action);
        finish();
    }

    /**
     * The main screen, with the deep link the launch brought, if any.
     */
    @Override
    public void finishWithResult(String deepLink) {
        getNavigator().openMain(this, deepLink);
        finish();
    }
}
