/*
 * Keeps the state of an issue-report form, tells the screen when the form may be submitted, and
 * sends the report. Setters store the bike number, free text, geofence and flags, and most of them
 * re-run updateSubmitState, which posts to canSubmitLiveData. addImage lists a photo at once as
 * not uploaded, fetches a SAS token, then uploads a scaled JPEG on its own thread;
 * PhotoUploadCallback then marks the photo uploaded or drops it. Submitting goes through
 * validateAndSend, an optional bike lookup and sendReport, and failures reach the caller as
 * ErrorInfo values.
 */
package report;

import app.analytics.AnalyticsTracker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.MutableLiveData;

import app.model.BuildFlavor;
import app.model.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.core.AppConfig;
import app.core.FeedbackJsonKt;

import dk.privifen.mobile.model.FeedbackResponse;
import dk.privifen.mobile.model.IssueCategory;
import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.model.SasTokenData;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ImageKeyboardHelper;

import kotlin.text.StringsKt;

import kotlin.Unit;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import okhttp3.MediaType;

import location.LocationFetcher;

import logging.Logger;
import logging.LoggerFactory;

import app.network.ApiClient;
import app.network.RestCallFactory;
import app.network.StatusException;

import app.photos.PhotoAdapter;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.DockStationRepository;
import app.bike.GeofenceRepository;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import kotlin.jvm.functions.Function0;

public final class ReportIssueViewModel extends BaseViewModel {
    private final RestCallFactory reportApi;
    private final ApiClient locationApi;
    private final LocationFetcher locationManager;
    private final AnalyticsTracker analyticsLogger;
    private final BikeRepository bikeRepository;
    private final DockStationRepository dockStationRepository;
    private final AuthRepository authRepository;
    private final GeofenceRepository geofenceRepository;
    private final AppConfig appConfig;
    private IssueCategory category;
    private IssueType issueType;
    /**
     * Read and written through getDescription and setDescription, so the description text and the
     * bike number are one value; validateAndSend looks it up as a bike visual id and sendReport
     * puts it in the report.
     */
    private String bikeNumber;
    private String otherText;
    /**
     * Only read when sendReport runs, so the location sent is the one current at submit time, not
     * at the time the flag was set; isFormEmpty also counts a LOST_BIKE report with this flag set
     * as not empty.
     */
    private boolean includeLocation;
    private File photoFile;
    /**
     * Holds the category load and the report send, apart from the base class's getDisposables(),
     * which addImage uses for its SAS token requests.
     */
    private final CompositeDisposable disposables2 = new CompositeDisposable();
    /**
     * Positions in this list match the photo adapter's positions, which is why resetImages and
     * ImageUploadHandler look a photo up with indexOf before touching the adapter.
     */
    private ArrayList<ReportImage> images;
    private ArrayList<Object> imageAdapterItems;
    private final MutableLiveData<List<IssueCategory>> categoriesLiveData;
    private Geofence geofence;
    /**
     * Either a geofence or this flag satisfies the geofence rule for APP and BIKE reports in
     * updateSubmitState; setGeofenceUnknown does not re-post the submit state, so a change shows
     * up on the next setter or upload event that does.
     */
    private boolean geofenceUnknown;
    /**
     * Written with postValue, so updateSubmitState may run on any thread, and observers get the
     * value later on the main thread.
     */
    private final MutableLiveData<Boolean> canSubmitLiveData = new MutableLiveData();
    private final Logger logger;

