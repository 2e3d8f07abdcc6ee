/*
 * Account connection kinds, with Gson mapping each constant to and from the JSON name in its
 * SerializedName annotation.
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum ConnectedSocialNetworkType {
    @SerializedName("Twitter") TWITTER("Twitter"),
    @SerializedName("Facebook") FACEBOOK("Facebook"),
    @SerializedName("Apple") APPLE("Apple"),
    @SerializedName("Google") GOOGLE("Google"),
    /**
     * Here the JSON name and the value differ: JSON uses "PasswordLess" while getValue returns
     * "Email", and the next constant likewise pairs "UsernameAndPassword" with "Pincode".
     */
    @SerializedName("PasswordLess") PASSWORDLESS("Email"),
    @SerializedName("UsernameAndPassword") USERNAMEANDPASSOWRD("Pincode");

    private final String value;

    ConnectedSocialNetworkType(String value) {
        this.value = value;
    }

    public final String getValue() { return value; }
}
