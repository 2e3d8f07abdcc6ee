/*
 * Backs the map screen. It holds LiveData for loading, booking creation, cancellation, expiry, the
 * selected booking and the user validation status, and fills them from RxJava requests to the
 * booking, auth, subscription and coupon services. Each request runs on Schedulers.io() and
 * delivers on the Android main thread, where the handlers write LiveData with setValue. Most
 * subscriptions join the inherited CompositeDisposable. subscriptionExpired starts true and is set
 * by checkSubscription; getUnavailableReason and isProfileIncomplete read it. findGrabBike opens a
 * Firestore bike listener and an Rx subscription, and release tears them down; the getters at the
 * end return the same LiveData under other names.
 */
package app.brinevio;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.BookingManager;
import app.bike.BookingMatch;
import app.bike.DockStationRepository;
import app.bike.FirestoreChanges;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;
import app.booking2.ExpirationStore;
import app.core.AppConfig;
import app.core.AppUtils;
import app.core.ConsumableValue;
import app.core.Optional;
import app.data.CouponService;
import app.model.BuildFlavor;
import app.subscription.SubscriptionService;
import app.network.StatusException;
import norsadex.AssetUiState;
import norsadex.BikeAction;
import dk.privifen.common.model.rest.data.RecommendationIssuers;
import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList;
import dk.privifen.common.model.rest.response.BasevNextResponse;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.BikeFirestore;
import dk.privifen.mobile.model.BookingCancellationResult;
import dk.privifen.mobile.model.BookingCreationResult;
import dk.privifen.mobile.model.BookingExpirationInfo;
import dk.privifen.mobile.model.FastRideItem;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.model.SelectedDockStation;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.UserValidationStatus;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.model.geofence.data.manager.GeofenceManager;
import dk.privifen.mobile.ui.DockStationViewModel;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.TextValueUtils;
import dk.privifen.mobile.ui.widget.VehicleCategory;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import location.LocationFetcher;

import query.FirestoreFilter;

import logging.Logger;
import logging.LoggerFactory;

import java.util.List;
import java.util.NoSuchElementException;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import com.google.firebase.firestore.ListenerRegistration;

public final class BrineVioViewModel extends DockStationViewModel {
   public static final BrineVioViewModel.Companion Companion = new BrineVioViewModel.Companion((DefaultConstructorMarker)null);
   private final DockStationRepository dockStationRepository;
   private final GeofenceRepository geoFenceRepository;
   private final GeofenceManager geofenceManager;
   private final AuthManager authManager;
   /**
    * Also handed to the parent. Its getCurrentProducts list is read directly by hasMembership,
    * findGrabBike and fetchSubscriptions, while checkSubscription asks it for fresh subscription
    * data.
    */
   private final SubscriptionService productRepository;
   private final BookingManager bookingRepository;
   private final ExpirationStore bookingStorage;
   private final AppConfig config;
   private final PaymentManager paymentManager;
   private final AuthRepository authRepository;
   private final BikeRepository bikeRepository;
   private final TenantSettings settingsRepository;
   private final CouponService couponService;
   /**
    * One loading flag for the screen. It is set true by loadActiveBooking, showLoading and the
    * payment success hook, and set false when the active-booking request ends, a booking is
    * created or payment is cancelled. getIsLoading returns this same object.
    */
   private final MutableLiveData<Boolean> loadingState;
   /**
    * checkSubscription sets this to TRUE when the user holds a non-expired subscription but none
    * of the subscriptions has a price list for the current station or geofence tenant.
    */
   private MutableLiveData<Boolean> revokePopupState;
   /**
    * Result LiveData written only from request handlers on the main thread. Each has a second
    * getter near the end of the class that returns the same object.
    */
   private final MutableLiveData<BookingCancellationResult> cancellationResult;
   private final MutableLiveData<BookingExpirationInfo> expirationInfo;
   private final MutableLiveData<BookingCreationResult> creationResult;
   private final MutableLiveData<Boolean> termsState;
   private final Logger logger;
   /**
    * Written only in the alternate-flavor branch of checkUserValidation. An empty Optional leaves
    * the previous value.
    */
   private final MutableLiveData<UserValidationStatus> userValidationStatus;
   /**
    * Built once over userValidationStatus with distinctUntilChanged, so observers get a status
    * only when it differs from the one before.
    */
   private final LiveData<UserValidationStatus> userValidationFlow;
   /**
    * The active booking, or null. loadActiveBooking and createBooking set it, and cancelBooking
    * reads it to know what to cancel.
    */
   private final MutableLiveData<BookingItem> selectedBooking;
   /**
    * findGrabBike stores the Rx bike subscription and the Firestore listener here, and release
    * disposes of both and sets them to null.
    */
   private Disposable bikeDisposable;
   private ListenerRegistration firestoreListener;
   /**
    * The starting value is true, so until a subscription check succeeds, getUnavailableReason
    * reports EXPIRED_SUBSCRIPTION.
    */
   private boolean subscriptionExpired;