    /**
     * Each parameter passed to checkNotNullParameter makes construction throw when it is null;
     * locationApi is stored as given.
     */
    public ReportIssueViewModel(RestCallFactory callFactory, ApiClient locationApi, LocationFetcher locationManager, AnalyticsTracker analyticsLogger, BikeRepository bikeRepository, DockStationRepository dockStationFirestoreRepository, AuthRepository authRepository, GeofenceRepository geoFenceRepository, AppConfig config) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(locationManager, "locationManager");
        Intrinsics.checkNotNullParameter(analyticsLogger, "analyticsLogger");
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(dockStationFirestoreRepository, "dockStationFirestoreRepository");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(geoFenceRepository, "geoFenceRepository");
        Intrinsics.checkNotNullParameter(config, "config");
        this.reportApi = callFactory;
        this.locationApi = locationApi;
        this.locationManager = locationManager;
        this.analyticsLogger = analyticsLogger;
        this.bikeRepository = bikeRepository;
        this.dockStationRepository = dockStationFirestoreRepository;
        this.authRepository = authRepository;
        this.geofenceRepository = geoFenceRepository;
        this.appConfig = config;
        this.categoriesLiveData = new MutableLiveData();
        this.imageAdapterItems = new ArrayList();
        this.images = new ArrayList();
        this.logger = LoggerFactory.Companion.getLogger(ReportIssueViewModel.class);
    }

    /**
     * Maps a failed sendFeedback call to an ErrorInfo for the caller. For example, a
     * StatusException with error code 18001 gives GEOFENCE_NOT_FOUND, one with code 500 gives
     * GENERIC, and any other Throwable, such as a network IOException, also gives GENERIC. A null
     * callback turns every failure into a no-op.
     */
    static final class ErrorMapper extends Lambda implements Function1 {

        final Function1<ErrorInfo, Unit> callback;

        ErrorMapper(Function1<? super ErrorInfo, Unit> callback) {
            super(1);
            this.callback = (Function1<ErrorInfo, Unit>) callback;
        }

        public final void invoke(Throwable ex) {
            if (ex instanceof StatusException) {
                Function1<ErrorInfo, Unit> callback = this.callback;
                int errorCode = ((StatusException) ex).getStatus().getErrorCode();
                // error codes 18000 and 18001 are reported as a missing geofence
                ErrorInfo errorInfo = ((errorCode == 18000 || errorCode == 18001) ? ErrorInfo.GEOFENCE_NOT_FOUND : ErrorInfo.GENERIC);
                if (callback != null) {
                    callback.invoke(errorInfo);
                    return;
                }
                return;
            }
            if (this.callback != null) {
                this.callback.invoke(ErrorInfo.GENERIC);
            }
        }

        /**
         * Untyped entry point used from the RxJava error consumer; the argument must be a
         * Throwable or the cast throws.
         */
        public Object invoke(Object p1) {
            invoke((Throwable) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts the boolean answer of hasBikeWithVisualId to a Function1 by unboxing it and passing
     * it on to the wrapped callback.
     */
    static final class BooleanCallback extends Lambda implements Function1 {
        final Function1<Boolean, Unit> callback;

        BooleanCallback(Function1<? super Boolean, Unit> callback) {
            super(1);
            this.callback = (Function1<Boolean, Unit>) callback;
        }

        final void onResult(boolean value) {
            callback.invoke(value);
        }

        public Object invoke(Object p1) {
            onResult((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bridges an RxJava Consumer to a Kotlin Function1, throwing if the function is null; the
     * other invoke... helpers below work the same way.
     */
    private void invokeCategories(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private void invokeCategoriesError(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    /**
     * Fetches the categories on the io scheduler and handles the result on the main thread. On
     * success the list is posted to categoriesLiveData; on failure IgnoreErrorHandler drops the
     * error, so observers keep whatever value they had and see no error.
     */
    public final void loadIssueCategories(IssueType issueType) {
        Intrinsics.checkNotNullParameter(issueType, "issueType");
        CompositeDisposable compositeDisposable = this.disposables2;
        Single cachedIssueCategories = reportApi.getIssueCategories(issueType).subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        cachedIssueCategories = cachedIssueCategories.observeOn(mainScheduler);
        final class CategoryHandler extends Lambda implements Function1 {
            CategoryHandler() {
                super(1);
            }

            public final void handle(List<IssueCategory> issueCategories) {
                getCategoriesLiveData().postValue(issueCategories);
                // After posting the list, disposables2 is cleared; it is the same container that
                // holds the request started by sendReport.
                disposables2.clear();
            }

            @Override
            public Object invoke(Object object) {
                handle((List<IssueCategory>) object);
                return Unit.INSTANCE;
            }
        }
        Function1 categoryHandler = new CategoryHandler();
        Consumer successFactory = (p1)  -> {
            invokeCategories(categoryHandler, p1);
        };
        Function1 ignoreHandler = IgnoreErrorHandler.INSTANCE;
        compositeDisposable.add(cachedIssueCategories.subscribe(successFactory, (p1) -> { invokeCategoriesError(ignoreHandler, p1); }));
    }

    /**
     * Returns the bike number field; the description and the bike number are the same value.
     */
    public final String getDescription() {
        return this.bikeNumber;
    }

    public final BikeRepository getBikeRepository() {
        return this.bikeRepository;
    }

    public final GeofenceRepository getGeofenceRepository() {
        return this.geofenceRepository;
    }

    /**
     * Looks up the "_data" column for the URI and wraps its value in a File. It returns null when
     * the resolver is null, the query gives no cursor or no rows, or the column value is null. A
     * NullPointerException is logged and gives null; other exceptions, such as
     * getColumnIndexOrThrow failing on a missing column, propagate, and the cursor is still closed
     * by the finally block.
     */
    public final File resolveFile(Uri fileUri, ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        File file = null;
        Cursor cursor = null;
        String[] projection = {"_data"};
        if (contentResolver != null) {
            cursor = contentResolver.query(fileUri, projection, null, null, null);
        }
        try {
            try {
                if (cursor != null) {
                    // The cursor starts before the first row, so it must be moved before
                    // getString; the count check below keeps an empty result from being read.
                    cursor.moveToFirst();
                }
                if (cursor != null && cursor.getCount() > 0) {
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    if (string != null) {
                        file = new File(string);
                    }
                }
            } catch (NullPointerException e) {
                this.logger.logError("Cannot access to File", e);
            }
            // Returning inside the try still runs the finally block, so the cursor is closed on
            // every path that opened one.
            return file;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final ArrayList<ReportImage> getImages() {
        return this.images;
    }

    public final MutableLiveData<List<IssueCategory>> getCategoriesLiveData() {
        return this.categoriesLiveData;
    }

    public final IssueCategory getCategory() {
        return this.category;
    }

    public final IssueType getIssueType() {
        return this.issueType;
    }

    /**
     * Finds the file's MIME type and parses it into an OkHttp MediaType. For a URI that is not a
     * content URI, the type comes from the extension, so "photo.jpg" gives "image/jpeg". An
     * unknown extension gives a null type, and a type that fails to parse gives a null MediaType;
     * either makes checkNotNull throw instead of returning.
     */
    public final MediaType resolveMediaType(File file, ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(file, "file");
        Uri fromFile = Uri.fromFile(file);
        String mimeType;
        if (Intrinsics.areEqual(fromFile.getScheme(), "content")) {
            String str = null;
            if (contentResolver != null) {
                str = contentResolver.getType(fromFile);
            }
            Intrinsics.checkNotNull(str);
            mimeType = str;
        } else {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fromFile.toString()));
        }
        MediaType nullable = mimeType != null ? MediaType.Companion.parse(mimeType) : null;
        Intrinsics.checkNotNull(nullable);
        return nullable;
    }

    public final Geofence getGeofence() {
        return this.geofence;
    }

    public final MutableLiveData<Boolean> getCanSubmitLiveData() {
        return this.canSubmitLiveData;
    }

    /**
     * Each pass overwrites the result, so the answer is decided by the last image in the list; an
     * empty list gives false. For example, [not uploaded, uploaded] gives false, while [uploaded,
     * not uploaded] gives true.
     */
    public final boolean hasPendingUploads() {
        boolean hasPendingUploads = false;
        for (ReportImage image : this.images) {
            hasPendingUploads = !image.isUploaded();
        }
        return hasPendingUploads;
    }

    /**
     * Removes from images by index only, and a bad index throws IndexOutOfBoundsException; the
     * caller has to remove the same position from the photo adapter to keep the two in step.
     */
    public final void removeImage(int index) {
        this.images.remove(index);
        updateSubmitState();
    }

    /**
     * With validation on, a blank or null bike number is reported as BIKE_NOT_FOUND before any
     * network call.
     */
    public final void submitReport(Function0<Unit> onSuccess, Function1<? super ErrorInfo, Unit> onError) {
        validateAndSend(true, onSuccess, onError);
    }

    /**
     * A blank bike number goes straight to sendReport; a bike number that is present is still
     * looked up, and an unknown one still gives BIKE_NOT_FOUND.
     */
    public final void submitReportNoValidate(Function0<Unit> onSuccess, Function1<? super ErrorInfo, Unit> onError) {
        validateAndSend(false, onSuccess, onError);
    }

    public final void setDescription(String description) {
        this.bikeNumber = description;
        updateSubmitState();
    }

    /**
     * The category is not part of the submit rules, so the submit state is not re-posted here.
     */
    public final void setCategory(IssueCategory issueCategory) {
        this.category = issueCategory;
    }

    public final void setOtherText(String text) {
        this.otherText = text;
        updateSubmitState();
    }

    /**
     * Changing the type does not re-post the submit state; the rules for the new type apply from
     * the next updateSubmitState call.
     */
    public final void setIssueType(IssueType issueType) {
        this.issueType = issueType;
    }

    public final void setGeofenceUnknown(boolean value) {
        this.geofenceUnknown = value;
    }

    public final void setGeofence(Geofence geofence) {
        this.geofence = (Geofence) geofence;
        updateSubmitState();
    }

    public final void setIncludeLocation(boolean includeLocation) {
        this.includeLocation = includeLocation;
    }

    public final void setPhotoFile(File file) {
        this.photoFile = (File) file;
    }

    /**
     * Adds the photo to images and the adapter before any network work, with uploaded set to
     * false, so submitting stays disabled until the upload finishes. The bitmap is decoded and
     * scaled to the configured photo dimensions on the calling thread. The token request runs on
     * the io scheduler; its result is handled on the main thread.
     */
    public final void addImage(File imageFile, MediaType mediaType, PhotoAdapter imageAdapter, Function0<Unit> done) {
        Intrinsics.checkNotNullParameter(imageFile, "imageFile");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(imageAdapter, "imageAdapter");
        ReportImage imageModel = new ReportImage(imageFile, mediaType, null, false);
        this.images.add(imageModel);
        Bitmap image = BitmapFactory.decodeFile(imageFile.getPath());
        PhotoDimensionModel photoDimensions = this.appConfig.getPhotoDimensions();
        ImageKeyboardHelper companion = ImageKeyboardHelper.INSTANCE;
        // When the scaled bitmap is null, ImageUploadHandler starts no upload, and the photo stays
        // listed as not uploaded.
        image = companion.scaleBitmap(image, photoDimensions.getWidth(), photoDimensions.getHeight());
        imageAdapter.addPhoto(imageModel);
        updateSubmitState();
        // Index of this photo at the time it was added, used for the upload file name; for the
        // third photo it is 2, which gives "Report_3_...". Later removals can shift the list, so
        // the handlers look the photo up with indexOf instead of this value.
        int position = this.images.size() - 1;
        CompositeDisposable compositeDisposable = getDisposables();
        Single cachedSasToken = this.bikeRepository.fetchSasToken("UserReport").subscribeOn(Schedulers.io());
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        cachedSasToken = cachedSasToken.observeOn(mainScheduler);
        Function1 uploadHandler = new ImageUploadHandler(image, imageAdapter, position, imageModel, this, done);

        Consumer successFactory = (p1)  -> {
            invokeUploadSuccess(uploadHandler, p1);
        };
        final class UploadErrorHandler extends Lambda implements Function1 {
            UploadErrorHandler() {
                super(1);
            }

            /**
             * A token failure drops the photo from the list and the adapter, calls done and then
             * re-posts the submit state, so a lost photo no longer blocks submitting.
             */
            public final void invoke(Throwable error) {
                resetImages(imageAdapter, imageModel, done);
                updateSubmitState();
                Log.d("[EXC]", "call expection " + error.getMessage());
            }

            @Override
            public Object invoke(Object p1) {
                invoke((Throwable) p1);
                return Unit.INSTANCE;
            }
        }

        compositeDisposable.add(cachedSasToken.subscribe(successFactory, (p1) -> {
            invokeUploadError(new UploadErrorHandler(), p1);
        }));
    }

    /**
     * Drops the photo from the adapter and from images at its current index, and invokes done
     * when it is not null.
     */
    private void resetImages(PhotoAdapter imageAdapter, ReportImage photo, Function0<Unit> done) {
        // indexOf gives -1 when the photo has already been removed; the adapter and list are then
        // left alone, but done is still called.
        int position = this.images.indexOf(photo);
        if (position != -1) {
            imageAdapter.removePhoto(position);
            this.images.remove(position);
        }
        if (done != null) {
            done.invoke();
        }
    }

    /**
     * Returns without calling onSuccess or onError in the PROTOTYPE environment and when the form
     * is empty, so a caller waiting for either callback gets neither. Otherwise the outcome is
     * settled by BikeCheckCallback: false reports BIKE_NOT_FOUND and true sends the report.
     */
    private void validateAndSend(boolean checkBikeNumber, Function0<Unit> onSuccess, Function1<? super ErrorInfo, Unit> onError) {
        if (BuildFlavor.instance.getEnvironment() == Environment.PROTOTYPE) {
            return;
        }
        if (isFormEmpty()) {
            return;
        }

        Function1 bikeCheckCallback = new BikeCheckCallback(onError, this, onSuccess);

        // without a bike number there is nothing to look up
        if (checkBikeNumber && ((this.bikeNumber == null || StringsKt.isBlank(this.bikeNumber)))) {
            bikeCheckCallback.invoke(false);
            return;
        } else if (!checkBikeNumber && ((this.bikeNumber == null || StringsKt.isBlank(this.bikeNumber)))) {
            bikeCheckCallback.invoke(true);
            return;
        }
        // The lookup answers through BooleanCallback, which passes the answer to
        // bikeCheckCallback, so sending happens only after the repository replies.
        DockStationRepository dockStationRepository = this.dockStationRepository;
        Intrinsics.checkNotNull(this.bikeNumber);
        dockStationRepository.hasBikeWithVisualId(this.bikeNumber, new BooleanCallback(bikeCheckCallback));
    }

    /**
     * Builds the report from the current fields and posts it. The geofence, category and location
     * are null when they are unset or not wanted, and each image without a URL adds an empty
     * string, so imageUrls keeps one entry per image in list order.
     */
    private void sendReport(Function0<Unit> onSuccess, Function1<? super ErrorInfo, Unit> onError) {
        JsonArray otherTextArray = new JsonArray();
        otherTextArray.add(this.otherText == null ? "" : this.otherText);
        JsonObject json = new JsonObject();
        Integer geofenceId = this.geofence != null ? Integer.valueOf(this.geofence.getId()) : null;
        // The current location is read only now, at send time, and may itself be null.
        Location location = this.includeLocation ? this.locationManager.getCurrentLocation() : null;
        Integer categoryId = this.category != null ? Integer.valueOf(this.category.getId()) : null;
        // collectionSizeOrDefault gives the list's size here, so the array is sized to the number
        // of images.
        ArrayList<String> imageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.images, 10));
        for (ReportImage image : this.images) {
            String url = image.getUrl();
            if (url == null) {
                url = "";
            }
            imageUrls.add(url);
        }
        JsonObject feedback = FeedbackJsonKt.buildIssueReport(json, this.otherText, this.issueType, this.bikeNumber, geofenceId, location, categoryId, imageUrls);
        CompositeDisposable compositeDisposable = this.disposables2;
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // onSuccess and onError run on the main thread.
        Single request = this.reportApi.sendFeedback(feedback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class ReportSentHandler extends Lambda implements Function1 {
            ReportSentHandler() {
                super(1);
            }

            public final void onReportSent(FeedbackResponse response) {
                logger.info("sendReport() success, report : " + response);
                if (onSuccess != null) {
                    onSuccess.invoke();
                }
            }

            @Override
            public Object invoke(Object object) {
                onReportSent((FeedbackResponse) object);
                return Unit.INSTANCE;
            }
        }
        Function1 successHandler = new ReportSentHandler();
        Consumer successFactory = (p1) -> {
            invokeReportSuccess(successHandler, p1);
        };
        // onError here is the ErrorTypeCallback built by BikeCheckCallback, which forwards to the
        // caller's own callback.
        Function1 errorHandler = new ErrorMapper(onError);
        compositeDisposable.add(request.subscribe(successFactory, (p1) -> { invokeReportError(errorHandler, p1); }));
    }

    private static void invokeReportSuccess(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private static void invokeReportError(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    /**
     * True when there is no bike number, no image and no other text, unless the report is
     * LOST_BIKE with location included. Emptiness is tested with length, so text of only spaces
     * counts as filled here, while updateSubmitState uses isBlank and treats it as empty.
     */
    private boolean isFormEmpty() {
        if ((this.bikeNumber == null || this.bikeNumber.length() == 0) &&
                (this.images == null || this.images.isEmpty()) &&
                (this.otherText == null || this.otherText.length() == 0) &&
                !(this.issueType == IssueType.LOST_BIKE && this.includeLocation)) {
            return true;
        }
        return false;
    }

    /**
     * Works out whether submitting is allowed and posts the answer. For example, a BIKE report
     * with bike number "123", a geofence, no text and one uploaded photo is enabled; clearing the
     * bike number, or leaving both the text and the photo list empty, disables it.
     */
    private void updateSubmitState() {
        MutableLiveData<Boolean> liveDataBool = this.canSubmitLiveData;
        boolean enabled = false;
        boolean hasGeofence = this.geofence != null || this.geofenceUnknown;

        // each issue type needs its own fields filled in before the report can be sent
        boolean formComplete = false;
        // hasPendingUploads looks only at the last image, so this guard blocks the form when that
        // photo is still uploading.
        if (!hasPendingUploads()) {
            // Without an issue type, the form counts as complete and only the upload check below
            // applies.
            if (this.issueType == null) {
                formComplete = true;
            } else {
                switch (issueType) {
                    case USER_DELETE:
                        // The pattern used by most types: either non-blank other text or at least
                        // one image is required.
                        formComplete = !((this.otherText == null || StringsKt.isBlank(this.otherText)) && this.images.isEmpty());
                        break;
                    case LOST_BIKE:
                        if (this.bikeNumber == null || StringsKt.isBlank(this.bikeNumber)) {
                            formComplete = false;
                        } else {
                            formComplete = !((this.otherText == null || StringsKt.isBlank(this.otherText)) && this.images.isEmpty());
                        }
                        break;
                    case APP:
                        formComplete = hasGeofence && !((this.otherText == null || StringsKt.isBlank(this.otherText)) && this.images.isEmpty());
                        break;
                    case DOCKING_STATION:
                        formComplete = !((this.otherText == null || StringsKt.isBlank(this.otherText)) && this.images.isEmpty());
                        break;
                    case BIKE:
                        // A BIKE report needs all three: a bike number, a geofence or the
                        // unknown-geofence flag, and text or an image.
                        formComplete = !(this.bikeNumber == null || StringsKt.isBlank(bikeNumber)) && hasGeofence && !((otherText == null || StringsKt.isBlank(otherText)) && images.isEmpty());
                        break;
                    // Any other issue type counts as complete.
                    default:
                        formComplete = true;
                }
            }
        }
        // Checks every image, so a photo still uploading anywhere in the list disables submitting,
        // not only the last one.
        Iterator<ReportImage> imagesIterator = this.images.iterator();
        boolean uploaded = true;
        while (imagesIterator.hasNext()) {
            ReportImage picture = imagesIterator.next();
            if (!picture.isUploaded()) {
                uploaded = false;
            }
        }
        if (formComplete && uploaded) {
            enabled = true;
        }
        liveDataBool.postValue(Boolean.valueOf(enabled));
    }

    private void invokeUploadSuccess(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    private void invokeUploadError(Function1 tmp0, Object p1) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(p1);
    }

    /**
     * Shared singleton used as the category load's error handler; it does nothing with the error.
     */
    static final class IgnoreErrorHandler extends Lambda implements Function1 {
        public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

        IgnoreErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable e) {
        }

        public Object invoke(Object p1) {
            invoke((Throwable) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Receives the answer of the bike lookup, or the direct true or false from validateAndSend.
     * false sends BIKE_NOT_FOUND to a non-null callback; true starts sendReport with the callback
     * wrapped in an ErrorTypeCallback.
     */
    static final class BikeCheckCallback extends Lambda implements Function1 {
        final Function1<ErrorInfo, Unit> callback;
        final ReportIssueViewModel viewModel;
        final Function0<Unit> onSuccess;

        BikeCheckCallback(Function1<? super ErrorInfo, Unit> callback, ReportIssueViewModel viewModel, Function0<Unit> onSuccess) {
            super(1);
            this.callback = (Function1<ErrorInfo, Unit>) callback;
            this.viewModel = viewModel;
            this.onSuccess = onSuccess;
        }

        public final void onBikeChecked(boolean hasBike) {
            if (!hasBike) {
                Function1<ErrorInfo, Unit> callback = this.callback;
                if (callback != null) {
                    callback.invoke(ErrorInfo.BIKE_NOT_FOUND);
                }
            } else {
                viewModel.sendReport(onSuccess, new ErrorTypeCallback(callback));
            }
        }

        public Object invoke(Object p1) {
            onBikeChecked((Boolean) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards an ErrorInfo to the wrapped callback; a null callback is skipped, but a null
     * ErrorInfo makes checkNotNullParameter throw.
     */
    static final class ErrorTypeCallback extends Lambda implements Function1 {
        final Function1<ErrorInfo, Unit> callback;

        ErrorTypeCallback(Function1<? super ErrorInfo, Unit> callback) {
            super(1);
            this.callback = (Function1<ErrorInfo, Unit>) callback;
        }

        public final void onError(ErrorInfo errorType) {
            Intrinsics.checkNotNullParameter(errorType, "errorType");
            Function1<ErrorInfo, Unit> callback = this.callback;
            if (callback != null) {
                callback.invoke(errorType);
            }
        }

        public Object invoke(Object p1) {
            onError((ErrorInfo) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Called by uploadImage with a success flag and the uploaded URL; the URL is stored only on
     * success.
     */
    static final class PhotoUploadCallback extends Lambda implements Function2 {
        final ReportIssueViewModel viewModel;
        final PhotoAdapter imageAdapter;
        final ReportImage photo;
        final Function0<Unit> onDone;

        PhotoUploadCallback(ReportIssueViewModel viewModel, PhotoAdapter imageAdapter, ReportImage photo, Function0<Unit> onDone) {
            super(2);
            this.viewModel = viewModel;
            this.imageAdapter = imageAdapter;
            this.photo = photo;
            this.onDone = onDone;
        }

        final void onUploaded(boolean success, String url) {
            // Called on the upload's thread: the photo and the submit state change on the main
            // thread. A failed photo leaves the list and the adapter, and the upload error shows.
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                if (success) {
                    photo.setUrl(url);
                    photo.setUploaded(true);
                } else {
                    viewModel.resetImages(imageAdapter, photo, onDone);
                }
                viewModel.updateSubmitState();
            });
        }

        /**
         * p1 must be a non-null Boolean, or unboxing throws before any main-thread work is
         * scheduled.
         */
        public Object invoke(Object p1, Object p2) {
            onUploaded((Boolean) p1, (String) p2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Runs on the main thread once the SAS token arrives, and starts the photo's upload on a new
     * thread.
     */
    static final class ImageUploadHandler extends Lambda implements Function1 {
        final Bitmap image;
        final PhotoAdapter imageAdapter;
        final int position;
        final ReportImage photo;
        final ReportIssueViewModel viewModel;
        final Function0<Unit> onDone;

        ImageUploadHandler(Bitmap image, PhotoAdapter imageAdapter, int position, ReportImage photo, ReportIssueViewModel viewModel, Function0<Unit> onDone) {
            super(1);
            this.image = image;
            this.imageAdapter = imageAdapter;
            this.position = position;
            this.photo = photo;
            this.viewModel = viewModel;
            this.onDone = onDone;
        }

        /**
         * Builds the blob name from the one-based position, the user id and a local timestamp with
         * milliseconds. For example, position 0 and user id 42 give "Report_1_UserId_42_Date_"
         * followed by the time and ".jpg"; with no signed-in user the id part reads "null". JPEG
         * encoding and the upload itself run on the thread that calls this, not on the main
         * thread.
         */
        private static final void uploadPhoto(int index, ReportImage photo, ReportIssueViewModel vm, SasTokenData sasToken, Bitmap image, PhotoAdapter adapter, Function0 onFinish) {
            Intrinsics.checkNotNullParameter(vm, "this$0");
            Intrinsics.checkNotNullParameter(image, "$image");
            Intrinsics.checkNotNullParameter(adapter, "$imageAdapter");
            int number = index + 1;
            User user = vm.authRepository.getUser();
            Long userId = user != null ? Long.valueOf(user.getUserId()) : null;
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).format(System.currentTimeMillis());
            String fileName = "Report_" + number + "_UserId_" + userId + "_Date_" + formattedDate + ".jpg";
            BikeRepository bikeRepository = vm.getBikeRepository();
            // A null token throws here, on the upload thread, so no upload starts and no callback
            // fires.
            Intrinsics.checkNotNull(sasToken);
            bikeRepository.uploadImage(sasToken, fileName, ImageKeyboardHelper.INSTANCE.toJpegStream(image), new PhotoUploadCallback(vm, adapter, photo, onFinish));
        }

        public Object invoke(Object p1) {
            onTokenReceived((SasTokenData) p1);
            return Unit.INSTANCE;
        }

        /**
         * Does nothing when the scaled bitmap is null, so done is not called on that path.
         */
        final void onTokenReceived(SasTokenData sasToken) {
            if (image != null) {
                PhotoAdapter adapter = imageAdapter;
                int index = position;
                ReportIssueViewModel vm = viewModel;
                Function0 onFinish = onDone;
                // The selection uses the photo's current index, not the position captured when it
                // was added, since earlier photos may have been removed in the meantime.
                adapter.updateSelection(vm.getImages().indexOf(photo), true);
                new Thread(() -> uploadPhoto(index, photo, vm, sasToken, image, adapter, onFinish)).start();
            }
        }
    }
}
