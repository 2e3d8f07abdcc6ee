package app.profile;

import android.content.Context;

import androidx.lifecycle.m0_2;

import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.eventMessage.EventMessage;
import dk.privifen.mobile.model.user.UserAddressModel;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import ew.o_2;

import app.reactive.u_2;
import app.reactive.y_2;

import ku.b_2;

import nu.e_2;

import app.bike.AuthRepository;

import uv.l_2;

public final class AddressViewModel extends BaseViewModel {
    private final AuthRepository authRepository;
    private final ConsentStateHolder loadingState;
    private final ProfileRepository profileManager;
    private m0_2<Boolean> allValid = new m0_2<>();
    private m0_2<Boolean> cityValid = new m0_2<>();
    private m0_2<Boolean> countryValid = new m0_2<>();
    private m0_2<Boolean> districtValid = new m0_2<>();
    private m0_2<EventMessage> messages = new m0_2<>();
    private m0_2<Boolean> streetValid = new m0_2<>();
    private final m0_2<UserAddressModel> userAddress = new m0_2<>();
    private m0_2<Boolean> zipValid = new m0_2<>();

    public AddressViewModel(ProfileRepository profileManager, AuthRepository authRepository) {
        this.profileManager = profileManager;
        this.authRepository = authRepository;
        // Must be created before resetValidity runs, because that call clears its busy flag;
        // show(context) triggers a save.
        this.loadingState = new ConsentStateHolder() {
            @Override
            public void show(Context context) {
                AddressViewModel.this.saveAddress();
            }
        };
        // Loading comes before resetValidity so the validity flags start true even when no address
        // was loaded.
        loadUserAddress();
        resetValidity();
    }

    private final void resetValidity() {
        this.loadingState.setBusy(false);
        this.allValid.q(true);
        this.countryValid.q(true);
        this.districtValid.q(true);
        this.cityValid.q(true);
        this.zipValid.q(true);
        this.streetValid.q(true);
    }

    /**
     * Each of the five fields must be non-null and must not satisfy o_2.w. The building identifier
     * is not checked, so it may be empty. Every flag is republished on each call, so earlier
     * errors clear once fixed.
     */
    private final boolean validateAddress() {
        UserAddressModel model = userAddress.f();
        String street = null;
        String country = model != null ? model.getCountry() : null;
        boolean valid = !(country == null || o_2.w(country));
        model = userAddress.f();
        String district = model != null ? model.getDistrict() : null;
        boolean valid2 = !(district == null || o_2.w(district));
        model = userAddress.f();
        String city = model != null ? model.getCity() : null;
        boolean valid3 = !(city == null || o_2.w(city));
        model = userAddress.f();
        String postalCode = model != null ? model.getZipCode() : null;
        boolean valid4 = !(postalCode == null || o_2.w(postalCode));
        model = userAddress.f();
        if (model != null) {
            street = model.getStreet();
        }
        boolean valid5 = !(street == null || o_2.w(street));
        boolean all = valid && valid2 && valid3 && valid4 && valid5;
        allValid.q(all);
        countryValid.q(valid);
        districtValid.q(valid2);
        cityValid.q(valid3);
        zipValid.q(valid4);
        streetValid.q(valid5);
        return all;
    }

    /**
     * A null model or field turns into an empty string, so with no model all six values sent are
     * "". Through saveAddress, the five checked fields are already non-empty.
     */
    private final u_2<Object> submitAddress() {
        UserAddressModel model = userAddress.f();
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
        u_2<User> updateAddress = profileManager.updateAddress(country, city, district, zipCode, street, streetNo);
        // The refreshed user is discarded; the stream only signals that the update finished.
        final l_2 emptyMapper = UserEmptyMapper.INSTANCE;
        u_2<Object> flatMap = updateAddress.k(p0 -> (y_2) emptyMapper.invoke(p0));
        return flatMap;
    }

    private final void loadUserAddress() {
        String streetBuildingIdentifier;
        String zipCode;
        String street;
        String city;
        String district;
        String country;
        // With no user or no address, userAddress is left unset, and the next validateAddress
        // marks every field invalid.
        User user = authRepository.getUser();
        if (user != null) {
            UserAddressInfo address = user.getAddress();
            if (address != null) {
                m0_2<UserAddressModel> addressData = this.userAddress;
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
                addressData.n(new UserAddressModel(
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

    public final m0_2<Boolean> getCityValid() {
        return this.cityValid;
    }

    public final m0_2<Boolean> getCountryValid() {
        return this.countryValid;
    }

    public final m0_2<Boolean> getDistrictValid() {
        return this.districtValid;
    }

    public final m0_2<Boolean> getStreetValid() {
        return this.streetValid;
    }

    public final m0_2<Boolean> getZipValid() {
        return this.zipValid;
    }

    public final ConsentStateHolder getLoadingState() {
        return this.loadingState;
    }

    public final m0_2<UserAddressModel> getUserAddress() {
        return this.userAddress;
    }

    public final m0_2<EventMessage> getMessages() {
        return this.messages;
    }

    /**
     * Nothing is sent while validation fails; the per-field flags then show which inputs to fix.
     */
    public final void saveAddress() {
        if (this.validateAddress()) {
            // Busy is set before subscribing and cleared on both success and error, so the view
            // cannot stay stuck busy.
            this.loadingState.setBusy(true);
            u_2<Object> submit = this.submitAddress().u(fv.a_2.b()).n(ju.a_2.a());
            e_2 success = p0 -> {
                AddressViewModel.this.loadingState.setBusy(false);
                AddressViewModel.this.messages.q(new EventMessage(true, null, null, 6, null));
            };
            e_2 error = p0 -> {
                AddressViewModel.this.getLoadingState().setBusy(false);
                AddressViewModel.this.getMessages().q(new EventMessage(false, null, (Throwable) p0, 2, null));
            };
            b_2 s = submit.s(success, error);
            // The subscription is registered with the view model's disposables rather than held
            // here.
            getDisposables().e(s);
        }
    }
}
