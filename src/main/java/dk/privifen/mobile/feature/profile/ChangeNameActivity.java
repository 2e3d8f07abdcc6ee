/*
 * Edits the user's first and last name, either as a step of the login flow or as a standalone
 * change. Text in both fields feeds the view model's LiveData, each change triggers validateInput,
 * and the view model's event message goes to showSuccess or showError. The entry point decides
 * what success means: in the login flow the navigator opens the next step after NAME, otherwise a
 * toast appears and the screen finishes with RESULT_OK. onCreate binds and injects before anything
 * reads the binding or the injected fields. It calls readIntentExtras last, because the step
 * handling there writes to the top bar of the binding.
 */
package dk.privifen.mobile.feature.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextInputBinding;

import dk.privifen.mobile.model.eventMessage.EventMessage;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.FormErrorBinder;
import dk.privifen.mobile.ui.ImageKeyboardHelper;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

import app.network.StatusException;

import app.profile.ProfileEditField;
import app.profile.ProfileNameViewModel;
import app.profile.ProgressSteps;

public final class ChangeNameActivity extends FlowActivity {

  private final Logger logger = LoggerFactory.INSTANCE.getLogger(ChangeNameActivity.class);

  /**
   * Assigned in setupBinding; every reader throws an uninitialized-property exception if it is
   * used earlier.
   */
  private TextInputBinding binding;

  public ProfileNameViewModel viewModel;

  public FormErrorBinder responseErrorManager;

  private String screenName;

  public static final void onErrorEvent(ChangeNameActivity activity, Throwable error) {
    activity.showError(error);
  }

  public static final void onSuccessEvent(ChangeNameActivity activity) {
    activity.showSuccess();
  }

  /**
   * A StatusException keeps the screen open with field errors shown; anything else, null included,
   * shows a generic toast and finishes with RESULT_CANCELED (0).
   */
  private final void showError(Throwable error) {
    if (error instanceof StatusException) {
      getResponseErrorManager().showErrors(((StatusException) error).getStatus().getErrors());
    } else {
      String string = this.getString(com.vaimoo.barisharing.R.string.component_toast_unexpected_message);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

      BaseActivity.showToast$default(this, string, 0, 0, 6, null);
      setResult(0);
      finish();
    }
  }

  private final void showSuccess() {
    // In the login flow, success moves on to the step after NAME instead of closing this screen
    // with a toast.
    if (getEntryPoint() == EntryPoint.LOGIN_FLOW) {
      getNavigator().openNextStep(this, getSteps(), ProfileEditField.NAME, getStartFlow());
    } else {
      String string = this.getString(com.vaimoo.barisharing.R.string.view_change_name_popup_name_changed_title);
      Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

      BaseActivity.showToast$default(this, string, com.vaimoo.barisharing.R.drawable.ic_done, 0, 4, null);
      setResult(-1);
      finish();
    }
  }

  private final void setupBinding() {
    ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.change_name_activity);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
    this.binding = (TextInputBinding) viewDataBinding;

    // Injection must come after setContentView and before getResponseErrorManager and
    // getViewModel, which throw while their fields are null.
    getComponent().inject(this);

    FormErrorBinder formErrorBinder = getResponseErrorManager();
    View findViewById = getWindow().getDecorView().findViewById(android.R.id.content);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");

