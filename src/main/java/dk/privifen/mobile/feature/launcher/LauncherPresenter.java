package dk.privifen.mobile.feature.launcher;

import android.content.Intent;

import androidx.lifecycle.LifecycleObserver;

/**
 * Decides the first screen from the launching intent. The launcher activity registers it as a
 * lifecycle observer, so its ON_STOP and ON_DESTROY handlers run with the activity's.
 */
public interface LauncherPresenter extends LifecycleObserver {
    void handleIntent(Intent intent);
}
