/*
 * Asks LocationFetcher for a single position off the main thread and handles the answer on the
 * main thread, where the mock check decides between closing and staying. The pending request is
 * kept in one field so that onDestroy can dispose it.
 */
package dk.privifen.mobile.feature.helpscreen;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.vaimoo.barisharing.R;

import app.ui.binding.TryAgainButtonBinding;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import location.LocationFetcher;

/**
 * Opened by the map when the position comes from a mock location app. Try again asks for the
 * position once more: a real one goes back to the map, a mock one keeps this screen.
 */
public final class MockPositionDetectedActivity extends BaseGobikeActivity {
    /**
     * Filled by the activity subcomponent's inject call in onCreate, before the button can run
     * checkPosition.
     */
    public LocationFetcher locationManager;
    private TryAgainButtonBinding binding;
    /**
     * Disposed in onDestroy so that a position arriving after the screen is gone does not touch
     * the binding.
     */
    private Disposable positionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_mock_position_detected);
        getActivitySubcomponent().inject(this);
        this.binding.setLifecycleOwner(this);
        this.binding.progressButton.setCallbackProgress(this::checkPosition);
    }

    private void checkPosition() {
        // firstOrError takes the first position only; a stream that ends without one arrives as an
        // error and resets the button.
        this.positionCheck = this.locationManager.getLocation(this).firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    if (isMock(location)) {
                        // Still a mock position: the spinner stops so the user can try again, and
                        // the screen stays open.
                        this.binding.progressButton.setLoading(false);
                    } else {
                        finish();
                    }
                }, error -> this.binding.progressButton.setLoading(false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.positionCheck != null) {
            this.positionCheck.dispose();
        }
    }

    private static boolean isMock(Location location) {
        // Location.isMock exists from Android 12 (S); older versions only have isFromMockProvider.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? location.isMock() : location.isFromMockProvider();
    }
}
