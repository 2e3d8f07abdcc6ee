/*
 * Shows and maintains the user's profile screen. It inflates a data-bound layout, wires the
 * injected WalletViewModel into it, and observes the view model's profile, payment-state, loading,
 * error and wallet LiveData. Each non-null profile emission is rebound by bindProfile, which sets
 * visibility, labels and click handlers for the account buttons, the payment-method and
 * profile-info blocks, and the terms, privacy and unfair-terms links. Profile edits open screens
 * through the navigator with request codes, and their results reload the profile. Payment-method
 * taps either open the wallet or start payment setup, and payment outcomes refresh the profile or
 * show an error dialog.
 */
package dk.privifen.mobile.feature.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import app.analytics.ScreenName;
import app.analytics.UiAction;

import com.vaimoo.barisharing.R;

import app.core.ConsumableValue;

import app.ui.binding.MyProfileBinding;

import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import dk.privifen.mobile.feature.payment.PaymentManager;
import dk.privifen.mobile.model.TcAndPpLinks;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseActivity;
import dk.privifen.mobile.ui.IntentNavigator;
import dk.privifen.mobile.ui.TermsLinkSpan;
import dk.privifen.mobile.ui.TripStateListener;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.UiKitMyProfileButton;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;
import dk.privifen.mobile.ui.widget.myProfile.MyProfileInfoContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.Logger;
import logging.LoggerFactory;

import app.profile.ProfileData;
import app.profile.ProfileRepository;
import app.profile.ProfileScreen;
import app.profile.WalletViewModel;

import app.widget.BooleanListener;
import app.widget.ProfileActionListener;

/**
 * Implements TripStateListener by forwarding each callback, with its id, to a
 * TripStateListenerDefaults helper.
 */
public final class MyProfileActivity extends FlowActivity implements TripStateListener {

    /**
     * Holder type with only constructors and no fields; the single static instance below is its
     * only use here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned in inflateBinding. Every read below checks it for null and throws
     * UninitializedPropertyAccessException, so any method that touches it must run after onCreate
     * has called inflateBinding.
     */
    private MyProfileBinding binding;
    /**
     * Mirrors the latest non-null value of the view model's wallet-enabled LiveData, written only
     * through setBusyFlag.
     */
    private boolean busy;

    private final Logger logger = LoggerFactory.INSTANCE.getLogger(MyProfileActivity.class);

    public ProfileRepository viewModelFactory;
    /**
     * Filled by injection in inflateBinding; read through getViewModel, which throws while it is
     * still null.
     */
    public WalletViewModel viewModel;

    /**
     * Static bridges that let the anonymous listeners and PaymentMethodAction reach private
     * members; each one forwards to the named instance method or field.
     */
    public static final void setInteractive(MyProfileActivity this$0, boolean z) {
        this$0.updateButtonStates(z);
    }

    public static final void onProfileChanged(MyProfileActivity this$0, ProfileData profileData) {
        this$0.bindProfile(profileData);
    }

    public static final MyProfileBinding getBinding(MyProfileActivity this$0) {
        return this$0.binding;
    }

    public static final Logger getLogger(MyProfileActivity this$0) {
        return this$0.logger;
    }

    /**
     * Called by PaymentMethodAction.invokeAction with the flag it captured when the payment-method
     * block reported a tap.
     */
    public static final void onPaymentMethodAction(MyProfileActivity this$0, boolean z) {
        this$0.handlePaymentMethodClick(z);
    }

    public static final void onErrorMessage(MyProfileActivity this$0, String str) {
        this$0.showPaymentErrorDialog(str);
    }

    public static final void onRefreshRequested(MyProfileActivity this$0) {
        this$0.refreshProfile();
    }

    public static final void setBusyFlag(MyProfileActivity this$0, boolean z) {
        this$0.busy = z;
    }

