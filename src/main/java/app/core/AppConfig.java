/*
 * Declares the read-only settings the app consults: feature switches, numeric limits, endpoint and
 * identity strings, and a few model objects. Implementations supply every value.
 * observeUpdateRequired is the only asynchronous member, delivering one Boolean through an RxJava
 * Single.
 */
package app.core;

import dk.privifen.mobile.model.DevAndTestEmail;
import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.model.VideoTutorialsModel;

import io.reactivex.Single;

import java.util.Date;

public interface AppConfig {
    long getSessionMaxAge();

    long getClusterMaxZoomLevel();

    long getStartTime();

    boolean hasFeature();

    String getAppVersion();

    boolean isOfflineMode();

    long getRetryIntervalMillis();

    long getCacheDuration();

    long getTimeoutMillis();

    String getApiBaseUrl();

    String getApiKey();

    /**
     * Read by CodeFilter.isAllowedCode as a semicolon-separated list of codes. Whitespace anywhere
     * in it is stripped before splitting, so "12; 34" blocks 12 and 34.
     */
    String getDisabledCodes();

    boolean isShowEmptyDocksEnabled();

    boolean isFeedbackEnabled();

    boolean isCrashReportingEnabled();

    boolean isWalletRefillEnabled();

    boolean isWalletEnabled();

    boolean isManualLockAllowed();

    boolean isHapticEnabled();

    boolean isDarkThemeEnabled();

    long getMaxRideDuration();

    boolean isAutoLockEnabled();

    boolean isPhoneValidationEnabled();

    String getUserToken();

    String getUserName();

    String getAvailableLoginMethods();

    PhotoDimensionModel getPhotoDimensions();

    String getDeviceId();

    long getFeedbackTripInterval();

    boolean isPushEnabled();

    String getTutorialPagesJson();

    boolean isBlikEnabled();

    Date getPhoneValidationStartDate();

    DevAndTestEmail getDevAndTestEmail();

    long getShortTripThreshold();

    boolean isTrackingEnabled();

    boolean isBookingEnabled();

    String getThirdPartiesUrl();

    boolean isDebugMode();

    boolean isBetaBuild();

    boolean isBikeLockEnabled();

    boolean isRegistrationOpen();

    VideoTutorialsModel getVideoTutorials();

    boolean isCouponEnabled();

    Single<Boolean> observeUpdateRequired();
}
