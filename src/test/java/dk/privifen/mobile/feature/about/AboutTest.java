package dk.privifen.mobile.feature.about;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dk.privifen.mobile.feature.MiscScreens;

/**
 * The about screen with the app's remote settings as shipped: an about page with no contacts, no
 * social links and no car pooling link.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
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
    public void theAboutScreenShowsTheVersionAndHidesSectionsWithoutData() throws Exception {
        AboutActivity screen = screens.open(navigator -> navigator.openAbout(screens.loginScreen()));

        assertEquals("Version 2.4.0 (8174)", ((TextView) screen.findViewById(R.id.about_activity_version)).getText().toString());
        assertEquals(screen.getString(R.string.view_about_label_powered_by) + " " + screen.getString(R.string.component_any_name_product),
                ((TextView) screen.findViewById(R.id.about_activity_powered_by)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_about_contacts_card).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_about_social_card).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.activity_about_car_pooling).getVisibility());
    }
}
