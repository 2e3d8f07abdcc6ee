package dk.privifen.mobile.ui.widget.phoneinput;

import android.content.Context;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries libphonenumber supports, with their calling codes, sorted by name in the device
 * language. The list is built once and the index lookups refer to its order.
 */
public final class CountryRepository {
    private List<Country> countries;

    public final List<Country> getCountries(Context context) {
        return countries();
    }

    /**
     * Returns -1 when no country has the code; the comparison ignores case.
     */
    public final int indexOfIsoCode(String isoCode) {
        List<Country> list = countries();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equalsIgnoreCase(isoCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first country with the calling code, or -1. Countries that share a code (the
     * NANP countries share 1) resolve to the first by name.
     */
    public final int indexOfPhoneCode(int phoneCode) {
        List<Country> list = countries();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPhoneCode() == phoneCode) {
                return i;
            }
        }
        return -1;
    }

    private List<Country> countries() {
        if (this.countries == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            List<Country> list = new ArrayList<>();
            for (String region : util.getSupportedRegions()) {
                list.add(new Country(new Locale("", region).getDisplayCountry(), region, util.getCountryCodeForRegion(region)));
            }
            Collator collator = Collator.getInstance();
            Collections.sort(list, (first, second) -> collator.compare(first.getName(), second.getName()));
            this.countries = list;
        }
        return this.countries;
    }
}
