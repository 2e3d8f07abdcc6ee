/*
 * Signals token problems to the rest of the app as local broadcasts through LocalBroadcastManager
 * on the stored Context. notifyExpiredToken sends the action exp_token and notifyInvalidToken
 * sends invalid_token. The intents carry no extras, so receivers can tell the two cases apart only
 * by action.
 */
package app.network;

import android.content.Context;
import android.content.Intent;

import logging.Logger;
import logging.LoggerFactory;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class InvalidateTokenManager {

    private final Context context;
    private final Logger logger = LoggerFactory.Companion.getLogger(InvalidateTokenManager.class);

    public InvalidateTokenManager(Context context) {
        this.context = context;
    }

    private final void sendBroadcast(String action) {
        logger.debug("sendingBroadcast with action " + action);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localBroadcastManager.sendBroadcast(new Intent(action));
    }

    public final void notifyExpiredToken() {
        sendBroadcast("exp_token");
    }

    public final void notifyInvalidToken() {
        sendBroadcast("invalid_token");
    }

}
