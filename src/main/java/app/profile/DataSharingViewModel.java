/*
 * Holds the data-sharing consent screen state: the consent stored on the current user, a live
 * toggle value, a saved-or-failed signal and the privacy policy link. The submit holder sends the
 * toggle value through AuthManager.fetchPaymentData on an io thread and reports back on the main
 * thread by posting true or false to the saved-consent live data. refreshConsent copies the stored
 * user consent into the toggle live data. The constructor does not seed the toggle, so until it is
 * set, submitting sends false.
 */
package app.profile;

import android.content.Context;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.TenantSettings;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.TextValueUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DataSharingViewModel extends BaseViewModel {
  private final AuthManager authManager;

  private final TenantSettings settingsRepository;

  private final AuthRepository authRepository;

  private final MutableLiveData<String> errorMessage;

  private final MutableLiveData<Boolean> consentSaved;

  private final MutableLiveData<Boolean> consentLiveData;

  /**
   * Read once in the constructor, so later changes to the stored user are not seen here.
   * refreshConsent reads the user again instead.
   */
  private final Boolean dataSharingConsent;

  private final ConsentStateHolder submitButton;

  public DataSharingViewModel(AuthManager authManager, TenantSettings settingsRepository,
      AuthRepository authRepository) {
    super();
    Intrinsics.checkNotNullParameter(authManager, "authManager");
    Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
    Intrinsics.checkNotNullParameter(authRepository, "authRepository");
    this.authManager = authManager;
    this.settingsRepository = settingsRepository;
    this.authRepository = authRepository;
    this.errorMessage = new MutableLiveData<>();
    this.consentSaved = new MutableLiveData<>();
    this.consentLiveData = new MutableLiveData<>();
    // Must run after authRepository is assigned, because loadDataSharingConsent reads it.
    this.dataSharingConsent = loadDataSharingConsent();
    this.submitButton = new ConsentStateHolder() {
      @Override
      public void show(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Marks the holder busy before the request is made. SaveSuccess clears it.
        setBusy(true);
        // The subscription is added to the base view model's disposables rather than kept in a
        // local field.
        CompositeDisposable compositeDisposable = DataSharingViewModel.this.getDisposables();
        // TextValueUtils.orFalse turns a null toggle value into false before it is sent, so an
        // untouched toggle submits false.
        Single request = getAuthManager(DataSharingViewModel.this)
            .fetchPaymentData(TextValueUtils.orFalse((Boolean)getConsentLiveData().getValue()))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        class SaveSuccess extends Lambda implements Function1 {
          SaveSuccess() {
            super(1);
          }

          @Override
          public Object invoke(Object it) {
            setBusy(false);
            // Signals success to observers. The emitted value itself is ignored.
            getConsentSavedLiveData().postValue(true);
            return Unit.INSTANCE;
          }
        }
        Function1 onSaved = new SaveSuccess();
        Consumer result = (value) -> onSaved.invoke(value);
        class OnError extends Lambda implements Function1 {
          OnError() {
            super(1);
          }

          @Override
          public Object invoke(Object error) {
            invoke((Throwable) error);
            return Unit.INSTANCE;
          }

          public final void invoke(Throwable error) {
            // Failure is reported only as false, and the Throwable is not stored. errorMessage is
            // not set on this path.
            getConsentSavedLiveData().postValue(false);
          }
        }
        Function1 onFailed = new OnError();
        Consumer onError = (error) -> onFailed.invoke(error);
        compositeDisposable.add(request.subscribe(result, onError));
      }
    };
  }

  /**
   * Static accessor the anonymous submit holder uses to reach the private authManager.
   */
  public static final AuthManager getAuthManager(DataSharingViewModel viewModel) {
    return viewModel.authManager;
  }

  /**
   * Returns null when the repository has no user, otherwise that user's stored consent flag.
   */
  private final Boolean loadDataSharingConsent() {
    User it = authRepository.getUser();
    return it != null ? it.getDataSharingConsent() : null;
  }

  public final Boolean getDataSharingConsent() {
    return this.dataSharingConsent;
  }

  public final MutableLiveData<Boolean> getConsentLiveData() {
    return this.consentLiveData;
  }

  public final MutableLiveData<Boolean> getConsentSavedLiveData() {
    return this.consentSaved;
  }

  public final MutableLiveData<String> getErrorMessage() {
    return this.errorMessage;
  }

  public final ConsentStateHolder getSubmitButton() {
    return this.submitButton;
  }

  public final String getSettingsValue() {
    // Returns the privacy policy URL from the tenant settings.
    return this.settingsRepository.getPrivacyPolicyUrl();
  }

  public final String getDataSharingConsentDate() {
    // Returns null when the repository has no user.
    User it = authRepository.getUser();
    return it != null ? it.getDataSharingConsentDate() : null;
  }

  /**
   * postValue allows calling from a background thread, and the update reaches observers on the
   * main thread.
   */
  public final void refreshConsent() {
    this.consentLiveData.postValue(loadDataSharingConsent());
  }
}
