/*
 * Loads the data shown on the profile and wallet screen and publishes it through LiveData fields.
 * loadMyProfile zips five io-scheduled requests (current user, stored access token, terms and
 * privacy links, connected memberships and payment method) into one ProfileData through
 * MyProfileCombiner. It then either publishes that profile at once or, when remote config enables
 * the wallet, passes it to loadWallet, which adds remaining credit through CreditLoadedCallback
 * before publishing. Each load sets loading to true, and each terminal handler sets it back to
 * false; failures raise errorState rather than throwing. startPaymentFlow hooks the payment
 * manager's success and cancel callbacks onto the same loading flag, so payments and profile loads
 * share it.
 */
package app.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;

import app.core.AppConfig;

import dk.privifen.common.model.rest.data.enclosed.MembershipStatus;
import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.IntentNavigator;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import logging.Logger;
import logging.LoggerFactory;

import app.network.RestCallFactory;

import io.reactivex.functions.Consumer;

import app.subscription.SubscriptionService;

import app.bike.BikeRepository;
import app.bike.TcAndPpLinksRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Loads profile, memberships, payment method and, when enabled, remaining credit. Drives the
 * screen's loading, error and profile state.
 */
public final class WalletViewModel extends BaseViewModel {
   public static final WalletViewModel.Companion Companion = new WalletViewModel.Companion((DefaultConstructorMarker)null);
   /**
    * Handlers log only the error message, not the stack trace.
    */
   private final Logger logger;
   /**
    * Membership statuses counted as active, shared through Companion.getActiveStatuses.
    */
   private static final Set ACTIVE_STATUSES;
   /**
    * Source of the raw memberships response, which loadMyProfile narrows to connected memberships.
    */
   private final RestCallFactory callFactory;
   private final SubscriptionService productsRepository;
   private final TcAndPpLinksRepository tcAndPpRepository;
   /**
    * Read twice per load: once at the start for walletEnabled and again in OnProfileLoaded to
    * decide whether loadWallet runs.
    */
   private final AppConfig remoteConfig;
   /**
    * Used for payment methods, remaining credit, the payment flow callbacks and getPaymentState.
    */
   private final PaymentManager paymentManager;
   private final BikeRepository bikeRepository;
   private final AuthManager authManager;
   private final ProfileRepository profileManager;
   /**
    * Set only with a finished ProfileData, either in OnProfileLoaded or in CreditLoadedCallback.
    * It is never cleared on error, so after a failed reload observers keep the previous profile.
    */
   private final MutableLiveData profile;
   /**
    * Set to true by both error handlers through postValue; nothing in this class sets it back to
    * false.
    */
   private final MutableLiveData errorState;
   /**
    * Written by loadMyProfile, both of its result paths, loadWallet's handlers, the payment
    * callbacks and showLoading or hideLoading, so the last writer decides what the UI shows.
    */
   private final MutableLiveData loading;
   private final MutableLiveData walletEnabled;
   /**
    * Written only by refresh, which sets it to true.
    */
   private final MutableLiveData retryRequired;
   /**
    * Not final, but in this class it is assigned only in the constructor.
    */
   private boolean hasConnectedBike;

