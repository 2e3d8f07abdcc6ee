/*
 * Login methods, each carrying the lowercase string AnalyticsTracker writes as the sign_up_method
 * property and the login method parameter.
 */
package app.analytics;

import kotlin.enums.EnumEntriesKt;

public enum LoginMethod {
    EMAIL("email"),
    PINCODE("pincode"),
    FACEBOOK("facebook"),
    GOOGLE_ID("google_id"),
    UNKNOWN("unknown");
    
    private final String value;

    static {
        EnumEntriesKt.enumEntries(values());
    }

    LoginMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
