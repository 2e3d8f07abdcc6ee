/*
 * Sets four dependencies on a trip activity through its fields: auth repository, bike repository,
 * localization cache and trip presenter. Each method assigns exactly one field with no checks, so
 * a null is stored as given. Go by the field each method writes rather than its name; for example,
 * bindOverlayController sets authRepository and bindLocationSource sets localizationManager.
 */
package app.trip;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.localization.LocalizationCache;

import dk.privifen.mobile.feature.trip.TripActivity;

/**
 * Injector for {@link TripActivity}
 */
public final class TripActivityInjector {
    public static void bindOverlayController(TripActivity tripActivity, AuthRepository authRepository) {
        tripActivity.authRepository = authRepository;
    }

    public static void bindMapController(TripActivity tripActivity, BikeRepository bikeRepository) {
        tripActivity.bikeRepository = bikeRepository;
    }

    public static void bindLocationSource(TripActivity tripActivity, LocalizationCache localizationCache) {
        tripActivity.localizationManager = localizationCache;
    }

    public static void bindTripViewModel(TripActivity tripActivity, TripPresenter tripViewModel) {
        tripActivity.viewModel = tripViewModel;
    }
}
