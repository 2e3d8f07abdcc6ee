package app.profile;

import dk.privifen.common.model.rest.data.enclosed.Gender;
import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo;
import dk.privifen.common.model.rest.response.AvailablePhoneValidationCodesResponse;
import dk.privifen.mobile.model.User;

import ew.o_2;

import auth.AuthManager;

import fv.a_2;

import app.reactive.u_2;

import app.network.RestCallFactory;

import iv.k0_2;

public final class ProfileRepository {

    private final RestCallFactory callFactory;
    private final AuthManager authManager;

    public ProfileRepository(RestCallFactory callFactory, AuthManager authManager) {
        this.callFactory = callFactory;
        this.authManager = authManager;
    }

    /**
     * The caller receives the user fetched after the change call, not the change response.
     */
    public final u_2<User> updateAddress(String country, String city, String districtName, String zipCode, String street, String streetBuildingIdentifier) {
        u_2<User> flatMap = callFactory.changeAddressLocation(new UserAddressInfo(country, city, districtName, zipCode, street, streetBuildingIdentifier))
                .k(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    public final u_2<User> updateBirthDate(String birthDate) {
        u_2<User> result;
        // When o_2.w(birthDate) holds, no change call is made and the caller only gets the current
        // user.
        if (!o_2.w(birthDate)) {
            result = callFactory.changeBirthDate(birthDate).k(it -> authManager.fetchCurrentUser());
        } else {
            result = authManager.fetchCurrentUser();
        }
        return result;
    }

    public final u_2<User> updateGender(Gender gender) {
        u_2<User> flatMap = callFactory.changeGender(gender)
                .k(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    public final u_2<User> updateName(String firstName, String lastName) {
        u_2<User> flatMap = callFactory.changeName(firstName, lastName)
                .k(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    public final u_2<User> updatePhone(String phone, String countryCode) {
        u_2<User> flatMap = callFactory.changePhone(phone, countryCode)
                .k(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    /**
     * Links using the same token for both calls: the email change runs first, and the sign-in
     * starts from its result.
     */
    public final u_2<Object> linkToken(String token) {
        u_2<Object> flatMap = callFactory.changeEmail(token).n(a_2.b())
                .k(it -> authManager.signInWithToken(token));
        return flatMap;
    }

    public final u_2<AvailablePhoneValidationCodesResponse> getValidationCodes() {
        u_2<AvailablePhoneValidationCodesResponse> availablePhoneValidationCodes = callFactory.getAvailablePhoneValidationCodes();
        return availablePhoneValidationCodes;
    }

    /**
     * Requests a new phone validation, then returns the refetched user as Object.
     */
    public final u_2<Object> resetPincode() {
        u_2<Object> flatMap = callFactory.requestPhoneValidation()
                .k(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    /**
     * Sends the recovery pincode to the given email; unlike the update methods, no user fetch
     * follows.
     */
    public final u_2<k0_2> validateEmail(String email) {
        u_2<k0_2> observeOn = callFactory.sendRecoveryPincodeToEmail(email)
                .u(a_2.b()).n(ju.a_2.a());
        return observeOn;
    }

    public final u_2<Object> verifyPhoneCode(String validationCode) {
        u_2<Object> flatMap = callFactory.sendPhoneValidation(validationCode)
                .k(it -> authManager.fetchCurrentUser());
        return flatMap;
    }
}
