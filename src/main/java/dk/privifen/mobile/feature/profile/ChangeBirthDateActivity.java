/*
 * Lets the user change their birth date on one date-picker screen, and closes with a result once
 * the view model reports the outcome. onCreate must run setupBinding first, because it injects
 * viewModel and responseErrorManager, and every later step reads them through getters that throw
 * while they are unset. A date picked in the input is copied into the view model's birthDate
 * LiveData, whose observer triggers validateBirthDate. The view model's event message then goes to
 * showSuccess or showError, which decide whether the screen finishes.
 */
package dk.privifen.mobile.feature.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.DateInputScreenBinding;

import dk.privifen.mobile.model.eventMessage.EventMessage;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.FormErrorBinder;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

import app.network.StatusException;

import app.profile.BirthDateViewModel;

public final class ChangeBirthDateActivity extends BaseActivity {

  private final Logger logger = LoggerFactory.INSTANCE.getLogger(ChangeBirthDateActivity.class);

  /**
   * Assigned in setupBinding; every reader checks it and throws an uninitialized-property
   * exception if it is read earlier.
   */
  private DateInputScreenBinding binding;

  /**
   * Injected by getComponent().inject(this) in setupBinding and read through getViewModel, which
   * throws while it is still null.
   */
  public BirthDateViewModel viewModel;

  public FormErrorBinder responseErrorManager;

  private String screenName;

  /**
   * These static bridges let the anonymous observer classes below reach the private binding and
   * handlers.
   */
  public static final DateInputScreenBinding getBinding(ChangeBirthDateActivity activity) {
    return activity.binding;
  }

  public static final void onErrorEvent(ChangeBirthDateActivity activity, Throwable error) {
    activity.showError(error);
  }

  public static final void onSuccessEvent(ChangeBirthDateActivity activity) {
    activity.showSuccess();
  }

  /**
   * A StatusException keeps the screen open and shows its field errors in the bound layout; any
   * other error, null included, shows a generic toast, sets RESULT_CANCELED (0) and finishes.
   */
  private final void showError(Throwable it) {
    Logger logger = this.logger;
    StringBuilder sb = new StringBuilder();
    sb.append("Error when change birth date. ");
    // Guarded because an error event may carry no Throwable; StringBuilder then appends the text
    // null.
    sb.append(it != null ? it.getMessage() : null);
    logger.error(sb.toString());

    if (it instanceof StatusException) {
      this.getResponseErrorManager().showErrors(((StatusException) it).getStatus().getErrors());
    } else {
      String string = this.getString(com.vaimoo.barisharing.R.string.component_toast_unexpected_message);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
      showToast$default(this, string, 0, 0, 6, (Object) null);
      setResult(0);
      finish();
    }
  }

  private final void showSuccess() {
    logger.info("BirthDate is successfully changed");

    String string = getString(com.vaimoo.barisharing.R.string.view_profile_popup_birthdate_changed_title);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    showToast$default(this, string, com.vaimoo.barisharing.R.drawable.ic_done, 0, 4, (Object) null);
    // RESULT_OK (-1) tells the caller the birth date was saved.
    setResult(-1);
    finish();
  }

  private final void setupDateInput() {
    DateInputScreenBinding dateInputScreenBinding = this.binding;
    DateInputScreenBinding binding;
    if (dateInputScreenBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    } else {
      binding = dateInputScreenBinding;
    }

    // Seeds the picker with the stored birth date and caps it at the current moment, so a future
    // date cannot be chosen.
    binding.dateInput.setDate(this.getViewModel().fetchBirthDate());
    binding.dateInput.setMaxDate(new Date());
    // The Boolean delivered here is not inspected: every change of the validity flag copies the
    // picker's current date into birthDate, and the observer from observeViewModel then calls
    // validateBirthDate.
    binding.dateInput.getUserInputIsValid()
      .observe(this, new FunctionObserver(new Function1<Boolean, Unit>() {
      @Override
      public Unit invoke(Boolean it) {
        MutableLiveData<String> birthDate = ChangeBirthDateActivity.this.getViewModel().getBirthDate();
        DateInputScreenBinding dateInputScreenBinding = ChangeBirthDateActivity.getBinding(ChangeBirthDateActivity.this);
        DateInputScreenBinding dateInputScreenBinding2;
        if (dateInputScreenBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          dateInputScreenBinding2 = null;
        } else {
          dateInputScreenBinding2 = dateInputScreenBinding;
        }
        birthDate.setValue(dateInputScreenBinding2.dateInput.getSelectedDate());
        return Unit.INSTANCE;
      }
    }));
  }

