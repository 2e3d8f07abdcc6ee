/*
 * Robolectric tests that drive the NFC-card screens end to end through a MiscScreens helper, which
 * is started before each test and stopped after it. Each test opens a screen through the
 * navigator, waits on its view model's LiveData, and taps views it reaches through their data
 * bindings or resource ids. Screens opened for a result follow one order: the test peeks the
 * intent the list started and opens the started screen with openStarted. It then acts until that
 * screen is finishing and hands RESULT_OK back to the list with that same intent, so the list
 * reloads. New cards arrive either as a tag intent delivered to the phone's reader screen or as a
 * back-end admin call reporting a read on a bike.
 */
package dk.privifen.mobile.feature.my_nfc_cards;

import dk.privifen.mobile.StartFlow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ScrollFormBinding;
import dk.privifen.mobile.feature.MiscScreens;
import app.ride.RideViewModel;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.trip.TripActivity;
import dk.privifen.mobile.feature.tutorial.vehicle.VehicleTutorialActivity;
import dk.privifen.mobile.model.Bike;
import dk.privifen.mobile.model.RideAction;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderActivity;
import dk.privifen.mobile.feature.my_nfc_cards.reader.NFCReaderTutorialActivity;
import org.robolectric.shadows.ShadowNfcAdapter;
import app.ui.binding.TopBarLottieBinding;
import dk.privifen.mobile.model.dalsaTro.NfcCardModel;

/**
 * The user's NFC cards: the list from the side menu, a card's details and its deletion, a card read
 * by the phone's NFC reader (Robolectric's) added to the account, and a card read by the bike during
 * a ride paired with it; the seed's user has one card, "Travel card".
 */
@RunWith(RobolectricTestRunner.class)
public class NfcCardsTest {
    /**
     * One helper per test instance; every screen opened here goes through it, so it must be
     * started before a test opens anything.
     */
    private final MiscScreens screens = new MiscScreens();

    @Before
    public void start() throws Exception {
        screens.start();
    }

    @After
    public void stop() {
        screens.stop();
    }

    private MyDalsaTroActivity openMyCards() throws Exception {
        // The cards load asynchronously. The wait for a non-null list matters because cardNames
        // iterates the value directly and would throw a NullPointerException on null.
        MyDalsaTroActivity screen = screens.open(navigator -> navigator.toMyDalsaTro(screens.loginScreen()));
        StartFlow.waitFor(() -> screen.getViewModel().getCards().getValue() != null);
        return screen;
    }

    private static List<String> cardNames(MyDalsaTroActivity screen) {
        // Names come back in the order of the view model's list, so assertions can check the order
        // in which cards are listed; an empty list gives an empty result.
        List<String> names = new java.util.ArrayList<>();
        for (NfcCardModel card : screen.getViewModel().getCards().getValue()) {
            names.add(card.getName());
        }
        return names;
    }

