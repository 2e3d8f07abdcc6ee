/*
 * A phone number input that combines a country spinner with a text field and turns the two into a
 * parsed phone number. Choosing a country swaps in a formatting text watcher for that country.
 * Unless setPhoneData made the selection, it also empties the field. Each text change clears the
 * error label and, if a ValidationListener is set, reports whether the current number is valid.
 * setPhoneData fills both parts from outside, and the ready and programmaticChange flags keep the
 * selection callback from erasing the number it just set.
 */
package dk.privifen.mobile.ui.widget.phoneinput;

import android.content.Context;
import android.content.res.TypedArray;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import app.booking.Tagged;
import app.booking.EditTextExtensionsKt;

import app.lifecycle.network.StyleableIds;

import databinding.PhoneInputLayoutBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ImageKeyboardHelper;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class PhoneInputView extends RelativeLayout implements Tagged {
    private final Logger logger;
    private final PhoneNumberUtil phoneNumberUtil;
    private final CountryRepository countryRepository;
    public PhoneInputLayoutBinding binding;
    private final String defaultCountry;
    private Spinner countrySpinner;
    private CountrySpinnerAdapter countrySpinnerAdapter;
    private List<Country> countries;
    private AppCompatEditText phoneEditText;
    private PhoneTextWatcher phoneWatcher;
    private Country selectedCountry;
    private ValidationListener validationListener;
    // ready: the initial country selection is still pending; programmaticChange: the selection was set by setPhoneData
    private boolean ready, programmaticChange;
    private final AdapterView.OnItemSelectedListener countrySelectionListener;

    /**
     * Undoes setTag by resetting the label to the grey colour and emptying it; called on every
     * text change, so any edit hides a shown error.
     */
    private void clearError() {
        this.getBinding().label.setTextColor(ContextCompat.getColor(this.getContext(), R.color.grey_text_color));
        this.getBinding().label.setText("");
    }

    /**
     * Builds the formatting watcher for the device locale's country before the views exist, so the
     * field formats from the start, even before any country is picked.
     */
    public PhoneInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Logger logger = LoggerFactory.Companion.getLogger(PhoneInputView.class);
        this.logger = logger;
        this.phoneNumberUtil = PhoneNumberUtil.getInstance();
        this.countryRepository = new CountryRepository();
        String defaultLocale = Locale.getDefault().getCountry();
        this.defaultCountry = defaultLocale;
        this.phoneWatcher = new PhoneTextWatcher(defaultCountry);
        this.ready = true;
        this.countrySelectionListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the country from the adapter rather than a stored list so the selection
                // always matches what the spinner shows.
                selectedCountry = (Country) countrySpinnerAdapter.getItem(i);
                logger.debug("onItemSelected.position = " + i + " selectedCountry = " + (selectedCountry != null ? selectedCountry.getName() : null));
                // The old watcher is removed before the new one is added; otherwise both would
                // reformat each edit, one of them for the previous country.
                phoneEditText.removeTextChangedListener(phoneWatcher);
                phoneWatcher = new PhoneTextWatcher(selectedCountry.getCode());
                phoneEditText.addTextChangedListener(phoneWatcher);
                // ready is still true on the first callback, which comes from the initial default
                // selection, so focus is only requested for later selections.
                if (!ready) {
                    phoneEditText.requestFocus();
                }
                // a selection made by setPhoneData keeps the phone number it set
                if (programmaticChange) {
                    programmaticChange = false;
                } else {
                    Editable editable = phoneEditText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                }
                // From here on every selection counts as a later one, so focus is requested and
                // the text is cleared unless programmaticChange is set.
                ready = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
        this.initViews(attributeSet);
    }

    private void initViews(AttributeSet attributeSet) {
        // Inflates the layout and attaches it to this view, so the ids looked up below resolve
        // inside this widget.
        this.setBinding(PhoneInputLayoutBinding.inflate(LayoutInflater.from(this.getContext()), this, true));
        View countrySpinnerId = this.findViewById(R.id.phone_input_country_spinner);
        this.countrySpinner = (Spinner) countrySpinnerId;
        Context context = this.getContext();
        this.countrySpinnerAdapter = new CountrySpinnerAdapter(context);
        Spinner spinner = this.countrySpinner;
        CountrySpinnerAdapter countrySpinnerAdapter = this.countrySpinnerAdapter;
        spinner.setAdapter(countrySpinnerAdapter);
        CountryRepository countryRepository = this.countryRepository;
        Context context2 = this.getContext();
        this.countries = countryRepository.getCountries(context2);
        ArrayAdapter countrySpinnerAdapter2 = this.countrySpinnerAdapter;
        // The adapter is filled before the default selection is set, because setSelection needs
        // the country at that index to exist.
        countrySpinnerAdapter2.addAll((Collection) this.countries);
        AdapterView adapterView = this.countrySpinner;
        CountryRepository countryRepository2 = this.countryRepository;
        String defaultLocale = this.defaultCountry;
        // The default country is selected before the listener is attached; the spinner reports
        // that selection to the listener later, which is the first callback the ready flag
        // expects.
        adapterView.setSelection(countryRepository2.indexOfIsoCode(defaultLocale));
        AdapterView adapterView2 = this.countrySpinner;
        adapterView2.setOnItemSelectedListener(this.countrySelectionListener);
        this.setFlagDefaults(attributeSet);
        View phoneEditText = this.findViewById(R.id.phone_input_phone);
        this.phoneEditText = (AppCompatEditText) phoneEditText;
        // Sets up the clear button on the field through the shared EditText extension, with no
        // extra arguments.
        EditTextExtensionsKt.setupClearButton(this.phoneEditText, null, null);
        TextView textView = this.phoneEditText;
        textView.addTextChangedListener(this.phoneWatcher);
        this.setEditTextDefaults(attributeSet);
    }

    @Override
    public void setTag(String error) {
        this.getBinding().label.setTextColor(ContextCompat.getColor(this.getContext(), R.color.error_text_color));
        this.getBinding().label.setText((CharSequence) error);
    }

    private void setEditTextDefaults(AttributeSet attributeSet) {
        TextView textView;
        // With no XML attributes the field keeps its layout defaults; the same early return guards
        // setFlagDefaults.
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, StyleableIds.phoneInputViewAttrs);
        int textDimen = typedArray.getDimensionPixelSize(6, this.getResources().getDimensionPixelSize(R.dimen.text_size_default));
        TextView editText = this.phoneEditText;
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from getDimensionPixelSize is
        // applied as is, not scaled again.
        editText.setTextSize(0, (float)textDimen);
        int textColor = typedArray.getColor(4, -1);
        // Without the attribute the edit text keeps its own colour.
        if (typedArray.hasValue(4)) {
            textView = this.phoneEditText;
            textView.setTextColor(textColor);
        }
        int hintColor = typedArray.getColor(5, -1);
        if (typedArray.hasValue(5)) {
            textView = this.phoneEditText;
            textView.setHintTextColor(hintColor);
        }
        // The TypedArray must be recycled after the reads; the same is done in setFlagDefaults.
        typedArray.recycle();
    }

    private void setFlagDefaults(AttributeSet attributeSet) {
        if (attributeSet == null) {
            return;
        }
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, StyleableIds.phoneInputViewAttrs);
        int flagPaddingRight = typedArray.getDimensionPixelSize(1, this.getResources().getDimensionPixelSize(R.dimen.flag_default_padding_right));
        int flagPaddingLeft = typedArray.getDimensionPixelSize(2, this.getResources().getDimensionPixelSize(R.dimen.flag_default_padding));
        int flagPaddingTop = typedArray.getDimensionPixelSize(3, this.getResources().getDimensionPixelSize(R.dimen.flag_default_padding));
        int flagPaddingBottom = typedArray.getDimensionPixelSize(0, this.getResources().getDimensionPixelSize(R.dimen.flag_default_padding));
        View countrySpinner = this.countrySpinner;
        // Padding comes from the view's attributes, with dimension resources as fallbacks, and is
        // applied to the whole spinner, so it surrounds the flag it shows.
        countrySpinner.setPadding(flagPaddingLeft, flagPaddingTop, flagPaddingRight, flagPaddingBottom);
        typedArray.recycle();
    }

    public final PhoneInputLayoutBinding getBinding() {
        return this.binding;
    }

    public final PhoneNumber getPhoneNumber() {
        try {
            // Joins a plus sign, the country's dial code and the raw field text, then parses with
            // no default region, so the plus prefix supplies the country; for dial code 45 and
            // text "12 34 56 78" the input is "+4512 34 56 78". Any NumberParseException gives
            // null.
            return this.phoneNumberUtil.parse("+" + (this.selectedCountry != null ? Integer.valueOf(this.selectedCountry.getPhoneCode()) : null) + this.phoneEditText.getText(), null);
        }
        catch (NumberParseException e) {
            return null;
        }
    }

    public final boolean isPhoneValid() {
        PhoneNumber phoneNumber = this.getPhoneNumber();
        // A number that could not be parsed counts as invalid; one that parsed must also pass
        // libphonenumber's validity check.
        return phoneNumber != null && this.phoneNumberUtil.isValidNumber(phoneNumber);
    }

    public final ValidationListener getValidationListener() {
        return this.validationListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        View layout = this.phoneEditText;
        layout.setEnabled(enabled);
        Spinner spinner = this.countrySpinner;
        spinner.setEnabled(enabled);
    }

    public final void setBinding(PhoneInputLayoutBinding phoneInputBinding) {
        this.binding = phoneInputBinding;
    }

    public final void setValidationListener(ValidationListener validationListener) {
        this.validationListener = validationListener;
    }

    public final void setPhoneData(String phoneNumber, String countryCode) {
        // countryCode must be a numeric dial code; Integer.parseInt throws NumberFormatException
        // otherwise, and a code not found in the repository (-1) leaves the view unchanged.
        int index = this.countryRepository.indexOfPhoneCode(Integer.parseInt(countryCode));
        if (index != -1) {
            Spinner countrySpinner = this.countrySpinner;
            // The flag is set only when a selection callback will follow: either the initial
            // callback is still pending, or the index differs from the current one. If the index
            // is the same after start-up, no callback fires, and a flag left set would stop the
            // next real user change from clearing the text.
            this.programmaticChange = this.ready || index != countrySpinner.getSelectedItemPosition();
            countrySpinner.setSelection(index);
            TextView textView = this.phoneEditText;
            // The text is set after the selection, so that callback, seeing programmaticChange,
            // keeps this number instead of clearing it.
            textView.setText((CharSequence) Editable.Factory.getInstance().newEditable(phoneNumber));
            View phoneEditText2 = this.phoneEditText;
            // Moving the cursor to the end is posted so it runs after the current work, once the
            // new text is in place.
            phoneEditText2.post(() -> {
                EditText editText = PhoneInputView.this.phoneEditText;
                editText.setSelection(editText.length());
            });
            View focusView = this.phoneEditText;
            focusView.requestFocus();
            // Focus is requested first so the keyboard opens for the phone field.
            ImageKeyboardHelper imageKeyboardHelper = ImageKeyboardHelper.INSTANCE;
            AppCompatEditText phoneEditText = this.phoneEditText;
            imageKeyboardHelper.showKeyboard(phoneEditText);
        }
    }

    /**
     * Called on each text change with this view and whether the current number is valid; it is
     * only called when a listener is set.
     */
    public interface ValidationListener {
        void onValidationChanged(View view, boolean state);
    }

    /**
     * Extends the platform's as-you-type formatter for one country; a new instance replaces it
     * whenever the selected country changes.
     */
    private final class PhoneTextWatcher extends PhoneNumberFormattingTextWatcher {

        public PhoneTextWatcher(String countryCode) {
            super(countryCode);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The superclass formats the text first, so the validity check reads the formatted
            // field content.
            super.onTextChanged(charSequence, start, before, count);
            PhoneInputView.this.clearError();
            if (PhoneInputView.this.getValidationListener() != null) {
                boolean isPhoneValid = PhoneInputView.this.isPhoneValid();
                ValidationListener validationListener = PhoneInputView.this.getValidationListener();
                validationListener.onValidationChanged(PhoneInputView.this, isPhoneValid);
            }
        }
    }

}