    formErrorBinder.bindLayout((ViewGroup) findViewById);
    TextInputBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    binding.setViewModel(getViewModel());
    TextInputBinding binding2 = this.binding;
    if (binding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding2 = null;
    }
    binding2.setLifecycleOwner(this);
  }

  private final void focusFirstNameField() {
    TextInputBinding binding = this.binding;
    TextInputBinding textInputBinding = null;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    // Focus goes to the input field and the keyboard is shown after a delay, so the user can start
    // typing at once.
    binding.inputField.requestFocus();
    ImageKeyboardHelper imageKeyboardHelper = ImageKeyboardHelper.INSTANCE;
    TextInputBinding textInputBinding2 = this.binding;
    if (textInputBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      textInputBinding = textInputBinding2;
    }
    EditText editText = textInputBinding.inputField;
    Intrinsics.checkNotNullExpressionValue(editText, "changeNameFirstName");
    imageKeyboardHelper.showKeyboardDelayed(editText);
  }

  private final void setupTopBar() {
    TextInputBinding binding = this.binding;
    TextInputBinding textInputBinding = null;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }
    UiKitTopBar uiKitTopBar = binding.topBar;

    String string = this.getString(com.vaimoo.barisharing.R.string.view_change_name_view_title);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    uiKitTopBar.setTitle(string);
    TextInputBinding textInputBinding2 = this.binding;
    if (textInputBinding2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      textInputBinding = textInputBinding2;
    }
    // Top bar actions call back into this activity, reaching onBack and onNext.
    textInputBinding.topBar.setCallback(this);
  }

  private final void observeViewModel() {
    // A change to either name revalidates the whole input, so both names are judged together.
    getViewModel().getFirstName().observe(this, s -> onFirstNameChanged(this, s));
    getViewModel().getLastName().observe(this, s -> onLastNameChanged(this, s));
    // Success and failure are the two routes; a failure passes its Throwable on.
    getViewModel().getEventMessage().observe(this, new NameFunctionObserver(new Function1<EventMessage, Unit>() {
      @Override
      public Unit invoke(EventMessage eventMessage) {
        if (eventMessage.getSuccess()) {
          ChangeNameActivity.onSuccessEvent(ChangeNameActivity.this);
        } else {
          ChangeNameActivity.onErrorEvent(ChangeNameActivity.this, eventMessage.getError());
        }
        return Unit.INSTANCE;
      }
    }));
  }

  /**
   * The new text itself is not used; only validateInput is called, as for the last name.
   */
  private static final void onFirstNameChanged(ChangeNameActivity this$0, String it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");

    this$0.getViewModel().validateInput();
  }

  private static final void onLastNameChanged(ChangeNameActivity this$0, String it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");

    this$0.getViewModel().validateInput();
  }

  @Override
  public void onBack() {
    // Back goes through the navigator's openNextStep for the NAME step, the same call a login-flow
    // success makes.
    getNavigator().openNextStep(this, getSteps(), ProfileEditField.NAME, getStartFlow());
  }

  @Override
  public String getAnalyticsScreenName() {
    return this.screenName;
  }

  @Override
  public void onNext() {
    // In the login flow the next action does nothing here; outside it, the screen closes as on a
    // back press.
    if (getEntryPoint() != EntryPoint.LOGIN_FLOW) {
      onBackPressed();
    }
  }

  @Override
  public void readIntentExtras() {
    // The superclass handles its extras first, and only afterwards is getSteps() read.
    super.readIntentExtras();
    ProgressSteps progressSteps = getSteps();
    TextInputBinding binding = null;
    // With progress steps, the top bar shows them with NAME as the current field; without them,
    // the left action text is hidden.
    if (progressSteps != null) {
      TextInputBinding binding2 = this.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        binding2 = null;
      }
      UiKitTopBar toolbar = binding2.topBar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "acmeToolbar");
      initSteps$default(this, toolbar, progressSteps, ProfileEditField.NAME, false, 8, null);
    }
    if (progressSteps == null) {
      TextInputBinding binding3 = this.binding;
      if (binding3 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
        binding = binding3;
      }
      binding.topBar.setLeftActionTextVisibility(false);
    }
  }

  public final FormErrorBinder getResponseErrorManager() {
    FormErrorBinder formErrorBinder = responseErrorManager;
    if (formErrorBinder != null) {
      return formErrorBinder;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("responseErrorManager");
      return null;
    }
  }

  public final ProfileNameViewModel getViewModel() {
    ProfileNameViewModel profileNameViewModel = viewModel;
    if (profileNameViewModel != null) {
      return profileNameViewModel;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      return null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The order is binding and injection, observers, focus, top bar, then readIntentExtras, which
    // needs the binding already set.
    super.onCreate(savedInstanceState);
    setupBinding();
    observeViewModel();
    focusFirstNameField();
    setupTopBar();
    readIntentExtras();
  }
}
