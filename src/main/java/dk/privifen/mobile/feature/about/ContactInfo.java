/*
 * Holds the three contact strings for the about page, read from a "contacts" JSON object. Each
 * field is non-null, and is an empty string when its key is missing. The has methods report
 * whether a value is present, and the about screen checks them before adding a row, so an empty
 * string means the row is left out.
 */
package dk.privifen.mobile.feature.about;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * About model class parsed from JSONObject
 *
 * @property email email
 * @property phoneNumber phone number
 * @property supportAvailability available support availability
 */
public final class ContactInfo {
    public static final ContactInfo.Companion Companion = new ContactInfo.Companion((DefaultConstructorMarker)null);
    private final String email;
    private final String phoneNumber;
    private final String supportAvailability;

    public final String getEmail() {
        return this.email;
    }

    /**
     * Prefixes the number with the tel: scheme; an empty number gives just "tel:".
     */
    public final String getPhoneUri() {
        return "tel:" + this.phoneNumber;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * True only for a non-empty string, so whitespace-only values count as present. The null check
     * cannot trigger, since the constructor rejects null.
     */
    public final boolean hasEmail() {
        CharSequence value = (CharSequence)this.email;
        if (value == null || value.length() == 0) {
            return false;
        }

        return true;
    }

    public final boolean hasPhoneNumber() {
        CharSequence value = (CharSequence)this.phoneNumber;
        if (value == null || value.length() == 0) {
            return false;
        }

        return true;
    }

    public final boolean hasSupportAvailability() {
        CharSequence value = (CharSequence)this.supportAvailability;
        if (value == null || value.length() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Each argument is checked and throws if null, so the getters never return null.
     */
    public ContactInfo(String email, String phoneNumber, String supportAvailability) {
        super();
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(supportAvailability, "supportAvailability");
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.supportAvailability = supportAvailability;
    }

    public static final class Companion {
        /**
         * Each key is read only when present, so a missing key becomes an empty string rather than
         * a getString JSONException. For {"email":"a"} only hasEmail returns true.
         */
        public final ContactInfo parse(JSONObject jsonObject) throws JSONException {
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            String emailValue = "";
            if (jsonObject.has("email")) {
                emailValue = jsonObject.getString("email");
            }

            String email = emailValue;
            String phoneValue = "";
            if (jsonObject.has("phoneNumber")) {
                phoneValue = jsonObject.getString("phoneNumber");
            }

            String phoneNumber = phoneValue;
            String availabilityValue = "";
            if (jsonObject.has("supportAvailability")) {
                availabilityValue = jsonObject.getString("supportAvailability");
            }

            String supportAvailability = availabilityValue;
            Intrinsics.checkNotNull(email);
            Intrinsics.checkNotNull(phoneNumber);
            Intrinsics.checkNotNull(supportAvailability);
            return new ContactInfo(email, phoneNumber, supportAvailability);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
