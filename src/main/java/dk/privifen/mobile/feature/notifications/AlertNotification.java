/*
 * Holds an alert received as a string map, carrying user, trip and device identifiers plus a
 * severity and a source. It is built through the shared Factory. create reads fixed keys and turns
 * absent values into empty strings. It then maps the level and code text onto enums with
 * fallbacks, so null never reaches the constructor's checks.
 */
package dk.privifen.mobile.feature.notifications;

import app.notifications.ErrorSeverity;
import app.notifications.ErrorSource;

import kotlin.text.StringsKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AlertNotification {

    /**
     * The private Factory constructor leaves this instance as the only one.
     */
    public static final Factory factory = new Factory();

    private final String userId;
    private final String tripId;
    private final String tabletImei;
    private final ErrorSeverity notificationLevel;
    private final ErrorSource notificationCode;

    public AlertNotification(String userId, String tripId, String tabletImei, ErrorSeverity notificationLevel, ErrorSource notificationCode) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(tripId, "tripId");
        Intrinsics.checkNotNullParameter(tabletImei, "tabletImei");
        Intrinsics.checkNotNullParameter(notificationLevel, "notificationLevel");
        Intrinsics.checkNotNullParameter(notificationCode, "notificationCode");
        this.userId = userId;
        this.tripId = tripId;
        this.tabletImei = tabletImei;
        this.notificationLevel = notificationLevel;
        this.notificationCode = notificationCode;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final String getUserId() {
        return this.userId;
    }


    public static final class Factory {

        private Factory() {
        }

        private final ErrorSource parseNotificationCode(String value) {
            // toUpperCase uses the default locale, and matching is exact after that. So "bms"
            // gives BMS, "Mcu" gives MCU, and anything else, an empty string included, falls back
            // to GENERIC.
            String check = value.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(check, "toUpperCase(...)");
            if (Intrinsics.areEqual(check, "BMS")) {
                return ErrorSource.BMS;
            }
            return Intrinsics.areEqual(check, "MCU") ? ErrorSource.MCU : ErrorSource.GENERIC;
        }

        private final ErrorSeverity parseNotificationLevel(String value) {
            // The match ignores case: "error" or "Error" give ERROR, and every other value, empty
            // included, becomes WARNING.
            return StringsKt.equals(value, "ERROR", true) ? ErrorSeverity.ERROR : ErrorSeverity.WARNING;
        }

        // Missing values become an empty string
        private final String orEmpty(String value) {
            return value == null ? "" : value;
        }

        public final AlertNotification create(Map<String, String> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // Keys are case-sensitive. The two enum fields read capitalised keys, while the
            // identifiers read camel-case ones.
            return new AlertNotification(
                    orEmpty(data.get("userId")),
                    orEmpty(data.get("tripId")),
                    orEmpty(data.get("tabletImei")),
                    parseNotificationLevel(orEmpty(data.get("NotificationLevel"))),
                    parseNotificationCode(orEmpty(data.get("NotificationCode"))));
        }
    }
}
