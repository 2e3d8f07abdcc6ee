/*
 * Serves app settings from Firebase Remote Config behind the AppConfig interface. The constructor
 * takes the shared Remote Config instance, sets a six-hour minimum fetch interval and loads
 * defaults from an XML resource. observeUpdateRequired fetches and activates remote values, and
 * every getter reads the currently activated value by a fixed key on each call. Most getters
 * return the raw string, long or boolean; a few parse JSON into model objects, one parses a date,
 * and one derives a phone link from the about-page JSON. The key in each body, not the method
 * name, decides which value is returned.
 */
package app.core;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.feature.about.AboutPageModel;
import dk.privifen.mobile.feature.about.ContactInfo;
import dk.privifen.mobile.model.DevAndTestEmail;
import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.model.VideoTutorialsModel;

import app.analytics.AnalyticsTracker;
import logging.Logger;
import logging.LoggerFactory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigRepository implements AppConfig {
    private final AnalyticsTracker analytics;
    private final Logger logger;
    private FirebaseRemoteConfig remoteConfig;

    public RemoteConfigRepository(AnalyticsTracker analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        this.analytics = analytics;
        this.logger = LoggerFactory.Companion.getLogger(RemoteConfigRepository.class);
        // getInstance returns the default app's shared instance, so the settings and defaults set
        // here affect every other user of it.
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        this.remoteConfig = instance;
        // TimeUnit.HOURS.toSeconds(6) is 21600 seconds; within that interval a fetch can be served
        // from cached values instead of the server.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(6L)).build();
        Intrinsics.checkNotNullExpressionValue(settings, "build(...)");
        this.remoteConfig.setConfigSettingsAsync(settings);
        // These defaults apply to any key not yet fetched; a key missing from both gives Remote
        // Config's static defaults of an empty string, 0 or false.
        this.remoteConfig.setDefaultsAsync(R.xml.remote_config_default);
    }

    private static final void fetchAndEmit$lambda$0(RemoteConfigRepository remoteConfigRepository, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(remoteConfigRepository, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // startMillis is taken just before fetchAndActivate, so the logged duration covers the
        // whole fetch and activation.
        long startMillis = System.currentTimeMillis();
        remoteConfigRepository.remoteConfig.fetchAndActivate().addOnCompleteListener(task -> onFetchComplete(startMillis, remoteConfigRepository, emitter, task));
    }

    private static final void onFetchComplete(long j, RemoteConfigRepository this$0, SingleEmitter emitter, Task task) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        Intrinsics.checkNotNullParameter(task, "task");
        Boolean fetched;
        // Never signals an error: a failed task is logged and emitted as false, a successful one
        // as true. The task's own Boolean result is not read, so true means the task completed,
        // not that new values were activated.
        if (task.isSuccessful()) {
            // Wall-clock milliseconds from the start of this subscription's fetch to its
            // completion.
            this$0.logger.info("config is successfully fetched and applied in " + (System.currentTimeMillis() - j) + " ms");
            fetched = Boolean.TRUE;
        } else {
            this$0.logger.error("config is not fetched");
            fetched = Boolean.FALSE;
        }
        // onSuccess is called once per task completion, so the Single ends with a value as soon as
        // the task finishes.
        emitter.onSuccess(fetched);
    }

    /**
     * Parses the about-page JSON read by getUserName and returns its phone URI when a contact with
     * a phone number exists, otherwise an empty string. A parse failure is rethrown unchanged and
     * unchecked to the caller of getApiKey.
     */
    private final String resolveAboutLink() {
        String aboutPage = getUserName();
        ContactInfo contacts;
        try {
            contacts = AboutPageModel.Companion.parse(aboutPage).getContacts();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        return (contacts != null && contacts.hasPhoneNumber()) ? contacts.getPhoneUri() : "";
    }

    @Override
    public long getClusterMaxZoomLevel() {
        // Reads the activated value on each call, so the result can change after
        // observeUpdateRequired activates a new fetch; the other getters behave the same way.
        return this.remoteConfig.getLong("clusterMaxZoomLevel");
    }

    @Override
    public String getApiBaseUrl() {
        String value = this.remoteConfig.getString("fakePosition");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public String getApiKey() {
        // Not a direct key read: this is the about-page phone URI, so it can throw when that JSON
        // fails to parse.
        return resolveAboutLink();
    }

    @Override
    public boolean isDebugMode() {
        return this.remoteConfig.getBoolean("nfcEnabled");
    }

    @Override
    public boolean isPushEnabled() {
        return this.remoteConfig.getBoolean("logEnable");
    }

    @Override
    public String getAppVersion() {
        String value = this.remoteConfig.getString("faqLink");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public PhotoDimensionModel getPhotoDimensions() {
        PhotoDimensionModel.Companion companion = PhotoDimensionModel.Companion;
        String value = this.remoteConfig.getString("photoDimension");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        // Turning the JSON string into a model is left to the companion's fromJsonString;
        // getVideoTutorials and getDevAndTestEmail follow the same pattern.
        return companion.fromJsonString(value);
    }

    @Override
    public boolean isBlikEnabled() {
        return this.remoteConfig.getBoolean("blikEnabled");
    }

    @Override
    public boolean isTrackingEnabled() {
        return this.remoteConfig.getBoolean("systemMessageNotificationEnabled");
    }

    @Override
    public long getCacheDuration() {
        return this.remoteConfig.getLong("batteryLevelFullFrom");
    }

    @Override
    public boolean isDarkThemeEnabled() {
        return this.remoteConfig.getBoolean("menuMyProfileItemEnabled");
    }

    @Override
    public long getRetryIntervalMillis() {
        return this.remoteConfig.getLong("tripStateTimeout");
    }

    @Override
    public String getTutorialPagesJson() {
        String value = this.remoteConfig.getString("tutorial");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public VideoTutorialsModel getVideoTutorials() {
        VideoTutorialsModel.Companion companion = VideoTutorialsModel.Companion;
        String value = this.remoteConfig.getString("videoTutorial");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return companion.fromJsonString(value);
    }

    @Override
    public boolean isCouponEnabled() {
        return this.remoteConfig.getBoolean("validationEmailEnabled");
    }

    @Override
    public boolean isBikeLockEnabled() {
        return this.remoteConfig.getBoolean("deleteAccountEnabled");
    }

    @Override
    public long getSessionMaxAge() {
        return this.remoteConfig.getLong("batteryLevelMiddleFrom");
    }

    @Override
    public String getAvailableLoginMethods() {
        String value = this.remoteConfig.getString("availableLoginMethods");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public Single<Boolean> observeUpdateRequired() {
        // Returns a lazy Single: nothing is fetched until it is subscribed, and the fetch is
        // repeated for each subscriber.
        Single<Boolean> single = Single.create(emitter -> fetchAndEmit$lambda$0(this, emitter));
        Intrinsics.checkNotNullExpressionValue(single, "create(...)");
        return single;
    }

    @Override
    public long getTimeoutMillis() {
        return this.remoteConfig.getLong("percentRedeemPopup");
    }

    @Override
    public boolean isOfflineMode() {
        return this.remoteConfig.getBoolean("fakeLocationEnabled");
    }

    @Override
    public DevAndTestEmail getDevAndTestEmail() {
        DevAndTestEmail.Companion companion = DevAndTestEmail.Companion;
        String value = this.remoteConfig.getString("emailDevAndTest");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return companion.fromJsonString(value);
    }

    @Override
    public long getFeedbackTripInterval() {
        return this.remoteConfig.getLong("numberOfTripForFeedback");
    }

    @Override
    public String getUserToken() {
        String value = this.remoteConfig.getString("sideMenuItems");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public boolean isRegistrationOpen() {
        return this.remoteConfig.getBoolean("enableTopicSubscribe");
    }

    @Override
    public boolean isPhoneValidationEnabled() {
        return this.remoteConfig.getBoolean("validationPhoneEnabled");
    }

    @Override
    public boolean isFeedbackEnabled() {
        return this.remoteConfig.getBoolean("feedbackReportEnabled");
    }

    @Override
    public boolean isCrashReportingEnabled() {
        return this.remoteConfig.getBoolean("multiTenancyEnabled");
    }

    @Override
    public boolean isAutoLockEnabled() {
        return this.remoteConfig.getBoolean("freeDocksEnabled");
    }

    @Override
    public String getDeviceId() {
        String value = this.remoteConfig.getString("carPoolingLink");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public String getDisabledCodes() {
        // Returned as one raw string; any splitting is left to the caller.
        String value = this.remoteConfig.getString("hideStationsWithIds");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public long getShortTripThreshold() {
        return this.remoteConfig.getLong("shortTripDuration");
    }

    @Override
    public Date getPhoneValidationStartDate() {
        try {
            String value = this.remoteConfig.getString("requestPhoneNumberValidationDate");
            Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
            // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class. The
            // value is read as day/month/four-digit year and interpreted at midnight UTC; an empty
            // or malformed value raises ParseException, which is rethrown unchecked.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.parse(value);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public long getStartTime() {
        return this.remoteConfig.getLong("tripStateTimeoutRetry");
    }

    @Override
    public String getUserName() {
        String value = this.remoteConfig.getString("aboutPage");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public boolean hasFeature() {
        return this.remoteConfig.getBoolean("qrButtonEnabled");
    }

    @Override
    public boolean isWalletEnabled() {
        return this.remoteConfig.getBoolean("isWalletEnabled");
    }

    @Override
    public boolean isManualLockAllowed() {
        return this.remoteConfig.getBoolean("allowEndTripIfPaused");
    }

    @Override
    public boolean isShowEmptyDocksEnabled() {
        return this.remoteConfig.getBoolean("showEmptyStationOnMap");
    }

    @Override
    public String getThirdPartiesUrl() {
        String value = this.remoteConfig.getString("thirdPartiesUrl");
        Intrinsics.checkNotNullExpressionValue(value, "getString(...)");
        return value;
    }

    @Override
    public boolean isHapticEnabled() {
        return this.remoteConfig.getBoolean("additionalUserDataEnabled");
    }

    @Override
    public boolean isWalletRefillEnabled() {
        return this.remoteConfig.getBoolean("isWalletRechargeEnabled");
    }

    @Override
    public long getMaxRideDuration() {
        return this.remoteConfig.getLong("maintenanceModeCkeckInterval");
    }

    @Override
    public boolean isBetaBuild() {
        return this.remoteConfig.getBoolean("restrictedRegionEnabled");
    }

    @Override
    public boolean isBookingEnabled() {
        return this.remoteConfig.getBoolean("bookingEnabled");
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so no throws clause is needed, and the
        // erased cast throws the original throwable as is. The RuntimeException return type lets
        // callers write throw rethrow(...), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