   /**
    * All eight dependencies are null-checked before they are stored. The LiveData fields start
    * empty, so observers receive nothing until the first load writes them.
    */
   public WalletViewModel(PaymentManager paymentManager, AuthManager authManager, BikeRepository bikeRepository, RestCallFactory callFactory, SubscriptionService productsRepository, TcAndPpLinksRepository tcAndPpRepository, AppConfig remoteConfig, ProfileRepository profileManager) {
      Intrinsics.checkNotNullParameter(paymentManager, "paymentManager");
      Intrinsics.checkNotNullParameter(authManager, "authManager");
      Intrinsics.checkNotNullParameter(bikeRepository, "bikeRepository");
      Intrinsics.checkNotNullParameter(callFactory, "callFactory");
      Intrinsics.checkNotNullParameter(productsRepository, "productsRepository");
      Intrinsics.checkNotNullParameter(tcAndPpRepository, "tcAndPpRepository");
      Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
      Intrinsics.checkNotNullParameter(profileManager, "profileManager");
      this.paymentManager = paymentManager;
      this.authManager = authManager;
      this.bikeRepository = bikeRepository;
      this.callFactory = callFactory;
      this.productsRepository = productsRepository;
      this.tcAndPpRepository = tcAndPpRepository;
      this.remoteConfig = remoteConfig;
      this.profileManager = profileManager;
      this.logger = LoggerFactory.Companion.getLogger(WalletViewModel.class);
      this.profile = new MutableLiveData();
      this.errorState = new MutableLiveData();
      this.loading = new MutableLiveData();
      this.walletEnabled = new MutableLiveData();
      this.retryRequired = new MutableLiveData();
      // Evaluated once from the stored trip id; a trip started later does not change it.
      this.hasConnectedBike = bikeRepository.getTripId() != null;
   }

   /**
    * Lets MembershipsMapper serve as the map function and casts its result back to List.
    */
   private static final List mapMemberships$lambda$4(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return (List)$tmp0.invoke(p0);
   }

