package dk.privifen.mobile.feature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import dk.privifen.mobile.Backend;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.ui.IntentNavigator;

/**
 * Opens the screens of the trips, reports, NFC cards, tutorials and about area as the app does:
 * against the back-end stand-in, signed in as the seed's user, through the navigator's intent (or
 * the intent a screen starts).
 */
public final class MiscScreens {
    private ActivityController<LoginActivity> login;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Starts the back end and signs in as the seed's user (ada.rider, PIN 1234). */
    public void start() throws Exception {
        BackendServer.start(8089);
        Backend.serveFirestore();
        dk.privifen.mobile.StartFlow.setUpPhone();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        StartFlow.await(login.get().sessionManager.login("ada.rider@example.com", "1234"), 20000);
    }

    /** Closes every screen opened and stops the back end. */
    public void stop() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
        if (login != null) {
            login.pause().stop().destroy();
            login = null;
        }
        BackendServer.stop();
    }

    public Activity loginScreen() {
        return login.get();
    }

    /** Runs the navigator call from the signed-in app and opens the screen it starts. */
    public <T extends Activity> T open(Consumer<IntentNavigator> navigation) throws Exception {
        // Only the screen this call starts, not one an earlier screen started meanwhile.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        navigation.accept(login.get().getNavigator());
        return openStarted();
    }

    /** Opens the screen the app started last (a screen's tap, a navigator call). */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T openStarted() throws Exception {
        Intent intent = startedIntent();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The intent of the screen started last, or null; each is handed out once. */
    public static Intent startedIntent() {
        Intent last = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = started;
        }
        return last;
    }

    /** The issue reports the back end received (GET /admin/reports). */
    public static JsonArray reports() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.BASE + "admin/reports").openConnection();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        } finally {
            connection.disconnect();
        }
    }

    /** Measures and lays out a screen's list at a phone's size, so that it makes its rows. */
    public static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
