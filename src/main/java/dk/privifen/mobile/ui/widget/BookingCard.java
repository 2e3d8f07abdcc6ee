/*
 * Card that shows one booking: a station row, a vehicle category row and a live countdown to the
 * booking's expiry. bindBooking fills the rows, stores the parsed expiry time in timeBooking and
 * then starts a timer. The timer reads timeBooking through getTimeBooking and pushes each
 * formatted text into dateText via showCountdown. Taps on the price text post to seeOnMapClicked,
 * which observers read as a LiveData event, and detaching the view cancels the timer.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import app.booking.ProductDetails;

import app.core.AppUtils;
import app.core.BookingViewBuilder;

import app.ui.binding.BookingCardBinding2;

import com.vaimoo.barisharing.R;

import dk.privifen.common.model.rest.data.enclosed.BookingItem;

import kotlin.Unit;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class BookingCard extends LinearLayout {
	private final BookingCardBinding2 binding;
	/**
	 * Carries only the fact of a tap. postValue lets it be set from any thread, and LiveData may
	 * merge rapid taps into one delivery.
	 */
	private final MutableLiveData<Unit> seeOnMapClicked;
	/**
	 * Expiry as epoch milliseconds. It stays 0 until a booking is bound, and is 0 when the parse
	 * returns null.
	 */
	private long timeBooking;
	private final CountDownTimer countDownTimer;

	private static final void onSeeOnMapClick( BookingCard this$0, View view ) {
		Intrinsics.checkNotNullParameter( this$0, "this$0" );
		this$0.seeOnMapClicked.postValue( Unit.INSTANCE );
	}

	public static final void showCountdown( BookingCard bookingCard, String text ) {
		bookingCard.setString( text );
	}

	public BookingCard( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.checkNotNullParameter( context, "context" );
		this.seeOnMapClicked = new MutableLiveData<>();

		BookingCardBinding2 inflate = BookingCardBinding2.inflate( LayoutInflater.from( context ), this, true );
		Intrinsics.checkNotNullExpressionValue( inflate, "inflate(...)" );
		binding = inflate;
		binding.priceText.setOnClickListener( (v) -> onSeeOnMapClick( BookingCard.this, v ) );
		// The countdown keeps ticking until onDetachedFromWindow cancels it. After expiry the
		// difference becomes negative.
		this.countDownTimer = BookingViewBuilder.Companion.timeLeftCountdown( this::getTimeBooking, text -> {
			showCountdown( BookingCard.this, text );
			return Unit.INSTANCE;
		} );
	}

	private final void setString( String str ) {
		binding.dateText.setText( str );
	}

	public final void bindBooking( Context context, BookingItem bookingItem ) {
		try {
			Intrinsics.checkNotNullParameter( context, "context" );
			Intrinsics.checkNotNullParameter( bookingItem, "booking" );
			// A code that fromLabel does not match falls back to EBIKE, so the vehicle row still
			// gets a title and an icon.
			VehicleCategory vehicleCategory = VehicleCategory.companion.fromLabel( bookingItem.getVehicleCategoryCode() );
			if( vehicleCategory == null ) {
				vehicleCategory = VehicleCategory.EBIKE;
			}
			binding.stationItem.setData( new ProductDetails( null, bookingItem.getStation().getName(), bookingItem.getStation().getLocation().getStreetAndCity(), Integer.valueOf( R.drawable.ic_map_marker ), null, false, null, 113, null ) );
			String categoryName = context.getString( vehicleCategory.getTitleRes() );
			Intrinsics.checkNotNullExpressionValue( categoryName, "getString(...)" );
			binding.vehicleItem.setData( new ProductDetails( null, categoryName, null, vehicleCategory.getIconRes(), null, false, null, 117, null ) );
			// A checked exception from parsing is caught below and passed on unchanged through
			// rethrow.
			Date parse = AppUtils.instance.createDateFormat().parse( bookingItem.getExpiresDate() );
			this.timeBooking = parse != null ? parse.getTime() : 0L;
			// The timer reads timeBooking through getTimeBooking, so the field must be set before
			// start.
			this.countDownTimer.start();
		} catch( Throwable throwable ) {
			throw rethrow( throwable );
		}
	}

	public final BookingCardBinding2 getBinding() {
		return this.binding;
	}

	public final MutableLiveData<Unit> getSeeOnMapClicked() {
		return this.seeOnMapClicked;
	}

	public final long getTimeBooking() {
		return this.timeBooking;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling here stops ticks from updating a view that is no longer shown. Reattaching
		// does not restart the timer; only bindBooking does.
		this.countDownTimer.cancel();
	}

	public final void setTimeBooking( long j ) {
		this.timeBooking = j;
	}

	// Rethrows checked exceptions (e.g. from date parsing) without declaring them
	@SuppressWarnings( "unchecked" )
	private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
		throw (T)thrown;
	}
}
