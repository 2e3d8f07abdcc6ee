/*
 * One Robolectric test of the tutorial pager screen. It opens the screen with a caller-supplied
 * list of two pages, lays it out, checks that the pager holds exactly those pages, and checks that
 * a tap on the button finishes the activity.
 */
package dk.privifen.mobile.feature.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.booking.TutorialPage;
import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.feature.tutorial.onboardingSafety.OnboardingSafetyActivity;
import dk.privifen.mobile.StartFlow;

/**
 * The tutorial pages opened from the help center: the pager shows the caller's pages, and the
 * button closes the tutorial.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSafetyTest {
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
    public void theCallersPagesShowAndTheButtonCloses() throws Exception {
        // Two pages are passed in. The last two arguments play no part in what this test checks.
        OnboardingSafetyActivity screen = screens.open(navigator -> navigator.openOpeningHoursTutorial(screens.loginScreen(),
                new TutorialPage[] {TutorialPage.HOW_TO_START, TutorialPage.HOW_TO_END}, "", null));
        ViewPager2 pager = screen.findViewById(R.id.tutorial_container);
        Button button = screen.findViewById(R.id.nextButton);
        // Layout runs before the pager and button are used.
        MiscScreens.layout(screen.getWindow().getDecorView());
        // The pager holds one item for each page the caller passed.
        assertEquals(2, pager.getAdapter().getItemCount());

        StartFlow.tap(button);

        // The screen is already finishing after a single tap made from the first of the two pages.
        assertTrue(screen.isFinishing());
    }
}
