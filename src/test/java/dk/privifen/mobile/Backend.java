package dk.privifen.mobile;

import com.google.firebase.firestore.FirebaseFirestore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.azure.storage.StorageCredentialsAccountAndKey;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

/**
 * The back-end stand-in's /admin calls, on the port the app's api_base_url names.
 */
public final class Backend {
    public static final String BASE = "http://127.0.0.1:8089/";

    private Backend() {
    }

    /**
     * The Firestore stand-in is one instance for the whole test run; an earlier test may have
     * pointed it at a server of its own, and the snapshot listeners its screens left (the map's
     * station updates are never removed) would go on polling on the instance's one thread, ahead
     * of this test's reads. Each test gets a fresh instance; the earlier one's polling stops.
     */
    public static void serveFirestore() throws ReflectiveOperationException {
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        Field executor = FirebaseFirestore.class.getDeclaredField("executor");
        instance.setAccessible(true);
        executor.setAccessible(true);
        if (instance.get(null) != null) {
            ((ExecutorService) executor.get(instance.get(null))).shutdownNow();
            instance.set(null, null);
        }
        FirebaseFirestore.getInstance().useEmulator("127.0.0.1", 8089);
    }

    public static void admin(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "admin/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("admin/" + path + " answered " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    /** The token last mailed to the address (GET /admin/mailbox/{email}). */
    public static String mailedToken(String email) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + "admin/mailbox/" + email).openConnection();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject().get("token").getAsString();
        } finally {
            connection.disconnect();
        }
    }

    /** A container of the photo storage (Azurite), read with the seed's account key. */
    public static CloudBlobContainer photoContainer(String name) throws Exception {
        JsonObject storage = JsonParser.parseReader(new FileReader("stubs/backend/seed.json")).getAsJsonObject().getAsJsonObject("photoStorage");
        String account = storage.get("account").getAsString();
        return new CloudBlobContainer(URI.create("https://" + storage.get("host").getAsString() + "/" + account + "/" + name),
                new StorageCredentialsAccountAndKey(account, storage.get("accountKey").getAsString()));
    }
}
