package dk.privifen.mobile.feature.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.StandInMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.booking.BookingInfoFragment;
import app.booking.BikeCardView;
import app.booking.FeedbackTripSheet;
import app.booking.PopupWithIconDialog;
import app.booking.VehicleSelectFragment;
import app.onboarding2.SharedPrefsFlagStore;
import app.ui.binding.BannerListBinding;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.Screens;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.feature.booking.BookingsActivity;
import dk.privifen.mobile.feature.qrreader.QrReaderActivity;
import dk.privifen.mobile.feature.trip.EndTripActivity;
import dk.privifen.mobile.feature.trip.TripActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.Vehicle7HubActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleInteractionActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.ui.widget.CancelBookingDialog;

/**
 * The map's jobs from the launcher, for a signed-in rider whose device reports a position: booking
 * a bike, and starting a ride by scanning a bike's QR (a 7-hub bike's through its quiz), by typing
 * its code and by a QR or NFC link.
 * The seed's rider has booked a bike at Harbour, so the rides start on that bike (B-0044).
 */
@RunWith(RobolectricTestRunner.class)
public class MapRideJobsTest extends BackendTest {
    public static final double[] HARBOUR = {41.1205, 16.8753};
    private static final double[] CENTRAL = {41.1256, 16.8621};
    /** In booking range of both stations, out of grab range of either. */
    private static final double[] BETWEEN = {41.1230, 16.8690};

    private final StartFlow flow = new StartFlow(1500, 60000);

    @Before
    public void signIn() throws Exception {
        Screens screens = new Screens();
        screens.signIn();
        screens.closeAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void close() {
        flow.close();
    }

    /** The device's GPS reports this position. */
    public static void standAt(double[] position) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** The map from the launcher, with the fleet's coupon popup put off ("later"). */
    private BrineVioActivity openMap(Intent launch) throws Exception {
        BrineVioActivity map = (BrineVioActivity) flow.start(launch);
        StartFlow.waitFor(() -> popup(map) != null);
        StartFlow.tap(popup(map).getDialog().findViewById(R.id.secondary_cta));
        returningRider();
        return map;
    }

    /** The safety onboarding before a first ride (and the fleet's popup that goes with it) is SafetyOnboardingTest's. */
    private static void returningRider() throws Exception {
        new SharedPrefsFlagStore(RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE))
                .markTutorialShown(rider().get("id").getAsString());
    }

