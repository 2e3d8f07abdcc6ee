/*
 * Immutable postal address split into six strings, from country down to a building identifier;
 * nothing is checked, so any part may be null.
 */
package dk.privifen.common.model.rest.data.enclosed;

public final class UserAddressInfo {
    private final String country;
    private final String city;
    private final String districtName;
    private final String zipCode;
    private final String street;
    private final String streetBuildingIdentifier;

    public final String getCity() { return city; }

    public final String getCountry() { return country; }

    public final String getDistrictName() { return districtName; }

    public final String getStreet() { return street; }

    public final String getStreetBuildingIdentifier() { return streetBuildingIdentifier; }

    public final String getZipCode() { return zipCode; }

    /**
     * Parameter order is country, city, districtName, zipCode, street, streetBuildingIdentifier;
     * all are String, so swapped arguments compile without error and must be checked by eye.
     */
    public UserAddressInfo(String country, String city, String districtName, String zipCode, String street, String streetBuildingIdentifier) {
        this.country = country;
        this.city = city;
        this.districtName = districtName;
        this.zipCode = zipCode;
        this.street = street;
        this.streetBuildingIdentifier = streetBuildingIdentifier;
    }
}
