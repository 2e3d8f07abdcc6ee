/*
 * Fills a profile section view in one of three modes: a privacy link, the user's payment method,
 * or a list of profile detail rows. The constructor inflates the layout into the view once, and
 * each bind method first clears actionContainer, so calling a bind again replaces its rows instead
 * of adding to them. Click handling goes through static helpers: the lambdas capture the caller's
 * callback, and where needed a BooleanRef, then forward to it. Only bindPrivacy sets a listener on
 * the view itself; the other two modes set listeners on the rows they create.
 */
package dk.privifen.mobile.ui.widget.myProfile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.profile.ProfileData;

import com.vaimoo.barisharing.R;

import app.ui.binding.MyProfileInfoBinding;

import dk.privifen.common.model.rest.data.RemainingCreditData;
import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetwork;
import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetworkType;
import dk.privifen.mobile.feature.payment.PaymentMethod;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.ViewSpanUtils;

import app.widget.BooleanListener;
import app.widget.PaymentMethodView;
import app.widget.ProfileActionListener;
import app.widget.ToggleRowView;

import app.core.AppConfig;
import app.core.AppUtils;

import kotlin.Unit;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class MyProfileInfoContent extends LinearLayout {
    /**
     * Inflated with attachToParent set to true, so the layout already sits inside this view and
     * needs no addView.
     */
    private final MyProfileInfoBinding binding;

    private static final void onPrivacyClick(Function0<Unit> callback, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }

    /**
     * Shows a fixed "Privacy" subtitle, makes the chevron icon and title text visible, and makes a
     * click anywhere on the view run the callback.
     */
    public final void bindPrivacy(final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.binding.actionContainer.removeAllViews();
        this.binding.subtitleText.setText("Privacy");
        ImageView liProductChevron = this.binding.iconImage;
        Intrinsics.checkNotNullExpressionValue(liProductChevron, "liProductChevron");
        ViewSpanUtils.setViewVisibilityDefaults(liProductChevron, true, 0, 2, null);
        TextView subTitle = this.binding.titleText;
        Intrinsics.checkNotNullExpressionValue(subTitle, "subTitle");
        ViewSpanUtils.setViewVisibilityDefaults(subTitle, true, 0, 2, null);
        setOnClickListener(view -> onPrivacyClick(callback, view));
    }

    private static final void onAddressClick(ProfileActionListener callback, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.address();
    }

    /**
     * Reports whether a payment method was recognised at bind time; the flag lives in a BooleanRef
     * so the lambda can capture a value that the type checks in bindPaymentMethod change.
     */
    private static final void onPaymentAddClick(BooleanListener callback, BooleanRef isPaymentAdded, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(isPaymentAdded, "$isPaymentAdded");
        callback.onChanged(isPaymentAdded.element);
    }

    /**
     * Forwards the same flag as onPaymentAddClick; only which of the two bindPaymentMethod
     * attaches differs.
     */
    private static final void onPaymentClick(BooleanListener callback, BooleanRef isPaymentAdded, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(isPaymentAdded, "$isPaymentAdded");
        callback.onChanged(isPaymentAdded.element);
    }

    private static final void onGenderClick(ProfileActionListener callback, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.gender();
    }

    private static final void onNameClick(ProfileActionListener callback, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.name();
    }

    private static final void onEmailClick(BooleanRef allowChangeEmail, ProfileActionListener callback, View view) {
        Intrinsics.checkNotNullParameter(allowChangeEmail, "$allowChangeEmail");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // The email callback runs only when the captured flag is true.
        if (allowChangeEmail.element) {
            callback.email();
        }
    }

    private static final void onPhoneClick(ProfileActionListener callback, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.phone();
    }

    private static final void onBirthDateClick(ProfileActionListener callback, View view) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.birthDate();
    }

    /**
     * attributeSet must be non-null, so this view can only be built through layout inflation, not
     * with a null attribute set from code.
     */
    public MyProfileInfoContent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        MyProfileInfoBinding inflate = MyProfileInfoBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }

    /**
     * Builds one PaymentMethodView from the stored payment method, with title, detail text and
     * icon chosen by the method's subtype, and adds it as the only row.
     */
    public final void bindPaymentMethod(ProfileData data, AppConfig config, BooleanListener callback) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.binding.actionContainer.removeAllViews();
        this.binding.subtitleText.setText(getContext().getText(R.string.view_profile_payment_method));
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PaymentMethodView paymentMethodView = new PaymentMethodView(context, null);
        String string = getContext().getString(R.string.generic_credit_card);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        PaymentMethod user = data.getUser();
        // The default icon is the payment method's own icon; the card and fallback branches
        // replace it.
        Integer iconResId = user != null ? user.getIconResId() : null;
        BooleanRef booleanRef = new BooleanRef();
        // Starts as true and turns false only in the fallback branch, which also covers a null
        // payment method.
        booleanRef.element = true;
        PaymentMethod user2 = data.getUser();
        String str;
        // A card keeps the credit card title, forces the credit_card drawable and shows its last
        // digits as the detail.
        if (user2 instanceof PaymentMethod.CardPaymentMethod) {
            String string2 = getContext().getString(R.string.generic_credit_card);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String token = ((PaymentMethod.CardPaymentMethod) user2).getLastDigits();
            string = string2;
            iconResId = Integer.valueOf((int) R.drawable.credit_card);
            str = token;
        } else if (user2 instanceof PaymentMethod.SepaPaymentMethod) {
            // SEPA, Google Pay and PayPal keep the credit card title and their own icon; PayPal
            // shows its account and the others show their last digits.
            str = ((PaymentMethod.SepaPaymentMethod) user2).getLastDigits();
        } else if (user2 instanceof PaymentMethod.GooglePayPaymentMethod) {
            str = ((PaymentMethod.GooglePayPaymentMethod) user2).getLastDigits();
        } else if (user2 instanceof PaymentMethod.PayPalPaymentMethod) {
            str = ((PaymentMethod.PayPalPaymentMethod) user2).getAccount();
        } else {
            // No recognised method: the title becomes the "add" string, the icon is credit_card
            // and the detail is empty.
            booleanRef.element = false;
            string = getContext().getString(R.string.generic_add);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            iconResId = Integer.valueOf((int) R.drawable.credit_card);
            str = "";
        }
        // With no payment method, or with the wallet disabled, no balance text is shown and a
        // click goes through onPaymentAddClick.
        if (data.getUser() == null || !config.isWalletEnabled()) {
            paymentMethodView.setPaymentDetails(string, str, iconResId, "", false);
            paymentMethodView.setOnClickListener(view -> onPaymentAddClick(callback, booleanRef, view));
        } else {
            RemainingCreditData remainingCredit = data.getRemainingCredit();
            // The balance is formatted to two decimals in the default locale with " €" appended;
            // for example, 12.5 becomes "12.50 €", or "12,50 €" in a locale whose decimal
            // separator is a comma.
            paymentMethodView.setPaymentDetails(string, str, iconResId, getContext().getString(R.string.view_product_purchase_confirmation_current_wallet_balance, String.format("%.2f", Arrays.copyOf(new Object[]{remainingCredit != null ? Double.valueOf(remainingCredit.getRemainingCredit()) : null}, 1))) + " €", true);
            paymentMethodView.setOnClickListener(view -> onPaymentClick(callback, booleanRef, view));
        }
        this.binding.actionContainer.addView(paymentMethodView);
    }

    /**
     * Creates eight rows, in order logged-with, name, username, gender, email, phone, birth date
     * and address, fills them from the user record, wires the editable ones to the callback, then
     * adds a subset to the container.
     */
    public final void bindProfileInfo(ProfileData data, AppConfig config, final ProfileActionListener callback) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.binding.actionContainer.removeAllViews();
        // 8 is View.GONE, so the subtitle takes no space in this mode.
        this.binding.subtitleText.setVisibility(8);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ToggleRowView toggleRowView = new ToggleRowView(context, null);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        ToggleRowView toggleRowView2 = new ToggleRowView(context2, null);
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        ToggleRowView toggleRowView3 = new ToggleRowView(context3, null);
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        ToggleRowView toggleRowView4 = new ToggleRowView(context4, null);
        Context context5 = getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        ToggleRowView toggleRowView5 = new ToggleRowView(context5, null);
        Context context6 = getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
        ToggleRowView toggleRowView6 = new ToggleRowView(context6, null);
        Context context7 = getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
        ToggleRowView toggleRowView7 = new ToggleRowView(context7, null);
        Context context8 = getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
        ToggleRowView toggleRowView8 = new ToggleRowView(context8, null);
        User loggedUser = data.getPaymentInfo();
        ConnectedSocialNetwork loggedNetwork;
        ConnectedSocialNetworkType loggedType;
        String loggedWith;
        // Each link in the chain may be null, and any missing link leaves the logged-with value
        // null.
        if (loggedUser != null && (loggedNetwork = loggedUser.getConnectedSocialNetwork()) != null
                && (loggedType = loggedNetwork.getType()) != null) {
            loggedWith = loggedType.getValue();
        } else {
            loggedWith = null;
        }
        // The logged-with and username rows get no click listener, so they only display data.
        ToggleRowView.configureSimpleDefaults$default(toggleRowView, getContext().getString(R.string.view_profile_logged_with), loggedWith, false, 4, false, 20, null);
        ToggleRowView.configureSimpleDefaults$default(toggleRowView2, getContext().getString(R.string.generic_name), data.getPaymentInfo() != null ? data.getPaymentInfo().getUserFullName() : null, false, 0, false, 28, null);
        toggleRowView2.setOnClickListener(view -> onNameClick(callback, view));
        ToggleRowView.configureSimpleDefaults$default(toggleRowView3, getContext().getString(R.string.generic_username), data.getPaymentInfo() != null ? data.getPaymentInfo().getUserName() : null, false, 8, false, 20, null);
        String string = getContext().getString(R.string.generic_gender);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Context context9 = getContext();
        Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
        // The raw gender value is turned into display text by AppUtils.genderLabel.
        ToggleRowView.configureSimpleDefaults$default(toggleRowView4, string, AppUtils.INSTANCE.genderLabel(context9, data.getPaymentInfo() != null ? data.getPaymentInfo().getGender() : null), false, 0, false, 28, null);
        toggleRowView4.setOnClickListener(view -> onGenderClick(callback, view));
        User accountUser = data.getPaymentInfo();
        // The email row is filled and given a listener only when the user has a social network
        // link with a type; it is added to the container in either case.
        if (accountUser != null) {
            ConnectedSocialNetwork connectedSocialNetwork = accountUser.getConnectedSocialNetwork();
            if (connectedSocialNetwork != null) {
                ConnectedSocialNetworkType networkType = connectedSocialNetwork.getType();
                if (networkType != null) {
                    String string2 = getContext().getString(R.string.generic_email);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    ToggleRowView.configureSimpleDefaults$default(toggleRowView5, string2, data.getPaymentInfo() != null ? data.getPaymentInfo().getEmail() : null, false, 0, false, 28, null);
                    BooleanRef booleanRef = new BooleanRef();
                    // Changing the email is disabled for every login type
                    booleanRef.element = false;
                    toggleRowView5.setIconVisible(false);
                    toggleRowView5.setOnClickListener(view -> onEmailClick(booleanRef, callback, view));
                }
            }
        }
        String string3 = getContext().getString(R.string.generic_phone);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        ToggleRowView.configureSimpleDefaults$default(toggleRowView6, string3, data.getPaymentInfo() != null ? data.getPaymentInfo().getPhoneWithCode() : null, false, 0, false, 28, null);
        toggleRowView6.setOnClickListener(view -> onPhoneClick(callback, view));
        String str;
        // A stored birth date is parsed with the app's own date format and shown as
        // day/month/year; for example, a date that parses to 5 March 1990 shows as "05/03/1990". A
        // missing date shows an empty string.
        if (data.getPaymentInfo() != null && data.getPaymentInfo().getBirthDate() != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            DateFormat createDateFormat = appUtils.createDateFormat();
            DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            try {
                str = format.format(createDateFormat.parse(data.getPaymentInfo() != null ? data.getPaymentInfo().getBirthDate() : null));
            } catch (ParseException e) {
                // A parse failure leaves this method as an unchecked throw; sneakyThrow never
                // returns, so the outer throw only satisfies the compiler's flow checks.
                throw sneakyThrow(e);
            }
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        } else {
            str = "";
        }
        String string4 = getContext().getString(R.string.generic_birth_date);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        ToggleRowView.configureSimpleDefaults$default(toggleRowView7, string4, str, false, 0, false, 28, null);
        toggleRowView7.setOnClickListener(view -> onBirthDateClick(callback, view));
        String string5 = getContext().getString(R.string.generic_address);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        ToggleRowView.configureSimpleDefaults$default(toggleRowView8, string5, data.getPaymentInfo() != null ? data.getPaymentInfo().getAddressString() : null, false, 0, false, 24, null);
        toggleRowView8.setOnClickListener(view -> onAddressClick(callback, view));
        // Logged-with, name, username, email and phone are always shown, in that order; the gender
        // row, though created fourth, is added only with the haptic flag, after birth date.
        this.binding.actionContainer.addView(toggleRowView);
        this.binding.actionContainer.addView(toggleRowView2);
        this.binding.actionContainer.addView(toggleRowView3);
        this.binding.actionContainer.addView(toggleRowView5);
        this.binding.actionContainer.addView(toggleRowView6);
        // When isHapticEnabled is false, the birth date, gender and address rows are built and
        // wired but never added, so they are not displayed.
        if (config.isHapticEnabled()) {
            this.binding.actionContainer.addView(toggleRowView7);
            this.binding.actionContainer.addView(toggleRowView4);
            this.binding.actionContainer.addView(toggleRowView8);
        }
    }

    // Propagates a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // is rethrown unchanged; at the call site T is inferred as RuntimeException, so no throws
        // clause is needed.
        throw (T) thrown;
    }
}
