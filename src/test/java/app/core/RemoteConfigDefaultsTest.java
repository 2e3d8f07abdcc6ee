/*
 * Builds a RemoteConfigRepository and reads its default values through the parsers the app uses,
 * asserting that each relevant enum is fully covered. Every link found in the defaults is then
 * requested from a BackendServer started on port 8089, and each must answer 200 with HTML. The
 * server is stopped in a finally block, so a failed assertion still frees the port.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vaimoo.barisharing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import app.analytics3.AnalyticsService;
import app.analytics.AnalyticsTracker;
import backend.BackendServer;
import dk.privifen.common.model.rest.data.SideMenuItemType;
import dk.privifen.common.model.rest.data.SideMenuModel;
import dk.privifen.common.model.rest.data.tutorial.TutorialPageType;
import dk.privifen.common.model.rest.data.tutorial.TutorialPagesModel;
import dk.privifen.common.model.rest.data.tutorial.TutorialVehicleFleetType;
import dk.privifen.mobile.feature.about.AboutPageModel;
import dk.privifen.mobile.feature.login.LoginMethods;
import dk.privifen.mobile.model.VideoTutorialModel;

/**
 * The in-app remote config defaults, read in each reader's form: every login method, every side
 * menu item, every tutorial page and fleet video, and links to pages the back-end stand-in serves
 * at the api_base_url host.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigDefaultsTest {
    @Test
    public void theDefaultsParseInEachReadersFormAndTheirLinksAreServed() throws Exception {
        AppConfig config = new RemoteConfigRepository(new AnalyticsTracker(new AnalyticsService(new ArrayList<>())));

        // Jobs are switched on; the mocked-position check stays in force.
        assertTrue(config.isWalletEnabled() && config.isWalletRefillEnabled() && config.isBlikEnabled()
                && config.isHapticEnabled() && config.isPhoneValidationEnabled() && config.isDebugMode());
        assertFalse(config.isOfflineMode());

        // The login methods arrive as a JSON string that LoginMethods.parser turns into flags, and
        // all five flags must be on.
        LoginMethods login = LoginMethods.parser.fromJson(config.getAvailableLoginMethods());
        assertTrue(login.getHasMagicLinkLogin() && login.getHasPinCodeLogin() && login.getHasGoogleLogin()
                && login.getHasAppleLogin() && login.getHasFacebookLogin());

        EnumSet<SideMenuItemType> menu = EnumSet.noneOf(SideMenuItemType.class);
        // The getters hold content other than their names suggest: getUserToken carries the side
        // menu JSON, and later getUserName carries the about page. Each item adds a collection of
        // types, and their union must be every SideMenuItemType.
        SideMenuModel.Companion.fromJsonString(config.getUserToken()).getNotNullItems().forEach(menu::addAll);
        assertEquals(EnumSet.allOf(SideMenuItemType.class), menu);

        TutorialPagesModel tutorial = TutorialPagesModel.Companion.fromJsonString(config.getTutorialPagesJson());
        List<TutorialPageType> pages = tutorial.getNotNullItems();
        // EnumSet.copyOf ignores order and duplicates, so this checks only that every page type
        // appears. It would throw on an empty page list.
        assertEquals(EnumSet.allOf(TutorialPageType.class), EnumSet.copyOf(pages));
        // The safety onboarding's "Start trip" follows the ticked bike rules, so they come last.
        assertEquals(TutorialPageType.BIKE_RULES, pages.get(pages.size() - 1));
        assertEquals(Arrays.asList(TutorialVehicleFleetType.values()), tutorial.getVehicleFleet().getTypes());
        // Five geofence tutorial types are expected, a count fixed here rather than taken from an
        // enum.
        assertEquals(5, tutorial.getGeofence().getTypes().size());

        AboutPageModel about = AboutPageModel.Companion.parse(config.getUserName());
        assertTrue(about.getContacts().hasPhoneNumber());
        // Collects links from the about page and from three config getters, then below adds every
        // fleet's short, complete and interaction videos.
        List<String> links = new ArrayList<>(Arrays.asList(about.getAboutLink().getLink(), about.getSocialLinks().getFacebook(),
                about.getSocialLinks().getInstagram(), about.getSocialLinks().getLinkedin(), about.getSocialLinks().getYoutube(),
                about.getSocialLinks().getTwitter(), config.getAppVersion(), config.getThirdPartiesUrl(), config.getDeviceId()));
        for (TutorialVehicleFleetType fleet : TutorialVehicleFleetType.values()) {
            VideoTutorialModel videos = config.getVideoTutorials().getByVehicleType(fleet);
            links.add(videos.getShortVideo());
            links.add(videos.getCompleteVideo());
            links.addAll(Arrays.asList(videos.getInteractionVideos()));
        }

        // Each link is compared with the base URL text before it is requested, so a link outside
        // it fails with the link as the message instead of a connection error.
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        BackendServer.start(8089);
        try {
            for (String link : links) {
                assertTrue(link, link.startsWith(base + "pages/"));
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                assertEquals(link, 200, connection.getResponseCode());
                assertTrue(link, connection.getContentType().startsWith("text/html"));
                // Each connection is released before the next link is tried.
                connection.disconnect();
            }
        } finally {
            BackendServer.stop();
        }
    }
}
