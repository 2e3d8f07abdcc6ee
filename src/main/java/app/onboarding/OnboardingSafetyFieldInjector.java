package app.onboarding;

import dk.privifen.mobile.feature.tutorial.onboardingSafety.OnboardingSafetyActivity;

/** Field injection helper for OnboardingSafetyActivity. */
public final class OnboardingSafetyFieldInjector {

    /** Injects field dependency 'viewModel' (GeofenceViewModel). */
    public static void injectViewModel(
            OnboardingSafetyActivity instance, GeofenceViewModel viewModel) {
        // Writes the activity field directly, so it must run before the activity uses viewModel.
        instance.viewModel = viewModel;
    }
}
