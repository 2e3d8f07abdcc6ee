/*
 * Injects a FeedbackViewModel by assigning the activity's viewModel field directly.
 */
package app.feedback;

import dk.privifen.mobile.feature.trip.feedback.FeedbackActivity;

public final class FeedbackActivityHelper {
  public static void setViewModel(FeedbackActivity instance, FeedbackViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
