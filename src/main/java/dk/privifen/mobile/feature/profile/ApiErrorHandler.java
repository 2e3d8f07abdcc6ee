package dk.privifen.mobile.feature.profile;

import app.model.ApiError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Stops the loading state and shows the API error message for the phone input. */
final class ApiErrorHandler extends Lambda implements Function1 {
   final ChangePhoneActivity $activity;

   ApiErrorHandler(ChangePhoneActivity activity) {
      super(1);
      this.$activity = activity;
   }

   public final void invoke(ApiError apiError) {
      Intrinsics.checkNotNullParameter(apiError, "apiError");
      // Ends the loading state from savePhoneNumber, then writes the error's text into the phone
      // error live data, which the error label under the input shows.
      this.$activity.getViewModel().getSubmitButton().setBusy(false);
      this.$activity.getViewModel().getPhoneErrorLiveData().setValue(this.$activity.getString(apiError.getMessageRes()));
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((ApiError)value);
      return Unit.INSTANCE;
   }
}
