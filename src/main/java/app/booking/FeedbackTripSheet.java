/*
 * Bottom sheet that shows a five-star rating built by BookingViewBuilder and reports the chosen
 * rating in one of two ways. A rating other than five goes straight to ratingCallback, while a
 * five posts to loadingEvents and puts the progress button into its loading state. When a value
 * later reaches okEvents, the observer stops the loading state and shows an ok image whose action
 * closes the sheet. Tapping rowLayout dismisses without reporting anything.
 */
package app.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.core.BookingViewBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.ui.binding.ProgressRowBinding;

import com.vaimoo.barisharing.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class FeedbackTripSheet extends BottomSheetDialogFragment
{
	public static final Companion companion = new Companion( null);
	private final int layoutId;
	private ProgressRowBinding binding;
	private final MutableLiveData<Unit> loadingEvents;
	private final MutableLiveData<Unit> okEvents;
	/**
	 * Last rating reported by the star view; it stays 0 until a star is picked, and the button is
	 * disabled while it is 0.
	 */
	private int selectedRating;
	/**
	 * Starts as a no-op, so without setRatingCallback a rating other than five is silently
	 * dropped.
	 */
	private Function1<? super Integer, Unit> ratingCallback;

	public FeedbackTripSheet()
	{
		super();
		layoutId = R.layout.feedback_trip_bottom_sheet;
		loadingEvents = new MutableLiveData();
		okEvents = new MutableLiveData();
		ratingCallback = NoOpRatingCallback.INSTANCE;
	}

	public final MutableLiveData<Unit> getOkEvents()
	{
		return okEvents;
	}

	public final MutableLiveData<Unit> getLoadingEvents()
	{
		return loadingEvents;
	}

	@Override
	public void onCreate( Bundle bundle )
	{
		super.onCreate( bundle);
		setStyle( 0, R.style.DialogStyle);
	}

	public final void setRatingCallback( Function1<? super Integer, Unit> callback )
	{
		ratingCallback = callback;
	}

	@Override
	public View onCreateView( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle )
	{
		ViewDataBinding inflation = DataBindingUtil.inflate( layoutInflater, layoutId, viewGroup, false);
		binding = ( ProgressRowBinding ) inflation;
		binding.setLifecycleOwner( this);
		View root = binding.getRoot();
		return root;
	}

	@Override
	public void onViewCreated( View view, Bundle bundle )
	{
		super.onViewCreated( view, bundle);
		// Stays disabled until the star listener reports a non-zero rating.
		binding.progressButton.setEnabled( false);
		Context context = getContext();
		if ( context != null)
		{
			LinearLayout footerLayout = binding.ratingView;
			final class RatingListener extends Lambda implements Function1
			{
				RatingListener()
				{
					super( 1);
				}

				public final void onRatingChanged( int rating )
				{
					// For example, picking 3 stars enables the button and stores 3; a reported 0
					// disables it again.
					binding.progressButton.setEnabled( rating != 0);
					FeedbackTripSheet.this.selectedRating = rating;
				}

				@Override
				public Object invoke( Object o )
				{
					onRatingChanged( ( ( Number ) o ).intValue() );
					return Unit.INSTANCE;
				}
			}
			RatingListener lambda = new RatingListener();
			BookingViewBuilder.Companion.addStarRating( footerLayout, context, 5, lambda);
		}
		binding.progressButton.setOnClickListener( view2 -> onRatingButtonClicked( view2));
		binding.rowLayout.setOnClickListener( view2 -> onCancelClicked( view2));
		LiveData event = okEvents;
		final class OkEventListener extends Lambda implements Function1
		{
			OkEventListener()
			{
				super( 1);
			}

			public final void onOkEvent( Unit unit )
			{
				binding.progressButton.setLoading( false);
				// A fresh DismissAction per ok event; the button invokes it with Unit, which
				// dismisses this sheet.
				DismissAction action = new DismissAction( FeedbackTripSheet.this );
				binding.progressButton.setOkImage( action);
			}

			@Override
			public Object invoke( Object o )
			{
				onOkEvent( ( Unit ) o );
				return Unit.INSTANCE;
			}
		}
		OkEventListener lambda = new OkEventListener();
		// Uses the fragment as lifecycle owner, so ok events are delivered only while the fragment
		// is at least started, and the observer is removed on destroy.
		event.observe( this, new FunctionObserver( lambda));
	}

	private final void onRatingButtonClicked( View view )
	{
		// A top rating starts the loading flow; any other rating goes to the callback
		if ( selectedRating == 5)
		{
			// postValue delivers on the main thread later, and if it is posted again before
			// delivery, observers see only the last value.
			loadingEvents.postValue( Unit.INSTANCE);
			binding.progressButton.setLoading( true);
		}
		else
		{
			// The sheet is not dismissed on this path.
			ratingCallback.invoke( selectedRating );
		}
	}

	private final void onCancelClicked( View view )
	{
		dismiss();
	}

	public static final class Companion
	{
		public Companion( DefaultConstructorMarker marker )
		{
			this();
		}

		private Companion() {}
	}
}
