/*
 * Constructs the bike, booking, geofence, NFC, payment, subscription and trip services and
 * repositories that other code requests, with one method for each. Every method that takes
 * parameters first runs Intrinsics.checkNotNullParameter on each one, which throws and names the
 * parameter, so a null argument is rejected before any constructor runs. The two methods without
 * arguments just construct. Several methods take other products of this module as inputs, such as
 * the DockStationRepository that provideBookingManager needs, so callers have to obtain those
 * inputs first.
 */
package app.di;

import app.auth.AuthManager;

import app.analytics2.ChangePlanTracker;

import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.BookingManager;
import app.bike.DockStationRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.bike.TripRepository;
import app.bike.StripePaymentRepository;
import app.bike.TcAndPpLinksRepository;

import app.core.AppConfig;

import app.network.RestCallFactory;

import app.nfc.NfcCardRepository;

import app.notifications.TopicSubscriber;

import app.subscription.SubscriptionService;

import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceModule {
   /**
    * Returns a new AuthRepository on every call. The module keeps no reference, so sharing one
    * instance is up to whoever calls it.
    */
   public AuthRepository provideAuthRepository() {
      return new AuthRepository();
   }

   /**
    * The checks run in parameter order, so when several arguments are null the first one,
    * callFactory, is the one reported.
    */
   public BikeRepository provideBikeRepository(RestCallFactory callFactory, AuthManager authManager, TopicSubscriber dataPushManager, AppConfig config) {
      Intrinsics.checkNotNullParameter(callFactory, "callFactory");
      Intrinsics.checkNotNullParameter(authManager, "authManager");
      Intrinsics.checkNotNullParameter(dataPushManager, "dataPushManager");
      Intrinsics.checkNotNullParameter(config, "config");
      return new BikeRepository(callFactory, authManager, dataPushManager, config);
   }

   /**
    * Needs a DockStationRepository, which provideDockStationRepository below builds from config
    * and a GeofenceManager.
    */
   public BookingManager provideBookingManager(RestCallFactory callFactory, DockStationRepository dockStationRepo) {
      Intrinsics.checkNotNullParameter(callFactory, "callFactory");
      Intrinsics.checkNotNullParameter(dockStationRepo, "dockStationRepo");
      return new BookingManager(callFactory, dockStationRepo);
   }

   public DockStationRepository provideDockStationRepository(AppConfig config, GeofenceManager geofenceManager) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(geofenceManager, "geofenceManager");
      return new DockStationRepository(config, geofenceManager);
   }

   /**
    * Takes a TenantSettings as settingsRepository, the same type that provideTenantSettings
    * creates, plus a TopicSubscriber of the kind that provideBikeRepository also receives.
    */
   public GeofenceRepository provideGeofenceRepository(AppConfig config, GeofenceManager geofenceManager, TenantSettings settingsRepository, TopicSubscriber dataPushManager) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(geofenceManager, "geofenceManager");
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      Intrinsics.checkNotNullParameter(dataPushManager, "dataPushManager");
      return new GeofenceRepository(config, geofenceManager, settingsRepository, dataPushManager);
   }

   public NfcCardRepository provideNfcCardRepository(RestCallFactory callFactory) {
      Intrinsics.checkNotNullParameter(callFactory, "callFactory");
      return new NfcCardRepository(callFactory);
   }

   /**
    * Depends on the AuthRepository from provideAuthRepository as well as on an AuthManager, so
    * both must be obtained before this call.
    */
   public SubscriptionService provideSubscriptionService(RestCallFactory callFactory, ChangePlanTracker changePlanAnalyticsSupervisor, AuthRepository authRepository, AuthManager authManager) {
      Intrinsics.checkNotNullParameter(callFactory, "callFactory");
      Intrinsics.checkNotNullParameter(changePlanAnalyticsSupervisor, "changePlanAnalyticsSupervisor");
      Intrinsics.checkNotNullParameter(authRepository, "authRepository");
      Intrinsics.checkNotNullParameter(authManager, "authManager");
      return new SubscriptionService(callFactory, changePlanAnalyticsSupervisor, authRepository, authManager);
   }

   /**
    * Like provideAuthRepository, it returns a fresh instance with no arguments on each call.
    */
   public TenantSettings provideTenantSettings() {
      return new TenantSettings();
   }

   public StripePaymentRepository provideStripePaymentRepository(RestCallFactory callFactory, AppConfig config) {
      Intrinsics.checkNotNullParameter(callFactory, "callFactory");
      Intrinsics.checkNotNullParameter(config, "config");
      return new StripePaymentRepository(callFactory, config);
   }

   /**
    * Built only from TenantSettings. If one instance should be shared with
    * provideGeofenceRepository, the caller has to pass the same object to both.
    */
   public TcAndPpLinksRepository provideTcAndPpLinksRepository(TenantSettings settingsRepository) {
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      return new TcAndPpLinksRepository(settingsRepository);
   }

   /**
    * This is the app.bike TripRepository. It chains an AuthRepository and a BikeRepository, so
    * those two must be built first.
    */
   public TripRepository provideTripRepository(RestCallFactory callFactory, AuthRepository authRepository, BikeRepository bikeRepository) {
      Intrinsics.checkNotNullParameter(callFactory, "callFactory");
      Intrinsics.checkNotNullParameter(authRepository, "authRepository");
      Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
      return new TripRepository(callFactory, authRepository, bikeRepository);
   }
}
