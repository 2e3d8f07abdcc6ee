/*
 * Birth-date field that opens a DatePickerDialog instead of the keyboard, keeping the picked date
 * both as text in the input and in selectedDate. Picking a date updates calendar and sets or
 * clears an error tag on the inner input. updateDate then formats the date, shows it as dd/MM/yyyy
 * and publishes validity on userInputIsValid. A text watcher on the input also drives
 * userInputIsValid and clears selectedDate when the text is emptied, while setMinDate and
 * setMaxDate bound the dialog's picker.
 */
package dk.privifen.mobile.ui.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import app.booking.Tagged;

import app.core.AppUtils;

import com.vaimoo.barisharing.R;

import dk.privifen.mobile.ui.ImageKeyboardHelper;
import dk.privifen.mobile.ui.SimpleTextWatcher;

import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.Date;

import logging.Logger;
import logging.LoggerFactory;

import app.lifecycle.network.StyleableIds;

import kotlin.jvm.internal.Intrinsics;

public final class DateInputView extends LinearLayout implements Tagged {

	private final Logger logger;
	private GobikeEditTextWithDescription dateInput;
	/**
	 * Holds the date being edited; the dialog callback writes into it and updateDate reads it.
	 */
	private Calendar calendar;
	private Calendar currentCalendar;
	private DatePickerDialog datePickerDialog;
	private String selectedDate;
	/**
	 * True for non-blank text or a selected date, and null when the watcher sees a null Editable.
	 * It does not reflect the future-date error tag.
	 */
	private final MutableLiveData<Boolean> userInputIsValid;

	private static final void onDateSet( DateInputView dateInputView, DatePicker datePicker, int year, int month, int day ) {
		Intrinsics.checkNotNullParameter( dateInputView, "this$0" );
		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. Month is zero-based as the
		// picker delivers it, so March arrives as 2. The time of day kept from construction is
		// left in place.
		dateInputView.calendar.set( 1, year );
		dateInputView.calendar.set( 2, month );
		dateInputView.calendar.set( 5, day );
		// currentCalendar is captured once at construction, so "now" is the moment the view was
		// created. A future date sets the error tag, but the date is still stored and displayed
		// below; a later past date clears the tag.
		if( dateInputView.calendar.getTimeInMillis() >= dateInputView.currentCalendar.getTimeInMillis() ) {
			dateInputView.setTag( "Birth date can't be in the future: please select another date." );
		} else {
			dateInputView.setTag( "" );
		}
		dateInputView.updateDate();
	}

	private static final void onInputClick( DateInputView dateInputView, View view ) {
		Intrinsics.checkNotNullParameter( dateInputView, "this$0" );
		// Hiding the keyboard keeps typing out of the field, so the dialog is the only way to
		// enter a date.
		dateInputView.datePickerDialog.show();
		ImageKeyboardHelper.INSTANCE.hideKeyboard( dateInputView );
	}

	private static final void onInputFocusChange( DateInputView dateInputView, View view, boolean z ) {
		Intrinsics.checkNotNullParameter( dateInputView, "this$0" );
		// Only gaining focus opens the dialog; losing focus does nothing.
		if( z ) {
			dateInputView.datePickerDialog.show();
			ImageKeyboardHelper.INSTANCE.hideKeyboard( dateInputView );
		}
	}

	/**
	 * Static so the watcher's anonymous class can write the private field through it.
	 */
	public static final void setSelectedDate( DateInputView dateInputView, String selectedDate ) {
		dateInputView.selectedDate = selectedDate;
	}

	private final void updateDate() {
		// The AppUtils format decides the stored string. setDate then reformats that string for
		// display, so selectedDate and the visible text can differ in layout.
		String format = AppUtils.instance.createDateFormat().format( this.calendar.getTime() );
		this.logger.log( "birth date selected: " + format );
		Intrinsics.checkNotNull( format );
		this.selectedDate = format;
		setDate( format );
		// setValue must run on the main thread, which holds for the dialog callback that reaches
		// here.
		this.userInputIsValid.setValue( (true ^ StringsKt.isBlank( this.selectedDate )) );
	}

