/*
 * These tests drive the profile edit screens for name, gender, birth date and address under
 * Robolectric, then check what the back end stored for the seed user. Each test logs in with
 * AccountSession.login and opens a screen through the navigator. The shared flow settles the
 * screen that comes to the front, and the test edits views it finds by tag, by id or by walking
 * the view tree. It then idles the main looper and taps the first button in the window. Finally it
 * waits for the screen to finish and reads the stored user JSON back.
 */
package dk.privifen.mobile.feature.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.vaimoo.barisharing.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.ui.widget.DateInputView;

/**
 * Editing the profile's fields, each on its own screen opened as MyProfile opens it, against the
 * back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends BackendTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own flow, and
     * closeScreen closes it afterwards.
     */
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        // Because this is an @After method, it runs after every test, including one whose
        // assertion failed. The next test therefore starts with a fresh login.
        flow.close();
    }

    /**
     * Searches depth-first in layout order and returns the first Button it meets: the view itself,
     * or else the first match among its children. It returns null when there is none. CheckBox,
     * RadioButton and Switch are Button subclasses too, so an earlier one of these would be
     * returned ahead of the save button. The tests rely on the confirm button coming first in the
     * tree.
     */
    public static Button firstButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = firstButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends every EditText under the view to found, in pre-order, which is the layout order. The
     * address tests pick fields by index in this order, so the list must start out empty.
     */
    static void editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Runs the tasks already queued on the main looper, so text watchers and posted LiveData
     * updates reach the view model before the next tap or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewNameIsSaved() throws Exception {
        // Every test starts from this seeded account, whose PIN is 1234.
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openChangeNameForResult(login, 1);
        // The settle result is cast to the expected screen, so a different screen fails the test
        // here with a ClassCastException.
        ChangeNameActivity screen = (ChangeNameActivity) flow.settle();

        ((EditText) screen.getWindow().getDecorView().findViewWithTag("FirstName")).setText("Ada");
        ((EditText) screen.getWindow().getDecorView().findViewWithTag("LastName")).setText("Lovelace");
        // Without this idle step, the save tap could read the view model before it has seen the
        // two new names.
        idle();
        StartFlow.tap(firstButton(screen.getWindow().getDecorView()));

        // Finishing only shows that the screen closed; the result code and the stored record below
        // show that the save succeeded.
        assertTrue(AccountSession.waitFor(screen::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject user = AccountSession.storedUser("ada.rider@example.com");
        // Only the last name is checked against the back end's copy of the user.
        assertEquals("Lovelace", user.get("lastName").getAsString());
    }

    /** My profile's row that shows the title (the rows are on with additionalUserDataEnabled). */
    static View profileRow(MyProfileActivity profile, int title) {
        // Takes the first view whose text matches the title. An empty result throws
        // IndexOutOfBoundsException, for example when the rows are hidden.
        ArrayList<View> found = new ArrayList<>();
        profile.findViewById(R.id.content_settings).findViewsWithText(found, profile.getString(title), View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // The label is usually a child of the clickable row, so the loop climbs parents until it
        // finds a view with a click listener. It assumes such an ancestor exists.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void aGenderPickedFromMyProfileIsSavedAndShown() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().toMyProfile(login);
        MyProfileActivity profile = (MyProfileActivity) flow.settle();
        // The rows act on the loaded profile, so the tap waits until the view model holds it.
        assertTrue(AccountSession.waitFor(() -> profile.getViewModel().getProfile().getValue() != null, 10000));
        StartFlow.tap(profileRow(profile, R.string.generic_gender));
        ChangeGenderActivity screen = (ChangeGenderActivity) flow.settle();

        ((Spinner) screen.findViewById(R.id.change_gender)).setSelection(0);
        idle();
        StartFlow.tap(firstButton(screen.getWindow().getDecorView()));

        assertTrue(AccountSession.waitFor(screen::isFinishing, 10000));
        assertEquals("Male", AccountSession.storedUser("ada.rider@example.com").get("gender").getAsString());
        // Opening My profile again makes it reload the profile, so the check reads the saved value
        // rather than the screen's earlier state.
        screen.getNavigator().toMyProfile(screen);
        MyProfileActivity shown = (MyProfileActivity) flow.settle();
        assertTrue(AccountSession.waitFor(() -> shown.getViewModel().getProfile().getValue() != null, 10000));
        ArrayList<View> male = new ArrayList<>();
        shown.findViewById(R.id.content_settings).findViewsWithText(male, shown.getString(R.string.generic_gender_male), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the settings content may show the male label.
        assertEquals(1, male.size());
    }

    @Test
    public void aPickedBirthDateIsSaved() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openChangeBirthDateForResult(login, 1);
        ChangeBirthDateActivity screen = (ChangeBirthDateActivity) flow.settle();

        DateInputView input = screen.findViewById(R.id.change_birth_date_input);
        List<EditText> fields = new ArrayList<>();
        // DateInputView wraps its text field, so the tree walk finds it without knowing the
        // widget's inner ids.
        editTexts(input, fields);
        StartFlow.tap(fields.get(0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based: (1985, 0, 2) is 2 January 1985, which the stored value
        // must start with as "1985-01-02".
        picker.updateDate(1985, 0, 2);
        StartFlow.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        StartFlow.tap(firstButton(screen.getWindow().getDecorView()));

        assertTrue(AccountSession.waitFor(screen::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // startsWith accepts anything the back end keeps after the date, such as a time part.
        assertTrue(AccountSession.storedUser("ada.rider@example.com").get("birthDate").getAsString().startsWith("1985-01-02"));
    }

    @Test
    public void aNewAddressIsSaved() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openChangeAddressForResult(login, 1);
        ChangeAddressActivity screen = (ChangeAddressActivity) flow.settle();

        // In layout order: country, city, district, street, zip code, building.
        List<EditText> fields = new ArrayList<>();
        editTexts(screen.getWindow().getDecorView(), fields);
        // Index 3 is the street and index 5 is the building, following the order given above.
        fields.get(3).setText("Station Street");
        fields.get(5).setText("7B");
        idle();
        StartFlow.tap(firstButton(screen.getWindow().getDecorView()));

        assertTrue(AccountSession.waitFor(screen::isFinishing, 10000));
        JsonObject address = AccountSession.storedUser("ada.rider@example.com").getAsJsonObject("address");
        assertEquals("Station Street", address.get("street").getAsString());
        assertEquals("7B", address.get("streetBuildingIdentifier").getAsString());
        // The city is left as seeded, which shows the untouched fields go out unchanged with the
        // edited ones.
        assertEquals("Demo City", address.get("city").getAsString());
    }

    @Test
    public void anIncompleteAddressIsNotSent() throws Exception {
        LoginActivity login = AccountSession.login(flow, "ada.rider@example.com", "1234");
        login.getNavigator().openChangeAddressForResult(login, 1);
        ChangeAddressActivity screen = (ChangeAddressActivity) flow.settle();

        List<EditText> fields = new ArrayList<>();
        editTexts(screen.getWindow().getDecorView(), fields);
        // Index 1 is the city; emptying it should fail validation.
        fields.get(1).setText("");
        idle();
        StartFlow.tap(firstButton(screen.getWindow().getDecorView()));
        // This second idle lets the validation result post before the assertions read it.
        idle();

        assertFalse(screen.isFinishing());
        assertEquals(Boolean.FALSE, screen.viewModel.getCityValid().getValue());
        // The stored city still being the seeded value shows that nothing was sent.
        assertEquals("Demo City", AccountSession.storedUser("ada.rider@example.com").getAsJsonObject("address").get("city").getAsString());
    }
}
