/*
 * The view model works in two stages, each started by a caller. onPhotoPicked loads and scales the
 * image and asks the bike repository for a SAS token through RxJava. It then uploads the image on
 * a new thread, under a name built from the trip and user ids, and the result reaches the state
 * LiveData through UploadResultCallback or the error handler. submitReport then sends a JSON issue
 * report that names the photo and posts Submitted with the returned report id. Every result goes
 * out through postValue, so results can come from any thread.
 */
package dk.privifen.mobile.feature.end_trip_photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.core.AppConfig;
import app.core.AppUtils;

import dk.privifen.mobile.model.FeedbackResponse;
import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.model.SasTokenData;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ImageKeyboardHelper;

import io.reactivex.Single;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import location.LocationFetcher;

import app.network.RestCallFactory;

import io.reactivex.functions.Consumer;

import report.IssueType;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the end-of-trip photo flow. It scales and uploads a photo, then files an issue report
 * that names it. Results are handed to the state holder as ZalreToState values.
 */
public final class ZalreToViewModel extends BaseViewModel {

    private final BikeRepository bikeRepository;
    private final AuthRepository authRepository;
    /**
     * These three are read only by buildReport, for the current geofence, location and end-trip
     * issue category.
     */
    private final GeofenceRepository geoFenceRepository;
    private final LocationFetcher locationManager;
    private final RestCallFactory callFactory;
    private final AppConfig config;
    private final TenantSettings settingsRepository;
    /**
     * Exposed only through isUploading and setUploading; nothing else in this class reads or
     * writes it.
     */
    private boolean uploading;

    /**
     * Created once in the constructor and never replaced, so observers can attach through getState
     * at any time and see every Uploaded, Submitted or Failed value.
     */
    private final MutableLiveData<ZalreToState> state;

    public ZalreToViewModel(
            BikeRepository bikeRepository,
            AuthRepository authRepository,
            GeofenceRepository geoFenceRepository,
            LocationFetcher locationManager,
            RestCallFactory callFactory,
            AppConfig config,
            TenantSettings settingsRepository
    ) {
        this.bikeRepository = bikeRepository;
        this.authRepository = authRepository;
        this.geoFenceRepository = geoFenceRepository;
        this.locationManager = locationManager;
        this.callFactory = callFactory;
        this.config = config;
        this.settingsRepository = settingsRepository;
        this.state = new MutableLiveData<>();
    }
    /**
     * Must be set before submitReport, because buildReport reads the vehicle from it without a
     * null check.
     */
    public RideAction rideAction;

    public final void setRideAction(RideAction rideAction) {
        this.rideAction = rideAction;
    }

    public final boolean isUploading() {
        return this.uploading;
    }

    public final void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public final RideAction getRideAction() {
        return this.rideAction;
    }



    public final MutableLiveData<ZalreToState> getState() {
        return this.state;
    }

    /**
     * Decoding runs on the calling thread; only the token request and the upload move off it.
     */
    public final void onPhotoPicked(final Context context, final Uri uri) {

        Bitmap bmp = ImageKeyboardHelper.INSTANCE.loadBitmap(context, uri);
        uploadPhoto(bmp);
    }

    private final void uploadPhoto(final Bitmap bitmap) {
        final PhotoDimensionModel format = this.config.getPhotoDimensions();
        // Scaling happens before the token request, so the handler below captures the scaled image
        // that is already built.
        final Bitmap scaled = ImageKeyboardHelper.INSTANCE.scaleBitmap(bitmap, format.getWidth(), format.getHeight());
        // Adding the subscription to this shared container lets it be disposed with the others it
        // holds.
        final CompositeDisposable disposables = getDisposables();
        // The token call runs on the IO scheduler, but its value and any error are delivered on
        // the main thread. That is why handleSasToken starts its own thread for the upload.
        final Single tokenRequest = this.bikeRepository.fetchSasToken("Trip").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final class SasTokenHandler extends Lambda implements Function1 {

            /**
             * Runs on the thread started in handleSasToken. Without a resource name, a trip id or a
             * scaled photo it sends Failed instead of uploading.
             */
            private static final void uploadWithToken(SasTokenData data, ZalreToViewModel viewModel, Bitmap scaled) {
                Log.d("[EXC]", "SAS Token received");

                // The token's own resource name is only checked for presence; the upload uses the
                // name built below instead.
                if (data.getResourceName() == null) {
                    viewModel.getState().postValue(ZalreToState.Failed.INSTANCE);
                    return;
                }
                // Rename photo to include trip and user id
                Long tripId = viewModel.getBikeRepository(viewModel).getTripId();
                if (tripId == null) {
                    viewModel.getState().postValue(ZalreToState.Failed.INSTANCE);
                    return;
                }

                int tripIdInt = (int) (tripId != null ? tripId : 5736L);

                Long id = viewModel.getBikeRepository(viewModel).getTripId();

                Long currentUserId = null;
                // A missing user leaves currentUserId null, which string concatenation writes as
                // the text null.
                User user = viewModel.getAuthRepository(viewModel).getUser();
                if (user != null) {
                    currentUserId =  user.getUserId();
                }

                // For trip id 42 and user id 7 this gives 42/Trip_42_UserId_7.jpg, a path prefixed
                // by the trip id.
                String newResourceName = id + "/" +"Trip"+"_"+tripIdInt+"_"+ "UserId"+"_"+currentUserId + ".jpg";
                if (scaled != null) {
                        // The upload result reaches state through UploadResultCallback, which
                        // posts Uploaded with the name the repository reports, or Failed.
                        viewModel.getBikeRepository(viewModel).uploadImage(data, newResourceName, ImageKeyboardHelper.INSTANCE.toJpegStream(scaled), new UploadResultCallback(viewModel));
                } else {
                    viewModel.getState().postValue(ZalreToState.Failed.INSTANCE);
                }
            }

            public final void handleSasToken(SasTokenData data) {

                // Run the upload on a background thread
                final Thread uploadThread = new Thread(new Runnable() {
                    public final void run() {
                        SasTokenHandler.uploadWithToken(data, ZalreToViewModel.this, scaled);
                    }
                });
                // The thread is started and not joined, so handleSasToken returns at once on the
                // main thread, and the only sign of completion is a posted state.
                uploadThread.start();
            }

            SasTokenHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object data) {
                handleSasToken((SasTokenData) data);
                return Unit.INSTANCE;
            }
        }


