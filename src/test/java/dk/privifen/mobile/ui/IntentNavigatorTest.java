/*
 * Checks the intents IntentNavigator starts by calling it against a bare Robolectric Activity and
 * reading each intent back from that activity's shadow. setUp builds a fresh activity and a
 * navigator whose AppConfig is a dynamic proxy that answers every call with null, so no
 * configuration is loaded. Tests assert the target class name, extras, flags and request code. The
 * profile test walks one ProgressSteps list through start, next step and end.
 */
package dk.privifen.mobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.core.AppConfig;
import app.profile.ProfileEditField;
import app.profile.ProfileScreen;
import app.profile.ProgressSteps;

import dk.privifen.common.model.rest.data.Station;
import dk.privifen.common.model.rest.data.enclosed.GeoPoint;
import dk.privifen.common.model.rest.data.enclosed.Location;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The navigator starts the screen each method names, with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentNavigatorTest {
    private Activity activity;
    private IntentNavigator navigator;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null answer can't be unboxed, so this holds only while the navigator calls no
        // AppConfig method that returns a primitive.
        AppConfig config = (AppConfig) Proxy.newProxyInstance(AppConfig.class.getClassLoader(), new Class<?>[]{AppConfig.class},
                (proxy, method, args) -> null);
        navigator = new IntentNavigator(config);
    }

    private Intent nextStarted() {
        // Removes and returns the oldest started intent, or null when none is queued, so each call
        // consumes one and the calls must follow the order of the starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showStationOnMapSelectsAndCentresTheStationOnTheMainScreen() {
        Station station = new Station(17, "Central", "Active", 12, new Location(new GeoPoint(55.5, 12.25), null));

        navigator.showStationOnMap(activity, station);

        Intent intent = nextStarted();
        assertEquals("dk.privifen.mobile.feature.map.BrineVioActivity", intent.getComponent().getClassName());
        assertEquals(17, intent.getIntExtra("dock_station_id_to_select", -1));
        // 55.5 and 12.25 are exact in binary, so a delta of 0 is enough.
        assertEquals(55.5, intent.getDoubleExtra("show_booking_latitude", 0), 0);
        assertEquals(12.25, intent.getDoubleExtra("show_booking_longitude", 0), 0);
    }

    @Test
    public void validateEmailIsStartedForTheCallersRequestCode() {
        navigator.openValidateEmail(activity, "rider@example.org", 2010);

        // The screen is started for a result, so it is read from the for-result queue, which keeps
        // the caller's 2010 as its request code.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2010, started.requestCode);
        assertEquals("dk.privifen.mobile.feature.login.magiclink.ValidateEmailActivity", started.intent.getComponent().getClassName());
        assertEquals("rider@example.org", started.intent.getStringExtra("email"));
    }

    @Test
    public void defaultArgumentFormsLeaveMaskedArgumentsAtTheirDefaults() {
        // Mask 12 defaults the magic link error and the dialog message; the sign-out flag is given.
        IntentNavigator.openLogin$default(navigator, activity, true, 5, 6, 12, null);

        // In the static default-argument form, each set bit of the mask drops the matching
        // argument, with bit 0 being the activity. 12 is 1100 in binary, so the 5 and 6 are
        // ignored and neither extra appears, while the true flag in bit 1's slot arrives.
        Intent login = nextStarted();
        assertEquals("dk.privifen.mobile.feature.login.LoginActivity", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("EXTRA_GOOGLE_SIGN_OUT_FLAG", false));
        assertFalse(login.hasExtra("EXTRA_MAGIC_LINK_ERROR"));
        assertFalse(login.hasExtra("dialogMsg"));
        // The login replaces the task, so back does not return to the signed-in screens.
        int taskRoot = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each one is set, whatever other flags the intent
        // carries.
        assertEquals(taskRoot, login.getFlags() & taskRoot);

        IntentNavigator.openReportIssue(navigator, activity, "B-204", false, Boolean.TRUE, 4, null);

        Intent report = nextStarted();
        assertEquals("dk.privifen.mobile.feature.reportIssue.SelectReportIssueActivity", report.getComponent().getClassName());
        assertEquals("B-204", report.getStringExtra("EXTRA_BIKE_VISUAL_ID"));
        assertTrue(report.getBooleanExtra("first_class", false));
    }

    @Test
    public void profileFlowOpensTheNextStepAndEndsWhereItStarted() {
        ProgressSteps steps = new ProgressSteps(Arrays.asList(ProfileEditField.NAME, ProfileEditField.PHONE));

        // APP is not one of the steps, so the flow starts at the first.
        navigator.openProfileSteps(activity, steps, ProfileEditField.APP, ProfileScreen.MY_PROFILE);
        Intent first = nextStarted();
        // NAME, the first step, opens the name screen.
        assertEquals("dk.privifen.mobile.feature.profile.ChangeNameActivity", first.getComponent().getClassName());

        navigator.openNextStep(activity, steps, ProfileEditField.NAME, ProfileScreen.MY_PROFILE);
        // PHONE follows NAME in the list, and the step screen carries the entry point, the start
        // screen and the steps along.
        Intent second = nextStarted();
        assertEquals("dk.privifen.mobile.feature.profile.ChangePhoneActivity", second.getComponent().getClassName());
        assertEquals("LOGIN_FLOW", second.getStringExtra("entry_point"));
        assertEquals(ProfileScreen.MY_PROFILE, second.getSerializableExtra("start"));
        // The step lists are compared, so this holds whether or not the extra comes back as the
        // same object.
        assertEquals(steps.getSteps(), ((ProgressSteps) second.getSerializableExtra("steps")).getSteps());

        navigator.openNextProfileStep(activity, steps, ProfileEditField.PHONE, ProfileScreen.MY_PROFILE);
        // PHONE is the last step, so the flow ends on the start screen, MY_PROFILE, which gets no
        // entry point.
        Intent end = nextStarted();
        assertEquals("dk.privifen.mobile.feature.profile.MyProfileActivity", end.getComponent().getClassName());
        assertNull(end.getStringExtra("entry_point"));

        // Without steps the flow ends at once; with no start screen that is the main screen.
        navigator.closeAddCard(activity, null, null, null);
        assertEquals("dk.privifen.mobile.feature.map.BrineVioActivity", nextStarted().getComponent().getClassName());
    }
}
