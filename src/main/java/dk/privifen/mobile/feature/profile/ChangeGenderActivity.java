/*
 * Lets the user pick a gender from a spinner and saves it through ProfileRepository, closing the
 * screen on success. onCreate binds and injects, builds one display label per entry of genders in
 * the same order, and preselects the user's current gender taken from AuthRepository. Selecting an
 * item stores it in newGender and shows the save action only when it differs from that starting
 * gender. Triggering the action through navListener calls saveGender. saveGender runs the update
 * off the main thread and reports back through showSuccess, the form error binder or showError.
 */
package dk.privifen.mobile.feature.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bike.AuthRepository;

import app.ui.binding.SpinnerBinding;

import dk.privifen.common.model.rest.data.enclosed.Gender;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.FormErrorBinder;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerFactory;

import app.network.StatusException;

import io.reactivex.functions.Consumer;

import app.profile.ProfileRepository;

import app.core.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ChangeGenderActivity extends BaseActivity {

  private final Logger logger = LoggerFactory.INSTANCE.getLogger(ChangeGenderActivity.class);

  public FormErrorBinder responseErrorManager;

  public AuthRepository authRepository;

  public ProfileRepository profileManager;

  /**
   * The order of choices is fixed, and spinner positions index into this list, so genderLabels
   * must keep the same order.
   */
  private final List<Gender> genders = CollectionsKt.listOf(new Gender[]{Gender.MALE, Gender.FEMALE, Gender.OTHER});

  /**
   * Set only by the spinner's selection listener; saveGender throws if it runs before any
   * selection.
   */
  private Gender newGender;

  private SpinnerBinding binding;

  private String screenName;

  /**
   * Starts empty and is replaced in onCreate before createAdapter runs, because the adapter is
   * built from whatever list this field holds at that moment.
   */
  private List<String> genderLabels = CollectionsKt.emptyList();

  /**
   * Bound to the layout as its view model: its show callback is the save action, and this class
   * sets its busy and visible flags.
   */
  private final ConsentStateHolder navListener = new ConsentStateHolder() {

    @Override
    public void show(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      ChangeGenderActivity.this.saveGender();
    }
  };

  /**
   * These static bridges expose private state and handlers to code outside the instance.
   */
  public static final List getGenders(ChangeGenderActivity activity) {
    return activity.genders;
  }

  public static final Logger getLogger(ChangeGenderActivity activity) {
    return activity.logger;
  }

  public static final Gender getNewGender(ChangeGenderActivity activity) {
    return activity.newGender;
  }

  public static final void onSaveRequested(ChangeGenderActivity activity) {
    activity.saveGender();
  }

  public static final void onSuccessEvent(ChangeGenderActivity activity) {
    activity.showSuccess();
  }

  public static final void onErrorEvent(ChangeGenderActivity activity) {
    activity.showError();
  }

  public static final void setNewGender(ChangeGenderActivity activity, Gender gender) {
    activity.newGender = gender;
  }

  /**
   * simple_list_item_1 renders the closed spinner, and simple_spinner_dropdown_item renders the
   * open list.
   */
  private final ArrayAdapter<String> createAdapter() {
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
      android.R.layout.simple_list_item_1, this.genderLabels);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    return adapter;
  }

  private final void setupBinding() {
    ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.vaimoo.barisharing.R.layout.change_gender_activity);
    Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");

    this.binding = (SpinnerBinding) viewDataBinding;

    // Injects the repositories and the error binder; this must happen before onCreate calls any of
    // their getters, which throw while the fields are null.
    getComponent().inject(this);

    SpinnerBinding binding = this.binding;
    SpinnerBinding binding2 = null;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    // Gives the layout navListener, so its save control can invoke show and reflect the busy and
    // visible flags.
    binding.setViewModel(this.navListener);
    SpinnerBinding binding3 = this.binding;
    if (binding3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      binding2 = binding3;
    }

    binding2.setLifecycleOwner(this);
  }

  private final void saveGender() {
    // Marks the form busy while the request runs; both the success path and the error path clear
    // it again.
    this.navListener.setBusy(true);

    ProfileRepository profileRepository = this.getProfileManager();
    Gender gender = this.newGender;
    if (gender == null) {
      Intrinsics.throwUninitializedPropertyAccessException("newGender");
      gender = null;
    }

    // The update runs on the IO scheduler and its result arrives on the main thread, where the
    // callbacks below may touch views.
    Single updateRequest = profileRepository
      .updateGender(gender)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());

    final Function1 onSuccess = new Function1<User, Unit>() {
      @Override
      public Unit invoke(User user) {
        logger.info("Gender is successfully changed");
        ChangeGenderActivity.this.showSuccess();
        return Unit.INSTANCE;
      }
    };

    // The lambdas adapt the Kotlin functions to RxJava Consumers through the static helpers below.
    Consumer onSuccessConsumer = o -> invokeSuccessCallback(onSuccess, o);

    final Function1 onError = new Function1<Throwable, Unit>() {
      @Override
      public Unit invoke(Throwable it) {
        logger.error("Error when change gender. " + it.getMessage());

        // Busy is cleared before anything else, so the user can correct the field errors and
        // retry.
        getNavListener().setBusy(false);
        // A StatusException keeps the screen open with its field errors shown; any other failure
        // goes to showError, which closes the screen.
        if (it instanceof StatusException) {
          getResponseErrorManager()
            .showErrors(((StatusException) it).getStatus().getErrors());
        } else {
          ChangeGenderActivity.this.showError();
        }
        return Unit.INSTANCE;
      }
    };

    // The subscription is kept in getDestroyDisposables() together with the activity's other
    // subscriptions.
    getDestroyDisposables().add(updateRequest
      .subscribe(onSuccessConsumer, o -> invokeErrorCallback(onError, o)));
  }

  /**
   * Null-checks the function, then forwards the emitted item unchanged; invokeErrorCallback does
   * the same for the Throwable.
   */
  private static final void invokeSuccessCallback(Function1 function, Object o) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");

    function.invoke(o);
  }

  private static final void invokeErrorCallback(Function1 function, Object o) {
    Intrinsics.checkNotNullParameter(function, "$tmp0");

    function.invoke(o);
  }

  private final void showSuccess() {
    this.navListener.setBusy(false);

    String string = this.getString(com.vaimoo.barisharing.R.string.view_profile_popup_gender_changed_title);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    showToast$default(this, string, com.vaimoo.barisharing.R.drawable.ic_done, 0, 4, (Object) null);
    // RESULT_OK (-1) tells the caller the gender changed; showError sets RESULT_CANCELED (0)
    // instead.
    setResult(-1);
    finish();
  }

  private final void showError() {
    String string = getString(com.vaimoo.barisharing.R.string.component_toast_unexpected_message);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    showToast$default(this, string, 0, 0, 6, (Object) null);
    setResult(0);
    finish();
  }

  private final void setupTopBar() {
    SpinnerBinding spinnerBinding = this.binding;
    SpinnerBinding binding;
    if (spinnerBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    } else {
      binding = spinnerBinding;
    }

    binding.topBar.setCallback(this);
    UiKitTopBar uiKitTopBar = binding.topBar;
    String string = this.getString(com.vaimoo.barisharing.R.string.view_change_gender_view_title);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    uiKitTopBar.setTitle(string);
  }

  @Override
  public String getAnalyticsScreenName() {
    return this.screenName;
  }

  public final AuthRepository getAuthRepository() {
    AuthRepository authRepository = this.authRepository;
    if (authRepository != null) {
      return authRepository;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("authRepository");
      return null;
    }
  }

  public final ProfileRepository getProfileManager() {
    ProfileRepository profileRepository = this.profileManager;
    if (profileRepository != null) {
      return profileRepository;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("profileManager");
      return null;
    }
  }

  public final FormErrorBinder getResponseErrorManager() {
    FormErrorBinder formErrorBinder = this.responseErrorManager;
    if (formErrorBinder != null) {
      return formErrorBinder;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("responseErrorManager");
      return null;
    }
  }

  public final ConsentStateHolder getNavListener() {
    return this.navListener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding comes first because injection happens there, and the getters below throw until it
    // has.
    this.setupBinding();
    this.setupTopBar();

    FormErrorBinder formErrorBinder = getResponseErrorManager();
    View findViewById = getWindow().getDecorView().findViewById(android.R.id.content);
    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
    formErrorBinder.bindLayout((ViewGroup) findViewById);
    // Hidden until a selection differs from the starting gender.
    this.navListener.setVisible(false);
    Iterable<Gender> $this$map$iv = (Iterable) this.genders;

    // Maps each gender to its localized label and keeps the list order; 10 is only the capacity
    // fallback for when the size is unknown.
    Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
    for (Gender it : $this$map$iv) {
      destination$iv$iv.add(AppUtils.instance.genderLabel(this, it));
    }

    this.genderLabels = (List<String>) destination$iv$iv;
    // A missing user leaves initialGender null, so nothing is preselected and any selection counts
    // as a change.
    User user = getAuthRepository().getUser();
    Gender initialGender = user != null ? user.getGender() : null;

    View findViewById2 = findViewById(com.vaimoo.barisharing.R.id.change_gender);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
    Spinner spinner = (Spinner) findViewById2;
    ArrayAdapter<String> adapter = this.createAdapter();
    spinner.setAdapter(adapter);
    if (initialGender != null) {
      // The preselection is found by label text: for an initial FEMALE, its label sits at index 1,
      // matching genders.get(1).
      spinner.setSelection(adapter.getPosition(AppUtils.instance.genderLabel(this, initialGender)));
    }

    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      // The save action is offered only when the selection differs from the stored gender.
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes genders directly: position 2 gives OTHER, and if the user started as
        // OTHER, the save action hides again.
        newGender = genders.get(position);
        Gender selected = ChangeGenderActivity.this.newGender;
        if (selected == null) {
          Intrinsics.throwUninitializedPropertyAccessException("newGender");
          selected = null;
        }
        // Enum constants are compared by identity.
        boolean changed = selected != initialGender;
        navListener.setVisible(changed);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        navListener.setVisible(false);
      }
    });
  }
}
