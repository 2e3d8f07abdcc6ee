/*
 * Holds the phone-change screen state: a country code and a phone error as live data, the user's
 * current phone read on demand, and a submit holder that must be set from outside before use. The
 * view model itself sends no request and only exposes its AuthRepository to callers.
 */
package app.profile;

import app.bike.AuthRepository;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneChangeViewModel extends BaseViewModel {
  /**
   * The constructor leaves this unset, so setSubmitButton must be called before getSubmitButton,
   * which otherwise throws.
   */
  public ConsentStateHolder submitButton;

  private final AuthRepository authRepository;

  private final MutableLiveData<String> countryCode;

  private final MutableLiveData<String> phoneError;

  public PhoneChangeViewModel(AuthRepository authRepository) {
    super();
    Intrinsics.checkNotNullParameter(authRepository, "authRepository");
    this.authRepository = authRepository;
    this.countryCode = new MutableLiveData<>();
    this.phoneError = new MutableLiveData<>();
    // The phone error starts as "", while the country code has no value until it is set.
    this.phoneError.setValue("");
  }

  public final AuthRepository getAuthRepository() {
    return this.authRepository;
  }

  public final MutableLiveData<String> getPhoneErrorLiveData() {
    return this.phoneError;
  }

  /**
   * Reads the repository's user twice, once for each component. With no user, both parts of the
   * pair are null, giving (null, null).
   */
  public final Pair<String, String> getCurrentPhone() {
    User user;
    User user1;
    return new Pair<>((user = authRepository.getUser()) != null ? user.getPhoneCountryCode() : null,
        (user1 = authRepository.getUser()) != null ? user1.getPhone() : null);
  }

  public final MutableLiveData<String> getCountryCodeLiveData() {
    return this.countryCode;
  }

  public final ConsentStateHolder getSubmitButton() {
    ConsentStateHolder submitButton = this.submitButton;
    if (submitButton != null) {
      return submitButton;
    }
    // Throws Kotlin's UninitializedPropertyAccessException naming "submitButtonViewModel", so the
    // return after it is never reached.
    Intrinsics.throwUninitializedPropertyAccessException("submitButtonViewModel");
    return null;
  }

  public final void setSubmitButton(ConsentStateHolder submitButton) {
    // Rejects null, so once set the field cannot be cleared through this setter.
    Intrinsics.checkNotNullParameter(submitButton, "<set-?>");
    this.submitButton = submitButton;
  }
}
