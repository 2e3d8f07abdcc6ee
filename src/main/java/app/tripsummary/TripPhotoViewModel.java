/*
 * Uploads the photo chosen for a trip, reporting progress through uploading and the outcome
 * through uploadStatus. uploadSelectedPhoto opens the Uri in imageUri and passes the stream to
 * uploadPhoto. uploadPhoto fetches a SAS token on an IO thread, then on a new worker thread builds
 * the blob name from the last trip id and the user id and calls BikeRepository.uploadImage. Its
 * callback, UploadWithTokenAction, passes the returned URL and the trip id to uploadFile. Every
 * path that ends a started upload sets uploading to false; failures post API_ERROR and success
 * posts OK.
 */
package app.tripsummary;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.bike.AuthRepository;
import app.bike.BikeRepository;

import dk.privifen.mobile.model.SasTokenData;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;

import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.microsoft.azure.storage.StorageCredentialsSharedAccessSignature;

public final class TripPhotoViewModel extends BaseViewModel {
    private final BikeRepository bikeRepository;
    private final AuthRepository authRepository;
    /**
     * Starts as Uri.EMPTY and holds the Uri that uploadSelectedPhoto reads.
     */
    private final MutableLiveData<Uri> imageUri;
    private final MutableLiveData<Boolean> uploading;
    /**
     * Has no value until the first upload finishes.
     */
    private final MutableLiveData<ResultStatus> uploadStatus;

    public TripPhotoViewModel(BikeRepository bikeRepository, AuthRepository authRepository) {
        Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        this.bikeRepository = bikeRepository;
        this.authRepository = authRepository;
        this.imageUri = new MutableLiveData<>();
        this.uploading = new MutableLiveData<>();
        this.uploadStatus = new MutableLiveData<>();
        // setValue requires the main thread, so this view model must be built there.
        this.imageUri.setValue(Uri.EMPTY);
        this.uploading.setValue(false);
    }

    public final AuthRepository getAuthRepository() {
        return this.authRepository;
    }

    public final BikeRepository getBikeRepository() {
        return this.bikeRepository;
    }

    public final MutableLiveData<ResultStatus> getUploadStatus() {
        return this.uploadStatus;
    }

    public final MutableLiveData<Uri> getImageUri() {
        return this.imageUri;
    }

    public final MutableLiveData<Boolean> getUploading() {
        return this.uploading;
    }

