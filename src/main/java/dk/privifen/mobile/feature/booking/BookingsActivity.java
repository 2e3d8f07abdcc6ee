/*
 * Shows the user's current booking as a card with a cancel button, or an empty label when there is
 * none, and runs cancellation through a confirm dialog. onCreate builds the binding, asks the view
 * model to load, hides every part of the screen, then subscribes to the view model's booking,
 * result, error and navigation streams and to the card's see-on-map clicks. A non-null booking
 * shows the card and button, while a null one shows the label. Cancelling goes from the dialog to
 * cancelBooking and the view model's deleteBooking, then back through the result stream. There,
 * true hides everything and reloads, and false stops the spinner and shows an error.
 */
package dk.privifen.mobile.feature.booking;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.booking.ItemActionListener;
import app.booking.PopupWithIconDialog;

import com.vaimoo.barisharing.R;

import app.ui.binding.BookingCardBinding;

import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.mobile.ui.BaseGobikeActivity;
import dk.privifen.mobile.ui.ViewSpanUtils;
import dk.privifen.mobile.ui.widget.BookingCard;
import dk.privifen.mobile.ui.widget.UiKitProgressButton;

import app.core.BookingViewBuilder;

import app.booking2.BookingAction;
import app.booking2.BookingDetailViewModel;

import app.analytics.ScreenName;
import app.analytics.UiAction;

import kotlin.Unit;

import logging.Logger;
import logging.LoggerFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Every view is reached through binding and all data through viewModel, and each read checks for
 * null and throws if used before initBinding has set things up.
 */
public final class BookingsActivity extends BaseGobikeActivity {

    public static final Companion Companion = new Companion(null);
    private final Logger logger = LoggerFactory.Companion.getLogger(BookingsActivity.class);
    private BookingCardBinding binding;
    /**
     * Public, and not assigned anywhere in this class's code; it must hold a view model by the
     * time initBinding first calls getViewModel, which happens right after inject(this).
     */
    public BookingDetailViewModel viewModel;

