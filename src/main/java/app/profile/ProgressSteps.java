/*
 * Serializable holder for a non-null list of steps; the same list reference is stored and
 * returned.
 */
package app.profile;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressSteps implements Serializable {
   private final List steps;

   public ProgressSteps(List steps) {
      Intrinsics.checkNotNullParameter(steps, "steps");
      this.steps = steps;
   }

   public final List getSteps() {
      return this.steps;
   }
}
