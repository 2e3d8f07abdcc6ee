/*
 * Holds an editable address and per-field validity flags for an address form, and submits the
 * address through ProfileRepository. The constructor copies the address of the user held by
 * AuthRepository into userAddress and sets every validity flag to true, so no field reads as
 * failing before the first save attempt. Calling show on the loading-state holder, or calling
 * saveAddress directly, validates five required fields, marks the holder busy, and runs the update
 * on the io scheduler with results delivered on the main thread. Success or failure clears the
 * busy flag and posts an EventMessage to messages, and the subscription joins the base model's
 * disposables.
 */
package app.profile;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.eventMessage.EventMessage;
import dk.privifen.mobile.model.user.UserAddressModel;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import kotlin.text.StringsKt;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import app.bike.AuthRepository;

import kotlin.jvm.functions.Function1;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AddressViewModel extends BaseViewModel {
    private final AuthRepository authRepository;
    private final ConsentStateHolder loadingState;
    private final ProfileRepository profileManager;
    private MutableLiveData<Boolean> allValid = new MutableLiveData<>();
    private MutableLiveData<Boolean> cityValid = new MutableLiveData<>();
    private MutableLiveData<Boolean> countryValid = new MutableLiveData<>();
    private MutableLiveData<Boolean> districtValid = new MutableLiveData<>();
    private MutableLiveData<EventMessage> messages = new MutableLiveData<>();
    private MutableLiveData<Boolean> streetValid = new MutableLiveData<>();
    private final MutableLiveData<UserAddressModel> userAddress = new MutableLiveData<>();
    private MutableLiveData<Boolean> zipValid = new MutableLiveData<>();

    public AddressViewModel(ProfileRepository profileManager, AuthRepository authRepository) {
        this.profileManager = profileManager;
        this.authRepository = authRepository;
        // show is overridden so that any caller invoking the holder with a Context triggers
        // saveAddress; the Context argument itself is ignored.
        this.loadingState = new ConsentStateHolder() {
            @Override
            public void show(Context context) {
                AddressViewModel.this.saveAddress();
            }
        };
        // loadUserAddress uses postValue, so the address reaches observers later on the main
        // thread, and getValue does not return it immediately after construction.
        loadUserAddress();
        // resetValidity calls setValue, which LiveData only allows on the main thread, so the view
        // model has to be constructed there.
        resetValidity();
    }

    /**
     * Clears the busy flag and marks the whole form and each field valid, so observers see no
     * failing field.
     */
    private final void resetValidity() {
        this.loadingState.setBusy(false);
        this.allValid.setValue(true);
        this.countryValid.setValue(true);
        this.districtValid.setValue(true);
        this.cityValid.setValue(true);
        this.zipValid.setValue(true);
        this.streetValid.setValue(true);
    }

    /**
     * Country, district, city, zip code and street each count as valid only when non-null and not
     * blank, so whitespace-only input fails; the street number is not checked. A null model makes
     * every field invalid. For example, city "  " with the other four filled sets cityValid and
     * allValid to false and returns false, and saveAddress then submits nothing.
     */
    private final boolean validateAddress() {
        UserAddressModel model = userAddress.getValue();
        String street = null;
        String country = model != null ? model.getCountry() : null;
        boolean valid = !(country == null || StringsKt.isBlank(country));
        model = userAddress.getValue();
        String district = model != null ? model.getDistrict() : null;
        boolean valid2 = !(district == null || StringsKt.isBlank(district));
        model = userAddress.getValue();
        String city = model != null ? model.getCity() : null;
        boolean valid3 = !(city == null || StringsKt.isBlank(city));
        model = userAddress.getValue();
        String postalCode = model != null ? model.getZipCode() : null;
        boolean valid4 = !(postalCode == null || StringsKt.isBlank(postalCode));
        model = userAddress.getValue();
        if (model != null) {
            street = model.getStreet();
        }
        boolean valid5 = !(street == null || StringsKt.isBlank(street));
        boolean all = valid && valid2 && valid3 && valid4 && valid5;
        allValid.setValue(all);
        countryValid.setValue(valid);
        districtValid.setValue(valid2);
        cityValid.setValue(valid3);
        zipValid.setValue(valid4);
        streetValid.setValue(valid5);
        return all;
    }

    /**
     * Builds the request from the current model, replacing each null field, or all six fields when
     * the model is null, with an empty string. It then maps the returned User to a plain Object,
     * so callers learn only that the update finished.
     */
    private final Single<Object> submitAddress() {
        UserAddressModel model = userAddress.getValue();
        String country;
        if (model == null || (country = model.getCountry()) == null) {
            country = "";
        }
        String city;
        if (model == null || (city = model.getCity()) == null) {
            city = "";
        }
        String district;
        if (model == null || (district = model.getDistrict()) == null) {
            district = "";
        }
        String zipCode;
        if (model == null || (zipCode = model.getZipCode()) == null) {
            zipCode = "";
        }
        String street;
        if (model == null || (street = model.getStreet()) == null) {
            street = "";
        }
        String streetNo;
        if (model == null || (streetNo = model.getStreetNo()) == null) {
            streetNo = "";
        }
        Single<User> updateAddress = profileManager.updateAddress(country, city, district, zipCode, street, streetNo);
        // UserEmptyMapper ignores the User and returns a Single of a new Object; the lambda adapts
        // that Kotlin Function1 to RxJava's flatMap.
        final Function1 emptyMapper = UserEmptyMapper.INSTANCE;
        Single<Object> flatMap = updateAddress.flatMap(p0 -> (SingleSource) emptyMapper.invoke(p0));
        return flatMap;
    }

    /**
     * Does nothing when there is no user or the user has no address, which leaves userAddress
     * empty; validateAddress would then mark every field invalid. Otherwise each null field
     * becomes an empty string.
     */
    private final void loadUserAddress() {
        String streetBuildingIdentifier;
        String zipCode;
        String street;
        String city;
        String district;
        String country;
        User user = authRepository.getUser();
        if (user != null) {
            UserAddressInfo address = user.getAddress();
            if (address != null) {
                MutableLiveData<UserAddressModel> addressData = this.userAddress;
                country = address.getCountry();
                if (country == null) {
                    country = "";
                }
                district = address.getDistrictName();
                if (district == null) {
                    district = "";
                }
                city = address.getCity();
                if (city == null) {
                    city = "";
                }
                street = address.getStreet();
                if (street == null) {
                    street = "";
                }
                zipCode = address.getZipCode();
                if (zipCode == null) {
                    zipCode = "";
                }
                streetBuildingIdentifier = address.getStreetBuildingIdentifier();
                if (streetBuildingIdentifier == null) {
                    streetBuildingIdentifier = "";
                }
                // The constructor takes country, district, city, zip code, street and building
                // identifier in that order. updateAddress takes city before district, so keep the
                // argument order straight when editing either call.
                addressData.postValue(new UserAddressModel(
                        country,
                        district,
                        city,
                        zipCode,
                        street,
                        streetBuildingIdentifier
                ));
            }
        }
    }

    public final MutableLiveData<Boolean> getCityValid() {
        return this.cityValid;
    }

    public final MutableLiveData<Boolean> getCountryValid() {
        return this.countryValid;
    }

    public final MutableLiveData<Boolean> getDistrictValid() {
        return this.districtValid;
    }

    public final MutableLiveData<Boolean> getStreetValid() {
        return this.streetValid;
    }

    public final MutableLiveData<Boolean> getZipValid() {
        return this.zipValid;
    }

    public final ConsentStateHolder getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData<UserAddressModel> getUserAddress() {
        return this.userAddress;
    }

    public final MutableLiveData<EventMessage> getMessages() {
        return this.messages;
    }

    // The names the change-address layout's binding reads the same values by.
    public final MutableLiveData<UserAddressModel> getAddress() {
        return this.userAddress;
    }

    /**
     * Returns the same LiveData instance as getCountryValid, so both getter names observe one
     * value; the other is-prefixed getters below work the same way.
     */
    public final MutableLiveData<Boolean> isCountryValid() {
        return this.countryValid;
    }

    public final MutableLiveData<Boolean> isStreetValid() {
        return this.streetValid;
    }

    public final MutableLiveData<Boolean> isCityValid() {
        return this.cityValid;
    }

    public final MutableLiveData<Boolean> isDistrictValid() {
        return this.districtValid;
    }

    /**
     * Same holder as getLoadingState, so the confirm button's show call and the busy flag share
     * one object.
     */
    public final ConsentStateHolder getConfirmButtonState() {
        return this.loadingState;
    }

    /**
     * The label that asks for the missing fields is hidden while every checked field is valid.
     */
    public final MutableLiveData<Boolean> isSaveLabelHidden() {
        return this.allValid;
    }

    /**
     * When validation fails, only the validity flags change; no request runs and no message is
     * posted.
     */
    public final void saveAddress() {
        if (this.validateAddress()) {
            this.loadingState.setBusy(true);
            // Subscribing on io keeps the network call off the main thread. Observing on the main
            // thread is required because both callbacks call setValue.
            Single<Object> submit = this.submitAddress().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Consumer success = p0 -> {
                AddressViewModel.this.loadingState.setBusy(false);
                // A successful save posts an EventMessage whose first argument is true; the error
                // path passes false together with the Throwable.
                AddressViewModel.this.messages.setValue(new EventMessage(true, null, null, 6, null));
            };
            Consumer error = p0 -> {
                AddressViewModel.this.getLoadingState().setBusy(false);
                AddressViewModel.this.getMessages().setValue(new EventMessage(false, null, (Throwable) p0, 2, null));
            };
            Disposable s = submit.subscribe(success, error);
            // Adding the Disposable to the base model's container ties the request to that
            // container's lifetime.
            getDisposables().add(s);
        }
    }
}
