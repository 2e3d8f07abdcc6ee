/*
 * Holds an editable birth date seeded from the signed-in user, checks it and saves it through
 * ProfileRepository. The constructor fills birthDate from the user and hides the loader, whose
 * show callback is the entry point that starts a save. submitBirthDate validates first, and
 * validating also sets the loader's visibility. It then marks the loader busy, runs the update off
 * the main thread and handles the result on it. It clears busy in every outcome and reports
 * success or failure through eventMessage.
 */
package app.profile;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.eventMessage.EventMessage;
import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import kotlin.text.StringsKt;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import app.bike.AuthRepository;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BirthDateViewModel extends BaseViewModel {
   private final ProfileRepository profileManager;
   private final AuthRepository authRepository;
   /**
    * Holds a String or null; submitBirthDate and validateBirthDate both cast its value to text.
    */
   private final MutableLiveData birthDate;
   private MutableLiveData eventMessage;
   private ConsentStateHolder loader;

   public BirthDateViewModel(ProfileRepository profileManager, AuthRepository authRepository) {
      Intrinsics.checkNotNullParameter(profileManager, "profileManager");
      Intrinsics.checkNotNullParameter(authRepository, "authRepository");
      this.profileManager = profileManager;
      this.authRepository = authRepository;
      this.birthDate = new MutableLiveData();
      this.eventMessage = new MutableLiveData();
      // The context is only null-checked, so calling show on this holder always starts a save
      // attempt.
      this.loader = new ConsentStateHolder() {
         @Override
         public void show(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            BirthDateViewModel.this.submitBirthDate();
         }
      };
      User user = authRepository.getUser();
      // With no signed-in user the date stays null, so validation fails until the UI supplies a
      // value.
      this.birthDate.setValue(user != null ? user.getBirthDate() : null);
      this.loader.setVisible(false);
   }

   /**
    * Target of doFinally, so busy is cleared whether the save succeeds, fails or is disposed.
    */
   private static final void hideLoader(BirthDateViewModel this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.loader.setBusy(false);
   }

   /**
    * Lets an Rx Consumer forward each emitted value to a Kotlin Function1; invokeError below does
    * the same for errors.
    */
   private static final void invokeSuccess(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(p0);
   }

   private static final void invokeError(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(p0);
   }

   public final MutableLiveData getBirthDate() {
      return this.birthDate;
   }

   /**
    * Reads the stored user rather than the LiveData, so unsaved edits in birthDate are not
    * reflected here.
    */
   public final String fetchBirthDate() {
      User user = this.authRepository.getUser();
      return user != null ? user.getBirthDate() : null;
   }

   public final MutableLiveData getEventMessage() {
      return this.eventMessage;
   }

   public final ConsentStateHolder getLoader() {
      return this.loader;
   }

   public final void submitBirthDate() {
      // An invalid value returns here without touching busy or starting a request.
      if (this.validateBirthDate()) {
         this.loader.setBusy(true);
         ProfileRepository repository = this.profileManager;
         Object value = this.birthDate.getValue();
         // Cannot fail here, because validation above has just confirmed the value is neither null
         // nor blank.
         Intrinsics.checkNotNull(value);
         // Work runs on the io scheduler and results are observed on the main thread, which the
         // LiveData setValue calls in the handlers require.
         Single request = repository.updateBirthDate((String)value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
         final BirthDateViewModel viewModel = this;
         // Chained after observeOn, so the busy flag is cleared after the success or error handler
         // has run.
         request = request.doFinally(() -> BirthDateViewModel.hideLoader(viewModel));
         final class OnBirthDateSaved extends Lambda implements Function1 {
            OnBirthDateSaved() {
               super(1);
            }

            public final void handle(User it) {
               // A success event carries true and no throwable; the returned User is ignored.
               BirthDateViewModel.this.getEventMessage().setValue(new EventMessage(true, null, null, 6, null));
            }

            @Override
            public Object invoke(Object p0) {
               this.handle((User)p0);
               return Unit.INSTANCE;
            }
         }
         final Function1 onSuccess = new OnBirthDateSaved();
         Consumer successConsumer = new Consumer() {
            public final void accept(Object p0) {
               BirthDateViewModel.invokeSuccess(onSuccess, p0);
            }
         };
         final class OnBirthDateFailed extends Lambda implements Function1 {
            OnBirthDateFailed() {
               super(1);
            }

            public final void handle(Throwable it) {
               // A failure event carries false plus the throwable, so observers can show the
               // cause.
               BirthDateViewModel.this.getEventMessage().setValue(new EventMessage(false, null, it, 2, null));
            }

            @Override
            public Object invoke(Object p0) {
               this.handle((Throwable)p0);
               return Unit.INSTANCE;
            }
         }
         final Function1 onError = new OnBirthDateFailed();
         Disposable disposable = request.subscribe(successConsumer, new Consumer() {
            public final void accept(Object p0) {
               BirthDateViewModel.invokeError(onError, p0);
            }
         });
         Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
         // Keeping the subscription in the base view model's container lets the base class own its
         // lifetime.
         this.getDisposables().add(disposable);
      }
   }

   /**
    * Blank includes whitespace-only text, so two spaces count as invalid and hide the loader,
    * while any visible character passes.
    */
   public final boolean validateBirthDate() {
      CharSequence value = (CharSequence)this.birthDate.getValue();
      boolean valid = !(value == null || StringsKt.isBlank(value));
      this.loader.setVisible(valid);
      return valid;
   }
}
