/*
 * Shows the screen reached after a sign-in mail is sent. It copies the e-mail from the intent into
 * the view model, marks the form ready and visible, sets the top-bar title, and lists two info
 * steps, the first naming the address with the text after the colon in bold. The primary button
 * opens the mail app through the navigator, and the message text opens the resend route with the
 * current address. While started, it adds its own token-result observer to the parent's handlers;
 * this observer clears busy and shows a generic message when the result is false. onCreate runs
 * setupBinding first because every later step needs the binding or the injected view model.
 */
package dk.privifen.mobile.feature.login.magiclink;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import app.ui.binding.ProgressButtonBinding;
import com.vaimoo.barisharing.R;
import app.core.ListViewBuilder;
import email.EmailViewModel;

import dk.privifen.mobile.feature.login.MultiTypeLoginActivity;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ValidateEmailActivity extends MultiTypeLoginActivity {
   private ProgressButtonBinding binding;
   public EmailViewModel validateViewModel;
   /**
    * A single instance created in the constructor, so onStart's observe and onStop's
    * removeObserver receive the same object; a fresh lambda would not be found by the removal.
    */
   private final Observer<Pair<String, Boolean>> emailStatusObserver;
   /**
    * Companion has no fields or methods besides its constructors.
    */
   public static final ValidateEmailActivity.Companion Companion = new ValidateEmailActivity.Companion(null);

   public final EmailViewModel getValidateViewModel() {
      EmailViewModel viewModel = this.validateViewModel;
      if (viewModel != null) {
         return viewModel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("validateViewModel");
         return null;
      }
   }

   private final void setupBinding() {
      ViewDataBinding bindBinding = DataBindingUtil.setContentView(this, R.layout.validate_email_activity);
      Intrinsics.checkNotNullExpressionValue(bindBinding, "setContentView(...)");
      this.binding = (ProgressButtonBinding)bindBinding;
      // Must precede getValidateViewModel, which throws while validateViewModel is unset.
      this.getActivitySubcomponent().inject(this);
      ProgressButtonBinding current = this.binding;
      ViewDataBinding lifecycleBinding = null;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.setViewModel(this.getValidateViewModel());
      current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         lifecycleBinding = current;
      }

      lifecycleBinding.setLifecycleOwner(this);
      this.setViewModel(this.getValidateViewModel());
   }

   /**
    * Opens the mail app through the navigator; it does not finish this activity.
    */
   private final void navigateBack() {
      this.getNavigator().openMailApp(this);
   }

   private final void showInfoSteps(SpannableString[] strings) {
      ListViewBuilder.Companion builder = ListViewBuilder.Companion;
      ProgressButtonBinding current = this.binding;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      LinearLayout stepsLayout = current.contentLayout;
      Intrinsics.checkNotNullExpressionValue(stepsLayout, "fragmentValidateEmailInfoStep");
      builder.addStringViews(stepsLayout, strings, this);
   }

   private final void setupTopBar() {
      ProgressButtonBinding current = this.binding;
      ProgressButtonBinding titleBinding = null;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      current.topBar.setCallback(this);
      ProgressButtonBinding latest = this.binding;
      if (latest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         titleBinding = latest;
      }

      UiKitTopBar topBar = titleBinding.topBar;
      String title = this.getString(R.string.view_validate_mail_setup_title);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      topBar.setTitle(title);
   }

   private final void setupClickListeners() {
      ProgressButtonBinding current = this.binding;
      ProgressButtonBinding messageBinding = null;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         current = null;
      }

      ValidateEmailActivity activity = this;
      current.primaryButton.setOnClickListener(view -> onOpenEmailClicked(activity, view));
      ProgressButtonBinding latest = this.binding;
      if (latest == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      } else {
         messageBinding = latest;
      }

      messageBinding.messageText.setOnClickListener(view -> onResendClicked(activity, view));
   }

   private static final void onOpenEmailClicked(ValidateEmailActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.navigateBack();
   }

   private static final void onResendClicked(ValidateEmailActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The e-mail is read at click time, so it reflects the prefilled value or any later
      // setEmail.
      activity.getNavigator().showResendEmail(activity, activity.getValidateViewModel().getEmail());
   }

   /**
    * A null pair fails the parameter check. Busy is cleared for every result, and the String half
    * of the pair is not read.
    */
   private static final void onEmailStatusChanged(ValidateEmailActivity activity, Pair it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      activity.setBusy(false);
      // Unboxing the Boolean means a pair with a null second value would throw here.
      if (!(Boolean)it.getSecond()) {
         String message = activity.getString(R.string.component_popup_unexpected_message);
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         BaseGobikeActivity.showMessage$default(activity, message, 0, 0, 6, null);
      }

   }

   private final void prefillEmail() {
      // Without the extra, the view model keeps its current e-mail; a present extra is passed
      // through TextValueUtils.nullToEmpty before it is stored.
      if (this.getIntent().hasExtra("email")) {
         this.getValidateViewModel().setEmail(TextValueUtils.nullToEmpty(this.getIntent().getStringExtra("email")));
      }

   }

   public ValidateEmailActivity() {
      ValidateEmailActivity activity = this;
      this.emailStatusObserver = it -> onEmailStatusChanged(activity, it);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupBinding();
      // Runs after setupBinding because it needs the injected view model, and before the message
      // below because the message reads this e-mail.
      this.prefillEmail();
      // postValue applies ready later on the main thread, while setVisible on the next line
      // applies at once.
      this.getValidateViewModel().getConsentState().getReady().postValue(Boolean.TRUE);
      this.getValidateViewModel().getConsentState().setVisible(true);
      this.setupTopBar();
      // The message is the sent label, a space, then the e-mail address.
      String message = new StringBuilder(this.getString(R.string.view_validate_email_label_email_sent)).append(" ").append(this.getValidateViewModel().getEmail()).toString();
      Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
      SpannableString emailSent = new SpannableString(message);
      // Normal style up to the colon, bold style for the address after it.
      emailSent.setSpan(new StyleSpan(0), 0, StringsKt.indexOf(message, ":", 0, false), 0);
      emailSent.setSpan(new StyleSpan(1), StringsKt.indexOf(message, ":", 0, false) + 1, message.length(), 0);
      this.setupClickListeners();
      // Two steps are shown in this order: the styled sent message, then the open-email label as
      // plain text.
      this.showInfoSteps(new SpannableString[]{emailSent, new SpannableString(this.getString(R.string.view_validate_email_label_open_email))});
   }

   @Override
   protected void onStart() {
      super.onStart();
      this.getValidateViewModel().getLoginSuccess().observe(this, this.getLoginSuccessEvent());
      this.getValidateViewModel().getLoginError().observe(this, this.getErrorEvent());
      // Token results go to this class's own observer rather than to the parent's token handler.
      this.getValidateViewModel().getTokenResult().observe(this, this.emailStatusObserver);
      this.getValidateViewModel().getNavigation().observe(this, this.getNavigationEvent());
      this.getValidateViewModel().getRideAction().observe(this, this.getRideActionEvent());
   }

   @Override
   protected void onStop() {
      super.onStop();
      this.getValidateViewModel().getLoginSuccess().removeObserver(this.getLoginSuccessEvent());
      this.getValidateViewModel().getLoginError().removeObserver(this.getErrorEvent());
      this.getValidateViewModel().getTokenResult().removeObserver(this.emailStatusObserver);
      this.getValidateViewModel().getNavigation().removeObserver(this.getNavigationEvent());
      this.getValidateViewModel().getRideAction().removeObserver(this.getRideActionEvent());
   }

   /**
    * Writes busy on the view model's consent holder; every token result calls it with false.
    */
   public final void setBusy(boolean visible) {
      this.getValidateViewModel().getConsentState().setBusy(visible);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
