package dk.privifen.mobile.ui;

import android.content.Context;
import android.content.Intent;

import app.core.AppConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the app's screens. Only the no-internet screen is here so far, which
 * ConnectivityStateManager opens; the screen's activity is named by its class name, since it is
 * not in the build yet.
 */
public class IntentNavigator {
    private final AppConfig config;

    public IntentNavigator(AppConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
    }

    /**
     * May be called with an application context, so the screen opens in a new task.
     */
    public final void openNoInternet(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent();
        intent.setClassName(context, "dk.privifen.mobile.feature.helpscreen.NoInternetActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
