package dk.privifen.mobile.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.auth.AuthManager;
import app.bike.TripRepository;
import app.booking.ActionListener;
import app.booking2.ExpirationStore;
import app.core.AppConfig;
import app.core.ElementQueue;
import app.deeplink.MagicLinkParser;
import app.onboarding2.FlagStore;
import app.di.ActivityInjector;
import app.network.ApiService;
import dialog.DialogManager;
import dk.privifen.mobile.GobikeApp;
import dk.privifen.mobile.feature.maintenance.MaintenanceActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import logging.LoggerFactory;
import permission.PermissionManager;

/**
 * Base of every screen. The fields are filled by the activity subcomponent through
 * ActivityFieldInjector when the screen is created. It logs the
 * screen named by getAnalyticsScreenName, answers the top bar's actions, and on start asks the back
 * end whether it is in maintenance unless shouldCheckMaintenance says no.
 */
public abstract class BaseGobikeActivity extends AppCompatActivity implements ActionListener {
    public AnalyticsTracker eventTracker;
    public ApiService networkMonitor;
    public MagicLinkParser appLinkHandler;
    public DialogManager dialogManager;
    public ExpirationStore bookingStorage;
    public AppConfig config;
    public PermissionManager permissionManager;
    public ElementQueue elementQueue;
    public IntentNavigator intentNavigator;
    public AuthManager sessionManager;
    public EmptyActions emptyActions;
    public TripRepository tripRepository;

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(BaseGobikeActivity.class);
    private ActivityInjector activitySubcomponent;
    /**
     * Cleared in onStop, so a subscription added while started ends with the start.
     */
    private final CompositeDisposable stopDisposables = new CompositeDisposable();
    private final CompositeDisposable destroyDisposables = new CompositeDisposable();

    /**
     * Created on first use from the application's component, with this activity in its ScreenModule.
     */
    public final ActivityInjector getActivitySubcomponent() {
        if (this.activitySubcomponent == null) {
            this.activitySubcomponent = ((GobikeApp) getApplication()).getAppComponent().createInjector(new app.di.ScreenModule(this));
        }
        return this.activitySubcomponent;
    }

    public final ActivityInjector getComponent() {
        return getActivitySubcomponent();
    }

    public final ActivityInjector getActivityComponent() {
        return getActivitySubcomponent();
    }

