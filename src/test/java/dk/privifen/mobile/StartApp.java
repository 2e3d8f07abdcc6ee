package dk.privifen.mobile;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.BackendServer;

/**
 * The README's start command: starts the back-end stand-in on the port the app's api_base_url
 * names (8089; -Dbackend.maintenance=true starts it in maintenance), starts the app from its
 * launcher activity, follows it to the first screen a user sees, prints which screen that is and
 * saves a picture of it under target/start. Not a test of its own: run it with
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer.start(8089);
        try {
            StartFlow flow = new StartFlow(3000, 120000);
            Activity screen = flow.start();
            if (screen == null) {
                System.out.println("First screen: " + flow.screenNotInBuild() + " (not in the build yet; no picture)");
                return;
            }
            File png = StartFlow.savePng(screen, new File("target/start/" + screen.getClass().getSimpleName() + ".png"));
            System.out.println("First screen: " + screen.getClass().getName());
            System.out.println("Picture: " + png.getAbsolutePath());
            flow.close();
        } finally {
            BackendServer.stop();
        }
    }
}
