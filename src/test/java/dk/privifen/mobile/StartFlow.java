package dk.privifen.mobile;

import java.util.function.BooleanSupplier;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import dk.privifen.mobile.feature.launcher.LauncherActivity;

/**
 * Starts the app from its launcher activity, as the launcher icon does, and follows every screen
 * the app opens until one stays: the first screen a user sees. Background work (the app's calls to
 * the back end) runs on its own threads; the main looper is run between checks.
 */
public final class StartFlow {
    private final long settleMillis;
    private final long timeoutMillis;
    private ActivityController<? extends Activity> current;
    /**
     * The app's task, bottom first: every screen started and not yet finished or cleared. A screen
     * is built when it comes on top; one started under another in the same moment never is.
     */
    private final List<Intent> task = new ArrayList<>();
    private final Map<Intent, ActivityController<? extends Activity>> built = new IdentityHashMap<>();
    private String screenNotInBuild;

    public StartFlow(long settleMillis, long timeoutMillis) {
        this.settleMillis = settleMillis;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Returns the screen that is left once no screen has opened another for settleMillis.
     */
    public Activity start() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        return start(launch);
    }

    /**
     * Starts the launcher activity with the given intent (a deep link, a notification ...).
     */
    public Activity start(Intent launch) throws InterruptedException {
        setUpPhone();
        launch.setClassName(ApplicationProvider.getApplicationContext(), LauncherActivity.class.getName());
        current = Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        task.add(launch);
        built.put(launch, current);
        return settle();
    }

    /**
     * The host as the phone the app runs on: online, with the picture store its camera saves
     * photos to (the camera itself is the CameraX stand-in in stubs/).
     */
    public static void setUpPhone() {
        goOnline();
        Robolectric.setupContentProvider(PictureStore.class, MediaStore.AUTHORITY);
    }

    /**
     * The host's default network has no capabilities; a device that is online has internet access
     * on it, which ConnectivityStateManager checks after a failed call.
     */
    public static void goOnline() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Follows the screens the current one opens until one stays for settleMillis, and returns it;
     * null when the app opens a screen that is not in the build yet (see screenNotInBuild).
     */
    public Activity settle() throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // Of the screens started since the last look, the last one is on top. The host hands
            // out the newest first, so they go into the task in the order the app started them.
            List<Intent> starts = new ArrayList<>();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                starts.add(0, started);
            }
            Intent next = null;
            for (Intent started : starts) {
                if (push(started)) {
                    next = started;
                }
            }
            if (next != null) {
                if (!open(next)) {
                    return null;
                }
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= settleMillis && !current.get().isFinishing()) {
                return current.get();
            }
            Thread.sleep(20);
        }
        throw new IllegalStateException("no screen stayed within " + timeoutMillis + " ms; last: " + current.get().getClass().getName());
    }

    /**
     * Stops and destroys the screens left, so their work (a polling screen's pings) ends with the
     * test.
     */
    public void close() {
        if (current != null) {
            current.pause().stop();
            clearTask();
            current.destroy();
            current = null;
        }
    }

    /** Empties the task, destroying its screens but the current one, which the caller ends. */
    private void clearTask() {
        for (ActivityController<? extends Activity> screen : built.values()) {
            if (screen != current) {
                screen.destroy();
            }
        }
        task.clear();
        built.clear();
    }

    /** How many screens of the given kind the app's task holds, the ones back would go through. */
    public int screens(Class<? extends Activity> type) {
        int count = 0;
        for (Intent intent : task) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()) && !finishing(intent)) {
                count++;
            }
        }
        return count;
    }

    private boolean finishing(Intent intent) {
        ActivityController<? extends Activity> screen = built.get(intent);
        return screen != null && screen.get().isFinishing();
    }

    /**
     * Puts a started screen in the task as Android does: FLAG_ACTIVITY_CLEAR_TASK first destroys
     * the task's screens, and FLAG_ACTIVITY_SINGLE_TOP hands the intent to the same screen on top
     * instead of starting another. False when no screen is added.
     */
    private boolean push(Intent started) {
        for (int i = task.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = built.get(task.get(i));
            if (screen != null && screen != current && screen.get().isFinishing()) {
                built.remove(task.remove(i)).destroy();
            }
        }
        if ((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            clearTask();
        }
        Intent top = null;
        for (Intent intent : task) {
            top = finishing(intent) ? top : intent;
        }
        if ((started.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && top != null
                && Objects.equals(top.getComponent(), started.getComponent())) {
            if (built.containsKey(top)) {
                built.get(top).newIntent(started);
            }
            return false;
        }
        task.add(started);
        return true;
    }

    /**
     * The class name of the screen the app opened last when that screen is not in the build yet
     * (settle then returns null), else null.
     */
    public String screenNotInBuild() {
        return screenNotInBuild;
    }

    /** The class name of a screen the flow ended on, or that of the screen not yet in the build. */
    public String screenName(Activity screen) {
        return screen != null ? screen.getClass().getName() : screenNotInBuild;
    }

    @SuppressWarnings("unchecked")
    private boolean open(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            screenNotInBuild = intent.getComponent().getClassName();
            return false;
        }
        ActivityController<? extends Activity> previous = current;
        current = Robolectric.buildActivity(screen, intent).setup();
        built.put(intent, current);
        if (previous.get().isFinishing() || !built.containsValue(previous)) {
            previous.pause().stop().destroy();
            task.removeIf(started -> built.get(started) == previous);
            built.values().remove(previous);
        } else {
            previous.pause().stop();
        }
        return true;
    }

    /**
     * Waits for a Single that delivers on the main thread, running the main looper meanwhile.
     */
    public static <T> T await(Single<T> single, long timeoutMillis) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        Disposable disposable = single.subscribe(result::set, result::set);
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        disposable.dispose();
        if (result.get() instanceof Throwable) {
            throw new IllegalStateException((Throwable) result.get());
        }
        if (result.get() == null) {
            throw new IllegalStateException("no result within " + timeoutMillis + " ms");
        }
        @SuppressWarnings("unchecked")
        T value = (T) result.get();
        return value;
    }

    /**
     * Draws the screen's window at the device's size into a PNG.
     */
    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Taps a view as a user can: once it is shown and enabled (a screen may still be loading).
     * Frames pass while the user waits, so animations such as the side menu sliding in go on.
     */
    public static void tap(View view) {
        try {
            waitFor(() -> {
                if (view.isShown() && view.isEnabled()) {
                    return true;
                }
                View window = view.getRootView();
                Picture frame = new Picture();
                window.draw(frame.beginRecording(Math.max(1, window.getWidth()), Math.max(1, window.getHeight())));
                frame.endRecording();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                return false;
            });
        } catch (InterruptedException | AssertionError e) {
            throw new AssertionError(view + (view.isShown() ? " is disabled" : " is not shown"), e);
        }
        view.performClick();
    }

    /** Runs the main looper until the condition holds (the back end answers on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met within 20 s");
    }
}
