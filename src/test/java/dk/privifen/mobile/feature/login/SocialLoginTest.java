/*
 * Drives the login screen's Google, Facebook and Apple buttons under Robolectric, and judges each
 * outcome by the screen the flow settles on and by the user the back end now stores. For Google
 * and Facebook, signInWith feeds the service's answer back as the result of the sign-in screen the
 * button started. For Apple, the test checks the page the button opens, then starts the app afresh
 * with the redirect as a VIEW intent. Every test uses its own StartFlow, which is closed after the
 * test.
 */
package dk.privifen.mobile.feature.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.vaimoo.barisharing.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.map.BrineVioActivity;
import dk.privifen.mobile.feature.profile.AcceptTermsActivity;
import dk.privifen.mobile.feature.profile.AccountSession;
import signin.SignInHost;

/**
 * Signing in with Google, Facebook and Apple from the login screen: each service's answer (played
 * by SignInHost) reaches the back-end stand-in, which signs the address's user in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends BackendTest {
    /**
     * JUnit builds a new test instance for each test method, so no two tests share this flow.
     */
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /** Presses the button and answers the sign-in screen it opens for a result. */
    private Activity signInWith(int button, Intent answer) throws Exception {
        // The flow is expected to open on the login screen; the cast fails at once if it lands
        // anywhere else.
        LoginActivity login = (LoginActivity) flow.start();
        StartFlow.tap(login.findViewById(button));
        // The intent the button started is handed back unchanged, so Robolectric delivers the
        // result for that same request.
        Intent request = shadowOf(login).getNextStartedActivity();
        // RESULT_OK together with the service's answer stands for a sign-in that succeeded on the
        // other screen.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, answer);
        // Returns the activity the flow rests on once the result has been handled and the back-end
        // call has finished.
        return flow.settle();
    }

    @Test
    public void googleSignsInANewAddressWhoGoesOnToTheTerms() throws Exception {
        Activity screen = signInWith(R.id.access_activity_google_button, SignInHost.googleResult("gina.google@example.com"));

        // A first-time address is sent to the terms screen, not the map, and its stored user
        // already has the address marked as validated.
        assertEquals(AcceptTermsActivity.class, screen.getClass());
        assertTrue(AccountSession.storedUser("gina.google@example.com").get("isEmailValidated").getAsBoolean());
    }

    @Test
    public void facebookSignsInTheSeedsRider() throws Exception {
        // The seeded rider already exists, so the same sign-in leads straight to the map.
        Activity screen = signInWith(R.id.access_activity_facebook_button, SignInHost.facebookResult("ada.rider@example.com"));

        assertEquals(BrineVioActivity.class, screen.getClass());
    }

    /** The device's browser, which the Apple sign-in page opens in. */
    private static void installBrowser() {
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[] {new Signature(new byte[] {1})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(browser);
        // The filter accepts VIEW with BROWSABLE for both http and https, so an https sign-in page
        // can resolve to this browser.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        ResolveInfo info = new ResolveInfo();
        info.filter = filter;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = browser.packageName;
        info.activityInfo.name = "Browser";
        // The match is registered for this one intent shape: VIEW, BROWSABLE and an http URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)), info);
    }

    @Test
    public void appleOpensItsPageAndItsRedirectToTheAppSignsIn() throws Exception {
        // The browser must be installed before the tap, because the button looks up its target
        // when it is pressed.
        installBrowser();
        LoginActivity login = (LoginActivity) flow.start();
        StartFlow.tap(login.findViewById(R.id.access_activity_apple_button));
        // String.valueOf turns a missing extra into "null" instead of throwing, and the assertion
        // below prints that text.
        String page = String.valueOf(shadowOf(login).getNextStartedActivity().getExtras().get("authIntent"));
        assertTrue(page, page.contains("appleid.apple.com"));
        // The login screen is closed first, so the redirect starts a new flow, as a link coming
        // from outside the app would.
        flow.close();

        Uri redirect = SignInHost.appleRedirect("ada.rider@example.com", "nonce-1");

        // The flow is started with the redirect alone, and it must end on the map for the seeded
        // rider.
        assertEquals(BrineVioActivity.class, flow.start(new Intent(Intent.ACTION_VIEW, redirect)).getClass());
    }

    @Test
    public void anIdentityTokenTheBackEndCannotReadIsRefused() throws Exception {
        // The id_token is not a token the back end can parse, while code and state are present.
        Uri redirect = Uri.parse("com.vaimoo.barisharing://callback?id_token=not-a-token&code=c&state=s");

        Activity screen = flow.start(new Intent(Intent.ACTION_VIEW, redirect));

        // A refused redirect returns to the login screen rather than going on.
        assertEquals(LoginActivity.class, screen.getClass());
        // The -1 default makes the check fail if the error extra is missing.
        assertEquals(813, screen.getIntent().getIntExtra("EXTRA_MAGIC_LINK_ERROR", -1));
    }
}
