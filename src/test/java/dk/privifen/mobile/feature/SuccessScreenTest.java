/*
 * Builds the success screen straight from an intent that carries an InfoBoxDetails extra, then
 * saves a PNG of it and checks that both message lines appear somewhere in its view tree. It then
 * drives the main looper's clock to show that the screen finishes only once five seconds have
 * passed. The controller field hands the built activity from the test to close, which tears it
 * down.
 */
package dk.privifen.mobile.feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;

import app.booking.BikeColor;
import app.booking.InfoBoxDetails;
import dk.privifen.mobile.StartFlow;

/**
 * The success screen shows the message it is given in its info box and closes itself after five
 * seconds. No screen of the app opens it (README, Screens that nothing opens), so it is opened
 * with the extras it reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuccessScreenTest {
    /**
     * Assigned by the test when it builds the activity, and read by close to take that activity
     * through the rest of its lifecycle.
     */
    private ActivityController<SuccessActivity> controller;

    @After
    public void close() {
        // Runs pause, stop and destroy after setup's create, start and resume, so each test leaves
        // no live activity behind.
        controller.pause().stop().destroy();
    }

    @Test
    public void theMessageShowsAndTheScreenClosesAfterFiveSeconds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class)
                .putExtra("details", new InfoBoxDetails("Booking confirmed", "Your bike waits 15 minutes", BikeColor.GREEN));
        controller = Robolectric.buildActivity(SuccessActivity.class, intent).setup();
        SuccessActivity screen = controller.get();
        StartFlow.savePng(screen, new File("target/screens/success.png"));
        assertTrue(texts(screen).contains("Booking confirmed"));
        assertTrue(texts(screen).contains("Your bike waits 15 minutes"));

        // Delayed main-thread tasks run only as idleFor moves the looper clock forward. After 4 of
        // the 5 seconds the closing task is not yet due, and one more second makes it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }

    /** The texts the screen shows. */
    private static String texts(SuccessActivity screen) {
        StringBuilder found = new StringBuilder();
        // add appends at the tail and pop takes from the head, so views are visited level by level
        // from the decor view down.
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof TextView) {
                // Buttons are TextViews too, so their labels are collected as well. Because each
                // text is followed by a newline, contains also matches a message that sits inside
                // a longer text.
                found.append(((TextView) view).getText()).append('\n');
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return found.toString();
    }
}