    private static PopupWithIconDialog popup(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PopupWithIconDialog && fragment.isAdded() && !fragment.isRemoving()) {
                return (PopupWithIconDialog) fragment;
            }
        }
        return null;
    }

    private static <T extends Fragment> T sheet(FragmentActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null && !fragment.isRemoving()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Taps the station's pin on the map. */
    private static void tapStation(double latitude) throws Exception {
        StartFlow.waitFor(() -> StandInMap.current().getMarkers().stream().anyMatch(m -> m.getPosition().latitude == latitude));
        for (Marker marker : StandInMap.current().getMarkers()) {
            if (marker.getPosition().latitude == latitude) {
                StandInMap.current().tap(marker);
                return;
            }
        }
    }

    private static JsonObject rider() throws Exception {
        try (Reader reader = new InputStreamReader(new URL(Backend.BASE + "admin/users/ada.rider@example.com").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Follows the screens the app opens until one of this type is on top. */
    private <T extends Activity> T waitForScreen(Class<T> type) throws Exception {
        Activity[] screen = new Activity[1];
        StartFlow.waitFor(() -> {
            try {
                return type.isInstance(screen[0] = flow.settle());
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return type.cast(screen[0]);
    }

    /**
     * The vehicle tutorial opens on the bike, and its start makes the back end open the rider's
     * trip (the trip screen follows once the bike reports the started ride).
     */
    private void theRideStartsOn(String visualId) throws Exception {
        VehicleTutorialActivity tutorial = waitForScreen(VehicleTutorialActivity.class);
        RideAction action = tutorial.getIntent().getParcelableExtra("asset_ride_action");
        assertEquals(visualId, action.getVehicle().getVisualID());
        assertEquals(RideAction.Type.START, action.getType());
        StartFlow.tap(tutorial.findViewById(R.id.action_button));
        theRiderIsOnATrip();
    }

    /** The back end has opened the rider's trip. */
    private static void theRiderIsOnATrip() throws Exception {
        StartFlow.waitFor(() -> {
            try {
                return !rider().get("activeTripId").isJsonNull();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The code reaches the QR reader as the camera's decoder hands it to the barcode view. */
    private static void scan(QrReaderActivity reader, String code) throws Exception {
        BarcodeView view = ((DecoratedBarcodeView) reader.findViewById(R.id.qrScanner)).getBarcodeView();
        Field field = BarcodeView.class.getDeclaredField("resultHandler");
        field.setAccessible(true);
        Handler handler = (Handler) field.get(view);
        handler.sendMessage(Message.obtain(handler, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null)));
    }

    private QrReaderActivity openQrReader(double[] position) throws Exception {
        return openQrReader(openMap(new Intent(Intent.ACTION_MAIN)), position);
    }

    private QrReaderActivity openQrReader(BrineVioActivity map, double[] position) throws Exception {
        // The GPS reports the position again until the map has found its service area.
        StartFlow.waitFor(() -> {
            standAt(position);
            return map.viewModel.getGeoFenceRepository().getCurrentGeofence() != null;
        });
        StartFlow.tap(map.findViewById(R.id.qrButton));
        return waitForScreen(QrReaderActivity.class);
    }

    @Test
    public void theRiderCancelsTheBookingAtOneStationAndBooksAtAnother() throws Exception {
        standAt(BETWEEN);
        BrineVioActivity map = openMap(new Intent(Intent.ACTION_MAIN));

        // Harbour holds the rider's booking: its sheet counts down the time left (the seed's 12
        // minutes) and cancels it, after a confirmation.
        tapStation(41.1204);
        StartFlow.waitFor(() -> sheet(map, CancelBookingDialog.class) != null);
        TextView timeLeft = sheet(map, CancelBookingDialog.class).getBinding().actionRow.findViewById(R.id.first_title);
        StartFlow.waitFor(() -> timeLeft.getText().toString().matches("00:(0[1-9]|1[01]):\\d\\d"));
        StartFlow.tap(sheet(map, CancelBookingDialog.class).getBinding().submitButton);
        StartFlow.waitFor(() -> popup(map) != null);
        StartFlow.tap(popup(map).getDialog().findViewById(R.id.primary_cta));
        StartFlow.waitFor(() -> map.viewModel.getBookingCancellation().getValue() != null);
        assertTrue(map.viewModel.getBookingCancellation().getValue().isSuccess());

        // Central Station: a category, its details, then the booking.
        tapStation(41.1255);
        StartFlow.waitFor(() -> sheet(map, BookingInfoFragment.class) != null);
        BookingInfoFragment booking = sheet(map, BookingInfoFragment.class);
        // A category card has no header: its title still takes the card's width.
        MiscScreens.layout(booking.getBinding().rightContainer);
        assertTrue(booking.getBinding().rightContainer.getChildAt(0).findViewById(R.id.first_title).getWidth() > 0);
        StartFlow.tap(booking.getBinding().rightContainer.getChildAt(0));
        StartFlow.waitFor(() -> booking.getBinding().progressButton.getVisibility() == View.VISIBLE && booking.getBinding().progressButton.hasOnClickListeners());
        StartFlow.tap(booking.getBinding().progressButton);
        StartFlow.waitFor(() -> map.viewModel.getBookingCreation().getValue() != null);
        assertTrue(map.viewModel.getBookingCreation().getValue().getSuccess());

        // The back end holds the new booking.
        map.reloadMap();
        StartFlow.waitFor(() -> map.viewModel.getActiveBookingLive().getValue() != null);
        assertEquals(1, map.viewModel.getActiveBookingLive().getValue().getStation().getStationId());
    }

    @Test
    public void aScannedQrStartsTheRideAndAnUnknownOneIsRefused() throws Exception {
        standAt(HARBOUR);
        QrReaderActivity reader = openQrReader(HARBOUR);

        scan(reader, "https://qr.bikeapp.example/qr/B-9999");
        StartFlow.waitFor(() -> popup(reader) != null);
        StartFlow.tap(popup(reader).getDialog().findViewById(R.id.primary_cta));

        scan(reader, "https://qr.bikeapp.example/qr/B-0044");
        theRideStartsOn("B-0044");
    }

    @Test
    public void aScanned7HubBikeOpensItsQuizWhichRefusesAWrongAnswerAndUnlocksOnTheRightOne() throws Exception {
        cancelTheSeedBooking();
        standAt(HARBOUR);
        QrReaderActivity reader = openQrReader(HARBOUR);

        scan(reader, "https://qr.bikeapp.example/qr/B-0045");
        Vehicle7HubActivity hub = waitForScreen(Vehicle7HubActivity.class);
        BannerListBinding quiz = DataBindingUtil.findBinding(hub.findViewById(R.id.submit_button));
        assertFalse(quiz.submitButton.isEnabled());

        // The hand brake is the wrong answer: the quiz shows its error, marks the back-pedal answer
        // (option1) and keeps the bike locked.
        StartFlow.tap(quiz.option2);
        StartFlow.waitFor(quiz.bannerError::isShown);
        assertEquals(1, quiz.option1.getCompoundDrawablesRelative()[2].getLevel());
        assertFalse(quiz.submitButton.isEnabled());

        // The right answer takes the tick from the wrong one.
        StartFlow.tap(quiz.option1);
        assertFalse(quiz.option2.isChecked());
        StartFlow.waitFor(quiz.submitButton::isEnabled);
        StartFlow.tap(quiz.submitButton);
        theRiderIsOnATrip();
        assertTrue(hub.getAppPrefs().isHubQuizShown(rider().get("id").getAsString()));
    }

    @Test
    public void aScannedBikeOutOfReachOrBehindTheRidersBookingIsRefused() throws Exception {
        standAt(CENTRAL);
        QrReaderActivity reader = openQrReader(CENTRAL);

        // Harbour's bike is out of grab range.
        scan(reader, "https://qr.bikeapp.example/qr/B-0044");
        StartFlow.waitFor(() -> popup(reader) != null);
        assertTrue(shows(popup(reader).getDialog().getWindow().getDecorView(), reader.getString(R.string.view_popup_too_far_away_title)));
        StartFlow.tap(popup(reader).getDialog().findViewById(R.id.primary_cta));

        // Central Station's bike is in reach, but the rider's booking holds a bike at Harbour.
        scan(reader, "https://qr.bikeapp.example/qr/B-0042");
        StartFlow.waitFor(() -> popup(reader) != null);
        assertTrue(shows(popup(reader).getDialog().getWindow().getDecorView(), reader.getString(R.string.view_current_booking_already_booking_message)));
        assertTrue(rider().get("activeTripId").isJsonNull());
    }

    @Test
    public void aTypedCodeStartsTheRideAndAnUnknownOneIsRefused() throws Exception {
        standAt(HARBOUR);
        QrReaderActivity reader = openQrReader(HARBOUR);

        StartFlow.tap(reader.findViewById(R.id.insert_manual));
        StartFlow.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("dialog");
        EditText code = dialog.getDialog().findViewById(R.id.visual_value);
        code.setText("b-9999");
        StartFlow.tap(dialog.getDialog().findViewById(R.id.continue_button));
        View error = dialog.getDialog().findViewById(R.id.error_id);
        StartFlow.waitFor(() -> error.getVisibility() == View.VISIBLE);

        code.setText("b-0044");
        StartFlow.tap(dialog.getDialog().findViewById(R.id.continue_button));
        theRideStartsOn("B-0044");
    }

    @Test
    public void qrAndNfcLinksOpenTheBikeAndItsRideStarts() throws Exception {
        standAt(CENTRAL);
        for (String link : new String[]{"https://nfc.bikeapp.example/nfc/356000000000042", "https://qr.bikeapp.example/qr/B-0042"}) {
            Backend.admin("reset", "{}");
            cancelTheSeedBooking();
            // The fleet's coupon check on opening (before the rider counts as returning) leaves the sheet up.
            RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().remove("onTutorialShown").commit();
            BrineVioActivity map = (BrineVioActivity) flow.start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            // The link's bike, alone in the station sheet.
            StartFlow.waitFor(() -> sheet(map, VehicleSelectFragment.class) != null && card(sheet(map, VehicleSelectFragment.class).getView()) != null);
            BikeCardView card = card(sheet(map, VehicleSelectFragment.class).getView());
            returningRider();
            StartFlow.tap(card.findViewById(R.id.card_view));
            theRideStartsOn("B-0042");
            flow.close();
        }
    }

    @Test
    public void aSecondRideInTheSameSessionStartsOnItsOwnBikeAfterTheFirstEndsAtTheDock() throws Exception {
        cancelTheSeedBooking();
        standAt(CENTRAL);
        BrineVioActivity map = openMap(new Intent(Intent.ACTION_MAIN));

        // The first ride: Central Station's bike B-0042, from the station's sheet.
        tapStation(41.1255);
        StartFlow.waitFor(() -> sheet(map, VehicleSelectFragment.class) != null);
        StartFlow.tap(sheet(map, VehicleSelectFragment.class).getView().findViewById(R.id.muscolar_button));
        StartFlow.waitFor(() -> card(sheet(map, VehicleSelectFragment.class).getView()) != null && "B-0042".contentEquals(
                ((TextView) card(sheet(map, VehicleSelectFragment.class).getView()).findViewById(R.id.info_asset_title)).getText()));
        StartFlow.tap(card(sheet(map, VehicleSelectFragment.class).getView()).findViewById(R.id.card_view));
        theRideStartsOn("B-0042");
        BrineVioActivity back = (BrineVioActivity) endTheRideAtTheDock("356000000000042", true);

        // The second ride, scanned on the map the summary goes back to.
        scan(openQrReader(back, CENTRAL), "https://qr.bikeapp.example/qr/B-0043");
        theRideStartsOn("B-0043");
        endTheRideAtTheDock("356000000000043", false);
    }

    /**
     * Ends the ride from the trip screen at the station, where the bike goes into the dock; the
     * summary opens, once, and when asked the rider rates the ride and goes back to the map.
     */
    private Activity endTheRideAtTheDock(String communicationId, boolean backToMap) throws Exception {
        TripActivity trip = waitForScreen(TripActivity.class);
        StartFlow.tap(trip.findViewById(R.id.fourth_action));
        StartFlow.waitFor(() -> popup(trip) != null);
        StartFlow.tap(popup(trip).getDialog().findViewById(R.id.primary_cta));
        VehicleInteractionActivity interaction = waitForScreen(VehicleInteractionActivity.class);
        StartFlow.await(interaction.getViewModel().getBikeRepository().sendCommand(communicationId, null, null), 20000);
        // On a phone the interaction listens until the summary is up: the bike's state and its
        // trip poll (every 3 s) may both report the end before that.
        long polled = System.currentTimeMillis() + 3500;
        StartFlow.waitFor(() -> System.currentTimeMillis() >= polled);
        EndTripActivity summary = waitForScreen(EndTripActivity.class);
        assertEquals("summaries after one end at the dock", 1, flow.screens(EndTripActivity.class));
        if (!backToMap) {
            return summary;
        }
        StartFlow.waitFor(() -> sheet(summary, FeedbackTripSheet.class) != null);
        FeedbackTripSheet rating = sheet(summary, FeedbackTripSheet.class);
        StartFlow.tap(((ViewGroup) ((ViewGroup) rating.getView().findViewById(R.id.rating_view)).getChildAt(0)).getChildAt(4));
        StartFlow.tap(rating.getView().findViewById(R.id.continue_button));
        // The sheet closes a moment after the rating is sent.
        StartFlow.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !rating.isAdded();
        });
        StartFlow.tap(summary.findViewById(R.id.end_trip_back_to_map));
        return waitForScreen(BrineVioActivity.class);
    }

    /** The seed's booking at Harbour would keep the rider off other stations' bikes. */
    private static void cancelTheSeedBooking() throws Exception {
        Screens screens = new Screens();
        screens.signIn();
        BookingsActivity bookings = screens.open(navigator -> navigator.toBookings(screens.loginScreen(), 1));
        StartFlow.waitFor(() -> bookings.getViewModel().getBookingLiveData().getValue() != null);
        bookings.cancelBooking(bookings.getViewModel().getBookingLiveData().getValue().getBookingId());
        StartFlow.waitFor(() -> Boolean.TRUE.equals(bookings.getViewModel().getResultLiveData().getValue()));
        screens.closeAll();
    }

    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BikeCardView card(View root) {
        if (root instanceof BikeCardView) {
            return (BikeCardView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                BikeCardView found = card(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
