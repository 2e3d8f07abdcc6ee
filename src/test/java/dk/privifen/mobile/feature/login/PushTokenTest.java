package dk.privifen.mobile.feature.login;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.vaimoo.barisharing.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import dk.privifen.mobile.BackendTest;
import dk.privifen.mobile.StartFlow;
import dk.privifen.mobile.feature.profile.AccountSession;

/**
 * A login sends the device's push token, which the back-end stand-in keeps with the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest extends BackendTest {
    private final StartFlow flow = new StartFlow(1000, 30000);

    @After
    public void closeScreen() {
        flow.close();
    }

    /**
     * The device is registered with Firebase Cloud Messaging (which can't be reached here): its
     * token is in the store where Firebase Messaging keeps it, for the app's sender id. Firebase
     * keeps its app for the whole run, so the store is the one of the context Firebase holds, read
     * afresh (the library's own clearStoreForTest).
     */
    private static void registerDeviceWithFcm(String token) throws Exception {
        Method clearStore = FirebaseMessaging.class.getDeclaredMethod("clearStoreForTest");
        clearStore.setAccessible(true);
        clearStore.invoke(null);
        Context context = FirebaseApp.getInstance().getApplicationContext();
        String appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        JSONObject stored = new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", System.currentTimeMillis());
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
                .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*", stored.toString()).commit();
    }

    @Test
    public void theLoginKeepsThePushTokenWithTheUser() throws Exception {
        registerDeviceWithFcm("device-token-1");

        AccountSession.login(flow, "ada.rider@example.com", "1234");

        assertTrue(AccountSession.waitFor(() -> {
            try {
                JsonObject user = AccountSession.storedUser("ada.rider@example.com");
                return user.has("fcmToken") && user.get("fcmToken").getAsString().equals("device-token-1");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
    }
}
