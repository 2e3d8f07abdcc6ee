/*
 * Shows the screen where the user accepts legal terms before going on to profile setup. onCreate
 * inflates the binding, labels required fields and wires the checkboxes. It then loads the terms
 * links off the main thread and fills the link texts on it. The four required checkbox flags
 * decide whether the consent state shows the submit control. Its show callback runs loadAndAccept,
 * which zips two AuthManager requests and passes success or failure to submitAcceptance. On
 * success the current user is fetched to build the profile steps still needed, and every
 * subscription goes into the destroy disposables.
 */
package dk.privifen.mobile.feature.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthManager;
import app.bike.TcAndPpLinksRepository;
import app.ui.binding.BookingDetailsBinding;
import app.profile.ProfileEditField;
import app.profile.ProfileScreen;
import app.profile.ProgressSteps;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.TcAndPpLinks;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ConsentStateHolder;
import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.text.StringsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AcceptTermsActivity extends BaseActivity {
    private String screenName;
    public AuthManager authManager;
    private final Logger logger;
    /**
     * Optional marketing opt-in. Its checkbox sets it, it is left out of the submit gate, and it
     * is sent with fetchPaymentData.
     */
    private boolean marketingChecked;
    /**
     * Shared with the layout through data binding. Its visible flag gates submission, and its busy
     * flag is set while the accept requests run.
     */
    private final ConsentStateHolder consentState;
    public TcAndPpLinksRepository termsRepository;
    private BookingDetailsBinding binding;
    /**
     * The four required flags start false. thirdPartyChecked and unfairChecked are also set to
     * true when their rows are hidden, so a hidden row never blocks submission.
     */
    private boolean tcChecked;
    private boolean ppChecked;
    private boolean unfairChecked;
    private boolean thirdPartyChecked;
    private boolean reload;

    public AcceptTermsActivity() {
        logger = LoggerFactory.INSTANCE.getLogger(AcceptTermsActivity.class);
        // The holder's show callback is the entry point for submission: it ignores the passed
        // context and starts loadAndAccept.
        consentState = new ConsentStateHolder() {
            @Override
            public void show(Context context) {
                callLoadAndAccept(AcceptTermsActivity.this);
            }
        };
    }

    /**
     * Static forwarders that let the callbacks in this class reach private members through the
     * activity instance.
     */
    public static final BookingDetailsBinding bindingOf(AcceptTermsActivity acceptTermsActivity) {
        return acceptTermsActivity.binding;
    }

    public static final void callSubmitAcceptance(AcceptTermsActivity acceptTermsActivity, boolean success) {
        acceptTermsActivity.submitAcceptance(success);
    }

    public static final void callShowLoading(AcceptTermsActivity acceptTermsActivity, boolean loading) {
        acceptTermsActivity.showLoading(loading);
    }

    public static final void callLoadAndAccept(AcceptTermsActivity acceptTermsActivity) {
        acceptTermsActivity.loadAndAccept();
    }

    /**
     * Each required checkbox feeds its own update method, while marketing only stores its value.
     * This must run after inflateBinding, because binding is unset before that.
     */
    private final void bindCheckListeners() {
        AcceptTermsActivity activity = this;
        binding.termsCheckBox.setOnCheckedChangeListener((button, checked) -> bindCheckListeners$lambda$0(activity, button, checked));
        binding.privacyCheckBox.setOnCheckedChangeListener((button, checked) -> bindCheckListeners$lambda$1(activity, button, checked));
        binding.unfairTermsCheckBox.setOnCheckedChangeListener((button, checked) -> bindCheckListeners$lambda$2(activity, button, checked));
        binding.thirdPartiesCheckBox.setOnCheckedChangeListener((button, checked) -> bindCheckListeners$lambda$3(activity, button, checked));
        binding.marketingCheckBox.setOnCheckedChangeListener((button, checked) -> bindCheckListeners$lambda$4(activity, button, checked));
    }

    private static final void bindCheckListeners$lambda$0(AcceptTermsActivity acceptTermsActivity, CompoundButton compoundButton, boolean checked) {
        acceptTermsActivity.updateTermsState(checked);
    }

    private static final void bindCheckListeners$lambda$1(AcceptTermsActivity acceptTermsActivity, CompoundButton compoundButton, boolean checked) {
        acceptTermsActivity.updatePrivacyState(checked);
    }

    private static final void bindCheckListeners$lambda$2(AcceptTermsActivity acceptTermsActivity, CompoundButton compoundButton, boolean checked) {
        acceptTermsActivity.updateUnfairState(checked);
    }

    private static final void bindCheckListeners$lambda$3(AcceptTermsActivity acceptTermsActivity, CompoundButton compoundButton, boolean checked) {
        acceptTermsActivity.updateThirdPartyState(checked);
    }

    private static final void bindCheckListeners$lambda$4(AcceptTermsActivity acceptTermsActivity, CompoundButton compoundButton, boolean checked) {
        acceptTermsActivity.marketingChecked = checked;
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }

    public final AuthManager getAuthManager() {
        return authManager;
    }

    public final TcAndPpLinksRepository getTermsRepository() {
        return termsRepository;
    }

    private final void disableSubmit() {
        consentState.setVisible(false);
    }

    private final void inflateBinding() {
        // setContentView inflates and attaches the layout, and the returned binding is cast to the
        // generated binding type.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_accept_terms);
        binding = (BookingDetailsBinding) contentBinding;
        // Injection runs here, ahead of setupLegalLinks, which is the first method to read
        // getTermsRepository.
        getActivitySubcomponent().inject(this);
        // A lifecycle owner lets the layout observe the consent state's LiveData.
        binding.setConsentState(this.consentState);
        binding.setLifecycleOwner(this);
    }

    private final void loadAndAccept() {
        // Busy stays set until submitAcceptance clears it, whichever way the requests end.
        consentState.setBusy(true);
        AuthManager authManager = getAuthManager();
        boolean reloadTerms = reload;
        // Language code of the default locale, for example "en".
        String language = Locale.getDefault().getLanguage();
        // Both answers are taken on the main thread, where the zip function below updates the
        // consent state's LiveData (Retrofit hands answers to the main thread only on a device).
        Single subscribeOn = authManager.fetchLanguageSettings(reloadTerms, language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The marketing choice is read once, when the request is built, so later checkbox changes
        // don't reach this request.
        Single subscribeOn2 = getAuthManager().fetchPaymentData(marketingChecked).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Acceptance is submitted once both requests have completed
        Function2 onBothDone = (first, second) -> {
            callSubmitAcceptance(this, true);
            return Unit.INSTANCE;
        };
        // The two requests are zipped. Acceptance is submitted as success only after both emit. An
        // error from either one reports failure, and results are handled on the AndroidSchedulers.mainThread()
        // scheduler.
        Single observeOn = Single.zip(subscribeOn, subscribeOn2, (obj, obj2) -> loadAndAccept$lambda$16(onBothDone, obj, obj2)).observeOn(AndroidSchedulers.mainThread());
        // The zipped value is discarded, because only the fact that both requests succeeded
        // matters.
        Function1 ignoreResult = NoOpConsumer.INSTANCE;
        Function1 onError = error -> {
            callSubmitAcceptance(this, false);
            return Unit.INSTANCE;
        };
        Disposable subscribe = observeOn.subscribe(obj -> loadAndAccept$lambda$17(ignoreResult, obj), obj -> loadAndAccept$lambda$18(onError, obj));
        getDestroyDisposables().add(subscribe);
    }

    /**
     * Adapters from the RxJava callbacks to the Kotlin Function objects built above.
     */
    private static final Unit loadAndAccept$lambda$16(Function2 function2, Object obj, Object obj2) {
        return (Unit) function2.invoke(obj, obj2);
    }

    private static final void loadAndAccept$lambda$17(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void loadAndAccept$lambda$18(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private final void setupLegalLinks() {
        // Loading covers the content until the links request answers, whether it succeeds or
        // fails.
        showLoading(true);
        // A configured third-parties URL becomes a tappable link in its row, and a blank one hides
        // the row.
        if (!StringsKt.isBlank(getConfig().getThirdPartiesUrl())) {
            String linkText = getString(R.string.view_third_parties_link);
            String titleText = getString(R.string.view_third_parties_title, linkText);
            SpannableString thirdPartiesSpan = ViewSpanUtils.linkifyTextDefaults$default(titleText, this, linkText, getConfig().getThirdPartiesUrl(), ContextCompat.getColor(this, R.color.primaryGradientEnd), false, 16, null);
            binding.thirdPartiesText.setText(thirdPartiesSpan);
            binding.thirdPartiesText.setLinksClickable(true);
            // LinkMovementMethod makes the clickable spans respond to taps.
            binding.thirdPartiesText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            LinearLayout linearLayout = binding.thirdParties;
            ViewSpanUtils.setViewVisibilityDefaults$default(linearLayout, false, 0, 2, null);
            // No third-parties row: treat it as accepted
            thirdPartyChecked = true;
        }
        CompositeDisposable destroyDisposables = getDestroyDisposables();
        // Links are fetched on the io scheduler and handled on the main thread, because the
        // callback edits views.
        Single subscribeOn = getTermsRepository().loadLinks().subscribeOn(Schedulers.io());
        Function1 onLinksLoaded = result -> {
            TcAndPpLinks links = (TcAndPpLinks) result;
            String tc = links.getTc();
            // The callback stops early only when both tc and pp are null or blank: loading is
            // hidden and the link texts stay unset. If just one is missing, its link is still
            // built with an empty URL.
            if (tc == null || StringsKt.isBlank(tc)) {
                String pp = links.getPp();
                if (pp == null || StringsKt.isBlank(pp)) {
                    callShowLoading(this, false);
                    return Unit.INSTANCE;
                }
            }
            String termsTitle = getString(R.string.generic_terms_and_conditions);
            String tcValue = links.getTc();
            String termsUrl = tcValue == null ? "" : tcValue;
            String privacyTitle = getString(R.string.generic_privacy_policy);
            String ppValue = links.getPp();
            String privacyUrl = ppValue == null ? "" : ppValue;
            String unfairTitle = getString(R.string.generic_unfair_terms);
            String termsAccept = getString(R.string.view_terms_and_conditions_update_accept, termsTitle);
            SpannableString termsSpan = ViewSpanUtils.linkifyTextDefaults$default(termsAccept, this, termsTitle, termsUrl, ContextCompat.getColor(this, R.color.primaryGradientEnd), false, 16, null);
            String privacyAccept = getString(R.string.view_terms_and_conditions_update_accept, privacyTitle);
            SpannableString privacySpan = ViewSpanUtils.linkifyTextDefaults$default(privacyAccept, this, privacyTitle, privacyUrl, ContextCompat.getColor(this, R.color.primaryGradientEnd), false, 16, null);
            callShowLoading(this, false);
            String ut = links.getUt();
            // Any non-null unfair-terms value, even an empty one, shows the row; only null hides
            // it.
            if (ut != null) {
                String unfairAccept = getString(R.string.view_terms_and_conditions_update_accept, unfairTitle);
                SpannableString unfairSpan = ViewSpanUtils.linkifyTextDefaults$default(unfairAccept, this, unfairTitle, ut, ContextCompat.getColor(this, R.color.primaryGradientEnd), false, 16, null);
                bindingOf(this).unfairTermsText.setLinksClickable(true);
                bindingOf(this).unfairTermsText.setText(unfairSpan);
                bindingOf(this).unfairTermsRequiredLabel.setText("* " + getString(R.string.generic_required_field));
                bindingOf(this).unfairTermsText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // No unfair-terms link: hide the row and treat it as accepted
                bindingOf(this).unfairTermsText.setVisibility(8);
                bindingOf(this).unfairTermsCheckBox.setVisibility(8);
                // If the box was unchecked, this fires its listener, which bindCheckListeners set
                // earlier in onCreate. That runs updateUnfairState(true), so the hidden row counts
                // as accepted.
                bindingOf(this).unfairTermsCheckBox.setChecked(true);
                bindingOf(this).unfairTermsRequiredLabel.setVisibility(8);
            }
            bindingOf(this).termsText.setLinksClickable(true);
            bindingOf(this).termsText.setText(termsSpan);
            bindingOf(this).termsRequiredLabel.setText("* " + getString(R.string.generic_required_field));
            bindingOf(this).termsText.setMovementMethod(LinkMovementMethod.getInstance());
            bindingOf(this).privacyText.setLinksClickable(true);
            bindingOf(this).privacyText.setText(privacySpan);
            bindingOf(this).privacyRequiredLabel.setText("* " + getString(R.string.generic_required_field));
            bindingOf(this).privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            return Unit.INSTANCE;
        };
        // On failure the loading view is hidden so the screen does not stay on it.
        Disposable subscribe = subscribeOn.observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> setupLegalLinks$lambda$7(onLinksLoaded, obj), error -> callShowLoading(this, false));
        destroyDisposables.add(subscribe);
    }

    private static final void setupLegalLinks$lambda$7(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * Labels the required-fields note and hides the extra section and its hint (8 is View.GONE).
     */
    private final void setupRequiredLabels() {
        binding.requiredFieldsLabel.setText("* " + getString(R.string.generic_required_field));
        binding.extraSection.setVisibility(8);
        binding.extraHint.setVisibility(8);
    }

    /**
     * Swaps loading and content so that exactly one of them is visible (0 is View.VISIBLE, 8 is
     * View.GONE).
     */
    private final void showLoading(boolean loading) {
        if (loading) {
            binding.loadingView.setVisibility(0);
            binding.contentView.setVisibility(8);
            return;
        }
        binding.loadingView.setVisibility(8);
        binding.contentView.setVisibility(0);
    }

    private final void submitAcceptance(boolean success) {
        // Busy is cleared first on both outcomes, ending the state that loadAndAccept set.
        consentState.setBusy(false);
        if (success) {
            CompositeDisposable destroyDisposables = getDestroyDisposables();
            Single subscribeOn = getAuthManager().fetchCurrentUser().subscribeOn(Schedulers.io());
            Function1 onUserLoaded = result -> {
                User user = (User) result;
                // Steps always start with NAME, and PHONE and CREDIT_CARD are added only when
                // still needed. Example: a user with a validated phone and no active card gets
                // [NAME, CREDIT_CARD]. If phone validation is disabled in config, PHONE is never
                // added.
                List list = CollectionsKt.mutableListOf(new ProfileEditField[]{ProfileEditField.NAME});
                if (!user.isPhoneValidated() && getConfig().isPhoneValidationEnabled()) {
                    list.add(ProfileEditField.PHONE);
                }
                if (!user.getHasActiveCreditCard()) {
                    list.add(ProfileEditField.CREDIT_CARD);
                }
                getNavigator().openProfileSteps(this, new ProgressSteps(list), ProfileEditField.APP, ProfileScreen.ACCEPT_TERMS);
                return Unit.INSTANCE;
            };
            Function1 onError = error -> {
                // A failed user fetch shows the unexpected-error toast, then reopens the accept
                // dialog through ShowDialogAction.
                handleError(new ShowDialogAction(this));
                return Unit.INSTANCE;
            };
            Disposable subscribe = subscribeOn.observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> submitAcceptance$lambda$10(onUserLoaded, obj), obj -> submitAcceptance$lambda$11(onError, obj));
            destroyDisposables.add(subscribe);
        } else {
            // A failed accept request only shows the toast, and the screen stays open with busy
            // cleared.
            String string = getString(R.string.component_toast_unexpected_message);
            BaseActivity.showToast$default(this, string, 0, 0, 6, null);
        }
    }

    /**
     * A request failed: the user is told, and the action offers the step again.
     */
    private final void handleError(Function0<Unit> action) {
        BaseActivity.showToast$default(this, getString(R.string.component_toast_unexpected_message), 0, 0, 6, null);
        action.invoke();
    }

    private static final void submitAcceptance$lambda$10(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    private static final void submitAcceptance$lambda$11(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    /**
     * Each update method stores its flag and recomputes visibility from all four required flags,
     * so submission shows only when every one is true. Example: with tc, pp and third-party
     * checked, unchecking unfair hides submission, and checking it again shows it.
     */
    private final void updatePrivacyState(boolean checked) {
        ppChecked = checked;
        consentState.setVisible(checked && tcChecked && unfairChecked && thirdPartyChecked);
    }

    private final void updateTermsState(boolean checked) {
        tcChecked = checked;
        consentState.setVisible(checked && ppChecked && unfairChecked && thirdPartyChecked);
    }

    private final void updateThirdPartyState(boolean checked) {
        thirdPartyChecked = checked;
        consentState.setVisible(checked && tcChecked && ppChecked && unfairChecked);
    }

    private final void updateUnfairState(boolean checked) {
        unfairChecked = checked;
        consentState.setVisible(checked && tcChecked && ppChecked && thirdPartyChecked);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters. The binding must exist before labels and listeners are set, and the
        // listeners must be in place before the links callback checks the hidden unfair box
        // through them.
        super.onCreate(bundle);
        inflateBinding();
        setupRequiredLabels();
        bindCheckListeners();
        setupLegalLinks();
        // Submission starts hidden and comes back only when an update method finds all four flags
        // true.
        disableSubmit();
    }
}
