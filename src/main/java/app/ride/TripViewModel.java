/*
 * Extends RideViewModel with UI signals for the trip screen. triggerEvent is a Unit event stream
 * fed by fireTrigger. popupVisible is a Boolean flag set by showPopup and hidePopup. A
 * video-tutorial model must be set before openVideoTutorial or getVideoTutorial is called. All
 * LiveData updates use postValue, so callers may be on any thread; several posts before the main
 * thread runs deliver only the last.
 */
package app.ride;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;
import app.trip.TripStore;
import app.trip.state.LockStateTracker;

import dk.privifen.common.model.rest.data.tutorial.TutorialVehicleFleetType;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.VideoTutorialsModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import location.LocationFetcher;
import androidx.lifecycle.MutableLiveData;

public final class TripViewModel extends RideViewModel {
    private final MutableLiveData<Unit> triggerEvent = new MutableLiveData<>();
    public VideoTutorialsModel videoTutorial;
    private final MutableLiveData<Boolean> popupVisible = new MutableLiveData<>();

    public TripViewModel(
            BikeRepository bikeRepository,
            AuthManager authManager,
            AppConfig config,
            TripStore tripStorage,
            AuthRepository authRepository,
            LockStateTracker lockUnlockAnalyticsSupervisor,
            LocationFetcher locationManager,
            TenantSettings settingsRepository,
            GeofenceRepository geoFenceRepository
    ) {
        // The superclass receives the arguments before the null checks run, so a null is rejected
        // only after super's constructor has returned.
        super(bikeRepository, authManager, config, tripStorage, authRepository, lockUnlockAnalyticsSupervisor, locationManager, settingsRepository, geoFenceRepository);
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(tripStorage, "tripStorage");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(lockUnlockAnalyticsSupervisor, "lockUnlockAnalyticsSupervisor");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(geoFenceRepository, "geoFenceRepository");
    }

    public final MutableLiveData<Unit> getTriggerEvent() {
        return triggerEvent;
    }

    /**
     * Returns the signed-in user's numeric id as text, for example 42 gives "42". With no user,
     * String.valueOf on the null Long yields the four-letter text "null" rather than a null
     * reference.
     */
    public final String getUserIdString() {
        User user = getAuthRepository().getUser();
        return String.valueOf(user != null ? Long.valueOf(user.getUserId()) : null);
    }

    public final void fireTrigger() {
        triggerEvent.postValue(Unit.INSTANCE);
    }

    public final MutableLiveData<Boolean> getPopupVisible() {
        return popupVisible;
    }

    /**
     * Throws Kotlin's uninitialized-property exception until setVideoTutorial has stored a model.
     */
    public final VideoTutorialsModel getVideoTutorial() {
        VideoTutorialsModel videoTutorialsModel = videoTutorial;
        if (videoTutorialsModel != null) {
            return videoTutorialsModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoTutorial");
        return null;
    }

    public final void hidePopup() {
        popupVisible.postValue(false);
    }

    public final void openVideoTutorial(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Picks the complete-video URL for the LIBERA_7HUB fleet type from the stored tutorial
        // model and opens it with a generic VIEW intent. It therefore throws if no tutorial was
        // set.
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(VideoTutorialsModel.Companion.selectCompleteVideoItem(TutorialVehicleFleetType.LIBERA_7HUB.getSerializedName(), getVideoTutorial()))));
    }

    public final void setVideoTutorial(VideoTutorialsModel videoTutorialsModel) {
        // Rejects null, so once set the tutorial can be replaced but never cleared.
        Intrinsics.checkNotNullParameter(videoTutorialsModel, "<set-?>");
        videoTutorial = videoTutorialsModel;
    }

    public final void showPopup() {
        popupVisible.postValue(Boolean.valueOf(true));
    }
}
