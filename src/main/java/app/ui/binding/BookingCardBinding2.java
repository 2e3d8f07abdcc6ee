/*
 * Exposes seven views of the booking card, two UiKitListsCore rows, two LinearLayout containers
 * and three TextViews, obtained by inflating or binding R.layout.booking_card. All inflate and
 * bind overloads pass that layout id to ViewDataBinding with the default component unless one is
 * supplied. The concrete binding fills the fields through the protected constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.widget.UiKitListsCore;

/**
 * Views of the booking card: the station and vehicle rows, the booking details and timer
 * containers, the countdown, the see-on-map link and the bottom line.
 */
public abstract class BookingCardBinding2 extends ViewDataBinding {
    /**
     * A UiKitListsCore row for the station; vehicleItem is a second row of the same type, so the
     * two are told apart only by field name.
     */
    @NonNull
    public final UiKitListsCore stationItem;

    @NonNull
    public final LinearLayout bookingDetails;

    @NonNull
    public final TextView lineBottom;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView dateText;

    /**
     * A LinearLayout container, not a text view; any countdown text has to be set on views inside
     * it.
     */
    @NonNull
    public final LinearLayout timer;

    @NonNull
    public final UiKitListsCore vehicleItem;

    /**
     * Parameters arrive as station row, details container, bottom line, price, date, timer,
     * vehicle row. price and date are both TextViews, so swapping them would compile and silently
     * exchange the two texts.
     */
    protected BookingCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            UiKitListsCore stationItem,
            LinearLayout bookingDetails,
            TextView lineBottom,
            TextView priceText,
            TextView dateText,
            LinearLayout timer,
            UiKitListsCore vehicleItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stationItem = stationItem;
        this.bookingDetails = bookingDetails;
        this.lineBottom = lineBottom;
        this.priceText = priceText;
        this.dateText = dateText;
        this.timer = timer;
        this.vehicleItem = vehicleItem;
    }

    /**
     * Default component; attachToRoot decides whether the card is added to root or root only
     * provides layout params.
     */
    @NonNull
    public static BookingCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BookingCardBinding2>inflateInternal(inflater, R.layout.booking_card, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent; the caller places the returned card.
     */
    @NonNull
    public static BookingCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookingCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BookingCardBinding2>inflateInternal(inflater, R.layout.booking_card, null, false, component);
    }

    /**
     * Wraps an already inflated booking card view instead of creating a new one.
     */
    public static BookingCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookingCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build, so the view must be
        // booking_card's root.
        return (BookingCardBinding2) bind(component, view, R.layout.booking_card);
    }
}