    /**
     * The stream is handed on to a worker thread; failUpload closes it on any failure before
     * uploadImage is reached.
     */
    private final void uploadPhoto(InputStream imagePath, Context context) {
        CompositeDisposable compositeDisposable = getDisposables();
        // Requests a token for "Trip" on the IO scheduler and receives it on the main thread.
        Single single = this.bikeRepository.fetchSasToken("Trip").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        final class OnSasTokenReceived extends Lambda implements Function1 {
            OnSasTokenReceived() {
                super(1);
            }

            // Runs on a worker thread; the result is reported through UploadWithTokenAction.
            private static final void uploadInBackground(SasTokenData data, TripPhotoViewModel viewModel, InputStream imageStream) {
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(imageStream, "$imagePath");
                Log.d("[EXC]", "SAS Token received");
                new StorageCredentialsSharedAccessSignature(data.getSasToken());
                // Without a resource name the upload stops here with API_ERROR.
                if (data.getResourceName() == null) {
                    failUpload(viewModel, imageStream);
                    return;
                }
                Long lastTripId = viewModel.getBikeRepository().getTripId();
                // A missing last trip id stops the upload here with API_ERROR.
                // The long is narrowed to int, so ids above Integer.MAX_VALUE wrap around.
                if (lastTripId == null) {
                    failUpload(viewModel, imageStream);
                    return;
                }
                int tripId = (int) lastTripId.longValue();
                // The folder is the full long id, while tripId is the same value read again and
                // narrowed to int.
                Long folder = viewModel.getBikeRepository().getTripId();
                User user = viewModel.getAuthRepository().getUser();
                // The user id is boxed into a Long; with no user, userId stays null.
                Long userId = user != null ? Long.valueOf(user.getUserId()) : null;
                // E.g. trip 42 and user 7 give "42/Trip_42_UserId_7.jpg". With no user, the text
                // "null" appears in that place.
                String fileName = folder + "/Trip_" + tripId + "_UserId_" + userId + ".jpg";
                BikeRepository repository = viewModel.getBikeRepository();
                Intrinsics.checkNotNull(data);
                // uploadImage reports (success, url) back to UploadWithTokenAction, which carries
                // the narrowed trip id.
                repository.uploadImage(data, fileName, imageStream, new UploadWithTokenAction(viewModel, tripId));
            }

            public final void onTokenReceived(SasTokenData data) {
                TripPhotoViewModel viewModel = TripPhotoViewModel.this;
                // Hands the work to a new plain Thread so the transfer runs off the main thread,
                // where the token was delivered.
                new Thread(() -> uploadInBackground(data, viewModel, imagePath)).start();
            }

            @Override
            public Object invoke(Object o) {
                onTokenReceived((SasTokenData) o);
                return Unit.INSTANCE;
            }
        }
        Function1 function1 = new OnSasTokenReceived();
        Consumer tokenConsumer = o -> uploadPhoto$lambda$2(function1, o);
        final class OnSasTokenError extends Lambda implements Function1 {
            OnSasTokenError() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable e) {
                // A failed token request posts API_ERROR and closes the stream.
                failUpload(TripPhotoViewModel.this, imagePath);
            }
        }
        Function1 function2 = new OnSasTokenError();
        compositeDisposable.add(single.subscribe(tokenConsumer, o -> uploadPhoto$lambda$4(function2, o)));
    }

    /**
     * Called from both the main thread and the upload worker, hence postValue. A failing close is
     * ignored because the status is already posted.
     */
    private static void failUpload(TripPhotoViewModel viewModel, InputStream stream) {
        viewModel.getUploading().postValue(Boolean.FALSE);
        viewModel.getUploadStatus().postValue(ResultStatus.API_ERROR);
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Adapts the token-success function to an Rx Consumer.
     */
    private static final void uploadPhoto$lambda$2(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Adapts the token-error function to an Rx Consumer.
     */
    private static final void uploadPhoto$lambda$4(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Only forwards the back press to the listener; the view model's state is unchanged.
     */
    public final void onBackPressed(BackPressListener handleBackButton) {
        Intrinsics.checkNotNullParameter(handleBackButton, "handleBackButton");
        handleBackButton.handleBack();
    }

    public final void uploadSelectedPhoto(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // postValue allows this method to be called from any thread.
            this.uploading.postValue(Boolean.TRUE);
            Uri it = this.imageUri.getValue();
            InputStream inputStream;
            // A null Uri yields no stream, and no upload starts.
            if (it != null) {
                inputStream = context.getContentResolver().openInputStream(it);
            } else {
                inputStream = null;
            }
            if (inputStream != null) {
                uploadPhoto(inputStream, context);
            }
        } catch (Throwable thrown) {
            // Any exception, e.g. a FileNotFoundException from openInputStream, reaches the caller
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    /**
     * Receives uploadImage's (success, url) result. When a URL came back, it passes it with the
     * narrowed trip id to uploadFile; this$0 and $tripId are fixed at construction.
     */
    private static final class UploadWithTokenAction extends Lambda implements Function2 {
        final TripPhotoViewModel this$0;
        final int $tripId;

        UploadWithTokenAction(TripPhotoViewModel $receiver, int $tripId) {
            super(2);
            this.this$0 = $receiver;
            this.$tripId = $tripId;
        }

        private static final void uploadWithSasToken$lambda$0(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            $tmp0.invoke(p0);
        }

        private static final void uploadWithSasToken$lambda$1(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            $tmp0.invoke(p0);
        }

        public final void uploadWithSasToken(boolean success, String sasUrl) {
            // Either a failed upload or a missing URL ends the flow with API_ERROR.
            if (!success || sasUrl == null) {
                this.this$0.getUploading().postValue(Boolean.FALSE);
                this.this$0.getUploadStatus().postValue(ResultStatus.API_ERROR);
                return;
            }
            CompositeDisposable compositeDisposable = this.this$0.getDisposables();
            // uploadFile runs on the IO scheduler and reports back on the main thread; its
            // disposable joins the view model's container.
            Single single = this.this$0.getBikeRepository().uploadFile(this.$tripId, sasUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Function1 function1 = new UploadSucceeded(this.this$0);
            Consumer successConsumer = o -> uploadWithSasToken$lambda$0(function1, o);
            Function1 function2 = new UploadFailed(this.this$0);
            compositeDisposable.add(single.subscribe(successConsumer, o -> uploadWithSasToken$lambda$1(function2, o)));
        }

        @Override
        public Object invoke(Object success, Object sasUrl) {
            // Casts the untyped Function2 arguments before delegating.
            uploadWithSasToken((Boolean) success, (String) sasUrl);
            return Unit.INSTANCE;
        }
    }

    /**
     * Ends the flow when uploadFile succeeds; the Unit value carries no data.
     */
    private static final class UploadSucceeded extends Lambda implements Function1 {
        final TripPhotoViewModel viewModel;

        UploadSucceeded(TripPhotoViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        public final void onUploaded(Unit unit) {
            this.viewModel.getUploading().postValue(Boolean.FALSE);
            this.viewModel.getUploadStatus().postValue(ResultStatus.OK);
        }

        @Override
        public Object invoke(Object o) {
            onUploaded((Unit) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Ends the flow with API_ERROR on any uploadFile error; the throwable itself is not used.
     */
    private static final class UploadFailed extends Lambda implements Function1 {
        final TripPhotoViewModel viewModel;

        UploadFailed(TripPhotoViewModel viewModel) {
            super(1);
            this.viewModel = viewModel;
        }

        @Override
        public Object invoke(Object o) {
            invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable e) {
            this.viewModel.getUploading().postValue(Boolean.FALSE);
            this.viewModel.getUploadStatus().postValue(ResultStatus.API_ERROR);
        }
    }
}
