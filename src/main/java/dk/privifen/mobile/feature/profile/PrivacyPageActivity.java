/*
 * Shows the privacy page. The page holds two sentences with tappable links, the time the
 * data-sharing consent was last changed, and a consent control whose submit button appears only
 * after the value changes. onCreate inflates the layout, injects dependencies, fills the top bar
 * and texts, asks the view model to refresh consent, then observes it. A saved-consent event shows
 * a confirmation and closes the screen.
 */
package dk.privifen.mobile.feature.profile;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.vaimoo.barisharing.R;

import app.ui.binding.SettingsPrivacyBinding;

import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.UiKitTopBar;

import app.profile.DataSharingViewModel;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import app.core.AppUtils;

public final class PrivacyPageActivity extends BaseActivity {
    private String screenName;
    /**
     * Set in initBinding; getBinding throws UninitializedPropertyAccessException if it is read
     * earlier.
     */
    public SettingsPrivacyBinding binding;
    /**
     * Filled by injection in initBinding; getViewModel throws until then.
     */
    public DataSharingViewModel viewModel;

    private final void bindPrivacyTexts() {
        String privacyLink = getString(R.string.view_privacy_page_privacy_text_hyperlink);
        Intrinsics.checkNotNullExpressionValue(privacyLink, "getString(...)");
        // The hyperlink word is formatted into its sentence, then linkifyText turns that substring
        // into a link to the view model's settings value, drawn in black.
        CharSequence linkedText = ViewSpanUtils.linkifyText(getString(R.string.view_privacy_page_privacy_text, privacyLink), this, privacyLink, getViewModel().getSettingsValue(), ContextCompat.getColor(this, R.color.generic_black), true);
        getBinding().privacyText.setText(linkedText);
        // LinkMovementMethod is needed for taps to reach the link spans; without it the text shows
        // but is not clickable.
        getBinding().privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        String thirdPartiesLink = getString(R.string.view_privacy_page_link_third_parties_hyperlink);
        Intrinsics.checkNotNullExpressionValue(thirdPartiesLink, "getString(...)");
        // Same pattern, linking to the third-parties URL from config.
        CharSequence linkedText2 = ViewSpanUtils.linkifyText(getString(R.string.view_privacy_page_link_third_parties, thirdPartiesLink), this, thirdPartiesLink, getConfig().getThirdPartiesUrl(), ContextCompat.getColor(this, R.color.generic_black), true);
        getBinding().thirdPartiesText.setText(linkedText2);
        getBinding().thirdPartiesText.setMovementMethod(LinkMovementMethod.getInstance());
        String consentDate = getViewModel().getDataSharingConsentDate();
        // shown acts as a flag: Unit when the date line was filled, null when there is no consent
        // date.
        Unit shown;
        if (consentDate != null) {
            TextView lastModify = getBinding().lastModify;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            Object[] objArr = new Object[2];
            objArr[0] = getString(R.string.view_privacy_page_last_modify);
            objArr[1] = AppUtils.instance.reformatDate(consentDate, "dd/MM/yyyy - HH:mm");
            // Gives the label, a space, then the date reformatted to day/month/year - hour:minute.
            String stringFormat = String.format("%s %s", Arrays.copyOf(objArr, 2));
            Intrinsics.checkNotNullExpressionValue(stringFormat, "format(...)");
            lastModify.setText(stringFormat);
            shown = Unit.INSTANCE;
        } else {
            shown = null;
        }
        // Without a consent date the last-modified line is hidden
        if (shown == null) {
            TextView lastModify2 = getBinding().lastModify;
            Intrinsics.checkNotNullExpressionValue(lastModify2, "lastModify");
            // Mask 2 leaves the third argument at its default.
            ViewSpanUtils.setViewVisibilityDefaults(lastModify2, false, 0, 2, null);
        }
    }

    /**
     * Both observers use this activity as lifecycle owner, so LiveData stops delivering to them
     * once it is destroyed.
     */
    private final void observeViewModel() {
        LiveData<Boolean> consentSaved = getViewModel().getConsentSavedLiveData();
        final class SavedHandler extends Lambda implements Function1 {
            SavedHandler() {
                super(1);
            }

            public final void onConsentSaved(Boolean bool) {
                // A null emission throws NullPointerException here.
                Intrinsics.checkNotNull(bool);
                // Only true triggers the confirmation and finish(); false is ignored.
                if (bool.booleanValue()) {
                    PrivacyPageActivity activity = PrivacyPageActivity.this;
                    String message = activity.getString(R.string.view_privacy_page_date_save);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    BaseActivity.showMessage$default(activity, message, R.drawable.ic_done, 0, 4, null);
                    PrivacyPageActivity.this.finish();
                }
            }

            @Override
            public Object invoke(Object p1) {
                onConsentSaved((Boolean) p1);
                return Unit.INSTANCE;
            }
        }
        SavedHandler savedHandler = new SavedHandler();
        consentSaved.observe(this, new FunctionObserver(savedHandler));
        LiveData<Boolean> consentChange = getViewModel().getConsentLiveData();
        final class ConsentChangeHandler extends Lambda implements Function1 {
            ConsentChangeHandler() {
                super(1);
            }

            public final void onConsentChanged(Boolean bool) {
                // The button is visible only when the emitted value differs from the stored
                // consent: with true stored, an emitted false shows it and an emitted true hides
                // it. While stored consent is null nothing changes.
                Boolean consent = PrivacyPageActivity.this.getViewModel().getDataSharingConsent();
                if (consent != null) {
                    PrivacyPageActivity.this.getViewModel().getSubmitButton().setVisible(!Intrinsics.areEqual(bool, PrivacyPageActivity.this.getViewModel().getDataSharingConsent()));
                }
            }

            @Override
            public Object invoke(Object p1) {
                onConsentChanged((Boolean) p1);
                return Unit.INSTANCE;
            }
        }
        ConsentChangeHandler consentChangeHandler = new ConsentChangeHandler();
        consentChange.observe(this, new FunctionObserver(consentChangeHandler));
    }

    public final SettingsPrivacyBinding getBinding() {
        // The return below is never reached, because the call before it throws.
        SettingsPrivacyBinding settingsPrivacyBinding = this.binding;
        if (settingsPrivacyBinding != null) {
            return settingsPrivacyBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final DataSharingViewModel getViewModel() {
        DataSharingViewModel dataSharingViewModel = this.viewModel;
        if (dataSharingViewModel != null) {
            return dataSharingViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Order matters: the binding must exist before inject, and inject must run before
     * getViewModel, which would otherwise throw. setLifecycleOwner lets LiveData in the layout
     * update the views.
     */
    private final void initBinding() {
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_page);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "setContentView(...)");
        setBinding((SettingsPrivacyBinding) dataBinding);
        getActivitySubcomponent().inject(this);
        getBinding().setViewModel(getViewModel());
        getBinding().setLifecycleOwner(this);
    }

    public final void setBinding(SettingsPrivacyBinding settingsPrivacyBinding) {
        Intrinsics.checkNotNullParameter(settingsPrivacyBinding, "<set-?>");
        this.binding = settingsPrivacyBinding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initBinding();
        getBinding().topBar.setCallback(this);
        UiKitTopBar topBar = getBinding().topBar;
        String title = getString(R.string.generic_privacy);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        topBar.setTitle(title);
        // postValue delivers the value on the main thread later, not during this call.
        getViewModel().getErrorMessage().postValue(getString(R.string.generic_save));
        bindPrivacyTexts();
        getViewModel().refreshConsent();
        observeViewModel();
    }

    @Override
    public String getAnalyticsScreenName() {
        return screenName;
    }
}
