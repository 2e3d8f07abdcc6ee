/*
 * Abstract holder for the views of a dialog with a text input and confirm and close buttons; it
 * binds no data and only stores the views a subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import dk.privifen.mobile.ui.widget.UIKitCloseButton;

public abstract class  EditDialogBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final Button confirmButton;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final UIKitCloseButton closeButton;
    public final TextView hintText;
    public final EditText inputField;

    /**
     * Parameters map one to one onto fields of the same name, in this order; divider is typed as a
     * plain View, so any view fits there.
     */
    protected EditDialogBinding(final Object o, final View view, final int n, final LinearLayout container, final Button confirmButton, final View divider, final TextView titleText, final TextView subtitleText, final UIKitCloseButton closeButton, final TextView hintText, final EditText inputField) {
        super(o, view, n);
        this.container = container;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.hintText = hintText;
        this.inputField = inputField;
    }
}
