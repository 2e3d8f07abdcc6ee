/*
 * Trip panel showing the running trip time, the vehicle's id, icon and battery, and five action
 * buttons whose taps go to serviceButtonListener. setTripDetails starts a Chronometer from the
 * trip's elapsed time and sets the id and icon. setBike reads battery and lock state from the
 * bike, and setLocked switches the lock and unlock actions between the locked and unlocked
 * layouts. While locked, every chronometer tick flips the timer color between dark and a highlight
 * color, and showUnlockedState ends this by resetting to dark. onClick ignores taps until the
 * listener is set.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.booking.BikeStateListener;

import app.ui.binding.TripInfoSectionBinding;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.TripDetails;
import dk.privifen.mobile.ui.ViewSpanUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GoBikeTripInfoSection extends LinearLayout implements View.OnClickListener {

	public static final Companion Companion = new Companion( null );
	private final TripInfoSectionBinding binding;
	/**
	 * Starts true, but the second action is only updated when setServiceButtonEnabled runs. Until
	 * then the layout's own enabled state holds.
	 */
	private boolean serviceButtonEnabled = true;
	/**
	 * Drives both the lock/unlock layout and whether ticks flip the timer color.
	 */
	private boolean locked;
	/**
	 * Tracks the timer's current color so toggleTimerColor knows which way to flip. Both state
	 * methods reset it to dark.
	 */
	private boolean textDark = true;
	private Bike bike;
	private long tripDuration;
	/**
	 * Sizes in setTextSize's default sp unit: 20 normally and 22 while locked.
	 */
	private final float normalTextSize;
	private final float activeTextSize;
	/**
	 * Public field that may be unset. In that case onClick ignores taps and the getter throws.
	 */
	public BikeStateListener serviceButtonListener;

	public GoBikeTripInfoSection( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.checkNotNullParameter( context, "context" );
		Intrinsics.checkNotNullParameter( attributeSet, "attributeSet" );
		this.normalTextSize = 20.0f;
		this.activeTextSize = 22.0f;

		TripInfoSectionBinding inflate = TripInfoSectionBinding.inflate( LayoutInflater.from( context ), this, true );
		Intrinsics.checkNotNullExpressionValue( inflate, "inflate(...)" );
		this.binding = inflate;
		binding.secondAction.setOnClickListener( this );
		binding.firstAction.setOnClickListener( this );
		binding.thirdAction.setOnClickListener( this );
		binding.fifthAction.setOnClickListener( this );
		binding.fourthAction.setOnClickListener( this );
	}

	private final boolean canBeLocked() {
		Bike bike = this.bike;
		// True only for a bike that has the feature and reports being docked with the lock
		// enabled. A null bike gives false.
		return bike != null && bike.hasFeature( Bike.Feature.CAN_BE_LOCKED_WHILE_DOCKED ) && bike.isDockedWithLockEnabled();
	}

	private final void setTripDuration( long j ) {
		this.tripDuration = j;
		// Backdating the base makes the chronometer show tripDuration as already elapsed. With 90
		// 000 ms it starts at 01:30, which updateTimerFormat turns into 00:01:30.
		this.binding.timer.setBase( SystemClock.elapsedRealtime() - this.tripDuration );
		updateTimerFormat();
		// Setting the listener again replaces the previous one, so repeated setTripDetails calls
		// do not stack color flips.
		this.binding.timer.setOnChronometerTickListener( (chronometer) -> onTimerTick( GoBikeTripInfoSection.this, chronometer ) );
		this.binding.timer.start();
	}

	private static final void onTimerTick( GoBikeTripInfoSection goBikeTripInfoSection, Chronometer chronometer ) {
		Intrinsics.checkNotNullParameter( goBikeTripInfoSection, "this$0" );
		goBikeTripInfoSection.toggleTimerColor();
	}

	private final void showLockedState() {
		GobikeRoundImageAndTextView tripDetailsLockBike = this.binding.thirdAction;
		Intrinsics.checkNotNullExpressionValue( tripDetailsLockBike, "tripDetailsLockBike" );
		// The lock and unlock actions trade these two argument values between showLockedState and
		// showUnlockedState.
		ViewSpanUtils.setViewVisibilityDefaults( tripDetailsLockBike, false, 0, 2, null );
		GobikeRoundImageAndTextView tripDetailsUnlockBike = this.binding.fifthAction;
		Intrinsics.checkNotNullExpressionValue( tripDetailsUnlockBike, "tripDetailsUnlockBike" );
		ViewSpanUtils.setViewVisibilityDefaults( tripDetailsUnlockBike, false, 0, 3, null );
		this.binding.thirdAction.setEnabled( false );
		// When the bike can be locked while docked, the unlock action also stays disabled.
		this.binding.fifthAction.setEnabled( !canBeLocked() );
		this.binding.timer.setTextColor( getContext().getColor( R.color.uikit_color_title_dark ) );
		this.textDark = true;
		// The larger size marks the locked state; showUnlockedState restores the normal size.
		this.binding.timer.setTextSize( this.activeTextSize );
	}

	private final void showUnlockedState() {
		GobikeRoundImageAndTextView tripDetailsLockBike = this.binding.thirdAction;
		Intrinsics.checkNotNullExpressionValue( tripDetailsLockBike, "tripDetailsLockBike" );
		ViewSpanUtils.setViewVisibilityDefaults( tripDetailsLockBike, false, 0, 3, null );
		GobikeRoundImageAndTextView tripDetailsUnlockBike = this.binding.fifthAction;
		Intrinsics.checkNotNullExpressionValue( tripDetailsUnlockBike, "tripDetailsUnlockBike" );
		ViewSpanUtils.setViewVisibilityDefaults( tripDetailsUnlockBike, false, 0, 2, null );
		this.binding.thirdAction.setEnabled( !canBeLocked() );
		this.binding.fifthAction.setEnabled( false );
		this.binding.timer.setTextColor( getContext().getColor( R.color.uikit_color_title_dark ) );
		this.textDark = true;
		this.binding.timer.setTextSize( this.normalTextSize );
	}

	private final void toggleTimerColor() {
		TextView textView;
		updateTimerFormat();
		// While unlocked, ticks only refresh the format and leave the color the state method set.
		if( !this.locked ) {
			return;
		}
		if( this.textDark ) {
			textView = this.binding.timer;
			textView.setTextColor( getContext().getColor( R.color.geofence_speed_limit_stroke ) );
		} else {
			textView = this.binding.timer;
			textView.setTextColor( getContext().getColor( R.color.uikit_color_title_dark ) );
		}
		this.textDark = !this.textDark;
	}

	private final void updateBikeIcon( String str ) {
		// Only an exact match with the BIKE label picks the plain bike icon. Any other category,
		// unknown ones included, shows the e-bike icon.
		this.binding.vehicleIcon.setImageResource( Intrinsics.areEqual( str, VehicleCategory.BIKE.getLabel() ) ? R.drawable.icon_bike : R.drawable.icon_ebike );
	}

	private final void updateBikeId( String str ) {
		this.binding.summaryText.setText( str );
	}

	private final void updateBikeState() {
		Bike bike = this.bike;
		if( bike != null ) {
			TripInfoSectionBinding tripInfoSectionBinding = this.binding;
			tripInfoSectionBinding.batteryView.setBatteryLevel( bike.getBatteryPercentage() );
			// Going through setLocked refreshes the lock layout with the bike's own state.
			setLocked( bike.isLocked() );
		}
	}

	private final void updateLockState() {
		if( this.locked ) {
			showLockedState();
		} else {
			showUnlockedState();
		}
	}

	private final void updateServiceButton() {
		this.binding.secondAction.setEnabled( this.serviceButtonEnabled );
	}

	// Below one hour of elapsed time the chronometer omits the hours, so they are prefixed
	private final void updateTimerFormat() {
		// 3 599 000 ms is 59 min 59 s. After 10 minutes the base is later than that threshold, so
		// "00:%s" applies and 10:00 shows as 00:10:00. From 3 599 s elapsed onward the plain
		// format is used.
		this.binding.timer.setFormat( this.binding.timer.getBase() <= SystemClock.elapsedRealtime() - 3599000 ? "%s" : "00:%s" );
	}

	public final TripInfoSectionBinding getBinding() {
		return this.binding;
	}

	public final Bike getBike() {
		return this.bike;
	}

	public final BikeStateListener getServiceButtonListener() {
		BikeStateListener bikeStateListener = this.serviceButtonListener;
		if( bikeStateListener != null ) {
			return bikeStateListener;
		}
		// Throws Kotlin's UninitializedPropertyAccessException when the field is unset; the null
		// return is never reached.
		Intrinsics.throwUninitializedPropertyAccessException( "serviceButtonListener" );
		return null;
	}

	@Override
	public void onClick( View view ) {
		Intrinsics.checkNotNullParameter( view, "view" );
		// Reading the field directly avoids the throwing getter, so taps before
		// setServiceButtonListener are dropped.
		if( this.serviceButtonListener == null ) {
			return;
		}
		int id = view.getId();
		// The listener's callbacks stand for the actions: onStop reports an issue, onReset pauses,
		// onStart resumes, onPause calls support and onResume ends the trip.
		if( id == this.binding.secondAction.getId() ) {
			getServiceButtonListener().onStop();
		} else if( id == this.binding.thirdAction.getId() ) {
			getServiceButtonListener().onReset();
		} else if( id == this.binding.fifthAction.getId() ) {
			getServiceButtonListener().onStart();
		} else if( id == this.binding.firstAction.getId() ) {
			getServiceButtonListener().onPause();
		} else if( id == this.binding.fourthAction.getId() ) {
			getServiceButtonListener().onResume();
		}
	}

	public final void setBatteryLevel( int i ) {
		this.binding.batteryView.setBatteryLevel( i );
	}

	/**
	 * A null bike is stored but leaves the battery and lock views showing the previous bike's
	 * values.
	 */
	public final void setBike( Bike bike ) {
		this.bike = bike;
		if( bike != null ) {
			updateBikeState();
		}
	}

	public final void setBikeDetails( Bike bike ) {
		Intrinsics.checkNotNullParameter( bike, "selectedBike" );
		setBike( bike );
	}

	public final void setCallSupportEnable( boolean z ) {
		// 0 and 8 are View.VISIBLE and View.GONE, so disabling support removes the first action
		// from the layout instead of leaving a gap.
		this.binding.firstAction.setVisibility( z ? 0 : 8 );
	}

	public final void setLocked( boolean z ) {
		this.locked = z;
		updateLockState();
	}

	public final void setServiceButtonEnabled( boolean z ) {
		this.serviceButtonEnabled = z;
		updateServiceButton();
	}

	// Area: trip5
	// The pause action is the third one (see onClick).
	public final void setPauseButtonEnabled( boolean z ) {
		// Bypasses updateLockState. The next setLocked or setBike recomputes this action's enabled
		// state and overrides the value set here.
		this.binding.thirdAction.setEnabled( z );
	}

	public final void setServiceButtonListener( BikeStateListener bikeStateListener ) {
		Intrinsics.checkNotNullParameter( bikeStateListener, "<set-?>" );
		this.serviceButtonListener = bikeStateListener;
	}

	public final void setTripDetails( TripDetails tripDetails ) {
		String bikeVisualId;
		Intrinsics.checkNotNullParameter( tripDetails, "tripDetails" );
		setTripDuration( tripDetails.getTripTimeFromNow() );
		Bike bike = tripDetails.getBike();
		// A trip without a bike or without a visual id shows an empty id.
		updateBikeId( (bike == null || (bikeVisualId = bike.getBikeVisualId()) == null) ? "" : bikeVisualId );
		Bike bike2 = tripDetails.getBike();
		String category = bike2 != null ? bike2.getCategory() : null;
		// A missing bike or category defaults to the BIKE label, which updateBikeIcon maps to the
		// plain bike icon.
		if( category == null ) {
			category = VehicleCategory.BIKE.getLabel();
		}
		updateBikeIcon( category );
	}

	/**
	 * Holder with no members; the marker constructor only delegates to the private one.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion( DefaultConstructorMarker marker ) {
			this();
		}
	}
}
