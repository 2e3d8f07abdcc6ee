package app.cyvavo;

import androidx.lifecycle.MutableLiveData;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.core.AppConfig;
import app.network.RestCallFactory;
import dk.privifen.mobile.ui.BaseViewModel;

/**
 * View model of the student residence form (residence_address layout): the student's and the
 * university's names, which the layout's fields write back two-way.
 */
public final class CyvaVoViewModel extends BaseViewModel {
    private final RestCallFactory callFactory;
    private final BikeRepository bikeRepository;
    private final AuthRepository authRepository;
    private final AppConfig config;
    private final MutableLiveData<String> studentName = new MutableLiveData<>("");
    private final MutableLiveData<String> universityName = new MutableLiveData<>("");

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
}
