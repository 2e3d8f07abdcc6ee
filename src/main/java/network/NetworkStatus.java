package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Watches the default network for the no-internet screen. Between start and stop it calls back
 * once a network with internet access comes up after there was none; a network that is already
 * up when watching starts does not count, so the screen is not left at once.
 */
public final class NetworkStatus {
    private final ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback callback;
    private boolean wasOffline;

    public NetworkStatus(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final boolean isOnline() {
        Network network = this.connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? this.connectivityManager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public final void start(final Function0<Unit> onBackOnline) {
        Intrinsics.checkNotNullParameter(onBackOnline, "onBackOnline");
        stop();
        this.wasOffline = !isOnline();
        this.callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                if (wasOffline) {
                    wasOffline = false;
                    onBackOnline.invoke();
                }
            }

            @Override
            public void onLost(Network network) {
                wasOffline = true;
            }
        };
        this.connectivityManager.registerDefaultNetworkCallback(this.callback);
    }

    public final void stop() {
        if (this.callback != null) {
            this.connectivityManager.unregisterNetworkCallback(this.callback);
            this.callback = null;
        }
    }
}
