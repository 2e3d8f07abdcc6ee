package dk.privifen.mobile.ui.widget.phoneinput;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter of the phone input: the closed spinner shows the calling code, the drop-down
 * list the calling code with the country name.
 */
public final class CountrySpinnerAdapter extends ArrayAdapter<Country> {
    public CountrySpinnerAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText("+" + getItem(position).getPhoneCode());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        Country country = getItem(position);
        view.setText("+" + country.getPhoneCode() + " " + country.getName());
        return view;
    }
}
