/*
 * Runs a two-field PIN login screen. onCreate builds the data binding, injects the view model,
 * binds it as the form state, and then watches the view model's pin-code and confirmation values.
 * Any change to either value re-reads both text fields and sets the consent state's visible flag
 * to whether both are non-blank. The parent's success, error, navigation and ride handlers are
 * attached in onStart and detached in onStop. The busy flag is set on login success and cleared by
 * hideLoading.
 */
package dk.privifen.mobile.feature.login.alternative;

import android.os.Bundle;
import android.text.Editable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthManager;
import app.ui.binding.TwoFieldFormBinding;
import com.vaimoo.barisharing.R;
import app.login.PinCodeLoginViewModel;

import dk.privifen.mobile.feature.login.MultiTypeLoginActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PinCodeLoginActivity extends MultiTypeLoginActivity {
   public AuthManager viewModelFactory;
   public PinCodeLoginViewModel pincodeViewModel;
   /**
    * Null until setupBinding; each later use re-checks it and throws an uninitialized-property
    * error if it is still unset.
    */
   private TwoFieldFormBinding binding;

   public final PinCodeLoginViewModel getPinCodeViewModel() {
      PinCodeLoginViewModel viewModel = this.pincodeViewModel;
      if (viewModel != null) {
         return viewModel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("pincodeViewModel");
         return null;
      }
   }

   private final void setupBinding() {
      ViewDataBinding formBinding = DataBindingUtil.setContentView(this, R.layout.pincode_login_activity);
      Intrinsics.checkNotNullExpressionValue(formBinding, "setContentView(...)");
      this.binding = (TwoFieldFormBinding)formBinding;
      // Must come before the first getPinCodeViewModel call, which throws while pincodeViewModel
      // is unset.
      this.getActivitySubcomponent().inject(this);
      TwoFieldFormBinding current = this.binding;
      ViewDataBinding lifecycleBinding = null;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.setFormState(this.getPinCodeViewModel());
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         lifecycleBinding = current;
      }

      lifecycleBinding.setLifecycleOwner(this);
      this.setViewModel(this.getPinCodeViewModel());
   }

   /**
    * The emitted value is ignored; updateSubmitState reads both text fields itself, so it sees
    * both of them even when only one changed.
    */
   private static final void onPinCodeChanged(PinCodeLoginActivity activity, String it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.updateSubmitState();
   }

   private static final void onPinCodeSubmitted(PinCodeLoginActivity activity, String it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.updateSubmitState();
   }

   private final void bindCallback() {
      TwoFieldFormBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.toolbar.setCallback(this);
   }

   // Submitting is allowed only when both fields hold non-blank text.
   private final void updateSubmitState() {
      TwoFieldFormBinding current = this.binding;
      TwoFieldFormBinding secondBinding = null;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      Editable firstText = current.firstField.getText();
      boolean enabled = false;
      // validUsername is 1 when the text is non-null and not blank, otherwise 0. For example, "  "
      // is blank, so the inner expression gives 1, and XOR with 1 yields 0.
      int validUsername = (firstText != null && !StringsKt.isBlank(firstText) ? 0 : 1) ^ 1;
      TwoFieldFormBinding latest = this.binding;
      if (latest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         secondBinding = latest;
      }

      Editable secondText = secondBinding.secondField.getText();
      int validPassword = (secondText != null && !StringsKt.isBlank(secondText) ? 0 : 1) ^ 1;
      // Visible is true only when both checks are 1; otherwise it takes enabled, which stays
      // false. With "1234" and "" the second check is 0, so visible is false.
      this.getPinCodeViewModel().getConsentState().setVisible(validUsername != 0 && validPassword != 0 ? true : enabled);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupBinding();
      this.bindCallback();
      this.getLifecycle().addObserver(this.getPinCodeViewModel());
      PinCodeLoginActivity activity = this;
      // Both values go through the same check, so a change to either one re-evaluates the pair;
      // both observers follow this activity's lifecycle.
      this.getPinCodeViewModel().getPinCode().observe(this, value -> onPinCodeChanged(activity, value));
      this.getPinCodeViewModel().getConfirmation().observe(this, value -> onPinCodeSubmitted(activity, value));
   }

   /**
    * The top bar's right action: the PIN is forgotten, a new one is mailed.
    */
   @Override
   public void onReset() {
      this.getNavigator().openRecoverPincode(this);
   }

   @Override
   protected void onStart() {
      super.onStart();
      // No token stream is observed on this screen; the four attached pairs match the removals in
      // onStop one for one.
      this.getPinCodeViewModel().getLoginSuccess().observe(this, this.getLoginSuccessEvent());
      this.getPinCodeViewModel().getLoginError().observe(this, this.getErrorEvent());
      this.getPinCodeViewModel().getNavigation().observe(this, this.getNavigationEvent());
      this.getPinCodeViewModel().getRideAction().observe(this, this.getRideActionEvent());
   }

   @Override
   protected void onStop() {
      super.onStop();
      this.getPinCodeViewModel().getLoginSuccess().removeObserver(this.getLoginSuccessEvent());
      this.getPinCodeViewModel().getLoginError().removeObserver(this.getErrorEvent());
      this.getPinCodeViewModel().getNavigation().removeObserver(this.getNavigationEvent());
      this.getPinCodeViewModel().getRideAction().removeObserver(this.getRideActionEvent());
   }

   @Override
   public void onLoginSucceeded() {
      // Cleared only by hideLoading below; this class's onStop leaves the busy flag unchanged.
      this.getPinCodeViewModel().getConsentState().setBusy(true);
   }

   @Override
   public void hideLoading() {
      this.getPinCodeViewModel().getConsentState().setBusy(false);
   }
}
