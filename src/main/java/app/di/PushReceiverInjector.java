/*
 * Declares one void method that receives a PushReceiverService to inject into.
 */
package app.di;

import dk.privifen.mobile.feature.notifications.PushReceiverService;

public interface PushReceiverInjector {
    void inject(PushReceiverService target);
}
