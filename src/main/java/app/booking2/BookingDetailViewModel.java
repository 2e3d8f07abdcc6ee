/*
 * Holds booking-detail screen state in LiveData and drives it through a BookingManager.
 * loadBooking fetches the active booking on the io scheduler, delivers it on the main thread, and
 * routes the outcome through LoadSuccessHandler or LoadErrorHandler, which clear the loading flag
 * and publish the booking or the error flag. deleteBooking sends a request for the given id; a
 * positive result clears the manager's booking and publishes true, while a failure publishes false
 * and reloads. The two request methods emit a BookingAction only when a booking is already loaded.
 */
package app.booking2;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.common.model.rest.response.BasevNextResponse;
import dk.privifen.mobile.ui.BaseViewModel;

import app.core.Optional;

import kotlin.Unit;

import app.bike.BookingManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A Viewmodel implementation for the Booking feature.
 */
public final class BookingDetailViewModel extends BaseViewModel {
  public static final Companion Companion = new Companion(null);

  private final BookingManager bookingRepository;
  private final MutableLiveData<Boolean> errorLiveData;
  /**
   * Holds the last loaded booking, or null once a load finds no active booking; the request
   * methods read it to decide whether to navigate.
   */
  private final MutableLiveData<BookingItem> bookingLiveData;
  private final MutableLiveData<Boolean> loadingLiveData;
  /**
   * True after a confirmed deletion and false after a failed deletion request; a response whose
   * result is false posts nothing here.
   */
  private final MutableLiveData<Boolean> resultLiveData;
  /**
   * Carries one BookingAction per request, tagged "see_on_map" or "delete_booking".
   */
  private final MutableLiveData<BookingAction> navigationLiveData;

  public final MutableLiveData<BookingItem> getBookingLiveData() {
    return bookingLiveData;
  }

  public final MutableLiveData<Boolean> getLoadingLiveData() {
    return loadingLiveData;
  }

  /**
   * Construct a new BookingDetailViewModel instance.
   */
  public BookingDetailViewModel(final BookingManager bookingRepository) {
    Intrinsics.checkNotNullParameter(bookingRepository, "bookingRepository");

    this.bookingRepository = bookingRepository;
    this.errorLiveData = new MutableLiveData();
    this.bookingLiveData = new MutableLiveData();
    this.loadingLiveData = new MutableLiveData();
    this.resultLiveData = new MutableLiveData();
    this.navigationLiveData = new MutableLiveData();
  }

  // Forwards a stream value to the given callback.
  private static final void invokeLoadCallback(final Function1 callback, final Object o) {
    callback.invoke(o);
  }

  // Forwards a stream error to the given callback.
  private static final void invokeLoadErrorCallback(final Function1 callback, final Object o) {
    callback.invoke(o);
  }

  /**
   * Static accessor so the inner DeleteSuccessHandler reaches the repository through the outer
   * instance.
   */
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
   * Loading is posted as true before the request starts. The success and error handlers set it
   * back to false.
   */
  public final void loadBooking() {
    Boolean value = true;
    loadingLiveData.postValue(value);

    // The subscription is added to the base view model's disposables; each call starts a new,
    // independent request.
    getDisposables().add(
        bookingRepository.fetchActiveBooking()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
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
    LoadSuccessHandler() {
      super(1);
    }

    public final void handleResult(final Optional<BookingItem> optional) {
      loadingLiveData.postValue(false);

      // An empty Optional means there is no active booking, so null is posted to clear any booking
      // shown before.
      if (optional.isPresent()) {
        bookingLiveData.postValue(optional.requireValue());
      } else {
        bookingLiveData.postValue(null);
      }
    }

    @Override
    public Object invoke(Object p1) {
      // Bridges the untyped Function1 call to handleResult; the cast assumes the stream emits
      // Optional values.
      handleResult((Optional<BookingItem>) p1);
      return (Unit.INSTANCE);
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
      return (Unit.INSTANCE);
    }

    public final void invoke(final Throwable error) {
      // Only true is ever posted to the error flag. Nothing shown resets it.
      loadingLiveData.postValue(false);
      errorLiveData.postValue(true);
    }
  }

  public final void requestSeeOnMap() {
    // getValue returns the last dispatched value, so a booking still pending from postValue is not
    // yet seen and nothing is emitted.
    final BookingItem b = bookingLiveData.getValue();
    if (b != null) {
      navigationLiveData.postValue(new BookingAction(b, "see_on_map"));
    }
  }

  public final void deleteBooking(final int id) {
    getDisposables().add(
        bookingRepository.loadBasevNext(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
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
      // A false result leaves resultLiveData untouched, so observers hear nothing in that case.
      if (response.getResult()) {
        // The manager's booking is cleared before observers are told the deletion succeeded.
        getBookingRepository(BookingDetailViewModel.this).clearBooking();
        getResultLiveData().postValue(Boolean.TRUE);
      }
    }

    @Override
    public Object invoke(final Object p1) {
      handleResponse((BasevNextResponse) p1);
      return Unit.INSTANCE;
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
      return Unit.INSTANCE;
    }

    public final void invoke(final Throwable error) {
      getResultLiveData().postValue(Boolean.FALSE);
      // Reloading refreshes the booking and the loading flag after the failed deletion, and raises
      // the error flag if the reload fails too.
      loadBooking();
    }
  }

  public final void requestDeleteBooking() {
    final BookingItem b = bookingLiveData.getValue();
    if (b != null) {
      navigationLiveData.postValue(new BookingAction(b, "delete_booking"));
    }
  }

  public final MutableLiveData<BookingAction> getNavigationLiveData() {
    return navigationLiveData;
  }

  public final MutableLiveData<Boolean> getResultLiveData() {
    return resultLiveData;
  }

  public final MutableLiveData<Boolean> getErrorLiveData() {
    return errorLiveData;
  }

  /**
   * Holds no members; the public constructor taking a marker only forwards to the private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(final DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
