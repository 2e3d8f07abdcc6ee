/*
 * Keeps the NetworkStatus presenter running only while the screen is visible: it is started in
 * onStart with a callback and stopped in onStop. The callback opens the launcher and closes this
 * screen.
 */
package dk.privifen.mobile.feature.helpscreen;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.ActivityNoInternetBinding;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import network.NetworkStatus;

/**
 * Shown when the back end cannot be reached. When the connection comes back the app starts again
 * from the launcher.
 */
public final class NoInternetActivity extends BaseGobikeActivity {
    /**
     * Set by ModelBinder.bindModel when the screen is injected.
     */
    public NetworkStatus presenter;
    private ActivityNoInternetBinding binding;

    /**
     * Throws instead of returning null when injection has not filled the field yet.
     */
    public final NetworkStatus getPresenter() {
        NetworkStatus networkStatus = this.presenter;
        if (networkStatus != null) {
            return networkStatus;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_no_internet);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (ActivityNoInternetBinding) contentView;
        // Injection comes after the binding and before onStart, which is the first place the
        // presenter is used.
        getActivitySubcomponent().inject(this);
        this.binding.setLifecycleOwner(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once the presenter calls back, the launcher decides the next screen again, and finish
        // keeps this screen out of the back stack.
        getPresenter().start(() -> {
            getNavigator().openLauncher(this);
            finish();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with start, so a screen that comes back into view starts watching anew.
        getPresenter().stop();
    }
}