   /**
    * Lets MyProfileCombiner serve as the zip function. The null checks mean a null argument throws
    * inside zip, and the load then fails through OnProfileError.
    */
   private static final ProfileData loadMyProfile$lambda$5(Function5 $tmp0, Object p0, Object p1, Object p2, Object p3, Object p4) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      Intrinsics.checkNotNullParameter(p2, "p2");
      Intrinsics.checkNotNullParameter(p3, "p3");
      Intrinsics.checkNotNullParameter(p4, "p4");
      return (ProfileData)$tmp0.invoke(p0, p1, p2, p3, p4);
   }

   /**
    * Consumer adapters for the success and error handlers of loadMyProfile.
    */
   private static final void loadMyProfile$lambda$6(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(p0);
   }

   private static final void loadMyProfile$lambda$7(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(p0);
   }

   /**
    * Second stage of loadMyProfile. The profile is published only after the credit arrives, so
    * loading stays true until then.
    */
   private final void loadWallet(ProfileData profileData) {
      // Runs on the io scheduler and delivers on the main thread, which the handlers need because
      // they use setValue.
      Single request = this.paymentManager
         .getRemainingCredit()
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread());
      // Stores the credit on profileData, then publishes the profile and ends loading.
      final CreditLoadedCallback onSuccess = new CreditLoadedCallback(profileData, this);
      Consumer successConsumer = new Consumer() {
         public final void accept(Object p0) {
            WalletViewModel.loadWallet$lambda$11(onSuccess, p0);
         }
      };
      final class OnWalletError extends Lambda implements Function1 {
         OnWalletError() {
            super(1);
         }

         /**
          * On failure the profile is never published; loading ends and errorState is raised.
          */
         public final void handle(Throwable e) {
            WalletViewModel.this.getLoading().setValue(false);
            // postValue delivers on a later main-loop pass, so observers see loading become false
            // before errorState becomes true.
            WalletViewModel.this.getErrorState().postValue(true);
            WalletViewModel.this.logger.error("error in loadWallet with message " + e.getMessage());
         }

         @Override
         public Object invoke(Object p0) {
            this.handle((Throwable)p0);
            return Unit.INSTANCE;
         }
      }
      // Routes a failed credit request to OnWalletError, so the credit stage never throws to the
      // caller.
      final Function1 onError = new OnWalletError();
      Disposable disposable = request.subscribe(successConsumer, new Consumer() {
         public final void accept(Object p0) {
            WalletViewModel.loadWallet$lambda$12(onError, p0);
         }
      });
      Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
      // A credit request already running when disposables are cleared is disposed, and neither
      // handler then runs.
      this.getDisposables().add(disposable);
   }

   private static final void loadWallet$lambda$11(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(p0);
   }

   private static final void loadWallet$lambda$12(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(p0);
   }

   public final MutableLiveData getErrorState() {
      return this.errorState;
   }

   public final boolean hasConnectedBike() {
      return this.hasConnectedBike;
   }

   public final PaymentManager getPaymentManager() {
      return this.paymentManager;
   }

   /**
    * Delegates to the payment manager's own LiveData; this view model keeps no copy of the payment
    * result.
    */
   public final LiveData getPaymentState() {
      return this.paymentManager.getPaymentResult();
   }

   public final MutableLiveData getLoading() {
      return this.loading;
   }

   public final MutableLiveData<ProfileData> getProfile() {
      return this.profile;
   }

   /**
    * Registers the sender with the payment manager and maps its outcome callbacks onto the loading
    * flag.
    */
   public final void startPaymentFlow(BaseGobikeActivity sender, IntentNavigator navigator) {
      Intrinsics.checkNotNullParameter(sender, "sender");
      Intrinsics.checkNotNullParameter(navigator, "navigator");
      // The success and cancel callbacks below are set again on each call to this method.
      this.paymentManager.initialise(sender, navigator, true);
      final class OnPaymentSuccess extends Lambda implements Function0 {
         OnPaymentSuccess() {
            super(0);
         }

         public final void run() {
            // A successful payment turns loading on. Only loadMyProfile's handlers or hideLoading
            // turn it off again.
            WalletViewModel.this.getLoading().setValue(true);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      }
      this.paymentManager.setOnSuccess(new OnPaymentSuccess());
      final class OnPaymentCancel extends Lambda implements Function0 {
         OnPaymentCancel() {
            super(0);
         }

         public final void run() {
            // Cancelling ends loading at once and does not raise errorState or start a reload.
            WalletViewModel.this.getLoading().setValue(false);
         }

         @Override
         public Object invoke() {
            this.run();
            return Unit.INSTANCE;
         }
      }
      this.paymentManager.setOnCancel(new OnPaymentCancel());
   }

   public final MutableLiveData getWalletEnabled() {
      return this.walletEnabled;
   }

   /**
    * Runs five sources in parallel and combines them. If any one fails, the whole load fails and
    * no profile is published.
    */
   public final void loadMyProfile() {
      // Set before any request is built. With the wallet enabled it stays true through both the
      // zip stage and the credit stage.
      this.loading.setValue(true);
      // Wallet availability is read from remote config on every load, not from the fetched data.
      this.walletEnabled.setValue(this.remoteConfig.isWalletEnabled());
      // Each source subscribes on io, and zip subscribes to all five, so the requests run
      // concurrently. The combined result waits for the slowest one.
      Single currentUser = this.authManager.fetchCurrentUser().subscribeOn(Schedulers.io());
      Single accessToken = this.authManager.getStoredAccessToken().subscribeOn(Schedulers.io());
      Single links = this.tcAndPpRepository.loadLinks().subscribeOn(Schedulers.io());
      Single membershipsResponse = this.callFactory.getMemberships().subscribeOn(Schedulers.io());
      // The map runs on the thread where the memberships response is emitted, so the mapping also
      // runs off the main thread.
      final Function1 membershipsMapper = MembershipsMapper.INSTANCE;
      // Keeps only the connected memberships from the response.
      Single memberships = membershipsResponse.map(p0 -> WalletViewModel.mapMemberships$lambda$4(membershipsMapper, p0));
      Single paymentMethods = this.paymentManager.getUserPaymentMethods().subscribeOn(Schedulers.io());
      // Only the success value is combined. If the first source errors, zip disposes the others
      // and emits that error alone.
      final Function5 combiner = MyProfileCombiner.INSTANCE;
      // Argument order must match MyProfileCombiner.createMyProfile: user, access token, links,
      // memberships, then payment method.
      Single profileRequest = Single.zip(currentUser, accessToken, links, memberships, paymentMethods,
            (p0, p1, p2, p3, p4) -> WalletViewModel.loadMyProfile$lambda$5(combiner, p0, p1, p2, p3, p4))
         .observeOn(AndroidSchedulers.mainThread());
      final class OnProfileLoaded extends Lambda implements Function1 {
         OnProfileLoaded() {
            super(1);
         }

         public final void handle(ProfileData profileData) {
            WalletViewModel.this.logger.info("Successfully fetched MyProfile data");
            // With this flag set, remaining credit is fetched before the profile is published.
            // Otherwise the profile goes out without it.
            if (WalletViewModel.this.remoteConfig.isWalletEnabled()) {
               WalletViewModel viewModel = WalletViewModel.this;
               // Holds, because createMyProfile always returns a new ProfileData.
               Intrinsics.checkNotNull(profileData);
               viewModel.loadWallet(profileData);
            } else {
               // Profile is set before loading turns false, in the same order CreditLoadedCallback
               // uses, so a finished load always shows a profile.
               WalletViewModel.this.getProfile().setValue(profileData);
               WalletViewModel.this.getLoading().setValue(false);
            }

         }

         @Override
         public Object invoke(Object p0) {
            this.handle((ProfileData)p0);
            return Unit.INSTANCE;
         }
      }
      final Function1 onSuccess = new OnProfileLoaded();
      Consumer successConsumer = new Consumer() {
         public final void accept(Object p0) {
            WalletViewModel.loadMyProfile$lambda$6(onSuccess, p0);
         }
      };
      final class OnProfileError extends Lambda implements Function1 {
         OnProfileError() {
            super(1);
         }

         /**
          * Reached when any of the five sources fails; only the error message is logged.
          */
         public final void handle(Throwable error) {
            WalletViewModel.this.logger.error("Error happened when retrieving UserProfile. Error " + error.getMessage());
            WalletViewModel.this.getLoading().setValue(false);
            // The postValue happens after loading is turned off here, the same order as in
            // loadWallet's error handler.
            WalletViewModel.this.getErrorState().postValue(true);
         }

         @Override
         public Object invoke(Object p0) {
            this.handle((Throwable)p0);
            return Unit.INSTANCE;
         }
      }
      final Function1 onError = new OnProfileError();
      // Calling loadMyProfile again before an earlier load finishes starts a second set of
      // requests. Both update the same LiveData, so the one that finishes last decides the final
      // state.
      Disposable disposable = profileRequest.subscribe(successConsumer, new Consumer() {
         public final void accept(Object p0) {
            WalletViewModel.loadMyProfile$lambda$7(onError, p0);
         }
      });
      Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
      // Kept with the view model's other disposables, so clearing them stops both the zip stage
      // and any later credit stage.
      this.getDisposables().add(disposable);
   }

   /**
    * Marks that the data shown must be fetched again, as after a payment flow.
    */
   public final void refresh() {
      // Nothing in this class reads this flag; it only records that a retry was requested.
      this.retryRequired.setValue(true);
   }

   /**
    * Manual control of the shared loading flag. It can be overridden by any handler of a load that
    * is still running.
    */
   public final void showLoading() {
      this.loading.setValue(true);
   }

   public final void hideLoading() {
      this.loading.setValue(false);
   }

   public final AuthManager getAuthManager() {
      return this.authManager;
   }

   public final BikeRepository getBikeRepository() {
      return this.bikeRepository;
   }

   static {
      // Both unconfirmed and confirmed memberships count as active.
      ACTIVE_STATUSES = SetsKt.setOf(new MembershipStatus[]{MembershipStatus.UNCONFIRMED, MembershipStatus.CONFIRMED});
   }

   /**
    * Static access point for the active membership statuses; it holds no state of its own.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }

      /**
       * Returns the shared set built in the static initializer, the same instance on every call.
       */
      public final Set getActiveStatuses() {
         return WalletViewModel.ACTIVE_STATUSES;
      }
   }
}