    /**
     * Has no members; the public constructor only forwards to the private one and ignores its
     * argument.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Returns the view model, or throws an uninitialized-property exception while the field is
     * still null; the return null after that call is never reached because the call always throws.
     */
    public final BookingDetailViewModel getViewModel() {
        BookingDetailViewModel bookingDetailViewModel = this.viewModel;
        if (bookingDetailViewModel != null) {
            return bookingDetailViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Handles a false cancel result: it turns off the button spinner that cancelBooking turned on,
     * so the button can be tapped again, then shows the cancellation error dialog.
     */
    private final void showCancelError() {
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        bookingCardBinding.actionButton.setLoading(false);
        BookingViewBuilder.Companion companion = BookingViewBuilder.Companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        companion.showCancellationError(supportFragmentManager);
    }

    /**
     * Shows the booking error dialog, not a loading indicator, for any value on the error stream;
     * the null plus flag 2 leaves the second parameter of showBookingError at its default.
     */
    private final void showLoadingDialog() {
        BookingViewBuilder.Companion companion = BookingViewBuilder.Companion;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        BookingViewBuilder.Companion.showBookingError$default(companion, supportFragmentManager, null, 2, null);
    }

    /**
     * Must run first in onCreate, because every later step reads binding or the view model; inject
     * runs before this method's own getViewModel call.
     */
    private final void initBinding() {
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_bookings);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView(...)");
        // The cast assumes activity_bookings inflates to this binding type; any other layout would
        // fail here with a ClassCastException.
        this.binding = (BookingCardBinding) contentView;
        getActivitySubcomponent().inject(this);
        BookingCardBinding bookingCardBinding = this.binding;
        BookingCardBinding bookingCardBinding2 = null;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        // Lets the layout's LiveData expressions follow this activity's lifecycle and refresh on
        // their own.
        bookingCardBinding.setLifecycleOwner(this);
        BookingCardBinding bookingCardBinding3 = this.binding;
        if (bookingCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding3 = null;
        }
        bookingCardBinding3.setViewModel(getViewModel());
        BookingCardBinding bookingCardBinding4 = this.binding;
        if (bookingCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            bookingCardBinding2 = bookingCardBinding4;
        }
        // The cancel label, drawn in red_100, is the only label this class ever sets on the
        // button.
        bookingCardBinding2.actionButton.setLabel(getString(R.string.component_button_cancel_booking_label), R.color.red_100);
    }

    /**
     * Shows only the empty label; the card and button keep whatever visibility cleanUp or an
     * earlier displayBooking left them with.
     */
    private final void showNoBooking() {
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        TextView textView = bookingCardBinding.statusText;
        Intrinsics.checkNotNullExpressionValue(textView, "noBookingLabel");
        // true shows the view and false (as in cleanUp) hides it; the 0 with flag 2 leaves the
        // third argument of setViewVisibilityDefaults at its default.
        ViewSpanUtils.setViewVisibilityDefaults(textView, true, 0, 2, null);
    }

    /**
     * Order matters: cleanUp hides the deleted booking's card and stops the spinner before
     * loadBooking, so whatever the booking stream sends next, a booking or null, is drawn onto a
     * blank screen.
     */
    private final void showCancelSuccess() {
        String string = getString(R.string.view_bookings_popup_canceled_booking_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The 0 with flag 4 leaves the parameter after the icon at its default.
        BaseGobikeActivity.showMessage$default(this, string, R.drawable.ic_done, 0, 4, null);
        cleanUp();
        getViewModel().loadBooking();
    }

    /**
     * Resets the screen so nothing shows: the spinner is off and the card, button and empty label
     * are all hidden. onCreate calls it before any observer is attached, and showCancelSuccess
     * calls it before reloading.
     */
    private final void cleanUp() {
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        bookingCardBinding.actionButton.setLoading(false);
        BookingCardBinding bookingCardBinding3 = this.binding;
        if (bookingCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding3 = null;
        }
        BookingCard bookingCard = bookingCardBinding3.bookingCard;
        Intrinsics.checkNotNullExpressionValue(bookingCard, "bookingCard");
        ViewSpanUtils.setViewVisibilityDefaults(bookingCard, false, 0, 2, null);
        BookingCardBinding bookingCardBinding4 = this.binding;
        if (bookingCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding4 = null;
        }
        UiKitProgressButton uiKitProgressButton = bookingCardBinding4.actionButton;
        Intrinsics.checkNotNullExpressionValue(uiKitProgressButton, "cancelBooking");
        ViewSpanUtils.setViewVisibilityDefaults(uiKitProgressButton, false, 0, 2, null);
        BookingCardBinding bookingCardBinding5 = this.binding;
        if (bookingCardBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding5 = null;
        }
        TextView textView = bookingCardBinding5.statusText;
        Intrinsics.checkNotNullExpressionValue(textView, "noBookingLabel");
        ViewSpanUtils.setViewVisibilityDefaults(textView, false, 0, 2, null);
    }

    /**
     * Fills the card from the booking, then makes the card and the cancel button visible; the
     * empty label keeps whatever visibility it already had.
     */
    private final void displayBooking(BookingItem booking) {
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        bookingCardBinding.bookingCard.bindBooking(this, booking);
        BookingCardBinding bookingCardBinding3 = this.binding;
        if (bookingCardBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding3 = null;
        }
        BookingCard bookingCard = bookingCardBinding3.bookingCard;
        Intrinsics.checkNotNullExpressionValue(bookingCard, "bookingCard");
        ViewSpanUtils.setViewVisibilityDefaults(bookingCard, true, 0, 2, null);
        BookingCardBinding bookingCardBinding4 = this.binding;
        if (bookingCardBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding4 = null;
        }
        UiKitProgressButton uiKitProgressButton = bookingCardBinding4.actionButton;
        Intrinsics.checkNotNullExpressionValue(uiKitProgressButton, "cancelBooking");
        ViewSpanUtils.setViewVisibilityDefaults(uiKitProgressButton, true, 0, 2, null);
    }

    /**
     * Called by the booking observer for every non-null value; it only forwards to displayBooking.
     */
    private final void showBooking(BookingItem booking) {
        displayBooking(booking);
    }

    /**
     * Wires five LiveData streams to this activity as lifecycle owner, each through a
     * FunctionObserver that wraps a one-argument function. Each invoke casts the raw value to the
     * type it expects and returns Unit, so a value of another type throws a ClassCastException.
     */
    private final void observeViewModel() {
        LiveData bookingLiveData = getViewModel().getBookingLiveData();
        final class BookingObserver extends Lambda implements Function1 {
            public final void handle(BookingItem item) {
                // A missing booking shows the empty label instead of the card
                if (item != null) {
                    BookingsActivity.this.showBooking(item);
                } else {
                    BookingsActivity.this.showNoBooking();
                }
            }

            BookingObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((BookingItem) o);
                return Unit.INSTANCE;
            }
        }
        BookingObserver bookingObserver = new BookingObserver();
        // LiveData hands its current value, if it holds one, to an observer when that observer
        // becomes active, so a booking already set after onCreate's loadBooking is still shown.
        bookingLiveData.observe(this, new FunctionObserver(bookingObserver));
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        LiveData seeOnMapClicked = bookingCardBinding.bookingCard.getSeeOnMapClicked();
        final class SeeOnMapObserver extends Lambda implements Function1 {
            /**
             * A click is not acted on here; it only goes to the view model's requestSeeOnMap.
             */
            public final void handle(Unit unit) {
                BookingsActivity.this.getViewModel().requestSeeOnMap();
            }

            SeeOnMapObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((Unit) o);
                return Unit.INSTANCE;
            }
        }
        SeeOnMapObserver seeOnMapObserver = new SeeOnMapObserver();
        seeOnMapClicked.observe(this, new FunctionObserver(seeOnMapObserver));
        LiveData resultLiveData = getViewModel().getResultLiveData();
        final class CancelResultObserver extends Lambda implements Function1 {
            public final void handle(Boolean canceled) {
                // A null result throws a NullPointerException before either branch runs; true
                // takes the success path and false the error path.
                Intrinsics.checkNotNull(canceled);
                if (canceled) {
                    BookingsActivity.this.showCancelSuccess();
                } else {
                    BookingsActivity.this.showCancelError();
                }
            }

            CancelResultObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((Boolean) o);
                return Unit.INSTANCE;
            }
        }
        CancelResultObserver cancelResultObserver = new CancelResultObserver();
        resultLiveData.observe(this, new FunctionObserver(cancelResultObserver));
        LiveData errorLiveData = getViewModel().getErrorLiveData();
        final class ErrorObserver extends Lambda implements Function1 {
            /**
             * Every value, true or false, shows the same dialog; the value itself is ignored.
             */
            public final void handle(Boolean value) {
                BookingsActivity.this.showLoadingDialog();
            }

            ErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((Boolean) o);
                return Unit.INSTANCE;
            }
        }
        ErrorObserver errorObserver = new ErrorObserver();
        errorLiveData.observe(this, new FunctionObserver(errorObserver));
        LiveData navigationLiveData = getViewModel().getNavigationLiveData();
        final class NavigationObserver extends Lambda implements Function1 {
            public final void handle(BookingAction bookingAction) {
                // Only the exact strings see_on_map and delete_booking do anything, and any other
                // action is ignored. The first opens the map with the booking carried by the
                // action, and the second passes on only that booking's id.
                String action = bookingAction.getAction();
                if (Intrinsics.areEqual(action, "see_on_map")) {
                    BookingsActivity.this.openStationOnMap(bookingAction.getBooking());
                } else if (Intrinsics.areEqual(action, "delete_booking")) {
                    BookingsActivity.this.showCancelDialog(bookingAction.getBooking().getBookingId());
                }
            }

            NavigationObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                handle((BookingAction) o);
                return Unit.INSTANCE;
            }
        }
        NavigationObserver navigationObserver = new NavigationObserver();
        navigationLiveData.observe(this, new FunctionObserver(navigationObserver));
    }

    /**
     * Starts deletion. The spinner turned on here is turned off by showCancelError on failure or
     * by cleanUp on success. It also logs the remove-booking touch under this screen's analytics
     * name.
     */
    public final void cancelBooking(int bookingId) {
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        bookingCardBinding.actionButton.setLoading(true);
        getViewModel().deleteBooking(bookingId);
        eventTracker.logTouch(getAnalyticsScreenName(), UiAction.BUTTON_REMOVE_BOOKING.getValue());
    }

    /**
     * Wraps the map navigation in a no-argument function and hands it to clearAndNavigate, which
     * decides when it runs; the station is read from the captured booking at that time.
     */
    private final void openStationOnMap(BookingItem bookingItem) {
        final class StationNavigation extends Lambda implements Function0 {
            public final void openMap() {
                BookingsActivity.this.getNavigator().showStationOnMap(BookingsActivity.this, bookingItem.getStation());
            }

            @Override
            public Object invoke() {
                openMap();
                return Unit.INSTANCE;
            }

            StationNavigation() {
                super(0);
            }
        }
        clearAndNavigate(new StationNavigation());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: initBinding comes first because every later step needs binding or the view model.
        // cleanUp runs after loadBooking but before any observer is attached, so the screen starts
        // blank and the first booking value decides what appears.
        super.onCreate(savedInstanceState);
        initBinding();
        getViewModel().loadBooking();
        cleanUp();
        observeViewModel();
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        // The top bar reports back to this activity.
        bookingCardBinding.topBar.setCallback(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches this owner's observers from each stream listed; this reads binding, so
        // initBinding must have run.
        super.onDestroy();
        getViewModel().getBookingLiveData().removeObservers(this);
        getViewModel().getLoadingLiveData().removeObservers(this);
        BookingCardBinding bookingCardBinding = this.binding;
        if (bookingCardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bookingCardBinding = null;
        }
        bookingCardBinding.bookingCard.getSeeOnMapClicked().removeObservers(this);
        getViewModel().getResultLiveData().removeObservers(this);
        getViewModel().getNavigationLiveData().removeObservers(this);
    }

    @Override
    public String getAnalyticsScreenName() {
        // This is the screen name that cancelBooking attaches to its analytics event.
        return ScreenName.BOOKING_LIST.getScreenName();
    }

    private final void showCancelDialog(final int bookingId) {
        // The confirm dialog has cancel and keep buttons and a red warning icon; the null plus
        // flag 2 leaves the message's params argument at its default.
        PopupWithIconDialog dialog = PopupWithIconDialog.Builder.setMessageWithParams$default(
                new PopupWithIconDialog.Builder().setTitleId(R.string.view_bookings_popup_confirm_cancel_title),
                R.string.view_bookings_popup_confirm_cancel_message, null, 2, null)
                .setPrimaryCtaTitleId(R.string.component_button_cancel_booking_label)
                .setSecondaryCtaTitleId(R.string.component_button_keep_booking_label)
                .setIcon(R.drawable.ic_warning_uikit_red).build();
        // Only onEdit does more than the interface default: it cancels the bookingId captured by
        // this method, not the id passed to it. The other three callbacks run the defaults only.
        dialog.setListener(new ItemActionListener() {
            @Override
            public void onRemove(int id) {
                ItemActionListener.DefaultImpls.onRemove(this, id);
            }

            @Override
            public void onDelete(int id) {
                ItemActionListener.DefaultImpls.onDelete(this, id);
            }

            @Override
            public void onSelect(int id) {
                ItemActionListener.DefaultImpls.onSelect(this, id);
            }

            @Override
            public void onEdit(int id) {
                ItemActionListener.DefaultImpls.onEdit(this, id);
                BookingsActivity.this.cancelBooking(bookingId);
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        dialog.show(supportFragmentManager, "dialog");
    }
}
