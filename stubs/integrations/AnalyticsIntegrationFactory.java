/*
 * Stand-in for the RudderStack device-mode integration the app registers with its Rudder client
 * (a library that is not served here). It names itself and forwards nothing.
 */
package integrations;

import com.rudderstack.android.sdk.core.RudderIntegration;

public final class AnalyticsIntegrationFactory {
    public static final RudderIntegration.Factory FACTORY = () -> "Analytics";

    private AnalyticsIntegrationFactory() {
    }
}
