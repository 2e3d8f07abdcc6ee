/*
 * Assigns a NetworkStatus presenter to a NoInternetActivity by writing the activity's presenter
 * field directly.
 */
package nointernet;

import dk.privifen.mobile.feature.helpscreen.NoInternetActivity;

import network.NetworkStatus;

public final class ModelBinder {
    public static final void bindModel(NoInternetActivity $this$bindModel,
                                       NetworkStatus presenter) {
        $this$bindModel.presenter = presenter;
    }
}
