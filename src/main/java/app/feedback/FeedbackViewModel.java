/*
 * Holds the state of a trip-feedback form and makes the feedback REST calls. Callers set the trip
 * id, comment and selected category names first, because submitFeedback reads those fields at call
 * time to build the JSON body. It also adds the current geofence id when there is one. Both
 * network calls run on the io scheduler, deliver on the main thread and are registered in the base
 * class's disposable set, and results reach the UI only through the three LiveData fields. A send
 * updates the stored feedback report whether it succeeds or fails.
 */
package app.feedback;

import androidx.lifecycle.MutableLiveData;

import app.bike.GeofenceRepository;
import app.core.FeedbackJsonKt;
import app.network.RestCallFactory;
import app.network.StatusException;
import io.reactivex.Single;
import app.trip.TripStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dk.privifen.common.model.rest.data.enclosed.UserFeedbackCode;
import dk.privifen.mobile.model.FeedbackReport;
import dk.privifen.mobile.model.FeedbackResponse;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.ui.BaseViewModel;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class FeedbackViewModel extends BaseViewModel {
    private final RestCallFactory callFactory;
    private final GeofenceRepository geoFenceRepository;
    private final TripStore tripStorage;
    /**
     * Failures of either call post here; the value is null when the error was not a
     * StatusException, so observers must accept null.
     */
    private final MutableLiveData<List<UserFeedbackCode>> categoriesLiveData;
    private final MutableLiveData<Unit> sendResultLiveData;
    private final MutableLiveData<StatusException> errorLiveData;
    private List<String> categoryNames;
    private String comment;
    /**
     * Stays 0 until setTripId is called.
     */
    private int tripId;

    public FeedbackViewModel(RestCallFactory callFactory, GeofenceRepository geoFenceRepository, TripStore tripStorage) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(geoFenceRepository, "geoFenceRepository");
        Intrinsics.checkNotNullParameter(tripStorage, "tripStorage");
        this.callFactory = callFactory;
        this.geoFenceRepository = geoFenceRepository;
        this.tripStorage = tripStorage;
        this.categoriesLiveData = new MutableLiveData<>();
        this.sendResultLiveData = new MutableLiveData<>();
        this.errorLiveData = new MutableLiveData<>();
        this.categoryNames = new ArrayList();
        this.comment = "";
    }

    /**
     * These static bridges let a Kotlin function object act as an RxJava Consumer; the Unit it
     * returns is dropped.
     */
    private static final void onCategoriesError(Function1 block, Object value) {
        Intrinsics.checkNotNullParameter(block, "$tmp0");
        block.invoke(value);
    }

    private static final void onSendSuccess(Function1 block, Object value) {
        Intrinsics.checkNotNullParameter(block, "$tmp0");
        block.invoke(value);
    }

    private static final void onSendError(Function1 block, Object value) {
        Intrinsics.checkNotNullParameter(block, "$tmp0");
        block.invoke(value);
    }

    // Counts another trip; a successful send also stamps the send time.
    private final void updateFeedbackReport(boolean showFeedback) {
        FeedbackReport report = this.tripStorage.getFeedbackReport();
        if (report != null) {
            // For example, a stored count of 4 becomes 5 after any send, while the last-sent date
            // moves only when showFeedback is true.
            report.setTripCount(report.getTripCount() + 1);
            if (showFeedback) {
                report.setLastSentDate(Calendar.getInstance().getTimeInMillis());
            }
        } else {
            // With no stored report, a new one is built from the current time and 1, whatever
            // showFeedback is.
            report = new FeedbackReport(Calendar.getInstance().getTimeInMillis(), 1);
        }
        this.tripStorage.saveFeedbackReport(report);
    }

    /**
     * The send callbacks call this with true on success and false on failure.
     */
    public static final void recordFeedbackSent(FeedbackViewModel viewModel, boolean sent) {
        viewModel.updateFeedbackReport(sent);
    }

    // Selected categories (or one empty entry when none) followed by the description.
    private final JsonArray buildTagsArray(String description) {
        JsonArray tags = new JsonArray();
        // For example, categories ["A", "B"] with description "late" give ["A", "B", "late"], and
        // no categories give ["", "late"], so the description is never the first element.
        if (this.categoryNames.isEmpty()) {
            tags.add("");
        } else {
            for (String name : this.categoryNames) {
                tags.add(name);
            }
        }
        tags.add(description);
        return tags;
    }

    private static final void onCategoriesLoaded(Function1 block, Object value) {
        Intrinsics.checkNotNullParameter(block, "$tmp0");
        block.invoke(value);
    }

    public final void submitFeedback(String feedbackDescription) {
        Intrinsics.checkNotNullParameter(feedbackDescription, "feedbackDescription");
        JsonObject body = new JsonObject();
        int currentTripId = this.tripId;
        String currentComment = this.comment;
        Geofence geofence = this.geoFenceRepository.getCurrentGeofence();
        // The geofence id is passed as null when the repository has no current geofence.
        JsonObject jsonObject = FeedbackJsonKt.buildTripFeedback(body, currentTripId, currentComment, geofence != null ? Integer.valueOf(geofence.getId()) : null, buildTagsArray(feedbackDescription));
        CompositeDisposable disposables = getDisposables();
        // The request is only built here and is sent when subscribed below; the subscription is
        // added to the shared CompositeDisposable.
        Single<FeedbackResponse> request = this.callFactory.sendIssueReport(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 successHandler = new Function1() {
            public final void handleSuccess(FeedbackResponse success) {
                // The report is updated before the success signal is posted.
                FeedbackViewModel.recordFeedbackSent(FeedbackViewModel.this, true);
                FeedbackViewModel.this.getSendResultLiveData().postValue(Unit.INSTANCE);
            }

            @Override
            public Object invoke(Object p0) {
                handleSuccess((FeedbackResponse) p0);
                return Unit.INSTANCE;
            }
        };
        Consumer onSuccess = o -> onSendSuccess(successHandler, o);

        Function1 errorHandler = new Function1() {
            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                // A failed send still counts the trip but leaves an existing send date unchanged.
                FeedbackViewModel.recordFeedbackSent(FeedbackViewModel.this, false);
                if (e instanceof StatusException) {
                    FeedbackViewModel.this.getErrorLiveData().postValue((StatusException) e);
                } else {
                    FeedbackViewModel.this.getErrorLiveData().postValue(null);
                }
            }
        };
        disposables.add(request.subscribe(onSuccess, o -> onSendError(errorHandler, o)));
    }

    public final void setCategoryNames(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // The caller's list itself is stored, so later changes to that list show up in the next
        // submitFeedback.
        this.categoryNames = list;
    }

    public final void setTripId(int i) {
        this.tripId = i;
    }

    public final void setComment(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.comment = str;
    }

    public final MutableLiveData<List<UserFeedbackCode>> getCategoriesLiveData() {
        return this.categoriesLiveData;
    }

    public final MutableLiveData<StatusException> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final List<String> getCategoryNames() {
        return this.categoryNames;
    }

    public final MutableLiveData<Unit> getSendResultLiveData() {
        return this.sendResultLiveData;
    }

    public final void loadCategories() {
        CompositeDisposable disposables = getDisposables();
        // Runs the category request on the io scheduler and posts the received list to
        // categoriesLiveData; its errors go to the same errorLiveData as send errors.
        Single<List<UserFeedbackCode>> request = this.callFactory.getUserFeedbackCodes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Function1 categoriesHandler = new Function1() {
            public final void handleCategories(List<UserFeedbackCode> categories) {
                FeedbackViewModel.this.getCategoriesLiveData().postValue(categories);
            }

            @Override
            public Object invoke(Object p0) {
                handleCategories((List) p0);
                return Unit.INSTANCE;
            }
        };
        Consumer onLoaded = o -> onCategoriesLoaded(categoriesHandler, o);

        Function1 errorHandler = new Function1() {
            @Override
            public Object invoke(Object value) {
                invoke((Throwable) value);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                if (e instanceof StatusException) {
                    FeedbackViewModel.this.getErrorLiveData().postValue((StatusException) e);
                } else {
                    FeedbackViewModel.this.getErrorLiveData().postValue(null);
                }
            }
        };
        disposables.add(request.subscribe(onLoaded, o -> onCategoriesError(errorHandler, o)));
    }
}
