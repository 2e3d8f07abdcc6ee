/*
 * Robolectric tests of the help center screen as built from the shipped remote settings. Each test
 * opens the screen through MiscScreens, taps a row or cell with StartFlow.tap and inspects the
 * intent that the tap started. The video test also launches the started fleet screen and taps a
 * banner inside it.
 */
package dk.privifen.mobile.feature.tutorial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import app.booking.TutorialPage;
import app.ui.binding.HelpBaseBinding;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.MiscScreens;
import dk.privifen.mobile.feature.reportIssue.SelectReportIssueActivity;
import dk.privifen.mobile.feature.tutorial.onboardingSafety.OnboardingSafetyActivity;
import dk.privifen.mobile.ui.widget.UIKitActionBanner;

/**
 * The help center with the app's remote settings as shipped: a row for every tutorial page, and
 * the support phone number of the about page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterTest {
    private final MiscScreens screens = new MiscScreens();

    @Before
    public void start() throws Exception {
        screens.start();
    }

    @After
    public void stop() {
        screens.stop();
    }

    /**
     * All three tests share this opener, which reaches the help center from the login screen.
     */
    private HelpCenterActivity openHelpCenter() throws Exception {
        return screens.open(navigator -> navigator.openHelpCenter(screens.loginScreen()));
    }

    @Test
    public void aTutorialRowOpensThatTutorial() throws Exception {
        HelpCenterActivity screen = openHelpCenter();
        ViewGroup rows = screen.findViewById(R.id.activity_help_center_help_rows_ll);
        // The count of 15 follows the shipped remote settings. A change there also moves the row
        // index tapped below.
        assertEquals(15, rows.getChildCount());

        // The row at index 4 is expected to open the how-to-end tutorial.
        StartFlow.tap(rows.getChildAt(4));
        // The started intent is read back without running the activity it names.
        Intent opened = MiscScreens.startedIntent();

        assertEquals(OnboardingSafetyActivity.class.getName(), opened.getComponent().getClassName());
        // The pages travel as a serialized TutorialPage array under the "page" extra. Only the
        // first entry is checked.
        TutorialPage[] pages = (TutorialPage[]) opened.getSerializableExtra("page");
        assertEquals(TutorialPage.HOW_TO_END, pages[0]);
    }

    @Test
    public void aVideoRowOfOurVehiclesOpensItsVideo() throws Exception {
        HelpCenterActivity screen = openHelpCenter();
        ViewGroup rows = screen.findViewById(R.id.activity_help_center_help_rows_ll);
        ArrayList<View> titles = new ArrayList<>();
        // The row is found by its title text instead of by index. findViewsWithText returns the
        // text views holding that title, not the rows.
        rows.findViewsWithText(titles, screen.getString(R.string.view_tutorial_vehicle_fleet_title), View.FIND_VIEWS_WITH_TEXT);
        View row = titles.get(0);
        // The loop climbs from the matched title to the direct child of rows, which is the row
        // that takes the tap.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        StartFlow.tap(row);
        // Unlike startedIntent, openStarted actually launches the started activity, so its views
        // can be looked up.
        Activity fleet = screens.openStarted();
        // The new screen is laid out before its banner is looked up and tapped.
        MiscScreens.layout(fleet.getWindow().getDecorView());

        // The first vehicle's card: the Forte's complete video from the app's remote settings.
        UIKitActionBanner video = fleet.findViewById(R.id.vehicleFleetActionBanner);
        // The tap goes to the container view inside the banner's binding, not to the banner view
        // itself.
        StartFlow.tap(video.getBinding().bannerContainer);
        Intent opened = MiscScreens.startedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The address must match the Forte video set in the remote settings used by the tests.
        assertEquals("http://127.0.0.1:8089/pages/videos/Forte-complete", opened.getDataString());
    }

    @Test
    public void withASupportNumberTheCallCellShowsAndTheReportCellOpensTheReport() throws Exception {
        HelpCenterActivity screen = openHelpCenter();
        // The first child of the content view is the root of the inflated layout.
        // DataBindingUtil.getBinding returns the binding attached to it, which exposes both cells.
        HelpBaseBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));

        // The shipped settings carry a support number, so the leading call cell is visible.
        assertEquals(View.VISIBLE, binding.leadingCell.cardView.getVisibility());
        StartFlow.tap(binding.trailingCell.cardView);

        assertEquals(SelectReportIssueActivity.class.getName(), MiscScreens.startedIntent().getComponent().getClassName());
    }
}
