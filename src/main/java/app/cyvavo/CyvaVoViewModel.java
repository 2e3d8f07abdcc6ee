package app.cyvavo;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.core.AppConfig;
import app.network.RestCallFactory;
import dk.privifen.common.model.rest.data.ApplyDiscountCodeRequestData;
import dk.privifen.common.model.rest.data.enclosed.MembershipType;
import dk.privifen.common.model.rest.request.ApplyDiscountCodeRequest;
import dk.privifen.mobile.model.CyvaVo;
import dk.privifen.mobile.model.PhotoDimensionModel;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ImageKeyboardHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * View model of the student membership request (activity_request_student_membership): the
 * student's and the university's names, which the layout's fields write back two-way, the card's
 * valid-until date and an optional photo of the card. Sending uploads the photo first, then asks
 * the back end to connect a student membership; the back end keeps it as unconfirmed and answers
 * its validation data (a CyvaVo).
 */
public final class CyvaVoViewModel extends BaseViewModel {
    private final RestCallFactory callFactory;
    private final BikeRepository bikeRepository;
    private final AuthRepository authRepository;
    private final AppConfig config;
    private final MutableLiveData<String> studentName = new MutableLiveData<>("");
    private final MutableLiveData<String> universityName = new MutableLiveData<>("");
    private final MutableLiveData<Bitmap> cardPhoto = new MutableLiveData<>();
    private final MutableLiveData<Boolean> sending = new MutableLiveData<>(false);
    private final MutableLiveData<CyvaVo> requested = new MutableLiveData<>();

    public CyvaVoViewModel(RestCallFactory callFactory, BikeRepository bikeRepository, AuthRepository authRepository, AppConfig config) {
        this.callFactory = callFactory;
        this.bikeRepository = bikeRepository;
        this.authRepository = authRepository;
        this.config = config;
    }

    public final MutableLiveData<String> getStudentName() {
        return studentName;
    }

    public final MutableLiveData<String> getUniversityName() {
        return universityName;
    }

    public final MutableLiveData<Bitmap> getCardPhoto() {
        return cardPhoto;
    }

    public final MutableLiveData<Boolean> getSending() {
        return sending;
    }

    /** The validation data of the request the back end accepted. */
    public final MutableLiveData<CyvaVo> getRequested() {
        return requested;
    }

    /** Both names and the valid-until date are needed before the request can be sent. */
    public final boolean isComplete(String validUntil) {
        return !StringsKt.isBlank(String.valueOf(studentName.getValue())) && !StringsKt.isBlank(String.valueOf(universityName.getValue()))
                && validUntil != null && !StringsKt.isBlank(validUntil);
    }

    public final void sendRequest(String validUntil) {
        sending.setValue(true);
        Bitmap photo = cardPhoto.getValue();
        if (photo == null) {
            connect(validUntil, null);
            return;
        }
        PhotoDimensionModel dimensions = config.getPhotoDimensions();
        Bitmap scaled = ImageKeyboardHelper.INSTANCE.scaleBitmap(photo, dimensions.getWidth(), dimensions.getHeight());
        User user = authRepository.getUser();
        String fileName = "Student_User_" + (user != null ? Long.valueOf(user.getUserId()) : null) + "_" + System.currentTimeMillis() + ".jpg";
        getDisposables().add(bikeRepository.fetchSasToken("Student")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The upload blocks, so it runs on a thread of its own once the token is here.
                .subscribe(token -> new Thread(() -> bikeRepository.uploadImage(token, fileName, ImageKeyboardHelper.INSTANCE.toJpegStream(scaled),
                                (uploaded, url) -> {
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                        if (uploaded) {
                                            connect(validUntil, url);
                                        } else {
                                            fail(new IllegalStateException("The card photo could not be uploaded"));
                                        }
                                    });
                                    return Unit.INSTANCE;
                                })).start(),
                        this::fail));
    }

    private void connect(String validUntil, String idFileUrl) {
        ApplyDiscountCodeRequestData data = new ApplyDiscountCodeRequestData(null, studentName.getValue(), universityName.getValue(), null, validUntil, idFileUrl);
        getDisposables().add(callFactory.connectMembership(new ApplyDiscountCodeRequest(MembershipType.STUDENT.getType(), data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    sending.setValue(false);
                    requested.setValue(new Gson().fromJson(answer.getValidationData(), CyvaVo.class));
                }, this::fail));
    }

    private void fail(Throwable throwable) {
        sending.setValue(false);
        getError().setValue(throwable);
    }
}
