package dk.privifen.mobile.ui.widget.phoneinput;

/**
 * A country the phone input offers: its display name, its ISO 3166 region code and its calling
 * code.
 */
public final class Country {
    private final String name;
    private final String code;
    private final int phoneCode;

    public Country(String name, String code, int phoneCode) {
        this.name = name;
        this.code = code;
        this.phoneCode = phoneCode;
    }

    public final String getName() {
        return this.name;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getPhoneCode() {
        return this.phoneCode;
    }
}
