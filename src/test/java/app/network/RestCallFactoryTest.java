/*
 * Runs the REST client against a BackendServer on a free port shared by the whole class, resetting
 * server data through admin endpoints before each test. Each test builds a RestCallFactory over
 * one AuthRepository, so the tokens signIn stores are the ones later calls carry and a refresh
 * replaces. A LocalBroadcastManager receiver records the exp_token and invalid_token actions,
 * which awaitBroadcast polls while draining the main looper. The tests cover login errors,
 * one-time mail tokens, refresh of an expired token, both token broadcasts, the ping's system
 * state, and the no-internet screen.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import app.bike.AuthRepository;
import app.bike.TenantSettings;
import app.core.AppConfig;

import backend.BackendServer;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import dk.privifen.common.model.rest.data.GetUserResponseData;
import dk.privifen.common.model.rest.data.LoginResponseData;
import dk.privifen.common.model.rest.data.TripDetailsResponseData;
import dk.privifen.common.model.rest.response.PingResponse;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.ui.IntentNavigator;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import system.SystemStateManager;

/**
 * The REST client against the back-end stand-in, started on a free port. The calls' log lines go
 * to CrashReporter, which needs a Crashlytics instance: here one that records nothing, as no
 * Firebase app runs in these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RestCallFactoryTest.ShadowFirebaseCrashlytics.class)
public class RestCallFactoryTest {
    /**
     * Robolectric routes FirebaseCrashlytics.getInstance here, and each call builds a new instance
     * over a null CrashlyticsCore.
     */
    @Implements(FirebaseCrashlytics.class)
    public static class ShadowFirebaseCrashlytics {
        @Implementation
        protected static FirebaseCrashlytics getInstance() {
            return Shadow.newInstance(FirebaseCrashlytics.class, new Class<?>[]{CrashlyticsCore.class}, new Object[]{null});
        }
    }

    private static final String EMAIL = "ada.rider@example.com";
    private static final String PIN = "1234";
    private static String baseUrl;

    private final Application context = ApplicationProvider.getApplicationContext();
    private final List<String> broadcasts = new ArrayList<>();
    private AuthRepository authRepository;
    private RestCallFactory callFactory;

    @BeforeClass
    public static void startBackend() throws Exception {
        // start is given 0 and returns the port, which becomes part of the base URL.
        baseUrl = "http://127.0.0.1:" + BackendServer.start(0) + "/";
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Resets server state, so tokens expired or system flags set by one test do not reach the
        // next.
        admin("reset", "{}");
        // A fresh repository per test starts with no tokens.
        authRepository = new AuthRepository();
        callFactory = newCallFactory(baseUrl);
        IntentFilter filter = new IntentFilter();
        filter.addAction("exp_token");
        filter.addAction("invalid_token");
        // broadcasts is an instance field and JUnit creates a new instance per test, so each test
        // starts with an empty list.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /**
     * The proxy answers getAppVersion with 2.4.0 and null for everything else. A method with a
     * primitive return type would therefore throw NullPointerException when unboxed. The URL is a
     * parameter so the offline test can point a second factory at a closed port.
     */
    private RestCallFactory newCallFactory(String url) {
        AppConfig config = (AppConfig) Proxy.newProxyInstance(AppConfig.class.getClassLoader(), new Class<?>[]{AppConfig.class},
                (proxy, method, args) -> method.getName().equals("getAppVersion") ? "2.4.0" : null);
        return new RestCallFactory(url, "mobile-android", authRepository,
                new ConnectivityStateManager(context, new IntentNavigator(config)),
                new InvalidateTokenManager(context), config, new TenantSettings());
    }

    /**
     * Posts JSON to an admin endpoint and requires a 200 response. Reading the status and closing
     * the input stream complete the exchange.
     */
    private static void admin(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "admin/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
        connection.getInputStream().close();
    }

    private void signIn() {
        LoginResponseData login = callFactory.login(EMAIL, PIN).blockingGet();
        // Both tokens are stored: later calls carry the access token, and the refresh path needs
        // the refresh token.
        authRepository.setAccessToken(login.getAccessToken().getToken());
        authRepository.setRefreshToken(login.getAccessToken().getRefreshToken());
    }

    /**
     * Returns the error the Single fails with, unwrapped one level, and fails the test if the call
     * succeeds. The return after fail is never reached because fail throws.
     */
    private Throwable errorOf(io.reactivex.Single<?> single) {
        try {
            single.blockingGet();
        } catch (RuntimeException e) {
            // Checked errors such as StatusException come wrapped.
            return e.getCause() != null ? e.getCause() : e;
        }
        fail("the call succeeded");
        return null;
    }

    /**
     * The callback sends the broadcast just after it reports the error, on another thread.
     */
    private void awaitBroadcast(String action) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, idling the main looper each round so
        // work posted to it runs.
        for (int i = 0; i < 100 && !broadcasts.contains(action); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Requires exactly one recorded broadcast with the expected action, so an extra or
        // different action fails.
        assertEquals(List.of(action), broadcasts);
    }

    @Test
    public void signedInCallsCarryTheAccessToken() {
        signIn();
        GetUserResponseData user = callFactory.getUser().blockingGet();
        assertEquals(EMAIL, user.getEmail());
        assertEquals(1001L, user.getUserId());
    }

    @Test
    public void aWrongPinIsRefusedWithTheInvalidCredentialsCode() {
        Throwable error = errorOf(callFactory.login(EMAIL, "0000"));
        assertTrue(error instanceof StatusException);
        assertEquals(800, ((StatusException) error).getStatus().getErrorCode());
    }

    @Test
    public void aMailedTokenSignsInOnce() throws Exception {
        assertTrue(callFactory.registerEmail(EMAIL).blockingGet().getResult());
        HttpURLConnection mailbox = (HttpURLConnection) new URL(baseUrl + "admin/mailbox/" + EMAIL).openConnection();
        String mail = new String(mailbox.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The greedy leading .* makes the last token field win. Because . does not match line
        // breaks, the whole mail reduces to the token only if it is one line.
        String token = mail.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");

        LoginResponseData login = callFactory.loginWithEmailToken(token).blockingGet();
        assertEquals(1001L, login.getUser().getId());
        // Using the same token a second time must fail with code 813.
        Throwable second = errorOf(callFactory.loginWithEmailToken(token));
        assertEquals(813, ((StatusException) second).getStatus().getErrorCode());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedAndTheCallSentAgain() throws Exception {
        signIn();
        String expired = authRepository.getAccessToken();
        // Only the access token expires, so the refresh token still works and the call should be
        // refreshed and sent again.
        admin("expire-tokens", "{\"access\":true}");

        TripDetailsResponseData trip = callFactory.getTripDetails(5001L).blockingGet();

        assertEquals(Long.valueOf(5001L), trip.getTripId());
        assertEquals("Central Station", trip.getStartStation().getName());
        // The stored token must have changed, the new one must pass validation, and a successful
        // refresh sends no broadcast.
        assertNotEquals(expired, authRepository.getAccessToken());
        callFactory.checkAccessTokenValidation(authRepository.getAccessToken()).blockingGet();
        assertTrue(broadcasts.isEmpty());
    }

    @Test
    public void whenTheRefreshIsRefusedTheExpiredTokenBroadcastGoesOut() throws Exception {
        signIn();
        // With both tokens expired the refresh also fails, so the call ends with 850 and the
        // exp_token broadcast.
        admin("expire-tokens", "{\"access\":true,\"refresh\":true}");

        Throwable error = errorOf(callFactory.getUser());

        assertEquals(850, ((StatusException) error).getStatus().getErrorCode());
        awaitBroadcast("exp_token");
    }

    @Test
    public void anUnknownTokenSendsTheInvalidTokenBroadcast() throws Exception {
        // No sign-in: the access token is one the server never issued.
        authRepository.setAccessToken("not-a-token");

        Throwable error = errorOf(callFactory.getTenantSettings());

        assertEquals(804, ((StatusException) error).getStatus().getErrorCode());
        awaitBroadcast("invalid_token");
    }

    @Test
    public void thePingReportsMaintenanceAndTheRequiredVersion() throws Exception {
        // The manager is built over this factory, so its ping goes to the test server.
        SystemStateManager systemState = new SystemStateManager(callFactory);
        assertFalse(systemState.observeSystemState().blockingFirst().getMaintenance());

        // The flags are posted as strings and read back from the ping as a boolean and a version
        // string.
        admin("system", "{\"mobileMaintenanceMode\":\"true\",\"androidVersion\":\"3.1.0\"}");
        PingResponse ping = systemState.observeSystemState().blockingFirst();

        assertTrue(ping.getMaintenance());
        assertEquals("3.1.0", ping.getAndroidVersion());
        assertNotNull(ping.getDateAndTime());
    }

    @Test
    public void aFailedCallWhileOfflineOpensTheNoInternetScreen() throws Exception {
        // A port is bound and released at once, so nothing listens on it when the factory calls
        // it.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RestCallFactory unreachable = newCallFactory("http://127.0.0.1:" + closedPort + "/");
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the active network can be restored between the two failures.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        errorOf(unreachable.getTenantSettings());

        // getNextStartedActivity takes the intent off Robolectric's queue, so the second check
        // sees only what the second failure started.
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals("dk.privifen.mobile.feature.helpscreen.NoInternetActivity", started.getComponent().getClassName());

        // The network comes back, then goes again: the next failed call opens the screen again.
        shadowOf(connectivity).setDefaultNetworkActive(true);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        StartFlow.goOnline();
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        errorOf(unreachable.getTenantSettings());

        started = shadowOf(context).getNextStartedActivity();
        // Checked before getComponent is read, so a missing second start fails as an assertion.
        assertNotNull(started);
        assertEquals("dk.privifen.mobile.feature.helpscreen.NoInternetActivity", started.getComponent().getClassName());
    }
}
