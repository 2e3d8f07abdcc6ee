/*
 * Shows a booking as a dialog, with station name, station address, free-spot badge, time remaining
 * and vehicle category, and lets the user cancel it. Callers store the booking with setBookingData
 * before the view is created, because onCreateView reads those fields once in bindBookingItem and
 * nothing binds them again later. A click on the submit button posts to cancelEvent. A click on
 * the info panel dismisses the dialog, and every dismissal reaches onDismiss, which posts to
 * dismissEvent. setLoading and every other binding access work only after onCreateView has
 * inflated the layout.
 */
package dk.privifen.mobile.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.booking.ProductDetails;

import com.vaimoo.barisharing.R;

import app.ui.binding.FreeBodsBinding3;

import dk.privifen.common.model.rest.data.Station;
import dk.privifen.common.model.rest.data.enclosed.BookingItem;
import dk.privifen.mobile.model.FirebaseStation;
import dk.privifen.mobile.ui.ViewSpanUtils;

import base.BaseDialogFragment;

import app.core.BookingViewBuilder;
import app.core.ListViewBuilder;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CancelBookingDialog extends BaseDialogFragment {
    /**
     * Layout resource set in the constructor to cancel_booking_assets and inflated by
     * inflateBinding.
     */
    private final int layoutId;

    /**
     * Receives Unit on each cancel click; getCancelEvent and getCancelClicked both return this
     * same instance.
     */
    private final MutableLiveData<Unit> cancelEvent;
    /**
     * Posted from onDismiss, so it fires on every way the dialog closes, not only on the info
     * panel click.
     */
    private final MutableLiveData<Unit> dismissEvent;

    /**
     * Stored by setBookingData and possibly null; a null booking leaves the station name empty and
     * skips the timer and details rows.
     */
    private BookingItem bookingItem;
    private FirebaseStation firebaseStation;
    /**
     * Stays null until inflateBinding runs; getBinding throws instead of returning null.
     */
    public FreeBodsBinding3 binding;

    /**
     * attachToParent is false because onCreateView returns the root itself; setting the lifecycle
     * owner lets LiveData-backed expressions in the layout update. This must run before any
     * getBinding call.
     */
    private final void inflateBinding(LayoutInflater inflater, ViewGroup container) {
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, this.layoutId, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding((FreeBodsBinding3) inflate);
        getBinding().setLifecycleOwner(this);
    }

    private final void onCloseClick() {
        // dismiss() ends in onDismiss, which posts dismissEvent, so closing here also notifies
        // dismiss observers.
        dismiss();
    }

    private final void onCancelClick() {
        // postValue can be called from any thread and delivers on the main thread; several posts
        // before delivery reach observers as one event.
        this.cancelEvent.postValue(Unit.INSTANCE);
    }

    private final void bindBookingItem(BookingItem bookingItem, View.OnClickListener listener) {
        Station station;
        String stationName;
        // Either a null booking or a booking without a station gives a null name, which the
        // TextView shows as empty text.
        if (bookingItem != null && (station = bookingItem.getStation()) != null) {
            stationName = station.getName();
        } else {
            stationName = null;
        }
        getBinding().descriptionText.setText(stationName);
        getBinding().subtitleText.setText(this.firebaseStation != null ? this.firebaseStation.getAddress() : null);
        FirebaseStation firebaseStation = this.firebaseStation;
        // The badge is shown and filled only when a station is set and its available spot count is
        // not -1; otherwise the badge keeps its visibility from the layout.
        if (firebaseStation != null && firebaseStation.getAvailableSpot() != -1) {
            FreeBodsInfoBadge liFreeBodsInfoBadge = getBinding().badge;
            Intrinsics.checkNotNullExpressionValue(liFreeBodsInfoBadge, "liFreeBodsInfoBadge");
            ViewSpanUtils.setViewVisibilityDefaults(liFreeBodsInfoBadge, true, 0, 2, null);
            getBinding().badge.setFreeBodsText(firebaseStation.getAvailableSpot());
        }
        // fromLabel needs an exact label match, so a null code or one with different case, such as
        // "bike", also gives null here.
        VehicleCategory fromLabel = VehicleCategory.companion.fromLabel(bookingItem != null ? bookingItem.getVehicleCategoryCode() : null);
        // Unknown category codes fall back to the e-bike category
        if (fromLabel == null) {
            fromLabel = VehicleCategory.EBIKE;
        }
        Context context = getContext();
        // The timer and details rows are added only while the fragment has a context and a booking
        // is present.
        if (context != null && bookingItem != null) {
            BookingViewBuilder.Companion companion = BookingViewBuilder.Companion;
            LinearLayout bookingTimer = getBinding().actionRow;
            Intrinsics.checkNotNullExpressionValue(bookingTimer, "bookingTimer");
            companion.addTimeRemaining(bookingTimer, bookingItem.getExpiresDate(), context);
            ListViewBuilder.Companion companion2 = ListViewBuilder.Companion;
            LinearLayout bookingDetails = getBinding().footer;
            Intrinsics.checkNotNullExpressionValue(bookingDetails, "bookingDetails");
            String k0 = getString(fromLabel.getSubtitleRes());
            Intrinsics.checkNotNullExpressionValue(k0, "getString(...)");
            Integer iconRes = fromLabel.getIconRes();
            // Adds one detail row holding the category's subtitle text and icon; for example, code
            // "Bike" resolves to BIKE and shows generic_bike_muscular with icon_bike.
            ListViewBuilder.Companion.addItems$default(companion2, bookingDetails, CollectionsKt.listOf(new ProductDetails(null, k0, null, iconRes, null, false, null, 117, null)), context, null, 8, null);
        }
        // Label, colour and listener are set even when there is no booking, so cancelling is
        // always offered.
        getBinding().submitButton.setLabel(getString(R.string.component_button_cancel_booking_label), R.color.red_100);
        getBinding().submitButton.setOnClickListener(listener);
    }

    public final void setLoading(boolean loading) {
        // Reads the binding, so calling this before onCreateView throws.
        getBinding().submitButton.setLoading(loading);
    }

    public final FreeBodsBinding3 getBinding() {
        FreeBodsBinding3 freeBodsBinding = this.binding;
        if (freeBodsBinding != null) {
            return freeBodsBinding;
        }
        // Throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final MutableLiveData<Unit> getCancelEvent() {
        return this.cancelEvent;
    }

    public final MutableLiveData<Unit> getDismissEvent() {
        return this.dismissEvent;
    }

    public final void setBinding(FreeBodsBinding3 freeBodsBinding) {
        // Rejects null, so the binding can only be replaced, never cleared.
        Intrinsics.checkNotNullParameter(freeBodsBinding, "<set-?>");
        this.binding = freeBodsBinding;
    }

    public final void setBookingData(BookingItem bookingItem, FirebaseStation station) {
        // Only stores the values; calling this after the view exists does not update what is
        // shown.
        this.bookingItem = bookingItem;
        this.firebaseStation = station;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflation comes first because bindBookingItem and the next listener both read the
        // binding.
        inflateBinding(inflater, container);
        bindBookingItem(this.bookingItem, view -> onCancelClick());
        getBinding().infoPanel.setOnClickListener(view -> onCloseClick());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public CancelBookingDialog() {
        this.layoutId = R.layout.cancel_booking_assets;
        this.cancelEvent = new MutableLiveData<>();
        this.dismissEvent = new MutableLiveData<>();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Posted after the superclass has handled the dismissal.
        this.dismissEvent.postValue(Unit.INSTANCE);
    }

    // The names the map screen uses for the dialog's events.
    public final MutableLiveData<Unit> getCancelClicked() {
        return this.cancelEvent;
    }

    public final MutableLiveData<Unit> getDismissed() {
        // Returns the same instance as getDismissEvent.
        return this.dismissEvent;
    }
}
