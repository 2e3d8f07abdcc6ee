/*
 * Exposes the views of a phone number input: a country code spinner, a text input layout wrapping
 * the number field, a label, a divider and a container. The two static inflate methods build it
 * from the phone input layout. The short form supplies the default binding component and delegates
 * to the long form, which inflates the layout and casts the result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.GobikeTextView;

public abstract class PhoneInputLayoutBinding extends ViewDataBinding {
    public final View divider;
    public final LinearLayout container;
    public final AppCompatSpinner countryCodeSpinner;
    public final GobikeTextView label;
    public final TextInputLayout phoneInputLayout;
    /**
     * Kept separately from phoneInputLayout so code can read and edit the number field without
     * going through its wrapper.
     */
    public final EditText phoneInput;

    protected PhoneInputLayoutBinding(Object bindingComponent, View root, int localFieldCount, View divider,
            LinearLayout container, AppCompatSpinner countryCodeSpinner, GobikeTextView label,
            TextInputLayout phoneInputLayout, EditText phoneInput) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.container = container;
        this.countryCodeSpinner = countryCodeSpinner;
        this.label = label;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneInput = phoneInput;
    }

    public static PhoneInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation goes through ViewDataBinding.inflateInternal with the phone input layout, and the
     * cast throws if that layout yields a different binding class.
     */
    @Deprecated
    public static PhoneInputLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        return (PhoneInputLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.phone_input_layout, parent,
                attachToParent, bindingComponent);
    }
}
