/*
 * Drives an e-mail login screen. onCreate inflates the layout into a data binding, lets the
 * activity subcomponent inject the view model, hands that view model to both the binding and the
 * parent activity, and starts watching the e-mail text. Each emitted address is validated, and the
 * result sets the consent state's visible flag. Between onStart and onStop the parent's handlers
 * are attached to the view model's success, token, error, navigation and ride streams. A busy flag
 * is set by onLoginSucceeded and cleared by hideLoading or onStop.
 */
package dk.privifen.mobile.feature.login.alternative;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.auth.AuthManager;
import app.ui.binding.EditTextScreenBinding;
import com.vaimoo.barisharing.R;
import app.core.AppUtils;
import app.login.MailLoginViewModel;

import dk.privifen.mobile.feature.login.MultiTypeLoginActivity;
import dk.privifen.mobile.ui.ConsentStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MailLoginActivity extends MultiTypeLoginActivity {
   public AuthManager viewModelFactory;
   /**
    * Assigned by the inject call in setupBinding; until then getMailViewModel throws instead of
    * returning null.
    */
   public MailLoginViewModel mailViewModel;

   public EditTextScreenBinding binding;

   public final MailLoginViewModel getMailViewModel() {
      MailLoginViewModel viewModel = this.mailViewModel;
      if (viewModel != null) {
         return viewModel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mailViewModel");
         return null;
      }
   }

   public final EditTextScreenBinding getBinding() {
      EditTextScreenBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   public final void setBinding(EditTextScreenBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "<set-?>");
      this.binding = binding;
   }

   /**
    * Order matters: getBinding throws until setBinding runs, and getMailViewModel throws until
    * inject runs. The same view model then serves as the layout's form model and the parent's view
    * model.
    */
   private final void setupBinding() {
      ViewDataBinding formBinding = DataBindingUtil.setContentView(this, R.layout.mail_login_activity);
      Intrinsics.checkNotNullExpressionValue(formBinding, "setContentView(...)");
      this.setBinding((EditTextScreenBinding)formBinding);
      this.getActivitySubcomponent().inject(this);
      this.getBinding().setFormViewModel(this.getMailViewModel());
      this.getBinding().setLifecycleOwner(this);
      this.setViewModel(this.getMailViewModel());
   }

   /**
    * Busy state is held by the view model's consent holder, not by the activity.
    */
   private final void setBusy(boolean val) {
      this.getMailViewModel().getConsentState().setBusy(val);
   }

   private final void bindCallback() {
      this.getBinding().toolbar.setCallback(this);
   }

   // Enables the login button only while the entered e-mail is valid.
   private final void observeEmail() {
      // The observer is tied to this activity's lifecycle and is passed through ObserverWrapper,
      // because EmailHandler is a function rather than an Observer.
      LiveData email = this.getMailViewModel().getEmail();
      Function1 observer = new EmailHandler();
      email.observe(this, new ObserverWrapper(observer));
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupBinding();
      this.bindCallback();
      this.observeEmail();
      // Added only after setupBinding, since getMailViewModel would throw before injection.
      this.getLifecycle().addObserver(this.getMailViewModel());
   }

   @Override
   protected void onStart() {
      super.onStart();
      // onStop detaches each stream using the handler from the same getter, so each start and stop
      // cycle pairs one attach with one detach.
      this.getMailViewModel().getLoginSuccess().observe(this, this.getLoginSuccessEvent());
      this.getMailViewModel().getTokenResult().observe(this, this.getTokenEvent());
      this.getMailViewModel().getLoginError().observe(this, this.getErrorEvent());
      this.getMailViewModel().getNavigation().observe(this, this.getNavigationEvent());
      this.getMailViewModel().getRideAction().observe(this, this.getRideActionEvent());
   }

   @Override
   protected void onStop() {
      super.onStop();
      // A screen left while busy comes back not busy.
      this.setBusy(false);
      this.getMailViewModel().getLoginSuccess().removeObserver(this.getLoginSuccessEvent());
      this.getMailViewModel().getTokenResult().removeObserver(this.getTokenEvent());
      this.getMailViewModel().getLoginError().removeObserver(this.getErrorEvent());
      this.getMailViewModel().getNavigation().removeObserver(this.getNavigationEvent());
      this.getMailViewModel().getRideAction().removeObserver(this.getRideActionEvent());
   }

   @Override
   public void onLoginSucceeded() {
      // This marks the form busy and leaves the visibility flag to the e-mail check.
      this.setBusy(true);
   }

   @Override
   public void hideLoading() {
      this.setBusy(false);
   }

   /**
    * invoke casts the value to String, delegates to handle and returns Unit, which is what
    * Function1 needs.
    */
   final class EmailHandler extends Lambda implements Function1 {
      EmailHandler() {
         super(1);
      }

      public final void handle(String email) {
         ConsentStateHolder consentState = MailLoginActivity.this.getMailViewModel().getConsentState();
         AppUtils appUtils = AppUtils.instance;
         // A null e-mail throws here instead of reaching the validator.
         Intrinsics.checkNotNull(email);
         // The flag is recomputed on every emitted value: true for a valid address, false
         // otherwise.
         consentState.setVisible(appUtils.isValidEmail(email));
      }

      @Override
      public Object invoke(Object value) {
         this.handle((String)value);
         return Unit.INSTANCE;
      }
   }
}