    /** Saves the details screen through its primary button. */
    private static void save(NfcCardDetailsActivity details) {
        // The first child of the content view is the layout's root, and its binding holds the
        // included primary button; the tap goes to the first child of the include's root, not to
        // the root itself.
        ScrollFormBinding binding = DataBindingUtil.getBinding(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0));
        StartFlow.tap(((ViewGroup) binding.primaryButton.getRoot()).getChildAt(0));
    }

    /** Presses the primary button of the popup the screen shows. */
    private static void confirmPopup(FragmentActivity screen) throws InterruptedException {
        // The popup is looked up by the fragment tag "dialog", so the wait never ends if the
        // screen shows it under another tag. Its button lives in the dialog's window, which is
        // reached through getDialog().
        StartFlow.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment popup = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog");
        StartFlow.tap(popup.getDialog().findViewById(R.id.primary_cta));
    }

    /** A card tag as the NFC reader hands it over: NfcA with its ATQA and SAK. */
    private static Tag nfcATag(byte[] uid) throws Exception {
        // The extras bundle carries the keys the platform's NfcA technology reads from a tag. Its
        // values are fixed here, and only the UID comes from the caller.
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x20);
        nfcA.putByteArray("atqa", new byte[] {0x04, 0x00});
        // createMockTag is a hidden static method, so it is called by reflection with a null
        // target. The technology array and the extras array are paired by index, with one entry
        // each.
        return (Tag) Tag.class.getMethod("createMockTag", byte[].class, int[].class, Bundle[].class, long.class)
                .invoke(null, uid, new int[] {1}, new Bundle[] {nfcA}, 0L);
    }

    @Test
    public void theListShowsTheUsersCards() throws Exception {
        MyDalsaTroActivity screen = openMyCards();

        ViewGroup rows = screen.findViewById(R.id.cards_linear_layout);
        // Exactly one name and one row: the list shows each of the user's cards once.
        assertEquals(List.of("Travel card"), cardNames(screen));
        assertEquals(1, rows.getChildCount());
    }

    @Test
    public void theSideMenuOpensTheCardsAndADeletedCardLeavesTheList() throws Exception {
        // The map hosts the side menu. Its row is awaited before the taps because the tap on the
        // fab that opens the menu and the tap on the row follow each other directly.
        BrineVioActivity map = screens.open(navigator -> navigator.openMain(screens.loginScreen()));
        // The menu's rows are tagged with their titles.
        StartFlow.waitFor(() -> map.getWindow().getDecorView().findViewWithTag(R.string.view_side_menu_my_nfc_cards) != null);
        View row = map.getWindow().getDecorView().findViewWithTag(R.string.view_side_menu_my_nfc_cards);
        StartFlow.tap(map.findViewById(R.id.fab));
        StartFlow.tap(row);
        MyDalsaTroActivity screen = screens.openStarted();
        StartFlow.waitFor(() -> screen.getViewModel().getCards().getValue() != null);
        StartFlow.tap(((ViewGroup) screen.findViewById(R.id.cards_linear_layout)).getChildAt(0));
        // Peeking leaves the intent queued for openStarted and keeps it for receiveResult, which
        // finds the request code by this very intent.
        Intent detailsIntent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        NfcCardDetailsActivity details = screens.openStarted();
        StartFlow.waitFor(() -> "Travel card".equals(details.getViewModel().getCardName().getValue()));

        ScrollFormBinding binding = DataBindingUtil.getBinding(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0));
        // The footer's first child is the delete action. The popup it raises must be confirmed
        // before the details screen finishes.
        StartFlow.tap(((ViewGroup) binding.footer.getRoot()).getChildAt(0));
        confirmPopup(details);
        StartFlow.waitFor(details::isFinishing);
        // Robolectric does not pass results between activities, so RESULT_OK is delivered by hand.
        // On it the list reloads and the deleted card is gone.
        shadowOf(screen).receiveResult(detailsIntent, Activity.RESULT_OK, null);
        StartFlow.waitFor(() -> cardNames(screen).isEmpty());
    }

    @Test
    public void aRenamedCardIsSavedAndListedUnderItsNewName() throws Exception {
        MyDalsaTroActivity screen = openMyCards();
        StartFlow.tap(((ViewGroup) screen.findViewById(R.id.cards_linear_layout)).getChildAt(0));
        Intent detailsIntent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        NfcCardDetailsActivity details = screens.openStarted();
        StartFlow.waitFor(() -> "Travel card".equals(details.getViewModel().getCardName().getValue()));

        ((EditText) details.findViewById(R.id.input_field)).setText("Office card");
        // The name typed into the input field is what save sends, and the wait below relies on the
        // screen finishing after the save.
        save(details);
        StartFlow.waitFor(details::isFinishing);
        shadowOf(screen).receiveResult(detailsIntent, Activity.RESULT_OK, null);
        // Waiting for the new name first lets the exact assertion below prove that the old name is
        // gone too, not merely that the list was slow to refresh.
        StartFlow.waitFor(() -> cardNames(screen).contains("Office card"));

        assertEquals(List.of("Office card"), cardNames(screen));
    }

    @Test
    public void aCardReadByThePhoneIsAddedToTheUsersCards() throws Exception {
        // The phone has an NFC reader, switched on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        // The hardware flag, the system feature and an enabled adapter are all set before the list
        // screen opens, so its add flow sees a working reader.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        MyDalsaTroActivity screen = openMyCards();

        // Adding a card: the reader's tutorial first (it has not been shown), then the reader.
        TopBarLottieBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // The top bar's action button starts the add flow for a result; its intent is kept for the
        // result handed back at the end.
        StartFlow.tap(binding.actionButton);
        Intent addIntent = shadowOf(screen).peekNextStartedActivityForResult().intent;
        NFCReaderTutorialActivity tutorial = screens.openStarted();
        // Three taps on next walk through the tutorial's pages. After the last one the reader has
        // been started, and openStarted picks it up.
        for (int page = 0; page < 3; page++) {
            StartFlow.tap(tutorial.findViewById(R.id.nextButton));
            StartFlow.waitFor(() -> true);
        }
        NFCReaderActivity reader = screens.openStarted();

        Intent discovered = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        discovered.putExtra(NfcAdapter.EXTRA_TAG, nfcATag(new byte[] {0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66}));
        // The tag arrives the way the system delivers a discovered tag, through onNewIntent. The
        // reader then shows a popup, and confirming it opens the details screen where the card is
        // named.
        reader.onNewIntent(discovered);
        confirmPopup(reader);
        NfcCardDetailsActivity details = screens.openStarted();
        ((EditText) details.findViewById(R.id.input_field)).setText("Gym card");
        save(details);
        StartFlow.waitFor(details::isFinishing);
        shadowOf(screen).receiveResult(addIntent, Activity.RESULT_OK, null);
        // The test waits for two cards before asserting; the new card is listed after the seed's
        // one.
        StartFlow.waitFor(() -> cardNames(screen).size() == 2);

        assertEquals(List.of("Travel card", "Gym card"), cardNames(screen));
    }

    /** Waits for the popup with the title and presses its primary button. */
    private static void confirmPopupTitled(FragmentActivity screen, int title) throws InterruptedException {
        // The title is resolved from its resource id so that it matches the popup text in the
        // screen's locale. The found button is kept in a one-element array because the lambda
        // cannot assign a local variable.
        String text = screen.getString(title);
        View[] button = new View[1];
        StartFlow.waitFor(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                ArrayList<View> found = new ArrayList<>();
                // Only dialog fragments that have a view are searched. If several match, the last
                // one found wins, and the whole scan repeats on every poll until a match exists.
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    fragment.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                    if (!found.isEmpty()) {
                        button[0] = fragment.getView().findViewById(R.id.primary_cta);
                    }
                }
            }
            return button[0] != null;
        });
        StartFlow.tap(button[0]);
    }

    @Test
    public void aCardTheBikeReadsDuringARideIsPairedWithTheRidersCards() throws Exception {
        Bike bike = new Bike(42, "B-0042", 80, 1, 3, "356000000000042", null, true, null, 80, 35000,
                "Forte EVO", "Bike", "F42", "CTR", "P1/DEMO/");
        VehicleTutorialActivity tutorial = screens.open(navigator -> navigator.openVehicleTutorial(screens.loginScreen(),
                new RideAction(bike, RideAction.Type.START, RideAction.Subtype.NONE)));
        // The trip is started from the tutorial's view model with default arguments before the
        // trip screen opens, so that screen finds an active ride.
        RideViewModel.startTripDefaults(tutorial.getViewModel(), null, false, 3, null);
        TripActivity trip = screens.open(navigator -> navigator.openActiveTrip(screens.loginScreen()));
        StartFlow.waitFor(() -> trip.viewModel.getBikeVisualId() != null);

        // The rider holds a new card to the bike's reader.
        Backend.admin("bikes/42/nfc", "{\"nfcUID\":\"04C0FFEE000001\"}");
        // The two popups come in order: pairing is confirmed first, and only then does the success
        // popup appear. Each one is found by its title among the trip screen's dialogs.
        confirmPopupTitled(trip, R.string.view_nfc_card_detected_confirm_pairing_title);
        confirmPopupTitled(trip, R.string.view_nfc_card_association_success_popup_title);

        MyDalsaTroActivity screen = openMyCards();
        // Two cards: the seed's one plus the one just paired.
        assertEquals(2, cardNames(screen).size());
    }
}
