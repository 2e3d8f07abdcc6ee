/*
 * Immutable analytics event made of a required name and an optional parameter Bundle;
 * AnalyticsTracker builds these and hands each one to AnalyticsService.
 */
package app.analytics;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent {
    private final String name;
    private final Bundle parameters;

    public AnalyticsEvent(String name, Bundle bundle) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        // The bundle may be null, which several tracker events use when they have no parameters,
        // so readers of getParameters must handle null.
        this.parameters = bundle;
    }

    public final String getName() {
        return this.name;
    }

    public final Bundle getParameters() {
        return this.parameters;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) other;
        // Intrinsics.areEqual is a null-safe equals, so two events with null parameters and the
        // same name compare equal.
        return Intrinsics.areEqual(this.name, analyticsEvent.name) && Intrinsics.areEqual(this.parameters, analyticsEvent.parameters);
    }

    @Override
    public int hashCode() {
        // Worked hash: name hash h with null parameters gives h * 31 + 0, matching the null
        // handling in equals.
        int hashCode = this.name.hashCode() * 31;
        Bundle bundle = this.parameters;
        return hashCode + (bundle == null ? 0 : bundle.hashCode());
    }

    @Override
    public String toString() {
        return "AnalyticsEvent(name=" + this.name + ", parameters=" + this.parameters + ")";
    }
}
