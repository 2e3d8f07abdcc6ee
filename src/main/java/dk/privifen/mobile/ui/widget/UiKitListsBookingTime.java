package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.text.ParsePosition;
import java.util.Date;

import app.core.AppUtils;
import app.core.BookingViewBuilder;
import app.ui.binding.BookingTimeBinding;
import kotlin.Unit;

/**
 * The list element that shows the time left on a booking.
 */
public final class UiKitListsBookingTime extends FrameLayout {
    private final BookingTimeBinding binding;
    private long expiry;
    private final CountDownTimer countDownTimer;

    public UiKitListsBookingTime(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        BookingTimeBinding inflated = BookingTimeBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        this.countDownTimer = BookingViewBuilder.Companion.timeLeftCountdown(() -> expiry, text -> {
            binding.timeView.setText(text);
            return Unit.INSTANCE;
        });
    }

    /**
     * Counts down to the booking's expiry, the back end's UTC date, as the Bookings screen's card
     * does; a date that does not parse counts as long past.
     */
    public final void setData(String expiresDate) {
        Date expires = AppUtils.instance.createDateFormat().parse(expiresDate, new ParsePosition(0));
        this.expiry = expires != null ? expires.getTime() : 0L;
        this.countDownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.countDownTimer.cancel();
    }
}