	@Override
	public void setTag( String str ) {
		Intrinsics.checkNotNullParameter( str, "error" );
		this.dateInput.setTag( str );
	}

	public DateInputView( Context context, AttributeSet attributeSet ) {
		super( context, attributeSet );
		Intrinsics.checkNotNullParameter( context, "context" );
		// attributeSet must be non-null because it is read below for the title.
		Intrinsics.checkNotNullParameter( attributeSet, "attributeSet" );
		this.logger = LoggerFactory.INSTANCE.getLogger( DateInputView.class );
		this.calendar = Calendar.getInstance();
		this.currentCalendar = Calendar.getInstance();
		this.selectedDate = "";
		this.userInputIsValid = new MutableLiveData<>();

		View.inflate( context, R.layout.date_input_layout, this );
		View findViewById = findViewById( R.id.date_input );
		Intrinsics.checkNotNullExpressionValue( findViewById, "findViewById(...)" );
		this.dateInput = (GobikeEditTextWithDescription)findViewById;
		TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes( attributeSet, StyleableIds.dateInputViewAttrs, 0, 0 );
		Intrinsics.checkNotNullExpressionValue( obtainStyledAttributes, "obtainStyledAttributes(...)" );
		this.dateInput.setTitle( obtainStyledAttributes.getString( 0 ) );
		obtainStyledAttributes.recycle();
		this.dateInput.setEnabled( true );
		// The dialog opens on the construction-time date. Later picks update calendar, while the
		// dialog keeps its own picker state.
		this.datePickerDialog = new DatePickerDialog( context,(datePicker, year, month, day) -> onDateSet( DateInputView.this, datePicker, year, month, day ), this.calendar.get( 1 ), this.calendar.get( 2 ), this.calendar.get( 5 ) );
		this.dateInput.getInput().setOnClickListener( (v) -> onInputClick( DateInputView.this, v ) );
		this.dateInput.getInput().setOnFocusChangeListener( (v, hasFocus) -> onInputFocusChange( DateInputView.this, v, hasFocus ) );
		this.dateInput.setTextWatcher( new SimpleTextWatcher() {
			@Override
			public void afterTextChanged( Editable editable ) {
				// Non-blank text marks the input valid and blank text invalid.
				getUserInputIsValid().setValue( editable != null ? Boolean.valueOf( !StringsKt.isBlank( editable ) ) : null );
				// Empty text or a null Editable clears selectedDate, so getSelectedDate returns ""
				// rather than a stale date. Whitespace-only text is marked invalid but keeps the
				// old selectedDate.
				if( editable != null && editable.length() != 0 ? false : true ) {
					setSelectedDate( DateInputView.this, "" );
				}
			}
		} );
	}

	public final String getSelectedDate() {
		return this.selectedDate;
	}

	public final MutableLiveData<Boolean> getUserInputIsValid() {
		return this.userInputIsValid;
	}

	public final void setDate( String str ) {
		// A null argument is reformatted as the empty string. The display layout is
		// day/month/year.
		this.dateInput.setText( AppUtils.instance.reformatDate( str == null ? "" : str, "dd/MM/yyyy" ) );
	}

	public final void setMaxDate( Date date ) {
		Intrinsics.checkNotNullParameter( date, "date" );
		this.datePickerDialog.getDatePicker().setMaxDate( date.getTime() );
	}

	public final void setMinDate( Date date ) {
		Intrinsics.checkNotNullParameter( date, "date" );
		this.datePickerDialog.getDatePicker().setMinDate( date.getTime() );
	}

	public final void setTitle( String str ) {
		Intrinsics.checkNotNullParameter( str, "title" );
		this.dateInput.setTitle( str );
	}
}
