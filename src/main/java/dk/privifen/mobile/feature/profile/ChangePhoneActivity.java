/*
 * Screen where a user enters, changes or validates a phone number, with its behavior chosen by an
 * entry point read from the launching intent. onCreate inflates the data-bound layout, injects
 * dependencies, reads the extras and the stored phone, then sets up the top bar, the submit button
 * and the input listeners. Submitting sends the number through the profile repository off the main
 * thread. On success it either opens a verification screen with request code 1 or finishes; on
 * failure it marks the input red and passes the error to ApiErrorHandler. The fields countryCode,
 * phoneNumber and phoneValidated, set in readIntentExtras2, feed the button-visibility checks and
 * hasPhoneNumberChanged.
 */
package dk.privifen.mobile.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import app.ui.binding.PhoneInputBinding;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.FormErrorBinder;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.widget.UiKitTopBar;
import dk.privifen.mobile.ui.widget.phoneinput.PhoneInputView;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.functions.Consumer;

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import app.profile.PhoneChangeViewModel;
import app.profile.ProfileEditField;
import app.profile.ProfileRepository;
import app.profile.ProgressSteps;

import app.core.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ChangePhoneActivity extends FlowActivity {
   public static final ChangePhoneActivity.Companion Companion = new ChangePhoneActivity.Companion((DefaultConstructorMarker)null);
   /**
    * These three are assigned by the injection in initBinding; reading them through their getters
    * before that throws UninitializedPropertyAccessException.
    */
   public ProfileRepository profileManager;
   public FormErrorBinder responseErrorManager;
   public PhoneChangeViewModel viewModel;
   /**
    * Set in initBinding. Each read checks it for null and throws through Intrinsics, so the null
    * assignment after each throw never runs, and every method that touches it must run after
    * initBinding.
    */
   private PhoneInputBinding binding;
   /**
    * Stored country code as a string, copied from the first part of the view model's current
    * phone; empty when none is stored.
    */
   private String countryCode = "";
   /**
    * Read from the phone_validated extra and false when absent; while true, the submit button
    * shows only if the entered number differs from the stored one.
    */
   private boolean phoneValidated;
   /**
    * Stored national number as a string, copied from the second part of the current phone; an
    * empty value hides the button in updateContinueEnabled.
    */
   private String phoneNumber = "";
   private String title;

   // Back only leaves the screen when the phone is changed or validated, not during login.
   private final void registerBackHandler() {
      this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
         @Override
         public void handleOnBackPressed() {
            EntryPoint entryPoint = ChangePhoneActivity.this.getEntryPoint();
            if (entryPoint == EntryPoint.CHANGE_PHONE_NUMBER || entryPoint == EntryPoint.PHONE_NUMBER_VALIDATION) {
               ChangePhoneActivity.this.finish();
            }

         }
      });
   }

   /**
    * Called only from the change-phone path after a save succeeds; if the auth repository has no
    * user, nothing happens and the screen stays open.
    */
   private final void handleUserLoaded() {
      User user = this.getViewModel().getAuthRepository().getUser();
      if (user != null) {
         boolean verificationNeeded;
         // Verification is needed only when the config enables phone validation and
         // AppUtils.isBeforeExpiry holds for the user's create date and the configured validation
         // start date; either condition failing finishes the screen with the changed message.
         if (this.getConfig().isPhoneValidationEnabled() && AppUtils.instance.isBeforeExpiry(user.getCreateDate(), this.getConfig().getPhoneValidationStartDate())) {
            verificationNeeded = true;
         } else {
            verificationNeeded = false;
         }

         if (verificationNeeded) {
            this.navigateToNextStep();
         } else {
            this.finishWithMessage(Integer.valueOf(R.string.view_change_phone_popup_phone_changed_title));
         }
      }

   }

   /**
    * Success path of savePhoneNumber; it clears the busy state first because savePhoneNumber set
    * it and no other code on this path resets it. A null entry point leaves the screen as it is.
    */
   private final void handleLoginContinue() {
      this.getViewModel().getSubmitButton().setBusy(false);
      EntryPoint entryPoint = this.getEntryPoint();
      if (entryPoint != null) {
         switch (entryPoint) {
            case CHANGE_PHONE_NUMBER:
               this.handleUserLoaded();
               return;
            case LOGIN_FLOW:
            case PHONE_NUMBER_VALIDATION:
               this.navigateToNextStep();
               return;
            default:
               break;
         }
      }

   }

   /**
    * Runs only when the verification screen returns RESULT_OK for request code 1. A change
    * finishes with the changed toast, the login flow moves on to the next profile step after
    * PHONE, and validation finishes with the success toast.
    */
   private final void handleValidationResult() {
      EntryPoint entryPoint = this.getEntryPoint();
      if (entryPoint != null) {
         switch (entryPoint) {
            case CHANGE_PHONE_NUMBER:
               this.finishWithMessage(Integer.valueOf(R.string.view_change_phone_popup_phone_changed_title));
               return;
            case LOGIN_FLOW:
               this.getNavigator().openNextProfileStep((Context)this, this.getSteps(), ProfileEditField.PHONE, this.getStartFlow());
               return;
            case PHONE_NUMBER_VALIDATION:
               this.finishWithMessage(Integer.valueOf(R.string.view_phone_validation_phone_number_validation_success));
               return;
            default:
               break;
         }
      }

   }

   private final void setupPhoneValidation() {
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Re-evaluated by PhoneInputView each time the input's validity changes, so this listener
      // keeps the submit button's visibility in step with typing.
      currentBinding.phoneInput.setValidationListener(new PhoneInputView.ValidationListener() {
         @Override
         public void onValidationChanged(View view, boolean valid) {
            Intrinsics.checkNotNullParameter(view, "view");
            boolean enabled;
            // Example: with phoneValidated true and stored 45/12345678, typing a valid 45/12345678
            // hides the button, while 45/87654321 shows it. With phoneValidated false, any valid
            // number shows it.
            if (valid && (ChangePhoneActivity.this.hasPhoneNumberChanged() || !ChangePhoneActivity.this.phoneValidated)) {
               enabled = true;
            } else {
               enabled = false;
            }

            ChangePhoneActivity.this.getViewModel().getSubmitButton().setVisible(enabled);
         }
      });
   }

   /**
    * Only the change and validation entry points get a title and a back button; the login flow
    * keeps the layout's defaults here and is adjusted in setupLoginFlowUi.
    */
   private final void setupToolbar() {
      EntryPoint entryPoint = this.getEntryPoint();
      if (entryPoint == EntryPoint.CHANGE_PHONE_NUMBER) {
         PhoneInputBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         UiKitTopBar topBar = currentBinding.topBar;
         String titleText = this.getString(R.string.view_change_phone_view_title);
         Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
         topBar.setTitle(titleText);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.topBar.setBackButtonVisibility(true);
      } else if (entryPoint == EntryPoint.PHONE_NUMBER_VALIDATION) {
         PhoneInputBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         UiKitTopBar topBar = currentBinding.topBar;
         String titleText = this.getString(R.string.generic_phone_number);
         Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
         topBar.setTitle(titleText);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.topBar.setBackButtonVisibility(true);
      }

      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Set for every entry point, so the top bar's actions reach onBack and onNext on this
      // activity.
      currentBinding.topBar.setCallback(this);
   }

   private final void setupClearButton() {
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      ChangePhoneActivity activity = this;
      // The end icon of the input layout acts as a clear button that resets the error styling and
      // empties the text.
      currentBinding.phoneInput.getBinding().phoneInputLayout.setEndIconOnClickListener(view -> onClearClicked(activity, view));
   }

   private static final void onClearClicked(ChangePhoneActivity activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.clearPhoneInput();
   }

   /**
    * Marks the input as failed with the error background and a red divider; clearPhoneInput
    * reverses both.
    */
   private final void showPhoneError() {
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.phoneInput.getBinding().container.setBackgroundResource(R.drawable.generic_error_edit_text_background);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.phoneInput.getBinding().divider.setBackgroundColor(this.getColor(R.color.red_100));
   }

   /**
    * The busy state set here is cleared by handleLoginContinue on success or by ApiErrorHandler on
    * error. If the input yields no parsed number, no request is made.
    */
   private final void savePhoneNumber() {
      this.getViewModel().getSubmitButton().setBusy(true);
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      PhoneNumber enteredNumber = currentBinding.phoneInput.getPhoneNumber();
      if (enteredNumber != null) {
         // Both parts are sent as decimal strings, for example national number 12345678 and
         // country code 45 become "12345678" and "45". The request runs on the io scheduler and
         // its result is delivered on the main thread, so the handlers may touch views.
         Single request = this.getProfileManager().updatePhone(String.valueOf(enteredNumber.getNationalNumber()), String.valueOf(enteredNumber.getCountryCode())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         Function1<User, Unit> onSuccess = user -> {
            this.handleLoginContinue();
            return Unit.INSTANCE;
         };
         Consumer successConsumer = value -> savePhoneNumber$lambda$2(onSuccess, value);
         Function1<Throwable, Unit> onError = error -> {
            this.showPhoneError();
            ChangePhoneActivity activity = this;
            // The error goes to handleApiError together with ApiErrorHandler, which ends the busy
            // state and writes the message into the phone error live data.
            activity.handleApiError(error, true, new ApiErrorHandler(activity));
            return Unit.INSTANCE;
         };
         // The error handler is wrapped the same way as the success one, adapting a Function1 to
         // an RxJava Consumer.
         request.subscribe(successConsumer, value -> savePhoneNumber$lambda$3(onError, value));
      }

   }

   /**
    * Adapts a Function1 to the Consumer shape that subscribe takes, dropping the Unit result; the
    * method below does the same for errors.
    */
   private static final void savePhoneNumber$lambda$2(Function1 block, Object value) {
      Intrinsics.checkNotNullParameter(block, "$tmp0");
      block.invoke(value);
   }

   private static final void savePhoneNumber$lambda$3(Function1 block, Object value) {
      Intrinsics.checkNotNullParameter(block, "$tmp0");
      block.invoke(value);
   }

   private final void prefillPhoneInput() {
      // Prefill happens only when both the number and the country code are non-blank, so a
      // half-stored phone leaves the input empty.
      if (!StringsKt.isBlank(this.phoneNumber) && !StringsKt.isBlank(this.countryCode)) {
         PhoneInputBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.phoneInput.setPhoneData(this.phoneNumber, this.countryCode);
      }

   }

   /**
    * Runs the base readIntentExtras first, then overrides the entry point and the phoneValidated
    * flag from this screen's own extras.
    */
   private final void readIntentExtras2() {
      this.readIntentExtras();
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
         String entryPointName = extras.getString("entry_point", "");
         Intrinsics.checkNotNullExpressionValue(entryPointName, "getString(...)");
         // The entry_point extra must hold the exact name of an EntryPoint constant; valueOf
         // throws IllegalArgumentException for any other text, including the empty default used
         // when the key is missing.
         this.setEntryPoint(EntryPoint.valueOf(entryPointName));
         this.phoneValidated = extras.getBoolean("phone_validated", false);
      }

      ProgressSteps steps = this.getSteps();
      if (steps != null) {
         PhoneInputBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         // Mask 8 leaves the last argument at its default value.
         FlowActivity.initSteps$default(this, currentBinding.topBar, steps, ProfileEditField.PHONE, false, 8, null);
      } else {
         // Without progress steps, the top bar's left action text is hidden.
         PhoneInputBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.topBar.setLeftActionTextVisibility(false);
      }

      // The current phone is a pair of country code and number; nulls become empty strings, which
      // the blank and length checks elsewhere treat as no stored phone.
      this.phoneNumber = TextValueUtils.nullToEmpty((String)this.getViewModel().getCurrentPhone().getSecond());
      this.countryCode = TextValueUtils.nullToEmpty((String)this.getViewModel().getCurrentPhone().getFirst());
   }

   /**
    * A null resource skips the toast, but the screen still returns RESULT_OK, which is -1, and
    * closes, so a caller waiting in onActivityResult sees success either way.
    */
   private final void finishWithMessage(Integer messageRes) {
      if (messageRes != null) {
         String message = this.getString(messageRes);
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         this.showSuccessToast(message);
      }

      this.setResult(-1);
      this.finish();
   }

   private final void clearPhoneInput() {
      // Clears the error text before restoring the normal background and divider color, undoing
      // what showPhoneError and ApiErrorHandler set.
      this.getViewModel().getPhoneErrorLiveData().setValue("");
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.phoneInput.getBinding().container.setBackgroundResource(R.drawable.generic_edit_text_background);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.phoneInput.getBinding().divider.setBackgroundColor(this.getColor(R.color.uikit_medium_gray));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      Editable text = currentBinding.phoneInput.getBinding().phoneInput.getText();
      if (text != null) {
         text.clear();
      }

   }

   /**
    * Called from onStart, so it runs again each time the screen becomes visible. For example,
    * phoneNumber "12345678" with phoneValidated false shows the button, while an empty phoneNumber
    * or a validated phone hides it.
    */
   private final void updateContinueEnabled() {
      boolean enabled;
      if (this.phoneNumber.length() > 0 && !this.phoneValidated) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.getViewModel().getSubmitButton().setVisible(enabled);
   }

   private final void setupContinueButton() {
      // Sets the generic continue label before branching, replacing the verify label set earlier
      // in initBinding; the change-phone branch may replace it again.
      this.getViewModel().getCountryCodeLiveData().setValue(this.getString(R.string.generic_continue));
      EntryPoint entryPoint = this.getEntryPoint();
      if (entryPoint != null) {
         switch (entryPoint) {
            case CHANGE_PHONE_NUMBER:
               this.setupChangePhoneUi();
               return;
            case LOGIN_FLOW:
               this.setupLoginFlowUi();
               return;
            case PHONE_NUMBER_VALIDATION:
               this.setupValidateUi();
               return;
            default:
               break;
         }
      }

   }

   /**
    * Reuses the validation layout, then hides the back button and shows the left action text
    * instead.
    */
   private final void setupLoginFlowUi() {
      this.setupValidateUi();
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.topBar.setBackButtonVisibility(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.topBar.setLeftActionTextVisibility(true);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.topBar.setLeftActionIconVisibility(false);
   }

   /**
    * With no user, neither the label nor the top bar actions are touched, and the continue label
    * from setupContinueButton stays.
    */
   private final void setupChangePhoneUi() {
      this.setTitle(R.string.view_change_phone_view_title);
      User user = this.getViewModel().getAuthRepository().getUser();
      if (user != null) {
         // "Continue" when a verification step follows, "confirm" when the change is final.
         boolean verificationNeeded = this.getConfig().isPhoneValidationEnabled() && AppUtils.instance.isBeforeExpiry(user.getCreateDate(), this.getConfig().getPhoneValidationStartDate());
         this.getViewModel().getCountryCodeLiveData().setValue(this.getString(verificationNeeded ? R.string.generic_continue : R.string.generic_confirm));
         PhoneInputBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.topBar.setLeftActionTextVisibility(false);
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
         }

         currentBinding.topBar.setLeftActionIconVisibility(false);
      }

   }

   /**
    * Turns off the action bar's up arrow when there is one and shows the subtitle that asks for a
    * phone number.
    */
   private final void setupValidateUi() {
      ActionBar supportActionBar = this.getSupportActionBar();
      if (supportActionBar != null) {
         supportActionBar.setDisplayHomeAsUpEnabled(false);
      }

      this.setTitle(R.string.view_validate_phone_view_title);
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.title.setGravity(8388611);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.title.setText(this.getString(R.string.view_insert_phone_view_subtitle));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.topBar.setLeftActionTextVisibility(false);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.topBar.setLeftActionIconVisibility(false);
   }

   private final void setupPhoneObserver() {
      // The submit button's show callback starts the save, so tapping it calls savePhoneNumber.
      this.getViewModel().setSubmitButton(new ConsentStateHolder() {
         @Override
         public void show(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ChangePhoneActivity.this.savePhoneNumber();
         }
      });
      this.getViewModel().getCountryCodeLiveData().setValue(this.getString(R.string.generic_verify));
   }

   private final void initBinding() {
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.change_phone_activity);
      Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
      this.binding = (PhoneInputBinding)contentBinding;
      // Injection runs right after the layout is set, before any getter of an injected field is
      // called.
      this.getActivitySubcomponent().inject(this);
      ViewDataBinding dataBinding = this.binding;
      if (dataBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         dataBinding = null;
      }

      dataBinding.setLifecycleOwner(this);
      this.setupPhoneObserver();
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.setViewModel(this.getViewModel());
   }

   /**
    * Returns false when the input yields no parsed number. Otherwise both parts are compared as
    * exact strings, so stored "45" and "12345678" against an entered 45 and 12345678 gives false,
    * while a different country code or number gives true.
    */
   private final boolean hasPhoneNumberChanged() {
      PhoneInputBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      PhoneNumber enteredNumber = currentBinding.phoneInput.getPhoneNumber();
      if (enteredNumber != null) {
         String savedCountryCode = this.countryCode;
         String enteredCountryCode = String.valueOf(enteredNumber.getCountryCode());
         if (!StringsKt.equals(savedCountryCode, enteredCountryCode, false) || !StringsKt.equals(this.phoneNumber, String.valueOf(enteredNumber.getNationalNumber()), false)) {
            return true;
         }
      }

      return false;
   }

   // Request code 1 is handled in onActivityResult.
   private final void navigateToNextStep() {
      this.getNavigator().startPhoneVerification(this, 1, this.getSteps(), this.getStartFlow());
   }

   @Override
   public void onBack() {
      // Moves to the next profile step with no progress steps and no current field, carrying only
      // the start flow.
      this.getNavigator().openNextProfileStep((Context)this, (ProgressSteps)null, (ProfileEditField)null, this.getStartFlow());
   }

   @Override
   public String getAnalyticsScreenName() {
      return this.title;
   }

   @Override
   public void onNext() {
      // Routes through the back dispatcher, so the callback from registerBackHandler decides
      // whether the screen closes; in the login flow nothing happens.
      this.onBackPressed();
   }

   public final ProfileRepository getProfileManager() {
      ProfileRepository manager = this.profileManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("profileManager");
         manager = null;
      }

      return manager;
   }

   public final FormErrorBinder getResponseErrorManager() {
      FormErrorBinder manager = this.responseErrorManager;
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("responseErrorManager");
         manager = null;
      }

      return manager;
   }

   public final PhoneChangeViewModel getViewModel() {
      PhoneChangeViewModel model = this.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      return model;
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only a RESULT_OK from the verification screen started with request code 1 continues the
      // flow; a cancel or any other request code leaves the screen open.
      if (resultCode == -1 && requestCode == 1) {
         this.handleValidationResult();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Order matters: initBinding must run first because every later step reads the binding or an
      // injected field. readIntentExtras2 must precede setupToolbar and setupContinueButton, which
      // branch on the entry point it sets, and prefillPhoneInput, which needs the stored phone it
      // loads.
      this.initBinding();
      FormErrorBinder errorManager = this.getResponseErrorManager();
      View contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
      Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(...)");
      // Attaches the error binder to the window's content view so form errors can be shown within
      // this screen's layout.
      errorManager.bindLayout((ViewGroup)contentView);
      this.readIntentExtras2();
      this.prefillPhoneInput();
      this.setupToolbar();
      this.setupContinueButton();
      this.setupPhoneValidation();
      this.setupClearButton();
      this.registerBackHandler();
   }

   @Override
   protected void onStart() {
      super.onStart();
      this.updateContinueEnabled();
   }

   /**
    * Holds no members here; the constructor taking a DefaultConstructorMarker just calls the
    * private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