        final Function1 tokenHandler = new SasTokenHandler();
        // The handlers are wrapped in RxJava Consumers so they can be passed to subscribe.
        final Consumer onToken = value -> tokenHandler.invoke(value);
        final class UploadErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object error) {
                // The cast makes Java pick the Throwable overload, so this call delegates rather
                // than recursing.
                invoke((Throwable) error);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                // Only a failed token request lands here; upload failures come through
                // UploadResultCallback instead.
                ZalreToViewModel.this.getState().postValue(ZalreToState.Failed.INSTANCE);
            }

            UploadErrorHandler() {
                super(1);
            }
        }

        final Function1 errorHandler = new UploadErrorHandler();
        final Consumer onError = value -> errorHandler.invoke(value);
        // Subscribing starts the token request; a Single emits either one value or one error, so
        // only one of onToken and onError runs.
        disposables.add(tokenRequest.subscribe(onToken, onError));


    }

    /**
     * These are static accessors that take the view model as an argument, used by the static
     * uploadWithToken, which has no this to reach the fields through.
     */
    public static final AuthRepository getAuthRepository(ZalreToViewModel $this) {
        return $this.authRepository;
    }

    public static final BikeRepository getBikeRepository(ZalreToViewModel $this) {
        return $this.bikeRepository;
    }

    /**
     * Builds the issue-report body from the note, the photo name and the current context; geofence
     * and location are added only when present, so either key may be absent.
     */
    private final JsonObject buildReport(String comment, String photoResourceName) {

        JsonObject report = new JsonObject();
        JsonArray commentText = new JsonArray();
        final IssueType issueType = IssueType.APP;
        // The comment is sent as a one-element array, not a plain string.
        commentText.add(comment);
        report.add("comment", commentText);
        // Stamped when the report is built, to millisecond precision, with no zone in the pattern.
        report.addProperty("createDate", AppUtils.instance.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss.SSS"));
        report.addProperty("reportType", issueType.getApiName());
        report.addProperty("osVersion", "Android");
        report.addProperty("appVersion", "2.4.0");
        report.addProperty("vehicleVisualId", getRideAction().getVehicle().getVisualID());

        Geofence geofence = geoFenceRepository.getCurrentGeofence();
        if (geofence != null) {
            report.addProperty("geoFenceId", geofence.getId());
        }

        Location location = locationManager.getCurrentLocation();
        if (location != null) {
            JsonObject coordinates = new JsonObject();
            coordinates.addProperty("latitude", location.getLatitude());
            coordinates.addProperty("longitude", location.getLongitude());
            report.add("location", coordinates);
        }

        report.addProperty("issueCategoryId", settingsRepository.getEndTripIssueCategoryId());
        // Gson writes a null trip id as a JSON null rather than leaving the key out.
        report.addProperty("tripId", bikeRepository.getTripId());

        JsonArray photos = new JsonArray();
        photos.add(photoResourceName);
        report.add("photos", photos);


        return report;
    }

    /**
     * photo is the resource name placed in the report's photos array; it is echoed back in
     * Submitted along with the server's report id.
     */
    public final void submitReport(final String note, final String photo) {

        final CompositeDisposable disposables = getDisposables();
        // buildReport runs right away on the calling thread, so location and geofence are read at
        // this moment; only the network call moves to the IO scheduler.
        final Single reportRequest = this.callFactory.sendIssueReport(this.buildReport(note, photo)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        final class FeedbackHandler extends Lambda implements Function1 {
            public final void handleFeedback(FeedbackResponse feedback) {
                // Runs on the main thread because of observeOn; postValue still queues the value
                // instead of setting it at once.
                ZalreToViewModel.this.getState().postValue(new ZalreToState.Submitted(photo, feedback.getReportId()));
            }

            FeedbackHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object feedback) {
                handleFeedback((FeedbackResponse) feedback);
                return Unit.INSTANCE;
            }
        }

        final Function1 feedbackHandler = new FeedbackHandler();
        final Consumer onFeedback = value -> feedbackHandler.invoke(value);
        final class FeedbackErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object error) {
                invoke((Throwable) error);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
                // Any error from the report request becomes Failed, and no detail about the error
                // is kept.
                ZalreToViewModel.this.getState().postValue(ZalreToState.Failed.INSTANCE);
            }

            FeedbackErrorHandler() {
                super(1);
            }
        }

        final Function1 errorHandler = new FeedbackErrorHandler();
        final Consumer onError = value -> errorHandler.invoke(value);
        disposables.add(reportRequest.subscribe(onFeedback, onError));

    }
}
