/*
 * Wraps RestCallFactory calls that change user details. Most of them chain
 * AuthManager.fetchCurrentUser, so the returned Single emits the refreshed User only after the
 * change call succeeds, and an error in either step ends the chain. linkToken instead follows with
 * loginWithEmailToken, getValidationCodes returns the raw response, and validateEmail sets its own
 * schedulers. The other methods set no subscribe scheduler, so callers choose where the work runs.
 */
package app.profile;

import dk.privifen.common.model.rest.data.enclosed.Gender;
import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo;
import dk.privifen.common.model.rest.response.AvailablePhoneValidationCodesResponse;
import dk.privifen.mobile.model.User;

import kotlin.text.StringsKt;

import app.auth.AuthManager;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import app.network.RestCallFactory;

import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ProfileRepository {

    private final RestCallFactory callFactory;
    private final AuthManager authManager;

    public ProfileRepository(RestCallFactory callFactory, AuthManager authManager) {
        this.callFactory = callFactory;
        this.authManager = authManager;
    }

    public final Single<User> updateAddress(String country, String city, String districtName, String zipCode, String street, String streetBuildingIdentifier) {
        Single<User> flatMap = callFactory.changeAddressLocation(new UserAddressInfo(country, city, districtName, zipCode, street, streetBuildingIdentifier))
                .flatMap(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    /**
     * A blank or whitespace-only birth date skips the change call and only refetches the user, so
     * the Single still emits a User. For example, " " goes straight to fetchCurrentUser.
     */
    public final Single<User> updateBirthDate(String birthDate) {
        Single<User> result;
        if (!StringsKt.isBlank(birthDate)) {
            result = callFactory.changeBirthDate(birthDate).flatMap(it -> authManager.fetchCurrentUser());
        } else {
            result = authManager.fetchCurrentUser();
        }
        return result;
    }

    public final Single<User> updateGender(Gender gender) {
        Single<User> flatMap = callFactory.changeGender(gender)
                .flatMap(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    public final Single<User> updateName(String firstName, String lastName) {
        Single<User> flatMap = callFactory.changeName(firstName, lastName)
                .flatMap(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    public final Single<User> updatePhone(String phone, String countryCode) {
        Single<User> flatMap = callFactory.changePhone(phone, countryCode)
                .flatMap(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    /**
     * observeOn(io) moves the flatMap step onto an io thread, so the login starts there wherever
     * the change call emitted. The same token is passed to both calls.
     */
    public final Single<Object> linkToken(String token) {
        Single<Object> flatMap = callFactory.changeEmail(token).observeOn(Schedulers.io())
                .flatMap(it -> authManager.loginWithEmailToken(token));
        return flatMap;
    }

    public final Single<AvailablePhoneValidationCodesResponse> getValidationCodes() {
        Single<AvailablePhoneValidationCodesResponse> availablePhoneValidationCodes = callFactory.getAvailablePhoneValidationCodes();
        return availablePhoneValidationCodes;
    }

    /**
     * Sends requestPhoneValidation, then refetches the user after it succeeds; the result is typed
     * as Object.
     */
    public final Single<Object> resetPincode() {
        Single<Object> flatMap = callFactory.requestPhoneValidation()
                .flatMap(it -> authManager.fetchCurrentUser());
        return flatMap;
    }

    /**
     * Unlike the other methods, this one subscribes on io and delivers on the main thread itself,
     * so callers can subscribe directly from UI code.
     */
    public final Single<Unit> validateEmail(String email) {
        Single<Unit> observeOn = callFactory.sendRecoveryPincodeToEmail(email)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observeOn;
    }

    public final Single<Object> verifyPhoneCode(String validationCode) {
        Single<Object> flatMap = callFactory.sendPhoneValidation(validationCode)
                .flatMap(it -> authManager.fetchCurrentUser());
        return flatMap;
    }
}
