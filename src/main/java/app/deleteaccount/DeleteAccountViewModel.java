/*
 * Drives the account-deletion screen: it exposes a DeleteState and a loading flag as LiveData and
 * keeps the reason to send. deleteAccount sends the reason through AuthManager and, on success,
 * reloads the current user. The reload ends in DeleteSuccessCallback (DELETED_SENT) or
 * DeleteErrorCallback (ERROR_DELETE), while a failed request goes straight to ERROR_DELETE, and
 * each of these paths clears loading. Every subscription is added to the composite from
 * getDisposables. The remaining methods read through to AuthManager and GeofenceRepository or set
 * the reason and state directly.
 */
package app.deleteaccount;

import androidx.lifecycle.MutableLiveData;

import app.auth.AuthManager;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;

import dk.privifen.mobile.ui.BaseViewModel;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class DeleteAccountViewModel extends BaseViewModel {

   private final AuthManager authManager;
   private final GeofenceRepository geoFenceRepository;
   private final TenantSettings settingsRepository;
   /**
    * Starts as "Other"; only setReason changes it, and deleteAccount reads it at the moment it is
    * called.
    */
   private String reason;
   private final MutableLiveData<DeleteState> state;
   /**
    * No initial value, so getValue returns null until deleteAccount or revokeDeletion sets it.
    */
   private final MutableLiveData<Boolean> loading;

   public DeleteAccountViewModel(AuthManager authManager, GeofenceRepository geoFenceRepository, TenantSettings settingsRepository) {
      super();
      this.authManager = authManager;
      this.geoFenceRepository = geoFenceRepository;
      this.settingsRepository = settingsRepository;
      this.reason = "Other";
      this.state = new MutableLiveData<>(DeleteState.ACTIVE);
      this.loading = new MutableLiveData<>();
   }

   /**
    * Lets the local handler class inside deleteAccount reach the private authManager.
    */
   public static final AuthManager getAuthManager(DeleteAccountViewModel viewModel) {
      return viewModel.authManager;
   }

   private static final void invokeRequestSent(Function1 callback, Object result) {
      callback.invoke(result);
   }

   private static final void invokeRequestFailed(Function1 callback, Object error) {
      callback.invoke(error);
   }

   // Once the deletion request is accepted, the current user is fetched again before the state changes.
   public final void deleteAccount() {
      this.loading.setValue(Boolean.TRUE);
      CompositeDisposable disposables = getDisposables();
      // The call runs on the IO scheduler and results come back on the main thread, which the
      // handlers need because they call setValue.
      Single deleteRequest = authManager.requestReason(this.reason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      final class RequestSentHandler extends Lambda implements Function1 {
         RequestSentHandler() {
            super(1);
         }

         private static void invokeSuccess(Function1 callback, Object user) {
            callback.invoke(user);
         }

         private static void invokeError(Function1 callback, Object error) {
            callback.invoke(error);
         }

         /**
          * Runs on the main thread after the request succeeds; the reload is a separate Single
          * with its own success and error handlers.
          */
         public final void onRequestSent(Unit unit) {
            CompositeDisposable userDisposables = DeleteAccountViewModel.this.getDisposables();
            Single userRequest = DeleteAccountViewModel.getAuthManager(DeleteAccountViewModel.this)
                  .fetchCurrentUser()
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread());
            Function1 deleteSuccessCallback = new DeleteSuccessCallback(DeleteAccountViewModel.this);
            Consumer onUserLoaded = o -> invokeSuccess(deleteSuccessCallback, o);
            Function1 deleteErrorCallback = new DeleteErrorCallback(DeleteAccountViewModel.this);
            userDisposables.add(userRequest.subscribe(onUserLoaded, o -> invokeError(deleteErrorCallback, o)));
         }

         @Override
         public Object invoke(Object o) {
            onRequestSent((Unit) o);
            return Unit.INSTANCE;
         }
      }
      Function1 requestSent = new RequestSentHandler();
      Consumer onRequestSent = o -> invokeRequestSent(requestSent, o);
      final class RequestFailedHandler extends Lambda implements Function1 {
         RequestFailedHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o) {
            // Casts the argument to Throwable and calls the typed overload below.
            invoke((Throwable) o);
            return Unit.INSTANCE;
         }

         /**
          * Matches DeleteErrorCallback, so a failed request and a failed reload end in the same
          * state.
          */
         public final void invoke(Throwable e) {
            DeleteAccountViewModel.this.getLoading().setValue(Boolean.FALSE);
            DeleteAccountViewModel.this.getState().setValue(DeleteState.ERROR_DELETE);
         }
      }
      Function1 requestFailed = new RequestFailedHandler();
      // Subscribing starts the request; the disposable joins the composite, so clearing the
      // composite cancels the work.
      disposables.add(deleteRequest.subscribe(onRequestSent, o -> invokeRequestFailed(requestFailed, o)));
   }

   public final String getUserEmail() {
      return this.authManager.getExpirationDate();
   }

   public final MutableLiveData<DeleteState> getState() {
      return this.state;
   }

   public final Pair<String, String> getGeoFenceData() {
      return this.geoFenceRepository.getCustomerCareOpenHoursWithTimeZone();
   }

   public final MutableLiveData<Boolean> getLoading() {
      return this.loading;
   }

   /**
    * Changes local state only, with no request made here: loading goes to true and state to
    * REVOKE.
    */
   public final void revokeDeletion() {
      this.loading.setValue(Boolean.TRUE);
      this.state.setValue(DeleteState.REVOKE);
   }

   public final void setReason(String reason) {
      this.reason = reason;
   }
}
