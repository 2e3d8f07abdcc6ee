/*
 * Describes the outcomes of a plan change as a closed set of state classes that a screen can
 * observe and branch on. Two variants carry data: ChangePlanSuccess holds a text message and
 * RenewError an int. NotAllowedError and UnknownError have no data and are shared singletons.
 * Subclasses exist only as nested classes, because the no-argument constructor is private.
 */
package dk.privifen.mobile.feature.products;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlanState {
   /**
    * Subclasses reach this through the public overload below, passing a marker that is always null
    * and otherwise ignored.
    */
   private PlanState() {
   }

   public PlanState(final DefaultConstructorMarker marker) {
      this();
   }

   public static final class ChangePlanSuccess extends PlanState {
      private final String message;

      public ChangePlanSuccess(String message) {
         super((DefaultConstructorMarker)null);
         this.message = message;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ChangePlanSuccess)) {
            return false;
         } else {
            ChangePlanSuccess otherState = (ChangePlanSuccess)other;
            // Intrinsics.areEqual compares with null safety, so two states holding null messages
            // are equal here.
            return Intrinsics.areEqual(this.message, otherState.message);
         }
      }

      public int hashCode() {
         return this.message.hashCode();
      }

      public String toString() {
         return "ChangePlanSuccess(message=" + this.message + ")";
      }
   }

   public static final class NotAllowedError extends PlanState {
      /**
       * Shared single instance; with no equals override, comparisons fall back to identity, which
       * works because no other instance can be built.
       */
      public static final PlanState.NotAllowedError INSTANCE = new PlanState.NotAllowedError();

      private NotAllowedError() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class RenewError extends PlanState {
      /**
       * Despite the name, this holds an int; handleError in the view model passes a string
       * resource id here.
       */
      private final int message;

      public RenewError(int message) {
         super((DefaultConstructorMarker)null);
         this.message = message;
      }

      public final int getMessage() {
         return this.message;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof RenewError)) {
            return false;
         } else {
            RenewError otherState = (RenewError)other;
            // Equality is by the int value alone, so two RenewError states built with the same
            // resource id are equal.
            return this.message == otherState.message;
         }
      }

      public int hashCode() {
         return Integer.hashCode(this.message);
      }

      public String toString() {
         return "RenewError(message=" + this.message + ")";
      }
   }

   public static final class UnknownError extends PlanState {
      /**
       * Like NotAllowedError, a payload-free singleton compared by identity.
       */
      public static final PlanState.UnknownError INSTANCE = new PlanState.UnknownError();

      private UnknownError() {
         super((DefaultConstructorMarker)null);
      }
   }
}
