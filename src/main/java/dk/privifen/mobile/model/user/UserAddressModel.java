/*
 * Mutable holder for a postal address split into country, district, city, zip code, street and
 * street number, filled by the constructor and changed field by field through setters. No value is
 * validated or checked for null.
 */
package dk.privifen.mobile.model.user;

public final class UserAddressModel {

    private String country;
    private String district;
    private String city;
    private String zipCode;
    private String street;
    private String streetNo;

    /**
     * All six parameters are Strings in the order country, district, city, zipCode, street,
     * streetNo; passing two of them in the wrong order still compiles, so callers must keep this
     * order.
     */
    public UserAddressModel(String country, String district, String city, String zipCode, String street, String streetNo) {
        this.country = country;
        this.district = district;
        this.city = city;
        this.zipCode = zipCode;
        this.street = street;
        this.streetNo = streetNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
