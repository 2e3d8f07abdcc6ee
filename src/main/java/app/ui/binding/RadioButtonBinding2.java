/*
 * Holds the single RadioButton of its layout. A subclass passes that view and the observed-field
 * count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding2 extends ViewDataBinding {
    public final RadioButton radioButton;
    protected RadioButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }
}
