/*
 * Holds an immutable snapshot of one account's profile. The factories in Companion build it from
 * either of two REST response types. They swap missing strings for empty ones, default two invoice
 * and card flags, and substitute a shared default ConnectedSocialNetwork when none is given. Email
 * and phone validation state each live in a ValidationModel, which answers both whether the
 * channel is validated and whether another validation may be requested. The other methods derive
 * display values from the stored fields: a prefixed phone number, a full name, a comma-joined
 * address, and cancellation dates parsed and formatted through AppUtils.instance.
 */
package dk.privifen.mobile.model;

import dk.privifen.common.model.rest.data.GetUserLoginResponseData;
import dk.privifen.common.model.rest.data.GetUserResponseData;
import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetwork;
import dk.privifen.common.model.rest.data.enclosed.ConnectedSocialNetworkType;
import dk.privifen.common.model.rest.data.enclosed.Gender;
import dk.privifen.common.model.rest.data.enclosed.TermsAgreement;
import dk.privifen.common.model.rest.data.enclosed.UserAddressInfo;
import dk.privifen.common.model.rest.data.enclosed.subscription.RegistrationFeeData;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import app.core.AppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class User {
    private final String userName;
    private final String firstName;
    private final String lastName;
    private final String email;
    private final String phone;
    private final String phoneCountryCode;
    /**
     * Comes from getUserId in fromGetUserData and from getId in fromGetUserLoginData.
     */
    private final long userId;
    private final String tenantId;
    /**
     * Boxed and nullable; both factories pass the response value through unchanged.
     */
    private final Long activeTripId;
    private final int subscriptionId;
    private final Gender gender;
    private final String birthDate;
    private final UserAddressInfo address;
    /**
     * Both factories store false when the response leaves this flag null.
     */
    private final boolean hasUnpaidInvoices;
    /**
     * Unlike hasUnpaidInvoices, both factories store true when the response leaves this flag null.
     */
    private final boolean hasActiveCreditCard;
    /**
     * Each factory builds this fresh from the response's validated and validation-sent flags, so
     * it is never null.
     */
    private final ValidationModel emailValidation;
    private final ValidationModel phoneValidation;
    private final boolean termsAccepted;
    private final TermsAgreement termsAgreement;
    private final boolean sendMarketingNewsOnMail;
    private final String activeDateFrom;
    private final String activeDateTo;
    private final ConnectedSocialNetwork connectedSocialNetwork;
    private final boolean walletPaymentEnabled;
    /**
     * A null value means no fee record; isRegistrationFeeEnabled and getHasUnpaidRegistrationFee
     * test only this field.
     */
    private final RegistrationFeeData registrationFee;
    private final String status;
    /**
     * Unparsed date string; when it is null, getExpirationDate returns an empty string and
     * daysExpiration takes its early branch.
     */
    private final String toBeCancelledDate;
    private final String createDate;
    /**
     * Boxed and passed through unchanged, so callers must handle null as well as true and false.
     */
    private final Boolean dataSharingConsent;
    private final String dataSharingConsentDate;

    /**
     * One instance shared by every User whose response carried no social network; both of its
     * strings are empty.
     */
    private static final ConnectedSocialNetwork connectedSocialNetworkDefault = new ConnectedSocialNetwork(ConnectedSocialNetworkType.USERNAMEANDPASSOWRD, "", "");

    public static final boolean notificationEnabledByDefault = false;

    /**
     * Sole holder of the two factory methods, created once with a null marker argument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Only the nine parameters checked below must be non-null, and a null one throws. Every other
     * reference parameter may be null. The factories pass empty strings instead of null for the
     * six checked strings.
     */
    public User(
            String userName,
            String firstName,
            String lastName,
            String email,
            String phone,
            String phoneCountryCode,
            long userId,
            String tenantId,
            Long activeTripId,
            int subscriptionId,
            Gender gender,
            String birthDate,
            UserAddressInfo address,
            boolean hasUnpaidInvoices,
            boolean hasActiveCreditCard,
            ValidationModel emailValidation,
            ValidationModel phoneValidation,
            boolean termsAccepted,
            TermsAgreement termsAgreement,
            boolean sendMarketingNewsOnMail,
            String activeDateFrom,
            String activeDateTo,
            ConnectedSocialNetwork connectedSocialNetwork,
            boolean walletPaymentEnabled,
            RegistrationFeeData registrationFeeData,
            String status,
            String toBeCancelledDate,
            String createDate,
            Boolean dataSharingConsent,
            String dataSharingConsentDate
    ) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(phoneCountryCode, "phoneCountryCode");
        Intrinsics.checkNotNullParameter(emailValidation, "emailValidation");
        Intrinsics.checkNotNullParameter(phoneValidation, "phoneValidation");
        Intrinsics.checkNotNullParameter(connectedSocialNetwork, "connectedSocialNetwork");
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.phoneCountryCode = phoneCountryCode;
        this.userId = userId;
        this.tenantId = tenantId;
        this.activeTripId = activeTripId;
        this.subscriptionId = subscriptionId;
        this.gender = gender;
        this.birthDate = birthDate;
        this.address = address;
        this.hasUnpaidInvoices = hasUnpaidInvoices;
        this.hasActiveCreditCard = hasActiveCreditCard;
        this.emailValidation = emailValidation;
        this.phoneValidation = phoneValidation;
        this.termsAccepted = termsAccepted;
        this.termsAgreement = termsAgreement;
        this.sendMarketingNewsOnMail = sendMarketingNewsOnMail;
        this.activeDateFrom = activeDateFrom;
        this.activeDateTo = activeDateTo;
        this.connectedSocialNetwork = connectedSocialNetwork;
        this.walletPaymentEnabled = walletPaymentEnabled;
        this.registrationFee = registrationFeeData;
        this.status = status;
        this.toBeCancelledDate = toBeCancelledDate;
        this.createDate = createDate;
        this.dataSharingConsent = dataSharingConsent;
        this.dataSharingConsentDate = dataSharingConsentDate;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getEmail() {
        return email;
    }

    public final ValidationModel getEmailValidation() {
        return emailValidation;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public final long getUserId() {
        return userId;
    }

    public final ValidationModel getPhoneValidation() {
        return phoneValidation;
    }

    public final String getTenantId() {
        return tenantId;
    }

    /**
     * Concatenates with no separator, so a code of +1 and a number of 2345 give +12345. If either
     * part is blank, the result is an empty string rather than half a number.
     */
    public final String getPhoneWithCode() {
        return phoneExist() ? phoneCountryCode + phone : "";
    }

    /**
     * Joins with one space and no trimming, so an empty first or last name leaves a leading or
     * trailing space.
     */
    public final String getUserFullName() {
        return firstName + ' ' + lastName;
    }

    /**
     * Answers from the validated flag alone; the validation-sent flag does not affect it.
     */
    public final boolean isEmailValidated() {
        return emailValidation.isValidated();
    }

    public final boolean isPhoneValidated() {
        return phoneValidation.isValidated();
    }

    public final Long getActiveTripId() {
        return activeTripId;
    }

    public final int getSubscriptionId() {
        return subscriptionId;
    }

    public final Gender getGender() {
        return gender;
    }

    public final String getBirthDate() {
        return birthDate;
    }

    public final boolean getHasUnpaidInvoices() {
        return hasUnpaidInvoices;
    }

    public final RegistrationFeeData getRegistrationFee() {
        return registrationFee;
    }

    public final String getStatus() {
        return status;
    }

    public final ConnectedSocialNetwork getConnectedSocialNetwork() {
        return connectedSocialNetwork;
    }

    public final boolean getWalletPaymentEnabled() {
        return walletPaymentEnabled;
    }

    /**
     * True whenever a fee record exists, whether paid or not.
     */
    public final boolean isRegistrationFeeEnabled() {
        return registrationFee != null;
    }

    /**
     * True only when a fee record exists and reports itself unpaid; a missing record gives false.
     */
    public final boolean getHasUnpaidRegistrationFee() {
        return isRegistrationFeeEnabled() && registrationFee != null && registrationFee.isUnpaid();
    }

    public final UserAddressInfo getAddress() {
        return address;
    }

    /**
     * Parts go in the order country, district, city, zip code, street, building identifier. With
     * country X, a null district, city Y, a blank zip code and street Z, the result is X, Y, Z. A
     * null address gives an empty string.
     */
    public final String getAddressString() {
        return address != null
                ? buildAddressString(CollectionsKt.listOf(address.getCountry(), address.getDistrictName(), address.getCity(), address.getZipCode(), address.getStreet(), address.getStreetBuildingIdentifier()))
                : "";
    }

    // Joins the non-blank parts with ", ".
    private final String buildAddressString(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (String it : list) {
            if (it != null && !StringsKt.isBlank(it)) {
                // The separator is written only once something is already in the builder, so the
                // result never starts or ends with a comma.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(it);
            }
            arrayList.add(Unit.INSTANCE);
        }
        String string = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Both the code and the number must be non-blank; a whitespace-only value counts as missing.
     */
    private final boolean phoneExist() {
        return !StringsKt.isBlank(phoneCountryCode) && !StringsKt.isBlank(phone);
    }

    /**
     * Depends only on the sent flag: once a validation was sent, this stays false even if the
     * email is still unvalidated.
     */
    public final boolean canUserRequestEmailValidation() {
        return !emailValidation.isValidationSent();
    }

    public final boolean canUserRequestPhoneValidation() {
        return !phoneValidation.isValidationSent();
    }

    public final boolean getTermsAccepted() {
        return termsAccepted;
    }

    public final TermsAgreement getTermsAgreement() {
        return termsAgreement;
    }

    public final boolean getSendMarketingNewsOnMail() {
        return sendMarketingNewsOnMail;
    }

    // Days left until the cancellation date, or 7 when no cancellation date is set.
    public final long daysExpiration() {
        String expirationDate = this.toBeCancelledDate;
        if (expirationDate == null) {

            return 7L;
        }

        // Parses the stored string with AppUtils.instance and measures the gap from now in
        // milliseconds; a date already past gives a negative difference.
        long time = AppUtils.instance.parseDate(expirationDate).getTime();
        long nowTime = System.currentTimeMillis();
        long diffInMillis = time - nowTime;
        // DAYS.convert truncates toward zero, so 36 hours ahead gives 1, 12 hours ahead gives 0
        // and 36 hours past gives -1.
        long diffInDays = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS);

        return diffInDays;
    }

    public final String getToBeCancelledDate() {
        return this.toBeCancelledDate;
    }

    public final String getCreateDate() {
        return this.createDate;
    }

    /**
     * Returns the cancellation date reformatted as two-digit day, two-digit month and four-digit
     * year separated by slashes, or an empty string when no date is stored.
     */
    public final String getExpirationDate() {
        String expirationDate = this.toBeCancelledDate;
        if (expirationDate == null) {
            return "";
        }
        AppUtils utils = AppUtils.instance;
        Date date = utils.parseDate(expirationDate);
        return utils.formatDate(date, "dd/MM/yyyy");
    }

    /**
     * Returns null when no start date string is stored; otherwise returns whatever
     * AppUtils.instance.parseDate gives.
     */
    public final Date getActiveUserDateFrom() {
        String str = this.activeDateFrom;
        Date parseDate = str != null ? AppUtils.instance.parseDate(str) : null;
        return parseDate;
    }

    /**
     * Same as getActiveUserDateFrom, for the end date string.
     */
    public final Date getActiveUserDateTo() {
        String str = this.activeDateTo;
        Date date = str != null ? AppUtils.instance.parseDate(str) : null;
        return date;
    }

    public final boolean getHasActiveCreditCard() {
        return this.hasActiveCreditCard;
    }

    public final Boolean getDataSharingConsent() {
        return this.dataSharingConsent;
    }

    public final String getDataSharingConsentDate() {
        return this.dataSharingConsentDate;
    }

    public static final class Companion {
        /**
         * The marker is ignored; this public form lets the outer class create the single instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Maps the user response field by field in constructor order. Null strings for names,
         * email, phone and phone code become empty, and a null unpaid-invoice flag becomes false.
         * A null credit-card flag becomes true, and a null social network becomes the shared
         * default. The remaining values pass through unchanged.
         */
        public final User fromGetUserData(GetUserResponseData getUserResponseData) {
            Intrinsics.checkNotNullParameter(getUserResponseData, "getUserResponseData");
            return new User(getUserResponseData.getUserName() != null ? getUserResponseData.getUserName() : "", getUserResponseData.getFirstName() != null ? getUserResponseData.getFirstName() : "", getUserResponseData.getLastName() != null ? getUserResponseData.getLastName() : "", getUserResponseData.getEmail() != null ? getUserResponseData.getEmail() : "", getUserResponseData.getPhone() != null ? getUserResponseData.getPhone() : "", getUserResponseData.getPhoneCountryCode() != null ? getUserResponseData.getPhoneCountryCode() : "", getUserResponseData.getUserId(), getUserResponseData.getTenantId(), getUserResponseData.getActiveTripId(), getUserResponseData.getSubscriptionId(), getUserResponseData.getGender(), getUserResponseData.getBirthDate(), getUserResponseData.getAddress(), getUserResponseData.getHasUnpaidInvoices() != null && getUserResponseData.getHasUnpaidInvoices().booleanValue(), getUserResponseData.getHasActiveCreditcard() == null || getUserResponseData.getHasActiveCreditcard().booleanValue(), new ValidationModel(getUserResponseData.isEmailValidated(), getUserResponseData.isEmailValidationSent()), new ValidationModel(getUserResponseData.isPhoneValidated(), getUserResponseData.isPhoneValidationSent()), getUserResponseData.getTermsAccepted(), getUserResponseData.getTermsAgreement(), getUserResponseData.getSendMarketingNewsOnMail(), getUserResponseData.getActiveDateFrom(), getUserResponseData.getActiveDateTo(), getUserResponseData.getConnectedSocialNetwork() == null ? connectedSocialNetworkDefault : getUserResponseData.getConnectedSocialNetwork(), getUserResponseData.getWalletPaymentEnabled(), getUserResponseData.getRegistrationFee(), getUserResponseData.getStatus(), getUserResponseData.getToBeCancelledDate(), getUserResponseData.getCreateDate(), getUserResponseData.getDataSharingConsent(), getUserResponseData.getDataSharingConsentDate());
        }

        /**
         * Same mapping as fromGetUserData, except that the user id comes from getId and the
         * address from getAddressLocation of the login response.
         */
        public final User fromGetUserLoginData(GetUserLoginResponseData getUserResponseData) {
            Intrinsics.checkNotNullParameter(getUserResponseData, "getUserResponseData");
            return new User(getUserResponseData.getUserName() != null ? getUserResponseData.getUserName() : "", getUserResponseData.getFirstName() != null ? getUserResponseData.getFirstName() : "", getUserResponseData.getLastName() != null ? getUserResponseData.getLastName() : "", getUserResponseData.getEmail() != null ? getUserResponseData.getEmail() : "", getUserResponseData.getPhone() != null ? getUserResponseData.getPhone() : "", getUserResponseData.getPhoneCountryCode() != null ? getUserResponseData.getPhoneCountryCode() : "", getUserResponseData.getId(), getUserResponseData.getTenantId(), getUserResponseData.getActiveTripId(), getUserResponseData.getSubscriptionId(), getUserResponseData.getGender(), getUserResponseData.getBirthDate(), getUserResponseData.getAddressLocation(), getUserResponseData.getHasUnpaidInvoices() != null && getUserResponseData.getHasUnpaidInvoices().booleanValue(), getUserResponseData.getHasActiveCreditcard() == null || getUserResponseData.getHasActiveCreditcard().booleanValue(), new ValidationModel(getUserResponseData.isEmailValidated(), getUserResponseData.isEmailValidationSent()), new ValidationModel(getUserResponseData.isPhoneValidated(), getUserResponseData.isPhoneValidationSent()), getUserResponseData.getTermsAccepted(), getUserResponseData.getTermsAgreement(), getUserResponseData.getSendMarketingNewsOnMail(), getUserResponseData.getActiveDateFrom(), getUserResponseData.getActiveDateTo(), getUserResponseData.getConnectedSocialNetwork() == null ? connectedSocialNetworkDefault : getUserResponseData.getConnectedSocialNetwork(), getUserResponseData.getWalletPaymentEnabled(), getUserResponseData.getRegistrationFee(), getUserResponseData.getStatus(), getUserResponseData.getToBeCancelledDate(), getUserResponseData.getCreateDate(), getUserResponseData.getDataSharingConsent(), getUserResponseData.getDataSharingConsentDate());
        }
    }
}
