/*
 * Turns app happenings into calls on AnalyticsService. Most event methods build a Bundle from
 * EventBundleFactory, so it starts with a tenant key, wrap it in an AnalyticsEvent and send it
 * through logEvent, while logLogin first sets the user id and user properties. Trip end reads the
 * shared TripStateHolder and resets it after sending, so trip code must fill the holder before
 * logTripEnded runs. Screen views pass through only for names that ScreenName marks trackable, and
 * social network types become LoginMethod strings through an ordinal lookup table.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import dk.privifen.common.model.rest.data.GetUserLoginResponseData;
import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetwork;
import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetworkType;

import app.analytics.EventBundleFactory.TripStateHolder;
import app.analytics3.AnalyticsService;
import app.core.AppPackage;
import app.core.AppUtils;
import logging.Logger;
import logging.LoggerFactory;
import app.util.DateFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Single sink for every event, user id, user property and screen view this class produces.
     */
    private final AnalyticsService analytics;
    private final Logger logger;

    public static final class WhenMappings {
        /**
         * Indexed by ConnectedSocialNetworkType ordinal: the four handled constants get 1 to 4 and
         * any other constant keeps 0. Each store sits in its own try, so a constant missing at
         * runtime leaves its slot at 0 instead of failing class initialization.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] iArr = new int[ConnectedSocialNetworkType.values().length];
            try {
                iArr[ConnectedSocialNetworkType.PASSWORDLESS.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                iArr[ConnectedSocialNetworkType.USERNAMEANDPASSOWRD.ordinal()] = 2;
            } catch (NoSuchFieldError unused2) {
            }
            try {
                iArr[ConnectedSocialNetworkType.FACEBOOK.ordinal()] = 3;
            } catch (NoSuchFieldError unused3) {
            }
            try {
                iArr[ConnectedSocialNetworkType.GOOGLE.ordinal()] = 4;
            } catch (NoSuchFieldError unused4) {
            }
            $EnumSwitchMapping$0 = iArr;
        }
    }

    public AnalyticsTracker(AnalyticsService analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.logger = LoggerFactory.INSTANCE.getLogger(AnalyticsTracker.class);
    }

    /** Maps Calendar.DAY_OF_WEEK (Sunday = 1) to a Monday-based code where Sunday is "7". */
    private final String dayOfWeekCode(int calendarDow) {
        // Example: Calendar.MONDAY (2) gives "1" and SATURDAY (7) gives "6".
        // Calendar.get(DAY_OF_WEEK) only yields 1 to 7, so the default branch is reached only if a
        // caller passes another number.
        switch (calendarDow) {
            case 1:
                return "7";
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
                return "3";
            case 5:
                return "4";
            case 6:
                return "5";
            case 7:
                return "6";
            default:
                throw new IllegalArgumentException();
        }
    }

    private final String toSignUpMethodValue(ConnectedSocialNetworkType socialNetworkType) {
        LoginMethod loginMethod;
        // A null type and an unmapped constant (slot 0, caught by the mappedType != 4 branch) both
        // end as "unknown". Example: FACEBOOK has slot 3 and yields "facebook".
        if (socialNetworkType == null) {
            loginMethod = LoginMethod.UNKNOWN;
        } else {
            int mappedType = WhenMappings.$EnumSwitchMapping$0[socialNetworkType.ordinal()];
            if (mappedType == 1) {
                loginMethod = LoginMethod.EMAIL;
            } else if (mappedType == 2) {
                loginMethod = LoginMethod.PINCODE;
            } else if (mappedType == 3) {
                loginMethod = LoginMethod.FACEBOOK;
            } else if (mappedType != 4) {
                loginMethod = LoginMethod.UNKNOWN;
            } else {
                loginMethod = LoginMethod.GOOGLE_ID;
            }
        }
        return loginMethod.getValue();
    }

    private final void logEvent(final AnalyticsEvent event) {
        // Names over 40 characters are only reported; the event is still sent
        if (event.getName().length() > 40) {
            this.logger.e("Event name too long: '" + event.getName() + "'");
        }
        this.analytics.logEvent(event);
    }

    private final void setSignUpMethod(ConnectedSocialNetworkType socialNetworkType) {
        // A null type leaves the sign_up_method property untouched instead of writing "unknown";
        // the login event's method parameter does write "unknown" for the same input.
        if (socialNetworkType != null) {
            String signUpMethodValue = toSignUpMethodValue(socialNetworkType);
            this.analytics.setUserProperty("sign_up_method", signUpMethodValue);
        }
    }

    private final void setSubscriptionType(int subscriptionType) {
        // The numeric id is sent as its decimal string, e.g. 3 becomes "3".
        this.analytics.setUserProperty("subscription_type", String.valueOf(subscriptionType));
    }

    private final void setTenant() {
        // Same package-name value that createEventBundle puts under the tenant key of each event
        // bundle.
        this.analytics.setUserProperty("tenant", AppPackage.INSTANCE.getPackageName());
    }

    public final void clearUserId() {
        // Only the user id is cleared; user properties set at login are not reset here.
        this.analytics.setUserId(null);
    }

    public final void logSupportDuringRide() {
        // Sent with null parameters, so this event carries no tenant key.
        logEvent(new AnalyticsEvent("support_during_ride", (Bundle) null));
    }

    public final void logTripEnded() {
        // Every value below comes from the process-wide TripStateHolder, so they describe whatever
        // the trip code last stored there.
        Bundle createEventBundle = EventBundleFactory.instance.createEventBundle();
        TripStateHolder state = TripStateHolder.INSTANCE;
        createEventBundle.putLong("trip_end_duration", state.getDuration());
        createEventBundle.putFloat("trip_end_distance", state.getDistance());
        createEventBundle.putBoolean("is_short_trip", state.isShortTrip());
        createEventBundle.putLong("time_to_release_lock", state.getReleaseLockTime());
        createEventBundle.putLong("time_to_close_lock", state.getCloseLockTime());
        // The event name depends on the active flag: true sends end_with_lock, false sends
        // end_in_dock. It is read before the reset below clears the flag.
        String str = state.isActive() ? "end_with_lock" : "end_in_dock";
        createEventBundle.putLong("pause_total_duration", state.getPauseTotalDuration());
        createEventBundle.putFloat("vehicle_end_long", state.getVehicleEndLong());
        createEventBundle.putFloat("vehicle_end_lat", state.getVehicleEndLat());
        createEventBundle.putInt("station_end_id", state.getStationEndId());
        createEventBundle.putString("station_end_name", state.getStationEndName());
        createEventBundle.putFloat("station_end_long", state.getStationEndLong());
        createEventBundle.putFloat("station_end_lat", state.getStationEndLat());
        createEventBundle.putInt("station_end_available_bikes", state.getStationEndAvailableBikes());
        createEventBundle.putInt("vehicle_end_state_of_charge", state.getVehicleEndStateOfCharge());
        createEventBundle.putInt("pause_counter", state.getPauseCounter());
        createEventBundle.putInt("resume_counter", state.getResumeCounter());
        createEventBundle.putString("subscription_type", state.getSubscriptionType());
        createEventBundle.putFloat("revenue_fee_amount", state.getRevenueFeeAmount());
        createEventBundle.putFloat("revenue_total", state.getRevenueTotal());
        logEvent(new AnalyticsEvent(str, createEventBundle));
        // Resetting after logEvent lets the next trip start from zeros; resetting earlier would
        // send a bundle of zeros.
        state.reset();
        TripStateHolder.INSTANCE.reset();
    }

    public final void logLogin(GetUserLoginResponseData user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // User id and properties are set before the event. If parsing the create date throws, the
        // exception leaves this method and the login event is not sent, though the user id has
        // already been set.
        setUserProperties(user);
        Bundle bundle = EventBundleFactory.instance.createEventBundle();
        ConnectedSocialNetwork connectedSocialNetwork = user.getConnectedSocialNetwork();
        // A missing connected network or type yields "unknown" here.
        bundle.putString("method", toSignUpMethodValue(connectedSocialNetwork != null ? connectedSocialNetwork.getType() : null));
        Unit unit = Unit.INSTANCE;
        logEvent(new AnalyticsEvent("login", bundle));
    }

    public final void logTripPaused(Long startToPauseDuration) {
        Bundle bundle;
        // With no duration the event goes out with null parameters, so it lacks even the tenant
        // key; logTripResumed below follows the same rule.
        if (startToPauseDuration != null) {
            long longValue = startToPauseDuration.longValue();
            bundle = EventBundleFactory.instance.createEventBundle();
            bundle.putLong("start_to_pause_duration", longValue);
        } else {
            bundle = null;
        }
        logEvent(new AnalyticsEvent("trip_paused", bundle));
    }

    public final void logTripResumed(Long pauseDuration) {
        Bundle bundle;
        if (pauseDuration != null) {
            long longValue = pauseDuration.longValue();
            bundle = EventBundleFactory.instance.createEventBundle();
            bundle.putLong("pause_duration", longValue);
        } else {
            bundle = null;
        }
        logEvent(new AnalyticsEvent("trip_resumed", bundle));
    }

    public final void logTouch(String screenIdentifier, String viewIdentifier) {
        boolean z;
        Intrinsics.checkNotNullParameter(viewIdentifier, "viewIdentifier");
        // A null or empty screen identifier drops the touch without sending anything;
        // viewIdentifier itself must be non-null.
        if (screenIdentifier != null && screenIdentifier.length() != 0) {
            z = false;
        } else {
            z = true;
        }
        if (z) {
            return;
        }
        Bundle createEventBundle = EventBundleFactory.instance.createEventBundle();
        createEventBundle.putString("screen_identifier", screenIdentifier);
        createEventBundle.putString("ui_element_identifier", viewIdentifier);
        logEvent(new AnalyticsEvent("touch", createEventBundle));
    }

    public final void logScreen(String screenName, String className) {
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Intrinsics.checkNotNullParameter(className, "className");
        // Only names equal to a ScreenName whose trackable flag is true pass (map, asset, ride,
        // bookings_list); any other string is silently ignored.
        if (ScreenName.Companion.isScreenTrackable(screenName)) {
            this.analytics.trackScreenView(screenName, className);
        }
    }

    public final void logScreenWithActivity(String screenName, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Unlike logScreen, a null screenName is allowed here and simply skipped.
        if (screenName != null && ScreenName.Companion.isScreenTrackable(screenName)) {
            this.analytics.trackScreen(activity, screenName);
        }
    }

    public final void logChangePlan(String newPlanId, long activationDate, String prevPlan, Long prevPlanActivationDate) {
        Intrinsics.checkNotNullParameter(newPlanId, "newPlanId");
        Bundle bundle = EventBundleFactory.instance.createEventBundle();
        // activationDate is epoch milliseconds, turned into a Date before formatting.
        bundle.putString("new_plan_activation_date", DateFormatter.format(new Date(activationDate)));
        bundle.putString("new_plan_type", newPlanId);
        // The previous-plan keys are added only when their values are given, so a first plan
        // change sends just the new-plan keys.
        if (prevPlanActivationDate != null) {
            bundle.putString("prev_plan_activation_date", DateFormatter.format(new Date(prevPlanActivationDate.longValue())));
        }
        if (prevPlan != null) {
            bundle.putString("prev_plan_type", prevPlan);
        }
        logEvent(new AnalyticsEvent("change_plan", bundle));
    }

    private final void setUserProperties(final GetUserLoginResponseData loginData) {
        // The numeric user id is sent as its string form.
        this.analytics.setUserId(String.valueOf(loginData.getId()));
        ConnectedSocialNetwork connectedSocialNetwork = loginData.getConnectedSocialNetwork();
        setSignUpMethod(connectedSocialNetwork != null ? connectedSocialNetwork.getType() : null);
        setTenant();
        setSignUpProperties(loginData.getCreateDate());
        setSubscriptionType(loginData.getSubscriptionId());
    }

    private final void setSignUpProperties(String createTime) {
        try {
            // Both branches write the same four sign_up_* keys and sign_up_hod is added after
            // them, so the property set always has all five keys, with nulls when no date is
            // available.
            Map<String, String> mutableMap = new HashMap<>();
            String str = null;
            Date parse;
            Long obj;
            // A null createTime, or a parse that returns null, takes the null branch instead of
            // failing.
            if (createTime != null && (parse = AppUtils.instance.createDateFormat().parse(createTime)) != null) {
                obj = parse.getTime();
            } else {
                obj = null;
            }
            if (obj == null) {
                mutableMap.put("sign_up_date", null);
                mutableMap.put("sign_up_year", null);
                mutableMap.put("sign_up_week", null);
                mutableMap.put("sign_up_dow", null);
            } else {
                long time = obj.longValue();
                // A UTC calendar makes year, week, weekday and hour independent of the device time
                // zone, while week boundaries still follow the default locale's Calendar rules.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTime(new Date(time));
                String format = DateFormatter.format(calendar.getTime());
                // Calendar fields: 1 = YEAR, 3 = WEEK_OF_YEAR, 7 = DAY_OF_WEEK, 11 = HOUR_OF_DAY
                String valueOf = String.valueOf(calendar.get(1));
                // The week number is reduced by one: WEEK_OF_YEAR 10 in year Y gives "Yw9".
                String str2 = valueOf + "w" + (calendar.get(3) - 1);
                int calendarDow = calendar.get(7);
                String dayOfWeekCode = dayOfWeekCode(calendarDow);
                // str is only assigned here, so sign_up_hod is null in the no-date branch;
                // otherwise it is the UTC hour 0 to 23.
                str = String.valueOf(calendar.get(11));
                mutableMap.put("sign_up_date", format);
                mutableMap.put("sign_up_year", valueOf);
                mutableMap.put("sign_up_week", str2);
                mutableMap.put("sign_up_dow", dayOfWeekCode);
            }
            mutableMap.put("sign_up_hod", str);
            this.analytics.setUserProperties(mutableMap);
        } catch (Throwable thrown) {
            // Any failure, including a checked parse exception, is rethrown unchanged to the
            // caller of logLogin.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, including checked parse errors, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the RuntimeException return
        // type lets the caller write throw sneakyThrow(...) so the compiler treats that branch as
        // ending.
        throw (T) thrown;
    }

    /**
     * Has no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
