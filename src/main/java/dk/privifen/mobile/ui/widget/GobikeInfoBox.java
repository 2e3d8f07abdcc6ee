/*
 * Inflates an info box layout into this frame and fills its title and message in one call,
 * colouring the title by a BikeColor.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.vaimoo.barisharing.R;

import app.booking.BikeColor;
import app.ui.binding.InfoBoxBinding;

/**
 * A box with a title and a message. The title takes the colour of the box.
 */
public final class GobikeInfoBox extends FrameLayout {
    private final InfoBoxBinding binding;

    public GobikeInfoBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        InfoBoxBinding inflated = InfoBoxBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    /**
     * RED maps to the error colour and GREEN to the green label colour, and any other value falls
     * back to black. A null color throws a NullPointerException at the switch, because a Java
     * switch on an enum calls ordinal().
     */
    public final void setDetails(String title, String message, BikeColor color) {
        this.binding.titleView.setText(title);
        this.binding.messageView.setText(message);
        int colorRes;
        switch (color) {
            case RED:
                colorRes = R.color.uikit_error;
                break;
            case GREEN:
                colorRes = R.color.green_label;
                break;
            default:
                colorRes = R.color.generic_black;
                break;
        }
        this.binding.titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
