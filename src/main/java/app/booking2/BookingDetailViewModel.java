package app.booking2;

import androidx.lifecycle.m0_2;

import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.common.model.rest.response.BasevNextResponse;
import dk.privifen.mobile.ui.BaseViewModel;

import app.core.Optional;

import iv.Unit;

import app.bike.BookingManager;

import uv.Function1;

import vv.DefaultConstructorMarker;
import vv.Intrinsics;
import vv.Lambda;

/**
 * A Viewmodel implementation for the Booking feature.
 */
public final class BookingDetailViewModel extends BaseViewModel {
  public static final Companion Companion = new Companion(null);

  private final BookingManager bookingRepository;
  private final m0_2<Boolean> errorLiveData;
  private final m0_2<BookingItem> bookingLiveData;
  private final m0_2<Boolean> loadingLiveData;
  private final m0_2<Boolean> resultLiveData;
  private final m0_2<BookingAction> navigationLiveData;

  public final m0_2<BookingItem> getBookingLiveData() {
    return bookingLiveData;
  }

  public final m0_2<Boolean> getLoadingLiveData() {
    return loadingLiveData;
  }

  /**
   * Construct a new BookingDetailViewModel instance.
   */
  public BookingDetailViewModel(final BookingManager bookingRepository) {
    Intrinsics.i(bookingRepository, "bookingRepository");

    this.bookingRepository = bookingRepository;
    this.errorLiveData = new m0_2();
    this.bookingLiveData = new m0_2();
    this.loadingLiveData = new m0_2();
    this.resultLiveData = new m0_2();
    this.navigationLiveData = new m0_2();
  }

  // Forwards a stream value to the given callback.
  private static final void invokeLoadCallback(final Function1 callback, final Object o) {
    callback.invoke(o);
  }

  // Forwards a stream error to the given callback.
  private static final void invokeLoadErrorCallback(final Function1 callback, final Object o) {
    callback.invoke(o);
  }

  public static final BookingManager getBookingRepository(final BookingDetailViewModel viewModel) {
    return viewModel.bookingRepository;
  }

  // Forwards a stream value to the given callback.
  private static final void invokeDeleteCallback(final Function1 callback, final Object o) {
    callback.invoke(o);
  }

  // Forwards a stream error to the given callback.
  private static final void invokeDeleteErrorCallback(final Function1 callback, final Object o) {
    callback.invoke(o);
  }

  /**
   * Loading is posted as true before the request starts. Only the success handler sets it back to
   * false.
   */
  public final void loadBooking() {
    Boolean value = true;
    loadingLiveData.n(value);

    // The subscription joins the view model's disposables, so it is kept with the others this
    // class starts.
    getDisposables().e(
        bookingRepository.fetchActiveBooking()
            .u(fv.Schedulers.b())
            .n(ju.AndroidSchedulers.a())
            .s(
                o -> invokeLoadCallback(
                    new LoadSuccessHandler(), o),
                o -> invokeLoadErrorCallback(
                    new LoadErrorHandler(), o)
            )
    );
  }

  /**
   * Process a successful loading of the current booking.
   */
  final class LoadSuccessHandler extends Lambda implements Function1 {
    /**
     * The 1 matches the single parameter taken by invoke.
     */
    LoadSuccessHandler() {
      super(1);
    }

    public final void handleResult(final Optional<BookingItem> optional) {
      loadingLiveData.n(false);

      // An empty result posts null, so observers drop any earlier booking instead of keeping it.
      if (optional.isPresent()) {
        bookingLiveData.n(optional.requireValue());
      } else {
        bookingLiveData.n(null);
      }
    }

    @Override
    public Object invoke(Object p1) {
      // Bridge for Function1. Any value that is not an Optional fails at this cast.
      handleResult((Optional<BookingItem>) p1);
      return (Unit.a);
    }
  }

  /**
   * Process an error while loading the current booking.
   */
  final class LoadErrorHandler extends Lambda implements Function1 {
    LoadErrorHandler() {
      super(1);
    }

    @Override
    public Object invoke(Object p1) {
      invoke((Throwable) p1);
      return (Unit.a);
    }

    public final void invoke(final Throwable error) {
      // Only true is ever posted here. Nothing shown resets the error flag.
      errorLiveData.n(true);
    }
  }

  /**
   * Does nothing until a booking has been loaded.
   */
  public final void requestSeeOnMap() {
    final BookingItem b = bookingLiveData.f();
    if (b != null) {
      navigationLiveData.n(new BookingAction(b, "see_on_map"));
    }
  }

  /**
   * The id goes to loadBasevNext as given. Nothing checks it against the loaded booking.
   */
  public final void deleteBooking(final int id) {
    getDisposables().e(
        bookingRepository.loadBasevNext(id)
            .u(fv.Schedulers.b())
            .n(ju.AndroidSchedulers.a())
            .s(
                o -> invokeDeleteCallback(new DeleteSuccessHandler(), o),
                o -> invokeDeleteErrorCallback(new DeleteErrorHandler(), o)
            )
    );
  }

  /**
   * Process the response to a deletion request for the current booking.
   */
  private final class DeleteSuccessHandler extends Lambda
      implements Function1 {
    DeleteSuccessHandler() {
      super(1);
    }

    public final void handleResponse(final BasevNextResponse response) {
      // A false result posts nothing and leaves the stored booking in place.
      if (response.getResult()) {
        // The booking is cleared before true is posted, so observers reacting to true find it
        // already gone.
        getBookingRepository(BookingDetailViewModel.this).clearBooking();
        getResultLiveData().n(Boolean.TRUE);
      }
    }

    @Override
    public Object invoke(final Object p1) {
      handleResponse((BasevNextResponse) p1);
      return Unit.a;
    }
  }

  /**
   * Process a failed deletion request for the current booking.
   */
  private final class DeleteErrorHandler extends Lambda
      implements Function1 {
    DeleteErrorHandler() {
      super(1);
    }

    @Override
    public Object invoke(final Object p1) {
      invoke((Throwable) p1);
      return Unit.a;
    }

    /**
     * Posts FALSE first, then reloads, which sets loading to true again until the fetch ends.
     */
    public final void invoke(final Throwable error) {
      getResultLiveData().n(Boolean.FALSE);
      loadBooking();
    }
  }

  /**
   * Does nothing until a booking has been loaded.
   */
  public final void requestDeleteBooking() {
    final BookingItem b = bookingLiveData.f();
    if (b != null) {
      navigationLiveData.n(new BookingAction(b, "delete_booking"));
    }
  }

  public final m0_2<BookingAction> getNavigationLiveData() {
    return navigationLiveData;
  }

  public final m0_2<Boolean> getResultLiveData() {
    return resultLiveData;
  }

  public final m0_2<Boolean> getErrorLiveData() {
    return errorLiveData;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(final DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
