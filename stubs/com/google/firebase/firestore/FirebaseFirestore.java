/*
 * Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served here).
 * The documents live in the back-end stand-in and are read over HTTP from the app's API base URL
 * (string resource api_base_url), or from host:port given to useEmulator:
 *   GET {base}firestore/{collection}  ->  {"documents":[{"id":"...","data":{...fields...}}]}
 * Field values are plain JSON; a GeoPoint field is an object {"latitude":..,"longitude":..}.
 * Queries filter on the fields here; snapshot listeners poll the back end and are called on the
 * main looper, with ADDED / MODIFIED / REMOVED changes found by comparing with their last snapshot.
 */
package com.google.firebase.firestore;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String baseUrl;
    volatile boolean networkEnabled = true;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Reads from the server at host:port instead of the app's base URL. */
    public void useEmulator(String host, int port) {
        baseUrl = "http://" + host + ":" + port + "/";
    }

    /** Listeners poll the back end again. */
    public Task<Void> enableNetwork() {
        networkEnabled = true;
        return Tasks.forResult(null);
    }

    /** Listeners stop polling, and get() fails, until enableNetwork. */
    public Task<Void> disableNetwork() {
        networkEnabled = false;
        return Tasks.forResult(null);
    }

    private String baseUrl() throws IOException {
        String url = baseUrl;
        if (url == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                int id = app.getResources().getIdentifier("api_base_url", "string", app.getPackageName());
                url = app.getString(id);
            } catch (Exception e) {
                throw new IOException("no api_base_url resource", e);
            }
            baseUrl = url;
        }
        return url;
    }

    /** The documents of one collection, in the order the back end lists them. Runs off the main thread. */
    List<QueryDocumentSnapshot> fetch(String collection) throws IOException {
        URL url = new URL(baseUrl() + "firestore/" + URLEncoder.encode(collection, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("GET " + url + " answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONArray documents = new JSONObject(body.toString("UTF-8")).getJSONArray("documents");
            List<QueryDocumentSnapshot> result = new ArrayList<>();
            for (int i = 0; i < documents.length(); i++) {
                JSONObject document = documents.getJSONObject(i);
                result.add(new QueryDocumentSnapshot(document.getString("id"),
                        (Map<String, Object>) fromJson(document.getJSONObject("data"))));
            }
            return result;
        } catch (JSONException e) {
            throw new IOException("bad answer from " + url, e);
        } finally {
            connection.disconnect();
        }
    }

    /** JSON objects become maps, arrays lists, whole numbers Long and other numbers Double. */
    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value == JSONObject.NULL ? null : value;
    }
}