   /**
    * Several dependencies go both to the parent and into fields here. Every LiveData starts with
    * no value, so observers see nothing until a request writes one.
    */
   public BrineVioViewModel(DockStationRepository dockStationRepo, GeofenceRepository geoFenceRepository, LocationFetcher locationManager, BookingManager bookingRepository, ExpirationStore bookingStorage, AppConfig config, GeofenceManager geofenceManager, AuthManager authManager, PaymentManager paymentManager, AuthRepository authRepository, SubscriptionService productRepository, BikeRepository bikeRepository, TenantSettings settingsRepository, CouponService couponService) {
      super(dockStationRepo, geoFenceRepository, locationManager, productRepository, bikeRepository, config, settingsRepository);
      this.dockStationRepository = dockStationRepo;
      this.geoFenceRepository = geoFenceRepository;
      this.bookingRepository = bookingRepository;
      this.bookingStorage = bookingStorage;
      this.config = config;
      this.geofenceManager = geofenceManager;
      this.authManager = authManager;
      this.paymentManager = paymentManager;
      this.authRepository = authRepository;
      this.productRepository = productRepository;
      this.bikeRepository = bikeRepository;
      this.settingsRepository = settingsRepository;
      this.couponService = couponService;
      this.loadingState = new MutableLiveData();
      this.subscriptionExpired = true;
      this.revokePopupState = new MutableLiveData();
      this.cancellationResult = new MutableLiveData();
      this.expirationInfo = new MutableLiveData();
      this.creationResult = new MutableLiveData();
      this.termsState = new MutableLiveData();
      this.logger = LoggerFactory.INSTANCE.getLogger(BrineVioViewModel.class);
      this.userValidationStatus = new MutableLiveData();
      this.userValidationFlow = Transformations.distinctUntilChanged(this.userValidationStatus);
      this.selectedBooking = new MutableLiveData();
   }

   /**
    * These static accessors let the top-level TermsCallback and UserCallback reach the private
    * checkSubscription method and the private logger.
    */
   public static final void access$checkSubscription(BrineVioViewModel viewModel, Function1<? super Boolean, Unit> callback) {
      viewModel.checkSubscription(callback);
   }

   public static final Logger access$getLogger(BrineVioViewModel viewModel) {
      return viewModel.logger;
   }

   /**
    * Gives false when no user is loaded.
    */
   private final boolean hasActiveCreditCard() {
      User user = this.getUser();
      return user != null ? user.getHasActiveCreditCard() : false;
   }

   /**
    * Hands this view model's expiry storage, booking repository and expiration LiveData to the
    * parent's expiry check.
    */
   private final void loadBookingExpiration() {
      super.checkBookingExpiration(this.bookingStorage, this.bookingRepository, this.expirationInfo);
   }

   /**
    * Loads the current subscriptions and sets subscriptionExpired from the first one whose price
    * lists include the tenant of the selected station, or of the current geofence when no station
    * is selected. A non-null callback gets the resulting flag. On a request error the failure is
    * only logged, and both the flag and the callback are left alone.
    */
   private final void checkSubscription(Function1<? super Boolean, Unit> callback) {
      CompositeDisposable disposables = this.getDisposables();
      // subscribeOn moves the request off the main thread. observeOn(mainThread) is needed because
      // the handlers call LiveData.setValue, which must run on the main thread. The same pair is
      // used for every request in this class.
      Single request = this.productRepository.loadSubscriptionCurrentInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      final class SubscriptionCallback extends Lambda implements Function1 {
         SubscriptionCallback() {
            super(1);
         }

         public final void handle(List<SubscriptionDetailsData> subscriptions) {
            BrineVioViewModel viewModel = BrineVioViewModel.this;
            // firstActive is the first non-expired subscription, so firstActiveExpired ends up
            // FALSE when one exists and null when none does. It matters only after the loop, where
            // it decides the revoke popup.
            SubscriptionDetailsData firstActive = null;
            for (SubscriptionDetailsData subscription : subscriptions) {
               if (!subscription.isExpired()) {
                  firstActive = subscription;
                  break;
               }
            }
            Boolean firstActiveExpired = firstActive != null ? Boolean.valueOf(firstActive.isExpired()) : null;

            // The subscription whose price lists cover the tenant of the selected station
            // (or, without a station, of the current geofence) decides the expiry state.
            for (SubscriptionDetailsData subscription : subscriptions) {
               FirebaseStation station = viewModel.dockStationRepository.getSelectedStation();
               if (station != null) {
                  PriceList stationPriceList = null;
                  for (PriceList priceList : subscription.getCurrentSubscription().getPriceLists()) {
                     TenantPriceList tenant = priceList.getTenant();
                     if (Intrinsics.areEqual(tenant != null ? tenant.getId() : null, station.getTenantId())) {
                        stationPriceList = priceList;
                        break;
                     }
                  }
                  if (stationPriceList != null) {
                     // Example: the station's tenant is T1, and the list holds A, expired and
                     // covering T1, then B, active and covering T2. A matches first, so the flag
                     // and the callback both get true, even though B is active.
                     viewModel.setSubscriptionExpired(subscription.isExpired());
                     if (callback != null) {
                        callback.invoke(viewModel.isSubscriptionExpired());
                     }
                     return;
                  }
               } else {
                  Geofence geofence = viewModel.getGeoFenceRepository().getCurrentGeofence();
                  if (geofence != null) {
                     PriceList geofencePriceList = null;
                     for (PriceList priceList : subscription.getCurrentSubscription().getPriceLists()) {
                        TenantPriceList tenant = priceList.getTenant();
                        if (Intrinsics.areEqual(tenant != null ? tenant.getId() : null, geofence.getTenantId())) {
                           geofencePriceList = priceList;
                           break;
                        }
                     }
                     if (geofencePriceList != null) {
                        viewModel.setSubscriptionExpired(subscription.isExpired());
                        if (callback != null) {
                           callback.invoke(viewModel.isSubscriptionExpired());
                        }
                        return;
                     }
                  } else {
                     // With neither a station nor a geofence, this branch runs on the first
                     // iteration. The result is just whether any subscription is non-expired:
                     // false if one is, true if none is.
                     SubscriptionDetailsData active = null;
                     for (SubscriptionDetailsData candidate : subscriptions) {
                        if (!candidate.isExpired()) {
                           active = candidate;
                           break;
                        }
                     }
                     viewModel.setSubscriptionExpired(active != null ? active.isExpired() : true);
                     if (callback != null) {
                        callback.invoke(viewModel.isSubscriptionExpired());
                     }
                     return;
                  }
               }
            }

            // Reached when the list is empty or no subscription covers the tenant. Example: a
            // single active subscription covers only T2 while the station is in T1, so the popup
            // gets TRUE, the flag becomes true and the callback gets TRUE. With an empty list
            // firstActiveExpired is null, so no popup is shown.
            if (Intrinsics.areEqual(firstActiveExpired, Boolean.FALSE)) {
               viewModel.getRevokePopupState().setValue(Boolean.TRUE);
            }
            viewModel.setSubscriptionExpired(true);
            if (callback != null) {
               callback.invoke(Boolean.TRUE);
            }
         }

         @Override
         public Object invoke(Object p1) {
            this.handle((List)p1);
            return Unit.INSTANCE;
         }
      }

      Function1 resultCallback = new SubscriptionCallback();
      // An RxJava Consumer wraps the Kotlin Function1, and the subscription is added to the
      // inherited CompositeDisposable.
      Consumer onResult = value -> resultCallback.invoke(value);
      final class SubscriptionErrorCallback extends Lambda implements Function1 {
         SubscriptionErrorCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object p1) {
            this.invoke((Throwable)p1);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable error) {
            BrineVioViewModel.this.logger.error("Error happened while checking subscription");
         }
      }