  private final void setupBinding() {
    // The cast below relies on this layout producing a DateInputScreenBinding.
    ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.change_birth_date_activity);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
    this.binding = (DateInputScreenBinding) viewDataBinding;

    // Injection must follow setContentView and come before any getter call below, which would
    // otherwise throw.
    getComponent().inject(this);

    FormErrorBinder formErrorBinder = this.getResponseErrorManager();
    View findViewById = this.getWindow().getDecorView().findViewById(android.R.id.content);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    // Field errors from a StatusException are later rendered into the activity's content view.
    formErrorBinder.bindLayout((ViewGroup) findViewById);
    DateInputScreenBinding dateInputScreenBinding = this.binding;

    if (dateInputScreenBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      dateInputScreenBinding = null;
    }

    // The layout reads its date state from the view model, and the lifecycle owner set next lets
    // its LiveData bindings update the views.
    dateInputScreenBinding.setDateState(this.getViewModel());
    DateInputScreenBinding binding2 = this.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding2 = null;
    }

    binding2.setLifecycleOwner(this);
  }

  private final void setupTopBar() {
    DateInputScreenBinding dateInputScreenBinding = this.binding;
    DateInputScreenBinding binding;
    if (dateInputScreenBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    } else {
      binding = dateInputScreenBinding;
    }

    UiKitTopBar uiKitTopBar = binding.topBar;
    String string = this.getString(com.vaimoo.barisharing.R.string.view_change_birth_date_view_title);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    uiKitTopBar.setTitle(string);
    // Top bar actions call back into this activity, onNext among them.
    binding.topBar.setCallback(this);
  }

  private final void observeViewModel() {
    // Registered before setupDateInput runs, so dates copied into birthDate are validated from the
    // first one.
    this.getViewModel().getBirthDate().observe(this, new FunctionObserver(new Function1<String, Unit>() {
      @Override
      public Unit invoke(String it) {
        ChangeBirthDateActivity.this.getViewModel().validateBirthDate();
        return Unit.INSTANCE;
      }
    }));
    this.getViewModel().getEventMessage().observe(this, new FunctionObserver(new Function1<EventMessage, Unit>() {
      @Override
      public Unit invoke(EventMessage eventMessage) {
        // Success and failure are the only two routes; a failure carries its Throwable to
        // showError.
        if (eventMessage.getSuccess()) {
          ChangeBirthDateActivity.onSuccessEvent(ChangeBirthDateActivity.this);
        } else {
          ChangeBirthDateActivity.onErrorEvent(ChangeBirthDateActivity.this, eventMessage.getError());
        }
        return Unit.INSTANCE;
      }
    }));
  }

  @Override
  public String getAnalyticsScreenName() {
    return this.screenName;
  }

  @Override
  public void onNext() {
    // The top bar's next action only navigates back; nothing is submitted from here.
    this.onBackPressed();
  }

  public final FormErrorBinder getResponseErrorManager() {
    // Like getViewModel, this throws instead of returning null while injection has not happened.
    FormErrorBinder formErrorBinder = this.responseErrorManager;
    if (formErrorBinder != null) {
      return formErrorBinder;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("responseErrorManager");
      return null;
    }
  }

  public final BirthDateViewModel getViewModel() {
    BirthDateViewModel birthDateViewModel = this.viewModel;
    if (birthDateViewModel != null) {
      return birthDateViewModel;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      return null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The order matters: binding and injection, then observers, then the picker, whose date
    // updates rely on the birthDate observer being in place, then the top bar.
    super.onCreate(savedInstanceState);
    this.setupBinding();
    this.observeViewModel();
    this.setupDateInput();
    this.setupTopBar();
  }
}
