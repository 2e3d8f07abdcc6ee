package dk.privifen.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

import dk.privifen.mobile.feature.login.LoginActivity;
import dk.privifen.mobile.ui.IntentNavigator;

/**
 * Opens a screen as the app does: signed in as the seed's user, through the navigator's intent.
 */
public final class Screens {
    private ActivityController<LoginActivity> login;
    private ActivityController<? extends Activity> screen;

    /** Signs in as the seed's user; the login screen stays as the one the navigator starts from. */
    public void signIn() throws Exception {
        StartFlow.setUpPhone();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        StartFlow.await(login.get().sessionManager.login("ada.rider@example.com", "1234"), 20000);
    }

    /** Runs the navigator call and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Consumer<IntentNavigator> navigation) throws Exception {
        // Only the screen this call starts, not one an earlier screen started meanwhile.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        navigation.accept(login.get().getNavigator());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        close();
        ActivityController<T> opened = Robolectric.buildActivity(type, intent).setup();
        screen = opened;
        return opened.get();
    }

    public Activity loginScreen() {
        return login.get();
    }

    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
        }
    }

    public void closeAll() {
        close();
        if (login != null) {
            login.pause().stop().destroy();
            login = null;
        }
    }
}
