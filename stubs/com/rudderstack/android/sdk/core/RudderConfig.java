/*
 * Stand-in for RudderStack's Android SDK (com.rudderstack.android.sdk:core), which is not served
 * here. Only the members the app calls. Nothing is sent anywhere: the client records what it is
 * given (screens, events, identities) in memory.
 */
package com.rudderstack.android.sdk.core;

import java.util.ArrayList;
import java.util.List;

/** The client's settings, made by its Builder. */
public class RudderConfig {
    final String dataPlaneUrl;
    final boolean trackLifecycleEvents;
    final boolean recordScreenViews;
    final List<RudderIntegration.Factory> factories;

    RudderConfig(Builder builder) {
        this.dataPlaneUrl = builder.dataPlaneUrl;
        this.trackLifecycleEvents = builder.trackLifecycleEvents;
        this.recordScreenViews = builder.recordScreenViews;
        this.factories = new ArrayList<>(builder.factories);
    }

    public static class Builder {
        private String dataPlaneUrl;
        private boolean trackLifecycleEvents = true;
        private boolean recordScreenViews;
        private final List<RudderIntegration.Factory> factories = new ArrayList<>();

        public Builder withDataPlaneUrl(String dataPlaneUrl) {
            this.dataPlaneUrl = dataPlaneUrl;
            return this;
        }

        public Builder withTrackLifecycleEvents(boolean trackLifecycleEvents) {
            this.trackLifecycleEvents = trackLifecycleEvents;
            return this;
        }

        public Builder withRecordScreenViews(boolean recordScreenViews) {
            this.recordScreenViews = recordScreenViews;
            return this;
        }

        public Builder withFactory(RudderIntegration.Factory factory) {
            factories.add(factory);
            return this;
        }

        public RudderConfig build() {
            return new RudderConfig(this);
        }
    }
}
