/*
 * Opens the about screen through the shared MiscScreens helper, which starts before and stops
 * after each test. The test checks the version line, the powered-by line built from two string
 * resources, the three contact entries, the car pooling entry and the five social buttons. Tapping
 * the first social button must start a VIEW intent at the facebook page under Backend.BASE, and
 * the back arrow must finish the screen.
 */
package dk.privifen.mobile.feature.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.Backend;
import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.StartFlow;

/**
 * The about screen with the app's remote settings as shipped: contacts, social links and the car
 * pooling link, which open the back-end stand-in's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own helper, and
     * start and stop always act on the same one.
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

    @Test
    public void theAboutScreenShowsTheVersionContactsAndLinks() throws Exception {
        AboutActivity screen = screens.open(navigator -> navigator.openAbout(screens.loginScreen()));

        assertEquals("Version 2.4.0 (8174)", ((TextView) screen.findViewById(R.id.about_activity_version)).getText().toString());
        // The expected text joins the two resources with a single space between them.
        assertEquals(screen.getString(R.string.view_about_label_powered_by) + " " + screen.getString(R.string.component_any_name_product),
                ((TextView) screen.findViewById(R.id.about_activity_powered_by)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_about_contacts_card).getVisibility());
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.activity_about_contacts_ll)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_about_car_pooling).getVisibility());
        ViewGroup social = screen.findViewById(R.id.social_buttons);
        assertEquals(5, social.getChildCount());

        StartFlow.tap(social.getChildAt(0));
        // getNextStartedActivity removes the intent from the shadow's queue and returns null if
        // the tap started nothing, in which case the next line fails.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Backend.BASE + "pages/facebook", opened.getDataString());

        // The top bar's back arrow leaves the screen.
        StartFlow.tap(screen.findViewById(R.id.back_icon));
        assertTrue(screen.isFinishing());
    }
}
