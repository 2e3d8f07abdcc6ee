/*
 * Runs one add-credit-card step of a flow. onCreate inflates a data-binding layout, injects
 * dependencies and reads intent extras so the top bar shows progress steps. It then initializes
 * the view model with the navigator, the steps and the start flow, secures the window and
 * registers the top-bar callback. The binding field is shared by every step, and each step that
 * reads it throws if setupBinding has not run first.
 */
package dk.privifen.mobile.feature.payment;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileEditField;
import app.profile.ProgressSteps;

import app.ui.binding.TopBarScreenBinding;

import dk.privifen.mobile.feature.profile.FlowActivity;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import kotlin.jvm.internal.Intrinsics;

import payment.flow.AddCreditCardViewModel;

public final class AddCreditCardActivity extends FlowActivity {
   /**
    * Read only through getViewModel, which throws instead of returning null when the field was
    * never assigned.
    */
   public AddCreditCardViewModel viewModel;
   private TopBarScreenBinding binding;
   private String analyticsScreenName;

   private final void initViewModel() {
      ProgressSteps steps = this.getSteps();
      if (steps != null) {
         // Skipped when no steps came with the intent, so the view model is then left
         // uninitialized.
         this.getViewModel().init(this, this.getNavigator(), steps, this.getStartFlow());
      }

   }

   private final void setupBinding() {
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.activity_add_credit_card);
      Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(...)");
      this.binding = (TopBarScreenBinding)contentBinding;
      this.getActivitySubcomponent().inject(this);
      TopBarScreenBinding current = this.binding;
      ViewDataBinding lifecycleTarget = null;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.setUiState(this.getViewModel());
      ViewDataBinding stored = this.binding;
      if (stored == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         lifecycleTarget = stored;
      }

      // With a lifecycle owner set, observable data bound in the layout updates while this
      // activity is active.
      lifecycleTarget.setLifecycleOwner(this);
   }

   @Override
   public void onBack() {
      // Top-bar back closes the screen through the navigator, passing null for the two middle
      // arguments and the original start flow.
      this.getNavigator().closeAddCard(this, null, null, this.getStartFlow());
   }

   // Hardware back is disabled on this screen.
   @Override
   public void onBackPressed() {
   }

   @Override
   public String getAnalyticsScreenName() {
      return this.analyticsScreenName;
   }

   @Override
   public void readIntentExtras() {
      super.readIntentExtras();
      ProgressSteps steps = this.getSteps();
      // Without steps, the top bar gets no progress indicator.
      if (steps != null) {
         TopBarScreenBinding current = this.binding;
         if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
         }

         UiKitTopBar toolbar = current.topBar;
         Intrinsics.checkNotNullExpressionValue(toolbar, "vaimooToolbar");
         this.initSteps(toolbar, steps, ProfileEditField.CREDIT_CARD, false);
      }

   }

   public final AddCreditCardViewModel getViewModel() {
      AddCreditCardViewModel current = this.viewModel;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         return null;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupBinding();
      // readIntentExtras reads binding.topBar, so setupBinding must run before it, and
      // initViewModel relies on the steps read here.
      this.readIntentExtras();
      this.initViewModel();
      this.setSecureWindow();
      TopBarScreenBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.topBar.setCallback(this);
   }
}
