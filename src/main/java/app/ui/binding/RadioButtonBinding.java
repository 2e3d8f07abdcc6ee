/*
 * Holds a single AppCompatRadioButton, stored by the protected constructor after ViewDataBinding's
 * setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RadioButtonBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    protected RadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
}
