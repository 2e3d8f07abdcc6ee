/*
 * Classifies a user for getUserValidationStatus by comparing the active-from and active-to dates
 * with the current time.
 */
package app.auth;

import kotlin.ranges.RangesKt;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.UserValidationStatus;

import app.core.Optional;

import java.util.Date;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UserValidationLambda extends Lambda<Optional<UserValidationStatus>> implements Function1<User, Optional<UserValidationStatus>> {
   public static final UserValidationLambda INSTANCE = new UserValidationLambda();

   UserValidationLambda() {
      super(1);
   }

   @Override
   public final Optional<UserValidationStatus> invoke(User user) {
      Intrinsics.checkNotNullParameter(user, "user");


      Date activeUserDateFrom = user.getActiveUserDateFrom();
      Date activeUserDateTo = user.getActiveUserDateTo();
      Date now = new Date();
      Optional<UserValidationStatus> status;
      // A past end date decides first: e.g. an end a day ago gives OLD_USERS whatever the start
      // date is.
      if (activeUserDateTo != null && activeUserDateTo.compareTo(now) < 0) {
         status = new Optional<UserValidationStatus>(UserValidationStatus.OLD_USERS);
      } else if (activeUserDateFrom != null && activeUserDateFrom.compareTo(now) <= 0) {
         if (activeUserDateFrom.compareTo(now) < 0 && activeUserDateTo == null) {
            status = new Optional<UserValidationStatus>(UserValidationStatus.VERIFIED);
         } else {
            Intrinsics.checkNotNull(activeUserDateTo);
            status = RangesKt.rangeTo(activeUserDateFrom, activeUserDateTo).contains(now)
                  ? new Optional<UserValidationStatus>(UserValidationStatus.VERIFIED)
                  : null;
         }
      } else {
         // A missing start date, or one in the future, gives NEW_USERS; e.g. a start tomorrow with
         // an end next week.
         status = new Optional<UserValidationStatus>(UserValidationStatus.NEW_USERS);
      }

      return status;
   }
}
