/*
 * Backs the change-name form: first-name and last-name live data prefilled from the current user,
 * a submit holder, and an event message for the outcome. Pressing submit runs submitProfile, which
 * validates both names, then calls ProfileRepository.updateName on an io thread and maps the
 * result through SubmitMapper. Back on the main thread it clears busy and sets a success or error
 * EventMessage. validateInput also sets the submit holder's visibility, so calling it shows or
 * hides the button.
 */
package app.profile;

import android.content.Context;

import app.bike.AuthRepository;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.eventMessage.EventMessage;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ProfileNameViewModel extends BaseViewModel {
  private final ProfileRepository profileManager;

  private final MutableLiveData<String> firstName;

  private final MutableLiveData<String> lastName;

  /**
   * Not final, but the shown code assigns it only in the constructor.
   */
  private MutableLiveData<EventMessage> eventMessage;

  private final ConsentStateHolder submitButton;

  public ProfileNameViewModel(ProfileRepository profileManager, AuthRepository authRepository) {
    super();
    Intrinsics.checkNotNullParameter(profileManager, "profileManager");
    Intrinsics.checkNotNullParameter(authRepository, "authRepository");
    this.profileManager = profileManager;
    this.firstName = new MutableLiveData<>();
    this.lastName = new MutableLiveData<>();
    this.eventMessage = new MutableLiveData<>();
    this.submitButton = new ConsentStateHolder() {
      @Override
      public void show(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Delegates to submitProfile, so pressing the holder is the same as calling it directly,
        // validation included.
        submitProfile();
      }
    };
    // a last name of "RIDER" is shown as empty first and last names
    User localUser = authRepository.getUser();
    // When the last name is not "RIDER" the user is fetched again for the first name. With no user
    // at all the result is null, not "".
    String string = Intrinsics.areEqual(localUser != null ? localUser.getLastName() : null, "RIDER") ? "" : (localUser = authRepository.getUser()) != null ? localUser.getFirstName() : null;
    this.firstName.setValue(string);
    localUser = authRepository.getUser();
    // The same test is repeated for the last name. A "RIDER" user therefore ends with both fields
    // "", and validateInput fails until both names are typed.
    if (Intrinsics.areEqual(localUser != null ? localUser.getLastName() : null, "RIDER")) {
      string = "";
    }
    else {
      localUser = authRepository.getUser();
      string = localUser != null ? localUser.getLastName() : null;
    }
    this.lastName.setValue(string);
  }

  public final MutableLiveData<String> getFirstName() {
    return this.firstName;
  }

  public final MutableLiveData<String> getLastName() {
    return this.lastName;
  }

  public final MutableLiveData<EventMessage> getEventMessage() {
    return this.eventMessage;
  }

  public final ConsentStateHolder getSubmitButton() {
    return this.submitButton;
  }

  public final void submitProfile() {
    // Blank or missing names stop the submit before busy is set or any request starts.
    if (!validateInput()) return;
    this.submitButton.setBusy(true);
    CompositeDisposable compositeDisposable = getDisposables();
    // Reads the live data values at the moment of submit, so later edits do not affect this
    // request.
    Single updateRequest = this.profileManager.updateName((String)this.firstName.getValue(), (String)this.lastName.getValue())
        .flatMap(user -> mapSubmit(SubmitMapper.INSTANCE, user));
    Single request = updateRequest.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    // onSubmitSuccess ignores the emitted value and only reacts to completion.
    Consumer result = (value) -> onSubmitSuccess(this, value);
    class ErrorHandler extends Lambda implements Function1 {
      ErrorHandler() {
        super(1);
      }

      @Override
      public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
      }

      public final void invoke(Throwable error) {
        // Clears busy and sets a failed EventMessage carrying the Throwable. setValue is allowed
        // here because observeOn puts this callback on the main thread.
        getSubmitButton().setBusy(false);
        getEventMessage().setValue(new EventMessage(false, (String)null, error, 2, (DefaultConstructorMarker)null));
      }
    }
    Function1 errorHandler = new ErrorHandler();
    Consumer onError = (error) -> errorHandler.invoke(error);
    compositeDisposable.add(request.subscribe(result, onError));
  }

  public final boolean validateInput() {
    String value = (String)this.firstName.getValue();
    boolean bl = false;
    // XOR with 1 flips the blank test. A null, "" or "   " value gives hasFirstName false, while
    // "Ann" gives true.
    boolean hasFirstName = ((value == null || StringsKt.isBlank((CharSequence)value) ? 1 : 0) ^ 1) != 0;
    String value1 = (String)this.lastName.getValue();
    boolean hasLastName = ((value1 == null || StringsKt.isBlank((CharSequence)value1) ? 1 : 0) ^ 1) != 0;
    bl = hasFirstName && hasLastName;
    // Visibility follows validity, so one blank name hides the submit holder.
    this.submitButton.setVisible(bl);
    return bl;
  }

  /**
   * Adapts a Kotlin Function1 into the SingleSource that flatMap expects. A null mapper or a null
   * value throws.
   */
  private static final SingleSource mapSubmit(Function1 mapper, Object value) {
    Intrinsics.checkNotNullParameter(mapper, "$tmp0");
    Intrinsics.checkNotNullParameter(value, "p0");
    return (SingleSource)mapper.invoke(value);
  }

  private static final void onSubmitSuccess(ProfileNameViewModel viewModel, Object it) {
    Intrinsics.checkNotNullParameter(viewModel, "this$0");
    // Runs on the main thread, so setValue can be used for the success event.
    viewModel.getSubmitButton().setBusy(false);
    viewModel.eventMessage.setValue(new EventMessage(true, (String) null, null, 6, (DefaultConstructorMarker) null));
  }
}
