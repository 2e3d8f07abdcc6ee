package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import dk.privifen.mobile.ui.IntentNavigator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Knows whether the device has a network with internet access. The REST callbacks call refresh
 * after a call fails in transport; when that finds the device offline, the no-internet screen
 * opens (single top, so a screen already showing takes the repeats).
 */
public final class ConnectivityStateManager {
    private final Context context;
    private final IntentNavigator navigator;

    public ConnectivityStateManager(Context context, IntentNavigator navigator) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.context = context;
        this.navigator = navigator;
    }

    private boolean readConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public final void refresh() {
        if (!readConnected()) {
            navigator.openNoInternet(context);
        }
    }
}
