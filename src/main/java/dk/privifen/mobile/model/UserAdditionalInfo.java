/*
 * Carries a gender, a birth date and six address parts, and can be passed through an Android
 * Parcel. writeToParcel writes the gender as an int, then the seven strings from birthDate to
 * streetBuildingIdentifier. The Parcel constructor reads them back in that same order, so the two
 * must change together. CREATOR is the static entry point Android uses to rebuild instances, and
 * it simply calls that constructor. isAddressValid checks only the four address parts it requires.
 */
package dk.privifen.mobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import dk.privifen.common.model.rest.data.enclosed.Gender;

import parcels.ParcelUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class UserAdditionalInfo implements Parcelable {

    public static final CREATOR CREATOR = new CREATOR(null);

    private final String birthDate;

    private final String country;

    private final String city;

    private final String districtName;

    private final String zipCode;

    private final String street;

    private final String streetBuildingIdentifier;

    private final Gender gender;

    public final Gender getGender() {
        return this.gender;
    }

    public final String getBirthDate() {
        return this.birthDate;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDistrictName() {
        return this.districtName;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final String getStreet() {
        return this.street;
    }

    public final String getStreetBuildingIdentifier() {
        return this.streetBuildingIdentifier;
    }

    /**
     * Argument order matches the main constructor, which is also the write order. If
     * ParcelUtils.readString yields null for any string, the main constructor's checks throw.
     */
    public UserAdditionalInfo(Parcel parcel) {
        this(readGender(parcel), ParcelUtils.readString(parcel), ParcelUtils.readString(parcel),
                ParcelUtils.readString(parcel), ParcelUtils.readString(parcel), ParcelUtils.readString(parcel),
                ParcelUtils.readString(parcel), ParcelUtils.readString(parcel));
    }

    // The gender is written as its ordinal, -1 standing for null.
    private static Gender readGender(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        int readInt = parcel.readInt();
        // Any value other than -1 indexes Gender.values() directly, so it must be an ordinal
        // written with the same Gender type. An out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        return readInt == -1 ? null : Gender.values()[readInt];
    }

    /**
     * Gender may be null; every string must be non-null, though blank values are allowed.
     */
    public UserAdditionalInfo(
            Gender gender,
            String birthDate,
            String country,
            String city,
            String districtName,
            String zipCode,
            String street,
            String streetBuildingIdentifier
    ) {
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(districtName, "districtName");
        Intrinsics.checkNotNullParameter(zipCode, "zipCode");
        Intrinsics.checkNotNullParameter(street, "street");
        Intrinsics.checkNotNullParameter(streetBuildingIdentifier, "streetBuildingIdentifier");
        this.gender = gender;
        this.birthDate = birthDate;
        this.country = country;
        this.city = city;
        this.districtName = districtName;
        this.zipCode = zipCode;
        this.street = street;
        this.streetBuildingIdentifier = streetBuildingIdentifier;
    }

    /**
     * District name and building identifier are not checked. Country, city, zip code and street
     * must each contain a non-whitespace character, so a street of only spaces makes the address
     * invalid.
     */
    public final boolean isAddressValid() {
        return (!StringsKt.isBlank(country))
                && (!StringsKt.isBlank(city))
                && (!StringsKt.isBlank(zipCode))
                && (!StringsKt.isBlank(street));
    }

    public static final class CREATOR implements Parcelable.Creator<UserAdditionalInfo> {
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        private CREATOR() {

        }

        @Override
        public UserAdditionalInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            return new UserAdditionalInfo(parcel);
        }

        @Override
        public UserAdditionalInfo[] newArray(int size) {
            // Elements start out null.
            return new UserAdditionalInfo[size];
        }
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // Writes the ordinal instead of the name, with -1 for null, matching readGender.
        dest.writeInt(this.gender != null ? this.gender.ordinal() : -1);
        dest.writeString(this.birthDate);
        dest.writeString(this.country);
        dest.writeString(this.city);
        dest.writeString(this.districtName);
        dest.writeString(this.zipCode);
        dest.writeString(this.street);
        dest.writeString(this.streetBuildingIdentifier);
    }

}
