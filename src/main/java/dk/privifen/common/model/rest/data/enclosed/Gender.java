/*
 * Gender values mapped by Gson to the capitalised JSON names shown.
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum Gender {
    @SerializedName("Male") MALE,
    @SerializedName("Female") FEMALE,
    @SerializedName("Other") OTHER
}