    /**
     * Returns the injected view model or throws UninitializedPropertyAccessException. The return
     * after the throw is never reached.
     */
    public final WalletViewModel getViewModel() {
        WalletViewModel walletViewModel = this.viewModel;
        if (walletViewModel != null) {
            return walletViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * A connected bike, or updateState false, makes every listed control non-clickable, and also
     * disables delete and sign-out. Example: loading emits true, setInteractive passes false, and
     * everything is locked even with no bike. Loading false with no bike unlocks them all.
     */
    private final void updateButtonStates(boolean updateState) {
        final boolean hasConnectedBike = getViewModel().hasConnectedBike();
        final boolean fixedDomainConfigFlag = getConfig().isTrackingEnabled();
        MyProfileBinding layout = this.binding;
        MyProfileBinding layout2 = null;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout = null;
        }
        layout.infoFive.setClickable(fixedDomainConfigFlag);
        MyProfileBinding layout3 = this.binding;
        if (layout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout3 = null;
        }
        layout3.infoTwo.setClickable(!hasConnectedBike && updateState);
        MyProfileBinding layout4 = this.binding;
        if (layout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout4 = null;
        }
        layout4.infoOne.setClickable(!hasConnectedBike && updateState);
        MyProfileBinding layout5 = this.binding;
        if (layout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout5 = null;
        }
        layout5.infoFive.setClickable(!hasConnectedBike && updateState);
        MyProfileBinding layout6 = this.binding;
        if (layout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout6 = null;
        }
        layout6.infoFour.setClickable(!hasConnectedBike && updateState);
        MyProfileBinding layout7 = this.binding;
        if (layout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout7 = null;
        }
        layout7.myProfileDelete.setClickable(!hasConnectedBike && updateState);
        MyProfileBinding layout8 = this.binding;
        if (layout8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout8 = null;
        }
        layout8.myProfileSignOut.setClickable(!hasConnectedBike && updateState);
        MyProfileBinding layout9 = this.binding;
        if (layout9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout9 = null;
        }
        // Delete and sign-out also get setEnabled, not only setClickable, so their enabled look
        // follows the same condition.
        layout9.myProfileDelete.setEnabled(!hasConnectedBike && updateState);
        MyProfileBinding layout10 = this.binding;
        if (layout10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout10 = null;
        }
        layout10.myProfileSignOut.setEnabled(!hasConnectedBike && updateState);
        MyProfileBinding layout11 = this.binding;
        if (layout11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            layout2 = layout11;
        }
        layout2.contentPrivacy.setClickable(!hasConnectedBike && updateState);
    }

    /**
     * Logs out only when an access token exists, but always opens the login screen. Tapping
     * sign-out with no token therefore still leaves the profile.
     */
    private final void signOut() {
        if (getViewModel().getAuthManager().hasAccessToken()) {
            getViewModel().getAuthManager().logout();
            this.logger.info("logout success");
        }
        IntentNavigator.openLogin$default(getNavigator(), this, true, null, null, 12, null);
    }

    /**
     * Rebinds the whole screen from a profile emission. Deletion state is read from the view
     * model's current profile value rather than from result. The layout is bound top to bottom:
     * account buttons, payment method, privacy, profile info, then the legal links.
     */
    private final void bindProfile(final ProfileData result) {
        View divider;
        User user;
        ProfileData value = getViewModel().getProfile().getValue();
        String str = null;
        if (value != null && (user = value.getPaymentInfo()) != null) {
            str = user.getStatus();
        }
        // Only a payment-info status of exactly "WaitingToDelete" marks a pending deletion. A
        // missing profile or payment info leaves str null, which counts as not deleting.
        boolean isDeleting = Intrinsics.areEqual(str, "WaitingToDelete");
        // True when the bike repository holds no bike; only then is the sign-out button shown.
        boolean hasActiveBike = getViewModel().getBikeRepository().getBike() == null;
        MyProfileBinding layout = this.binding;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout = null;
        }
        UiKitProgressButton uiKitProgressButton = layout.revokeDelete;
        Intrinsics.checkNotNullExpressionValue(uiKitProgressButton, "revokeDelete");
        // Example: status "WaitingToDelete" shows revokeDelete and hides myProfileDelete. Any
        // other status does the reverse, so exactly one of the two is visible.
        ViewSpanUtils.setViewVisibilityDefaults(uiKitProgressButton, isDeleting, 0, 2, null);
        MyProfileBinding layout2 = this.binding;
        if (layout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout2 = null;
        }
        UiKitMyProfileButton uiKitMyProfileButton = layout2.myProfileDelete;
        Intrinsics.checkNotNullExpressionValue(uiKitMyProfileButton, "myProfileDelete");
        ViewSpanUtils.setViewVisibilityDefaults(uiKitMyProfileButton, !isDeleting, 0, 2, null);
        MyProfileBinding layout3 = this.binding;
        if (layout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout3 = null;
        }
        UiKitMyProfileButton uiKitMyProfileButton2 = layout3.myProfileSignOut;
        Intrinsics.checkNotNullExpressionValue(uiKitMyProfileButton2, "myProfileSignOut");
        ViewSpanUtils.setViewVisibilityDefaults(uiKitMyProfileButton2, hasActiveBike, 0, 2, null);
        MyProfileBinding layout4 = this.binding;
        if (layout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout4 = null;
        }
        MyProfileBinding lastLayout = null;
        layout4.myProfileDelete.setLabel(getString(R.string.component_button_delete_account_label), R.color.uikit_error);
        MyProfileBinding layout5 = this.binding;
        if (layout5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout5 = null;
        }
        layout5.myProfileSignOut.setLabel(getString(R.string.generic_sign_out), R.color.primary);
        MyProfileBinding layout6 = this.binding;
        if (layout6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout6 = null;
        }
        // Captured so the click listeners and the profile-info listener can pass the activity to
        // the static handlers and navigator calls.
        final MyProfileActivity myProfileActivity = this;
        layout6.myProfileDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyProfileActivity.onDeleteClick(myProfileActivity, view);
            }
        });
        MyProfileBinding layout7 = this.binding;
        if (layout7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout7 = null;
        }
        layout7.myProfileSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyProfileActivity.onSignOutClick(myProfileActivity, view);
            }
        });
        MyProfileBinding layout8 = this.binding;
        if (layout8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout8 = null;
        }
        layout8.revokeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyProfileActivity.onRevokeDeleteClick(myProfileActivity, view);
            }
        });
        MyProfileBinding layout9 = this.binding;
        if (layout9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout9 = null;
        }
        // infoTwo is always hidden (8 is GONE) and infoOne always shown (0 is VISIBLE), whatever
        // the profile holds.
        layout9.infoTwo.setVisibility(8);
        MyProfileBinding layout10 = this.binding;
        if (layout10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout10 = null;
        }
        layout10.infoOne.setVisibility(0);
        MyProfileBinding layout11 = this.binding;
        if (layout11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout11 = null;
        }
        // The payment-method block reports taps with a boolean. The listener re-reads the current
        // profile and, only when it has payment info, hands the user to checkUserStatus with a
        // PaymentMethodAction carrying that boolean. With no profile or payment info, the tap does
        // nothing.
        layout11.infoOne.bindPaymentMethod(result, getConfig(), new BooleanListener() {
            @Override
            public void onChanged(boolean bool) {
                User user2;
                ProfileData value2 = MyProfileActivity.this.getViewModel().getProfile().getValue();
                if (value2 != null && (user2 = value2.getPaymentInfo()) != null) {
                    final MyProfileActivity myProfileActivity2 = MyProfileActivity.this;
                    // The second argument is true when the user does not need phone validation.
                    FlowActivity.checkUserStatus$default(myProfileActivity2, user2, !myProfileActivity2.needsPhoneValidation(user2), false, ProfileScreen.MY_PROFILE, false, new PaymentMethodAction(myProfileActivity2, bool), 4, null);
                }
            }
        });
        MyProfileBinding layout12 = this.binding;
        if (layout12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout12 = null;
        }
        MyProfileInfoContent myProfileInfoContent = layout12.contentPrivacy;
        Intrinsics.checkNotNullExpressionValue(myProfileInfoContent, "contentPrivacy");
        ViewSpanUtils.setViewVisibilityDefaults(myProfileInfoContent, true, 0, 2, null);
        MyProfileBinding layout13 = this.binding;
        if (layout13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout13 = null;
        }
        // The privacy row is shown on every bind, and its tap opens the privacy page through
        // onPrivacyClick.
        layout13.contentPrivacy.bindPrivacy(new Function0() {
            @Override
            public Object invoke() {
                return MyProfileActivity.onPrivacyClick(MyProfileActivity.this);
            }
        });
        MyProfileBinding layout14 = this.binding;
        if (layout14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout14 = null;
        }
        layout14.infoFour.setVisibility(0);
        MyProfileBinding layout15 = this.binding;
        if (layout15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout15 = null;
        }
        // Each profile field tap logs an event and opens its edit screen for a result with its own
        // request code: name 4, phone 6, gender 7, birth date 8, address 9. Email taps do nothing.
        // Results return through onActivityResult, which reloads the profile on RESULT_OK.
        layout15.infoFour.bindProfileInfo(result, getConfig(), new ProfileActionListener() {
            @Override
            public void email() {
            }

            @Override
            public void name() {
                MyProfileActivity.getLogger(MyProfileActivity.this).log("MyProfileEdit.ChangeName");
                MyProfileActivity.this.getNavigator().openChangeNameForResult(myProfileActivity, 4);
            }

            @Override
            public void phone() {
                MyProfileActivity.getLogger(MyProfileActivity.this).log("MyProfileEdit.ChangePhone");
                ProfileData value2 = MyProfileActivity.this.getViewModel().getProfile().getValue();
                User paymentInfo = value2 != null ? value2.getPaymentInfo() : null;
                IntentNavigator navigator = MyProfileActivity.this.getNavigator();
                // Tells the phone screen whether the number is already validated; with no profile
                // or payment info it passes false.
                navigator.openChangePhoneForResult(myProfileActivity, 6, paymentInfo != null ? paymentInfo.isPhoneValidated() : false);
            }

            @Override
            public void address() {
                MyProfileActivity.getLogger(MyProfileActivity.this).log("MyProfileEdit.ChangeAddress");
                MyProfileActivity.this.getNavigator().openChangeAddressForResult(myProfileActivity, 9);
            }

            @Override
            public void gender() {
                MyProfileActivity.getLogger(MyProfileActivity.this).log("MyProfileEdit.Gender");
                MyProfileActivity.this.getNavigator().openChangeGenderForResult(myProfileActivity, 7);
            }

            @Override
            public void birthDate() {
                MyProfileActivity.getLogger(MyProfileActivity.this).log("MyProfileEdit.ChangeBirthDate");
                MyProfileActivity.this.getNavigator().openChangeBirthDateForResult(myProfileActivity, 8);
            }
        });
        // With no link bundle the method stops here, leaving profileLayout and the three link
        // views as an earlier bind left them.
        TcAndPpLinks tcAndPpLinks = result.getTcAndPpLinks();
        if (tcAndPpLinks == null) {
            return;
        }
        // The link section is shown only when a terms or privacy URL exists. An unfair-terms URL
        // alone does not show it and falls through to the hide at the end.
        if (tcAndPpLinks.getTc() != null || tcAndPpLinks.getPp() != null) {
            MyProfileBinding layout16 = this.binding;
            if (layout16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                layout16 = null;
            }
            layout16.profileLayout.setVisibility(0);
            if (tcAndPpLinks.getTc() != null) {
                MyProfileBinding layout17 = this.binding;
                if (layout17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout17 = null;
                }
                layout17.myProfileTermsConditionsTv.setVisibility(0);
                // Label choice: with both terms and privacy URLs the terms text uses
                // generic_terms_and_conditions; with terms only it uses
                // view_profile_compound_terms_link.
                String string = getString(tcAndPpLinks.getPp() != null ? R.string.generic_terms_and_conditions : R.string.view_profile_compound_terms_link);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String tc = tcAndPpLinks.getTc();
                MyProfileBinding layout18 = this.binding;
                if (layout18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout18 = null;
                }
                TextView textView = layout18.myProfileTermsConditionsTv;
                Intrinsics.checkNotNullExpressionValue(textView, "myProfileTermsConditionsTv");
                // Text and link text are the same string, so the whole label becomes the link.
                applyLinkSpan(string, string, tc, textView, this);
            } else {
                MyProfileBinding layout19 = this.binding;
                if (layout19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout19 = null;
                }
                layout19.myProfileTermsConditionsTv.setVisibility(8);
            }
            if (tcAndPpLinks.getPp() != null) {
                String string2 = getString(R.string.generic_privacy_policy);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                MyProfileBinding layout20 = this.binding;
                if (layout20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout20 = null;
                }
                layout20.myProfilePrivacyPolicyTv.setVisibility(0);
                String pp = tcAndPpLinks.getPp();
                MyProfileBinding layout21 = this.binding;
                if (layout21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout21 = null;
                }
                TextView textView2 = layout21.myProfilePrivacyPolicyTv;
                Intrinsics.checkNotNullExpressionValue(textView2, "myProfilePrivacyPolicyTv");
                applyLinkSpan(string2, string2, pp, textView2, this);
            } else {
                MyProfileBinding layout22 = this.binding;
                if (layout22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout22 = null;
                }
                layout22.myProfilePrivacyPolicyTv.setVisibility(8);
            }
            if (tcAndPpLinks.getUt() != null) {
                String string3 = getString(R.string.generic_unfair_terms);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                MyProfileBinding layout23 = this.binding;
                if (layout23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout23 = null;
                }
                layout23.myProfileUnfairTermsTv.setVisibility(0);
                String ut = tcAndPpLinks.getUt();
                MyProfileBinding layout24 = this.binding;
                if (layout24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    layout24 = null;
                }
                TextView textView3 = layout24.myProfileUnfairTermsTv;
                Intrinsics.checkNotNullExpressionValue(textView3, "myProfileUnfairTermsTv");
                applyLinkSpan(string3, string3, ut, textView3, this);
                // Returning here skips the hide below; without an unfair-terms URL that view is
                // set to GONE.
                return;
            }
            MyProfileBinding layout25 = this.binding;
            if (layout25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                lastLayout = layout25;
            }
            divider = lastLayout.myProfileUnfairTermsTv;
            divider.setVisibility(8);
            return;
        }
        MyProfileBinding layout26 = this.binding;
        if (layout26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout26 = null;
        }
        // Reached when both terms and privacy URLs are null, so the whole link section is hidden.
        divider = layout26.profileLayout;
        divider.setVisibility(8);
    }

    /**
     * Returns Unit because bindPrivacy takes a Function0 callback.
     */
    private static final Unit onPrivacyClick(MyProfileActivity this$0) {
        this$0.getNavigator().openPrivacyPage(this$0);
        return Unit.INSTANCE;
    }

    /**
     * Opens the delete-account reason screen; the clicked view is not used.
     */
    private static final void onDeleteClick(MyProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavigator().openDeleteAccountReason(this$0);
    }

    private static final void onSignOutClick(MyProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.signOut();
    }

    /**
     * The button is visible only while deletion is pending. The tap opens the map screen's
     * revoke-delete flow through the navigator.
     */
    private static final void onRevokeDeleteClick(MyProfileActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavigator().openMapOnTopRevokingDelete(this$0);
    }

    /**
     * Registers this activity as the top bar's callback, so the binding must already exist.
     */
    private final void setupCallback() {
        MyProfileBinding layout = this.binding;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout = null;
        }
        layout.topBar.setCallback(this);
    }

    /**
     * Order matters. setContentView creates the binding, injection then fills viewModel, and only
     * after that can getViewModel be handed to the binding. Setting the lifecycle owner lets the
     * layout's LiveData expressions update with the activity's lifecycle.
     */
    private final void inflateBinding() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.my_profile_activity);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        this.binding = (MyProfileBinding) contentView;
        getActivitySubcomponent().inject(this);
        MyProfileBinding layout = this.binding;
        MyProfileBinding lifecycleBinding = null;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout = null;
        }
        layout.setViewModel(getViewModel());
        MyProfileBinding layout2 = this.binding;
        if (layout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            lifecycleBinding = layout2;
        }
        lifecycleBinding.setLifecycleOwner(this);
    }

    /**
     * resultCode -1 is Activity.RESULT_OK. Only then is the profile reloaded, so a cancelled edit
     * leaves the screen as it was.
     */
    private final void processDefaultResult(int resultCode) {
        this.logger.log(Intrinsics.stringPlus("MyProfileActivity.processDefaultResult. resultCode = ", Integer.valueOf(resultCode)));
        if (resultCode == -1) {
            getViewModel().loadMyProfile();
        }
    }

    /**
     * Runs after a completed or cancelled payment: reloads the profile, then calls the view
     * model's refresh.
     */
    private final void refreshProfile() {
        getViewModel().loadMyProfile();
        getViewModel().refresh();
    }

    /**
     * Wraps text in a SpannableString and, when linkText occurs in it (case-sensitive), attaches a
     * TermsLinkSpan for url across that range. Example: a 14-character label passed as both
     * arguments gives start 0 and end 14. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. LinkMovementMethod
     * lets the span receive taps. When linkText is absent, the text is still set but carries no
     * link.
     */
    private final void applyLinkSpan(String text, String linkText, String url, TextView textView, Context context) {
        SpannableString spannableString = new SpannableString(text);
        int start = StringsKt.indexOf(text, linkText, 0, false);
        if (start != -1) {
            spannableString.setSpan(new TermsLinkSpan(url, context), start, linkText.length() + start, 33);
        }
        textView.setLinksClickable(true);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The unpaid-invoices warning cannot be cancelled but shows a close icon. Its onEdit callback
     * starts payment setup through the payment manager; the other three callbacks go to
     * ItemActionDefaults helpers.
     */
    private final void showUnpaidInvoicesWarning() {
        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageWithParams$default(new PopupWithIconDialog.Builder().setTitleId(R.string.generic_warning), R.string.view_payment_methods_popup_unpaid_invoices_subtitle, null, 2, null).setPrimaryCtaTitleId(R.string.generic_understand).setIcon(R.drawable.ic_warning_orange).setCancelable(false).setCloseIconShown(true).build();
        dialog.setListener(new ItemActionListener() {
            @Override
            public void onDelete(int resultVal) {
                ItemActionListener.ItemActionDefaults.defaultEdit(this, resultVal);
            }

            @Override
            public void onEdit(int resultVal) {
                MyProfileActivity.this.getViewModel().getPaymentManager().handleSetupPayment();
            }

            @Override
            public void onRemove(int resultVal) {
                ItemActionListener.ItemActionDefaults.defaultDelete(this, resultVal);
            }

            @Override
            public void onSelect(int resultVal) {
                ItemActionListener.ItemActionDefaults.defaultSelect(this, resultVal);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialog.show(supportFragmentManager, "dialog");
    }

    /**
     * Hides loading first. Through the loading observer, that hides actionsLayout and re-enables
     * the controls, and the message then appears in a dismiss-only dialog tagged "dialog".
     */
    private final void showPaymentErrorDialog(String message) {
        getViewModel().hideLoading();
        PopupWithIconDialog dialog = new PopupWithIconDialog.Builder().setTitleId(R.string.generic_error).setMessage(message).setPrimaryCtaTitleId(R.string.generic_dismiss).setIcon(R.drawable.ic_warning_red).build();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialog.show(supportFragmentManager, "dialog");
    }

    /**
     * Logs and tracks the tap, then opens the wallet when the config enables wallets and enabled
     * is true. Otherwise it shows loading and either warns about unpaid invoices or starts payment
     * setup directly. Example: with wallet disabled and a user holding unpaid invoices, loading is
     * shown, then the warning dialog.
     */
    private final void handlePaymentMethodClick(boolean enabled) {
        this.logger.log("MyProfileEdit.ChangePaymentMethod");
        eventTracker.logTouch(getAnalyticsScreenName(), UiAction.BUTTON_ADD_PAYMENT_METHOD.getValue());
        if (getConfig().isWalletEnabled() && enabled) {
            getNavigator().openWallet(this);
            return;
        }
        getViewModel().showLoading();
        ProfileData value = getViewModel().getProfile().getValue();
        boolean hasUnpaid = false;
        User user;
        // A null profile or null payment info counts as no unpaid invoices.
        if (value != null && (user = value.getPaymentInfo()) != null && user.getHasUnpaidInvoices()) {
            hasUnpaid = true;
        }
        if (hasUnpaid) {
            showUnpaidInvoicesWarning();
        } else {
            getViewModel().getPaymentManager().handleSetupPayment();
        }
    }

    /**
     * Subscribes to five streams with this activity as lifecycle owner. Each callback wraps a
     * Function1 in a FunctionObserver.
     */
    private final void observeViewModel() {
        // Null profile values are ignored. Non-null ones are rebound through bindProfile on the UI
        // thread.
        getViewModel().getProfile().observe(this, new FunctionObserver(new Function1<ProfileData, Unit>() {
            @Override
            public Unit invoke(final ProfileData data) {
                if (data != null) {
                    final MyProfileActivity myProfileActivity = MyProfileActivity.this;
                    myProfileActivity.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            MyProfileActivity.onProfileChanged(myProfileActivity, data);
                        }
                    });
                }
                return Unit.INSTANCE;
            }
        }));
        // Each emission's state is taken with consume(), and a null result is skipped. Dismiss and
        // retry run the callbacks they carry. Complete and Canceled refresh the profile. Failed
        // shows its message in the error dialog. Any other state is ignored.
        getViewModel().getPaymentState().observe(this, new FunctionObserver(new Function1<ConsumableValue<? extends PaymentManager.PaymentState>, Unit>() {
            @Override
            public Unit invoke(ConsumableValue<? extends PaymentManager.PaymentState> consumableVal) {
                PaymentManager.PaymentState state = consumableVal.consume();
                if (state != null) {
                    Function0<Unit> function0 = null;
                    if (state instanceof PaymentManager.PaymentState.DismissAction) {
                        function0 = ((PaymentManager.PaymentState.DismissAction) state).getCallback();
                        function0.invoke();
                    } else if (state instanceof PaymentManager.PaymentState.RetryAction) {
                        function0 = ((PaymentManager.PaymentState.RetryAction) state).getCallback();
                        function0.invoke();
                    } else if (!(state instanceof PaymentManager.PaymentState.Complete) && !Intrinsics.areEqual(state, PaymentManager.PaymentState.Canceled.INSTANCE)) {
                        if (state instanceof PaymentManager.PaymentState.Failed) {
                            MyProfileActivity.onErrorMessage(MyProfileActivity.this, ((PaymentManager.PaymentState.Failed) state).getMessage());
                        }
                    } else {
                        MyProfileActivity.onRefreshRequested(MyProfileActivity.this);
                    }
                }
                return Unit.INSTANCE;
            }
        }));
        // While loading, actionsLayout is VISIBLE and the controls are locked. When loading ends,
        // it becomes GONE and updateButtonStates unlocks the controls unless a bike is connected.
        getViewModel().getLoading().observe(this, new FunctionObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                if (bool != null) {
                    MyProfileActivity myProfileActivity = MyProfileActivity.this;
                    boolean booleanValue = bool.booleanValue();
                    MyProfileBinding layout = MyProfileActivity.getBinding(myProfileActivity);
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        layout = null;
                    }
                    layout.actionsLayout.setVisibility(booleanValue ? 0 : 8);
                    MyProfileActivity.setInteractive(myProfileActivity, !booleanValue);
                }
                return Unit.INSTANCE;
            }
        }));
        // A null error value throws from checkNotNull. True shows the generic unexpected-error
        // toast; false does nothing.
        getViewModel().getErrorState().observe(this, new FunctionObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                Intrinsics.checkNotNull(bool);
                if (bool.booleanValue()) {
                    MyProfileActivity myProfileActivity = MyProfileActivity.this;
                    String string = myProfileActivity.getString(R.string.component_popup_unexpected_message);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    BaseActivity.showToast$default(myProfileActivity, string, 0, 0, 6, null);
                }
                return Unit.INSTANCE;
            }
        }));
        // Null wallet-enabled values leave busy unchanged.
        getViewModel().getWalletEnabled().observe(this, new FunctionObserver(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                if (bool != null) {
                    MyProfileActivity.setBusyFlag(MyProfileActivity.this, bool.booleanValue());
                }
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Each TripStateListener callback passes its id to one TripStateListenerDefaults dispatch
     * helper and does nothing else.
     */
    @Override
    public void onStatusChanged(int id) {
        TripStateListener.TripStateListenerDefaults.dispatchStart(this, id);
    }

    @Override
    public void onProgressChanged(int id) {
        TripStateListener.TripStateListenerDefaults.dispatchError(this, id);
    }

    @Override
    public void onErrorChanged(int id) {
        TripStateListener.TripStateListenerDefaults.dispatchStatus(this, id);
    }

    @Override
    public void onSelect(int id) {
        TripStateListener.TripStateListenerDefaults.dispatchProgress(this, id);
    }

    @Override
    public void onStop2(int id) {
        TripStateListener.TripStateListenerDefaults.dispatchStop(this, id);
    }

    /**
     * Screen name used when handlePaymentMethodClick tracks the touch.
     */
    @Override
    public String getAnalyticsScreenName() {
        return ScreenName.USER_PROFILE.getScreenName();
    }

    /**
     * Request code 2001 only shows loading and skips the reload. Every other code, including the
     * profile edit codes 4 to 9, goes to processDefaultResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.logger.log(Intrinsics.stringPlus("MyProfileActivity.onActivityResult. resultCode = ", Integer.valueOf(resultCode)));
        switch (requestCode) {
            case 2001:
                getViewModel().showLoading();
                return;
            default:
                processDefaultResult(resultCode);
                return;
        }
    }

    /**
     * Order matters: binding and injection come first, then the top bar callback, then the
     * observers. The payment flow started last therefore already has its payment-state observer
     * attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateBinding();
        setupCallback();
        observeViewModel();
        getViewModel().startPaymentFlow(this, getNavigator());
    }

    /**
     * Delete and sign-out are hidden on each resume. They stay hidden until bindProfile runs
     * again, which shows them according to deletion status and bike presence.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyProfileBinding layout = this.binding;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout = null;
        }
        UiKitMyProfileButton uiKitMyProfileButton = layout.myProfileDelete;
        Intrinsics.checkNotNullExpressionValue(uiKitMyProfileButton, "myProfileDelete");
        ViewSpanUtils.setViewVisibilityDefaults(uiKitMyProfileButton, false, 0, 2, null);
        MyProfileBinding layout2 = this.binding;
        if (layout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layout2 = null;
        }
        UiKitMyProfileButton uiKitMyProfileButton2 = layout2.myProfileSignOut;
        Intrinsics.checkNotNullExpressionValue(uiKitMyProfileButton2, "myProfileSignOut");
        ViewSpanUtils.setViewVisibilityDefaults(uiKitMyProfileButton2, false, 0, 2, null);
        getViewModel().loadMyProfile();
    }
}