      Function1 errorCallback = new SubscriptionErrorCallback();
      disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
   }

   /**
    * In the alternate flavor this fetches the validation status and publishes it to
    * userValidationStatus, and callback is never called. Otherwise it fetches the current user and
    * passes it to callback through UserCallback. In both branches an error is only logged.
    */
   private final void checkUserValidation(Function1<? super User, Unit> callback) {
      if (BuildFlavor.instance.isAlternateFlavor()) {
         CompositeDisposable disposables = this.getDisposables();
         Single request = this.authManager.getUserValidationStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         final class ValidationStatusCallback extends Lambda implements Function1 {
            ValidationStatusCallback() {
               super(1);
            }

            public final void handle(Optional<UserValidationStatus> status) {
               if (status.isPresent()) {
                  BrineVioViewModel.this.userValidationStatus.setValue(status.getValue());
               }
            }

            @Override
            public Object invoke(Object p1) {
               this.handle((Optional)p1);
               return Unit.INSTANCE;
            }
         }

         Function1 resultCallback = new ValidationStatusCallback();
         Consumer onResult = value -> resultCallback.invoke(value);
         final class ValidationStatusErrorCallback extends Lambda implements Function1 {
            ValidationStatusErrorCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object p1) {
               this.invoke((Throwable)p1);
               return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
               BrineVioViewModel.this.logger.error("Error happened while checking subscription");
            }
         }

         Function1 errorCallback = new ValidationStatusErrorCallback();
         disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
      } else {
         CompositeDisposable disposables = this.getDisposables();
         Single request = this.authManager.fetchCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         Function1 resultCallback = new UserCallback(callback, this);
         Consumer onResult = value -> resultCallback.invoke(value);
         final class CurrentUserErrorCallback extends Lambda implements Function1 {
            CurrentUserErrorCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object p1) {
               this.invoke((Throwable)p1);
               return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
               BrineVioViewModel.this.logger.error("Error happened while checking subscription");
            }
         }

         Function1 errorCallback = new CurrentUserErrorCallback();
         disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
      }
   }

   private final void loadActiveBooking() {
      // Without booking support or an access token, no request is made and the selected booking is
      // set to null at once.
      if (this.config.isBookingEnabled() && this.authManager.hasAccessToken()) {
         // Both the result handler and the error handler set the loading flag back to false.
         this.loadingState.setValue(Boolean.TRUE);
         CompositeDisposable disposables = this.getDisposables();
         Single request = this.bookingRepository.fetchActiveBooking().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         final class ActiveBookingCallback extends Lambda implements Function1 {
            ActiveBookingCallback() {
               super(1);
            }

            public final void handle(Optional<BookingItem> booking) {
               BrineVioViewModel.this.getLoadingState().setValue(Boolean.FALSE);
               // The logged value is true when no active booking came back.
               BrineVioViewModel.this.logger.info("[Booking] booking is expired? " + !booking.isPresent());
               BrineVioViewModel.this.getSelectedBookingLiveData().setValue(booking.isPresent() ? booking.getValue() : null);
               // Setting the selected station to the flow's current value runs its observers
               // again, now with the new booking in place.
               if ((SelectedDockStation)BrineVioViewModel.this.getSelectedStationFlow().getValue() != null) {
                  DockStationViewModel viewModel = BrineVioViewModel.this;
                  viewModel.getSelectedStation().setValue(viewModel.getSelectedStationFlow().getValue());
               }
            }

            @Override
            public Object invoke(Object p1) {
               this.handle((Optional)p1);
               return Unit.INSTANCE;
            }
         }

         Function1 resultCallback = new ActiveBookingCallback();
         Consumer onResult = value -> resultCallback.invoke(value);
         final class ActiveBookingErrorCallback extends Lambda implements Function1 {
            ActiveBookingErrorCallback() {
               super(1);
            }

            @Override
            public Object invoke(Object p1) {
               this.invoke((Throwable)p1);
               return Unit.INSTANCE;
            }

            public final void invoke(Throwable error) {
               // On failure the booking is treated as absent.
               BrineVioViewModel.this.getLoadingState().setValue(Boolean.FALSE);
               BrineVioViewModel.this.getSelectedBookingLiveData().setValue(null);
            }
         }

         Function1 errorCallback = new ActiveBookingErrorCallback();
         disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
      } else {
         this.selectedBooking.setValue(null);
      }
   }

   public final AppConfig getConfig() {
      return this.config;
   }

   /**
    * Reads the repository's fast ride; consumeFastRide clears it there.
    */
   public final FastRideItem getFastRideItem() {
      return this.bikeRepository.getFastRide();
   }

   public final GeofenceRepository getGeoFenceRepository() {
      return this.geoFenceRepository;
   }

   public final GeofenceManager getGeofenceManager() {
      return this.geofenceManager;
   }

   public final PaymentManager getPaymentManager() {
      return this.paymentManager;
   }

   public final LiveData<ConsumableValue<PaymentManager.PaymentState>> getPaymentStatusFlow() {
      return this.paymentManager.getPaymentResult();
   }

   public final MutableLiveData<Boolean> getLoadingState() {
      return this.loadingState;
   }

   /**
    * callback receives the issuer list on success and null on any error, through IssuersCallback
    * and IssuersErrorCallback.
    */
   public final void fetchRecommendationIssuers(String fleet, Function1<? super List<RecommendationIssuers>, Unit> callback) {
      CompositeDisposable disposables = this.getDisposables();
      Single request = this.couponService.getRecommendationIssuers(fleet).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Function1 resultCallback = new IssuersCallback(callback);
      Consumer onResult = value -> resultCallback.invoke(value);
      Function1 errorCallback = new IssuersErrorCallback(callback);
      disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
   }

   public final FirebaseStation getStation() {
      return this.dockStationRepository.getSelectedStation();
   }

   /**
    * Returns a Pair of service open hours and time zone read once from the geofence repository.
    */
   public final Pair<String, String> getGeofenceStateFlow() {
      return this.geoFenceRepository.getServiceOpenHoursWithTimeZone();
   }

   public final TenantSettings getSettingsRepository() {
      return this.settingsRepository;
   }

   /**
    * Books a vehicle of the given category at the selected station. Nothing happens if no station
    * is selected or it has no Firestore station. The result goes to creationResult, and on success
    * the new booking becomes the selected booking.
    */
   public final void createBooking(VehicleCategory category) {
      SelectedDockStation station = (SelectedDockStation)this.getSelectedStationFlow().getValue();
      if (station != null) {
         FirebaseStation firebaseStation = station.getStation();
         if (firebaseStation != null) {
            int stationId = firebaseStation.getId();
            CompositeDisposable disposables = this.getDisposables();
            Single request = this.bookingRepository.fetchBookingByCategory(stationId, category.getLabel()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            final class BookingCreateCallback extends Lambda implements Function1 {
               BookingCreateCallback() {
                  super(1);
               }

               public final void handle(BookingItem booking) {
                  // A successful result carries no title or message resource ids.
                  BrineVioViewModel.this.getCreationLiveData().setValue(new BookingCreationResult(true, (Integer)null, (Integer)null));
                  BrineVioViewModel.this.getLoadingState().setValue(false);
                  BrineVioViewModel.this.getSelectedBookingLiveData().setValue(booking);
                  if (BrineVioViewModel.this.getSelectedStationFlow().getValue() != null) {
                     // Writes the selected station's own value back into it, which notifies its
                     // observers again.
                     BrineVioViewModel.this.getSelectedStation().setValue(BrineVioViewModel.this.getSelectedStation().getValue());
                  }

               }

               @Override
               public Object invoke(Object p1) {
                  this.handle((BookingItem)p1);
                  return Unit.INSTANCE;
               }
            }

            Function1 resultCallback = new BookingCreateCallback();
            Consumer onResult = value -> resultCallback.invoke(value);
            final class BookingCreateErrorCallback extends Lambda implements Function1 {
               BookingCreateErrorCallback() {
                  super(1);
               }

               public final void invoke(Throwable error) {
                  MutableLiveData<BookingCreationResult> creationData = BrineVioViewModel.this.getCreationLiveData();
                  BookingCreationResult result;
                  if (error instanceof StatusException) {
                     // Error codes map to a title and message resource pair. 1504 and 1515 give
                     // the card title with the unpaid-invoices message, and 1507 gives the card
                     // title with the card error message. 3210 gives the generic error with the
                     // not-valid-for-rent message. Any other code, or a throwable that is not a
                     // StatusException, gives a failure with both ids null.
                     switch (((StatusException)error).getStatus().getErrorCode()) {
                        case 1504:
                        case 1515:
                           result = new BookingCreationResult(false, Integer.valueOf(com.vaimoo.barisharing.R.string.component_popup_card_title), Integer.valueOf(com.vaimoo.barisharing.R.string.component_popup_card_error_unpaid_invoices_message));
                           break;
                        case 1507:
                           result = new BookingCreationResult(false, Integer.valueOf(com.vaimoo.barisharing.R.string.component_popup_card_title), Integer.valueOf(com.vaimoo.barisharing.R.string.component_popup_card_error_message));
                           break;
                        case 3210:
                           result = new BookingCreationResult(false, Integer.valueOf(com.vaimoo.barisharing.R.string.generic_error), Integer.valueOf(com.vaimoo.barisharing.R.string.error_start_trip_vehicle_not_valid_for_rent_message));
                           break;
                        default:
                           result = new BookingCreationResult(false, (Integer)null, (Integer)null);
                     }
                  } else {
                     result = new BookingCreationResult(false, (Integer)null, (Integer)null);
                  }

                  creationData.setValue(result);
               }

               @Override
               public Object invoke(Object p1) {
                  this.invoke((Throwable)p1);
                  return Unit.INSTANCE;
               }
            }

            Function1 errorCallback = new BookingCreateErrorCallback();
            disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
         }
      }

   }

   public final MutableLiveData<Boolean> getRevokePopupState() {
      return this.revokePopupState;
   }

   /**
    * The user comes from authRepository, and the methods here treat a null user as not loaded.
    */
   public final User getUser() {
      return this.authRepository.getUser();
   }

   public final MutableLiveData<Boolean> getTermsState() {
      return this.termsState;
   }

   /**
    * Tells callback whether the service can be used and passes the formatted schedule. A missing
    * openHours or timeZone falls back first to the current geofence, then to tenant settings. The
    * first argument is true when the hours allow the action within the buffer, or when
    * isEmailOwnedByUser is true.
    */
   public final void resolveOpeningStatus(Context context, BikeAction action, String openHours, String timeZone, Function2<? super Boolean, ? super String, Unit> callback) {
      int bufferTime;
      // Only BOOK uses a buffer, the tenant's reservation delta in seconds; every other action is
      // checked with a buffer of 0.
      switch (action) {
      case BOOK:
         bufferTime = this.settingsRepository.getReservationBookingDeltaSeconds();
         break;
      default:
         bufferTime = 0;
      }

      // Example: openHours is null and the current geofence has no hours, so
      // settingsRepository.getServiceOpenHours() is used.
      if (openHours == null) {
         Geofence geofence = this.geoFenceRepository.getCurrentGeofence();
         openHours = geofence != null ? geofence.getServiceOpenHours() : null;
         if (openHours == null) {
            openHours = this.settingsRepository.getServiceOpenHours();
         }
      }

      if (timeZone == null) {
         Geofence geofence = this.geoFenceRepository.getCurrentGeofence();
         timeZone = geofence != null ? geofence.getTimeZone() : null;
         if (timeZone == null) {
            timeZone = this.settingsRepository.getTimeZone();
         }
      }

      AppUtils utils = AppUtils.instance;
      // The schedule text uses the same timeZone resolved above.
      callback.invoke(utils.isAvailableWithin(openHours, timeZone, bufferTime) || this.authManager.isEmailOwnedByUser(), utils.formatSchedule(context, openHours, timeZone));
   }

   public final LiveData<UserValidationStatus> getUserValidationFlow() {
      return this.userValidationFlow;
   }

   /**
    * Cancels the selected booking, and does nothing when there is none. On success it clears the
    * stored booking, posts a success result and runs onComplete. On failure it posts an error
    * result, reloads the active booking, then runs onError.
    */
   public final void cancelBooking(Function0<Unit> onComplete, Function0<Unit> onError) {
      BookingItem booking = (BookingItem)this.selectedBooking.getValue();
      if (booking != null) {
         // The cancel request is loadBasevNext, called with the selected booking's id.
         Single request = this.bookingRepository.loadBasevNext(booking.getBookingId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
         final class BookingCancelCallback extends Lambda implements Function1 {
            BookingCancelCallback() {
               super(1);
            }

            public final void handle(BasevNextResponse response) {
               BrineVioViewModel.this.bookingRepository.clearBooking();
               // The success result is posted with -1 in the message-id slot.
               BrineVioViewModel.this.getCancellationLiveData().setValue(new BookingCancellationResult(true, -1));
               onComplete.invoke();
            }

            @Override
            public Object invoke(Object p1) {
               this.handle((BasevNextResponse)p1);
               return Unit.INSTANCE;
            }
         }

         Function1 resultCallback = new BookingCancelCallback();
         Consumer onResult = value -> resultCallback.invoke(value);
         final class BookingCancelErrorCallback extends Lambda implements Function1 {
            BookingCancelErrorCallback() {
               super(1);
            }

            public final void invoke(Throwable error) {
               MutableLiveData<BookingCancellationResult> cancellationData;
               BookingCancellationResult result;
               // A StatusException of any code gives the booking-cancel error message. Any other
               // throwable gives the unexpected-error toast message.
               if (error instanceof StatusException) {
                  if (((StatusException)error).getStatus().getErrorCode() == 1405) {
                     cancellationData = BrineVioViewModel.this.getCancellationLiveData();
                     result = new BookingCancellationResult(false, com.vaimoo.barisharing.R.string.component_popup_booking_cancel_error_message);
                  } else {
                     cancellationData = BrineVioViewModel.this.getCancellationLiveData();
                     result = new BookingCancellationResult(false, com.vaimoo.barisharing.R.string.component_popup_booking_cancel_error_message);
                  }
               } else {
                  cancellationData = BrineVioViewModel.this.getCancellationLiveData();
                  result = new BookingCancellationResult(false, com.vaimoo.barisharing.R.string.component_toast_unexpected_message);
               }

               cancellationData.setValue(result);
               BrineVioViewModel.this.loadActiveBooking();
               onError.invoke();
            }

            @Override
            public Object invoke(Object p1) {
               this.invoke((Throwable)p1);
               return Unit.INSTANCE;
            }
         }

         Function1 errorCallback = new BookingCancelErrorCallback();
         request.subscribe(onResult, value -> errorCallback.invoke(value));
      }

   }

   /**
    * Sets up the payment manager for this activity. Its success callback then shows loading and
    * its cancel callback hides it.
    */
   public final void bindNavigator(BrineVioActivity sender, IntentNavigator navigator) {
      PaymentManager.initialiseDefault(this.paymentManager, sender, navigator, false, 4, null);
      final class OnPaymentShown extends Lambda implements Function0 {
         OnPaymentShown() {
            super(0);
         }

         public final void handle() {
            BrineVioViewModel.this.getLoadingState().setValue(true);
         }

         @Override
         public Object invoke() {
            this.handle();
            return Unit.INSTANCE;
         }
      }

      this.paymentManager.setOnSuccess(new OnPaymentShown());
      final class OnPaymentHidden extends Lambda implements Function0 {
         OnPaymentHidden() {
            super(0);
         }

         public final void handle() {
            BrineVioViewModel.this.getLoadingState().setValue(false);
         }

         @Override
         public Object invoke() {
            this.handle();
            return Unit.INSTANCE;
         }
      }

      this.paymentManager.setOnCancel(new OnPaymentHidden());
   }

   /**
    * True only when a user is loaded, phone validation is enabled, AppUtils.isBeforeExpiry holds
    * for the user's creation date against the configured start date, and the phone is not yet
    * validated. Every other case gives false.
    */
   public final boolean isPhoneNotValidated() {
      User user = this.getUser();
      boolean notValidated;
      if (user != null && this.config.isPhoneValidationEnabled() && AppUtils.instance.isBeforeExpiry(user.getCreateDate(), this.config.getPhoneValidationStartDate())) {
         notValidated = !user.isPhoneValidated();
      } else {
         notValidated = false;
      }

      return notValidated;
   }

   /**
    * Sends (FALSE, null) to showPopupIssuer unless the phone check passes, a credit card is
    * active, no membership exists, and either condition is false or the random roll passes. In
    * that case it fetches issuers for destinationName, and PopupIssuerCallback builds the answer.
    */
   public final void showIssuerPopup(String destinationName, boolean condition, Function2<? super Boolean, ? super String, Unit> showPopupIssuer) {
      // Random value in [0, 100) compared against the configured share
      int roll = (int)(Math.random() * (double)100);
      // Example: if config.getTimeoutMillis() returns 30, rolls 0 to 29 pass, which is 30 of the
      // 100 possible values. A value of 100 or more always passes and 0 never does. When condition
      // is false, the roll is ignored.
      if (!this.isPhoneNotValidated() && this.hasActiveCreditCard() && (roll < this.config.getTimeoutMillis() || !condition) && !this.hasMembership()) {
         this.fetchRecommendationIssuers(TextValueUtils.nullToEmpty(destinationName), new PopupIssuerCallback(showPopupIssuer));
      } else {
         showPopupIssuer.invoke(Boolean.FALSE, null);
      }

   }

   public final boolean isSubscriptionExpired() {
      return this.subscriptionExpired;
   }

   /**
    * The booking repository compares the Firestore bike with its stored booking.
    */
   public final BookingMatch createBookingQuery(BikeFirestore asset) {
      return this.bookingRepository.compareWithBooking(asset);
   }

   /**
    * Clears both the LiveData and the repository's selection. After this, checkSubscription
    * matches on the geofence tenant.
    */
   public final void resetStation() {
      this.getSelectedStation().setValue(null);
      this.dockStationRepository.setSelectedStation((FirebaseStation)null);
   }

   /**
    * The checks run in a fixed order, and the first match wins. For example, a user with an
    * expired subscription and no credit card sees only EXPIRED_SUBSCRIPTION.
    */
   public final SubscriptionStatus getUnavailableReason() {
      SubscriptionStatus status;
      if (this.subscriptionExpired) {
         status = SubscriptionStatus.EXPIRED_SUBSCRIPTION;
      } else if (!this.authRepository.hasActiveCreditCard()) {
         status = SubscriptionStatus.NO_CREDIT_CARD;
      } else if (this.authRepository.hasUnpaidInvoices()) {
         status = SubscriptionStatus.UNPAID_INVOICES;
      } else if (this.isPhoneNotValidated()) {
         status = SubscriptionStatus.PHONE_NOT_VALIDATE;
      } else {
         status = SubscriptionStatus.OK;
      }

      return status;
   }

   /**
    * The stored booking is cleared before the fetch, so nothing old stays while the new request
    * runs.
    */
   public final void reload() {
      this.bookingRepository.clearBooking();
      this.loadActiveBooking();
      this.loadStations();
   }

   /**
    * True when any current product's membership type passes isCouponType. A null or empty product
    * list gives false.
    */
   public final boolean hasMembership() {
      SubscriptionService service = this.productRepository;
      List<SubscriptionDetailsData> subscriptions = service.getCurrentProducts();
      boolean hasMembership = false;
      if (subscriptions != null && !subscriptions.isEmpty()) {
         for (SubscriptionDetailsData subscription : subscriptions) {
            if (service.isCouponType(subscription.getCurrentSubscription().getMembershipType())) {
               hasMembership = true;
               break;
            }
         }
      }

      return hasMembership;
   }

   /**
    * Starts independent requests: the user check, whose callback gets the user outside the
    * alternate flavor; the booking and station reload; a subscription check with no callback; and
    * the booking expiry check. Each delivers on the main thread on its own, with no set order
    * between them.
    */
   public final void refresh(Function1<? super User, Unit> callback) {
      this.checkUserValidation(new UserConsumer(callback));
      this.reload();
      this.checkSubscription(null);
      this.loadBookingExpiration();
   }

   /**
    * Fetches the user's card info. revokeSuccess gets TRUE when the fetch succeeds and FALSE on
    * any error; the data that comes back is not looked at.
    */
   public final void revokeBooking(Function1<? super Boolean, Unit> revokeSuccess) {
      CompositeDisposable disposables = this.getDisposables();
      Single request = this.authManager.fetchUserCardInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Function1 resultCallback = new RevokeSuccessCallback(revokeSuccess);
      Consumer onResult = value -> resultCallback.invoke(value);
      Function1 errorCallback = new RevokeErrorCallback(revokeSuccess);
      disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
   }

   /**
    * Public, so code outside checkSubscription can also change the flag that getUnavailableReason
    * reads.
    */
   public final void setSubscriptionExpired(boolean expired) {
      this.subscriptionExpired = expired;
   }

   /**
    * Only sets the flag to true. A request handler or the payment cancel hook sets it back to
    * false.
    */
   public final void showLoading() {
      this.loadingState.setValue(true);
   }

   /**
    * Removes the Firestore bike listener, disposes of the bike subscription and resets the bike
    * repository. Both handles are then set to null, so a second call skips them but still resets
    * the repository.
    */
   public final void release() {
      ListenerRegistration listener = this.firestoreListener;
      if (listener != null) {
         listener.remove();
      }

      Disposable disposable = this.bikeDisposable;
      if (disposable != null) {
         disposable.dispose();
      }

      this.bikeRepository.reset();
      this.firestoreListener = (ListenerRegistration)null;
      this.bikeDisposable = (Disposable)null;
   }

   /**
    * Fetches the current user, and TermsCallback either reports terms still to accept or goes on
    * to checkSubscription with onSuccess. On error the failure is only logged, and neither
    * callback runs.
    */
   public final void checkTermsAgreement(Function1<? super Boolean, Unit> onTermsAgreementNotAccepted, Function1<? super Boolean, Unit> onSuccess) {
      CompositeDisposable disposables = this.getDisposables();
      Single request = this.authManager.fetchCurrentUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Function1 resultCallback = new TermsCallback(onTermsAgreementNotAccepted, this, onSuccess);
      Consumer onResult = value -> resultCallback.invoke(value);
      final class TermsErrorCallback extends Lambda implements Function1 {
         TermsErrorCallback() {
            super(1);
         }

         public final void invoke(Throwable error) {
            BrineVioViewModel.this.logger.error("Error happened while checking user");
         }

         @Override
         public Object invoke(Object p1) {
            this.invoke((Throwable)p1);
            return Unit.INSTANCE;
         }
      }

      Function1 errorCallback = new TermsErrorCallback();
      disposables.add(request.subscribe(onResult, value -> errorCallback.invoke(value)));
   }

   public final void clearBikes() {
      this.dockStationRepository.clearBikes();
   }

   public final BookingItem getActiveBooking() {
      return this.bookingRepository.getBooking();
   }

   /**
    * Streams bikes that match conditions from the repository's subject. For each bike, callback
    * gets an AssetUiState with the GRAB action and the first current subscription whose price
    * lists include the bike's tenant. Call release to stop the stream.
    */
   public final void findGrabBike(List<FirestoreFilter> conditions, Function1<? super AssetUiState, Unit> callback) {
      Observable subject = this.bikeRepository.getBikeSubject();
      final class BikeCallback extends Lambda implements Function1 {
         BikeCallback() {
            super(1);
         }

         public final void handle(BikeFirestore firestore) {
            List<SubscriptionDetailsData> subscriptions = BrineVioViewModel.this.productRepository.getCurrentProducts();
            // When no products are cached, or the list is empty, the bike is skipped without a
            // callback.
            if (subscriptions != null) {
               if (!subscriptions.isEmpty()) {
                  Bike.Companion companion = Bike.Companion;
                  Bike bike = companion.from(firestore);
                  // first subscription with a price list for the bike's tenant
                  SubscriptionDetailsData match = null;
                  for (SubscriptionDetailsData subscription : subscriptions) {
                     boolean coversBike = false;
                     for (PriceList priceList : subscription.getCurrentSubscription().getPriceLists()) {
                        TenantPriceList tenant = priceList.getTenant();
                        if (Intrinsics.areEqual(tenant != null ? tenant.getId() : null, bike.getTenantId())) {
                           coversBike = true;
                           break;
                        }
                     }
                     if (coversBike) {
                        match = subscription;
                        break;
                     }
                  }

                  // RxJava passes an exception thrown from this consumer to the error consumer.
                  // The caller then gets null through GrabErrorCallback, and this subscription
                  // ends.
                  if (match == null) {
                     throw new NoSuchElementException("Collection contains no element matching the predicate.");
                  }

                  callback.invoke(new AssetUiState(firestore, match, BikeAction.GRAB));
               }
            }

         }

         @Override
         public Object invoke(Object p1) {
            this.handle((BikeFirestore)p1);
            return Unit.INSTANCE;
         }
      }

      Function1 bikeCallback = new BikeCallback();
      Consumer onBike = value -> bikeCallback.invoke(value);
      Function1 errorCallback = new GrabErrorCallback(callback);
      // The update handler is attached before listenToBikes starts the Firestore listener. Both
      // handles are kept for release.
      this.bikeDisposable = subject.subscribe(onBike, value -> errorCallback.invoke(value));
      this.firestoreListener = this.bikeRepository.listenToBikes(conditions);
   }

   public final void resetDockStations() {
      DockStationRepository.loadAndTrackStationUpdates$default(this.dockStationRepository, false, null, 3, null);
   }

   /**
    * callback is skipped when nothing is cached, but an empty list is still passed on.
    */
   public final void fetchSubscriptions(Function1<? super List<SubscriptionDetailsData>, Unit> callback) {
      List<SubscriptionDetailsData> subscriptions = this.productRepository.getCurrentProducts();
      if (subscriptions != null) {
         callback.invoke(subscriptions);
      }

   }

   public final MutableLiveData<BookingItem> getSelectedBookingLiveData() {
      return this.selectedBooking;
   }

   public final MutableLiveData<BookingCancellationResult> getCancellationLiveData() {
      return this.cancellationResult;
   }

   public final MutableLiveData<BookingCreationResult> getCreationLiveData() {
      return this.creationResult;
   }

   public final MutableLiveData<BookingExpirationInfo> getExpirationLiveData() {
      return this.expirationInfo;
   }

   // The names the map screen reads the view model's state by.
   private final MutableLiveData<Boolean> unpaidFee = new MutableLiveData<>();
   private final MutableLiveData<Boolean> paymentMethod = new MutableLiveData<>();

   public final LiveData<BikeAction> getBikeAction() {
      return this.getAccessState();
   }

   public final MutableLiveData<FirestoreChanges<AssetUiState>> getBikeChanges() {
      return this.getBikesState();
   }

   /**
    * The same object as getLoadingState, so a write through either getter reaches the same
    * observers.
    */
   public final MutableLiveData<Boolean> getIsLoading() {
      return this.loadingState;
   }

   public final LiveData<SelectedDockStation> getSelectedDockStation() {
      return this.getSelectedStationFlow();
   }

   public final MutableLiveData<FirestoreChanges<FirebaseStation>> getStationChanges() {
      return this.getStations();
   }

   /**
    * This getter and the three after it return the same objects as getCreationLiveData,
    * getCancellationLiveData, getExpirationLiveData and getSelectedBookingLiveData.
    */
   public final MutableLiveData<BookingCreationResult> getBookingCreation() {
      return this.creationResult;
   }

   public final MutableLiveData<BookingCancellationResult> getBookingCancellation() {
      return this.cancellationResult;
   }

   public final MutableLiveData<BookingExpirationInfo> getBookingExpiration() {
      return this.expirationInfo;
   }

   public final MutableLiveData<BookingItem> getActiveBookingLive() {
      return this.selectedBooking;
   }

   /** Whether the user owes the registration fee; the screen posts it from the loaded user. */
   public final MutableLiveData<Boolean> getHasUnpaidFee() {
      return this.unpaidFee;
   }

   /** Whether the user has an active payment card, as last loaded. */
   public final LiveData<Boolean> getHasPaymentMethod() {
      // The value is read again from authRepository and set on every call, so current observers
      // are notified each time this getter runs.
      this.paymentMethod.setValue(this.authRepository.hasActiveCreditCard());
      return this.paymentMethod;
   }

   /** Whether the user's phone is still to be verified, as the map's completion sheet asks. */
   public final boolean isPhoneVerified() {
      return this.isPhoneNotValidated();
   }

   /** The profile misses something a ride needs (payment card, phone, a valid bike pass...). */
   public final boolean isProfileIncomplete() {
      // Example: while subscriptionExpired still holds its starting true, the reason is
      // EXPIRED_SUBSCRIPTION, so this returns true.
      return this.getUnavailableReason() != SubscriptionStatus.OK;
   }

   /** The fast ride is looked up once; after that it is forgotten. */
   public final void consumeFastRide() {
      this.bikeRepository.clearFastRide();
   }

   /**
    * An empty companion. The public constructor takes a marker, which the static Companion field
    * passes as null, and calls the private constructor.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