    public final IntentNavigator getNavigator() {
        IntentNavigator navigator = this.intentNavigator;
        if (navigator != null) {
            return navigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("intentNavigator");
        return null;
    }

    public final AppConfig getConfig() {
        AppConfig appConfig = this.config;
        if (appConfig != null) {
            return appConfig;
        }
        Intrinsics.throwUninitializedPropertyAccessException("config");
        return null;
    }

    public final ApiService getApiService() {
        ApiService apiService = this.networkMonitor;
        if (apiService != null) {
            return apiService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("networkMonitor");
        return null;
    }

    public final CompositeDisposable getStopDisposables() {
        return this.stopDisposables;
    }

    public final CompositeDisposable getDestroyDisposables() {
        return this.destroyDisposables;
    }

    /**
     * The name the screen is logged under; null logs nothing.
     */
    public String getAnalyticsScreenName() {
        return null;
    }

    /**
     * Screens that must stay reachable during maintenance answer false.
     */
    public boolean shouldCheckMaintenance() {
        return true;
    }

    /**
     * The fields every screen has are injected here, so they are set before a screen's onCreate
     * goes on; a screen with fields of its own injects itself again with its own overload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivitySubcomponent().injectScreen(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (shouldCheckMaintenance() && this.networkMonitor != null) {
            checkMaintenance();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker tracker = this.eventTracker;
        if (tracker != null) {
            tracker.logScreenWithActivity(getAnalyticsScreenName(), this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.stopDisposables.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyDisposables.clear();
    }

    /**
     * One ping per start; a back end in maintenance opens the maintenance screen, which polls
     * until it is over. Errors are only logged.
     */
    private final void checkMaintenance() {
        this.stopDisposables.add(getApiService().ping()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getMaintenance()) {
                        startActivity(new Intent(this, MaintenanceActivity.class));
                        finish();
                    }
                }, error -> this.logger.error("maintenance check failed: " + error.getMessage())));
    }

    // Area: trip
    /**
     * Leaving for another screen: this screen's subscriptions end first, so none of them answers
     * while the navigation runs.
     */
    public final void clearAndNavigate(kotlin.jvm.functions.Function0<kotlin.Unit> navigation) {
        this.stopDisposables.clear();
        this.destroyDisposables.clear();
        navigation.invoke();
    }

    // The top bar's actions. Back, close and next (the top bar's back arrow) leave the screen; the
    // others do nothing unless a screen overrides them.
    @Override
    public void onBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onNext() {
        onBackPressed();
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onReset() {
    }

    public final boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the camera and for reading pictures (media images from Android 13 on).
     */
    public final void requestMediaPermissions() {
        String media = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, media}, 100);
    }

    /**
     * Keeps the screen out of screenshots and the recent-apps preview.
     */
    public final void setSecureWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Null when the extra is missing or of another type.
     */
    public final <T extends Serializable> T getSerializableIntentExtra(String key, Class<T> type) {
        Serializable value;
        if (Build.VERSION.SDK_INT >= 33) {
            value = getIntent().getSerializableExtra(key, type);
        } else {
            value = getIntent().getSerializableExtra(key);
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public final <T extends Serializable> T getSerializableExtraCompat(String key, Class<T> type) {
        return getSerializableIntentExtra(key, type);
    }

    /**
     * A toast at the bottom; a non-zero icon is drawn before the text.
     */
    public void showToast(String message, int iconRes, int duration) {
        Intrinsics.checkNotNullParameter(message, "message");
        TextView text = new TextView(this);
        text.setText(message);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setBackgroundResource(com.vaimoo.barisharing.R.drawable.toast_background);
        text.setTextColor(Color.WHITE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setCompoundDrawablePadding(padding);
        if (iconRes != 0) {
            text.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        Toast toast = new Toast(getApplicationContext());
        toast.setView(text);
        toast.setDuration(duration);
        toast.setGravity(Gravity.BOTTOM, 0, padding * 4);
        toast.show();
    }

    public final void showToast(String message) {
        showToast(message, 0, Toast.LENGTH_SHORT);
    }

    public final void showToast(String message, int iconRes) {
        showToast(message, iconRes, Toast.LENGTH_SHORT);
    }

    /**
     * Bit 2 of the mask leaves out the icon and bit 4 the duration.
     */
    public static void showToast$default(BaseGobikeActivity activity, String message, int iconRes, int duration, int mask, Object marker) {
        if ((mask & 2) != 0) {
            iconRes = 0;
        }
        if ((mask & 4) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        activity.showToast(message, iconRes, duration);
    }

    public static void showToast(BaseGobikeActivity activity, String message, int iconRes, int duration, int mask, Object marker) {
        showToast$default(activity, message, iconRes, duration, mask, marker);
    }

    public static void showMessage$default(BaseGobikeActivity activity, String message, int iconRes, int duration, int mask, Object marker) {
        showToast$default(activity, message, iconRes, duration, mask, marker);
    }

    public static void showMessageDefaults$default(BaseGobikeActivity activity, String message, int iconRes, int duration, int mask, Object marker) {
        showToast$default(activity, message, iconRes, duration, mask, marker);
    }

    public static void showMessageWithIcon$default(BaseGobikeActivity activity, String message, int iconRes, int duration, int mask, Object marker) {
        showToast$default(activity, message, iconRes, duration, mask, marker);
    }

    /**
     * Title and subtitle on two lines.
     */
    public final void showIconToast(String title, String subtitle, int iconRes) {
        showToast(title + "\n" + subtitle, iconRes, Toast.LENGTH_LONG);
    }

    public final void showSuccessToast(String message) {
        showToast(message, com.vaimoo.barisharing.R.drawable.ic_done, Toast.LENGTH_SHORT);
    }

    public final void showWarningToast(String message) {
        showToast(message, com.vaimoo.barisharing.R.drawable.ic_warning_uikit_red, Toast.LENGTH_LONG);
    }

    // Area: payments
    /**
     * Writing a download to the shared Downloads folder needs the storage permission up to
     * Android 9; from Android 10 on it is always allowed.
     */
    public final boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= 29 || hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The answer comes to onRequestPermissionsResult with request code 104.
     */
    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
    }
    // Area: misc
    /**
     * The app's stored flags (tutorials seen, interaction starting); set by the screens that use
     * them.
     */
    public FlagStore appPrefs;

    public final FlagStore getAppPrefs() {
        FlagStore prefs = this.appPrefs;
        if (prefs != null) {
            return prefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appPrefs");
        return null;
    }

    /**
     * Opens the payment details of a paid order (trip details, end of trip); nothing happens
     * while the order is not known yet.
     */
    public final void navigateToPaymentDetails(Long paymentOrderId) {
        if (paymentOrderId != null) {
            getNavigator().openPaymentDetails(this, paymentOrderId.longValue(), false);
        }
    }
}
