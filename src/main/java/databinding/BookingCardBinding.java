/*
 * Holds fixed references to the views of the booking card layout (two list rows, two linear
 * containers and three text views), so callers reach them without an id lookup. The two static
 * inflate methods build an instance from that layout. The three-argument form fills in the default
 * binding component and delegates to the four-argument form, which inflates the layout and casts
 * the result.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.UiKitListsCore;

public abstract class BookingCardBinding extends ViewDataBinding {
    public final UiKitListsCore firstListItem;
    public final LinearLayout firstContainer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final LinearLayout secondContainer;
    public final UiKitListsCore secondListItem;

    /**
     * Each view reference is assigned once here and never changes for the life of the binding;
     * localFieldCount is passed unchanged to the base class.
     */
    protected BookingCardBinding(Object bindingComponent, View root, int localFieldCount, UiKitListsCore firstListItem,
            LinearLayout firstContainer, TextView firstText, TextView secondText, TextView thirdText,
            LinearLayout secondContainer, UiKitListsCore secondListItem) {
        super(bindingComponent, root, localFieldCount);
        this.firstListItem = firstListItem;
        this.firstContainer = firstContainer;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.secondContainer = secondContainer;
        this.secondListItem = secondListItem;
    }

    public static BookingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflation goes through ViewDataBinding.inflateInternal with the booking card layout, and the
     * result is cast to this type, so the cast throws if that layout produces a different binding
     * class.
     */
    @Deprecated
    public static BookingCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            Object bindingComponent) {
        return (BookingCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.booking_card, parent,
                attachToParent, bindingComponent);
    }
}
