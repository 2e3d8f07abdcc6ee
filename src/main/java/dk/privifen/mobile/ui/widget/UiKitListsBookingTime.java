package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.ui.binding.BookingTimeBinding;

/**
 * The list element that shows the time left on a booking.
 */
public final class UiKitListsBookingTime extends FrameLayout {
    private final BookingTimeBinding binding;

    public UiKitListsBookingTime(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        BookingTimeBinding inflated = BookingTimeBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    public final void setData(String timeRemaining) {
        this.binding.timeView.setText(timeRemaining);
    }
}
