/*
 * Passes puts and removes made on the test thread to Firestore's requests on the server thread,
 * through one shared map of collections. Each collection maps a document id to its JSON text.
 * Construction starts the server on a free port and points the Firestore instance at it; stop
 * releases the server, and await drives the main looper until a result shows up.
 */
package app.bike;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * A small server answering the back end's Firestore contract, GET /firestore/{collection} ->
 * {"documents":[{"id":..,"data":{..}}]}, from documents a test puts and changes; Firestore is
 * pointed at it.
 */
final class FirestoreTestServer {
    private final Map<String, Map<String, String>> collections = new ConcurrentHashMap<>();
    private final HttpServer server;

    FirestoreTestServer() throws IOException {
        // Port 0 lets the system pick a free port, read back below for useEmulator.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/firestore/", exchange -> {
            String collection = exchange.getRequestURI().getPath().substring("/firestore/".length());
            StringBuilder body = new StringBuilder("{\"documents\":[");
            String separator = "";
            // Copying into a TreeMap lists documents in string order of their ids, so "10" comes
            // before "2"; an unknown collection gives an empty list.
            for (Map.Entry<String, String> document : new TreeMap<>(collections.getOrDefault(collection, Map.of())).entrySet()) {
                // The stored data is inserted as raw text, so each put must pass valid JSON.
                body.append(separator).append("{\"id\":\"").append(document.getKey()).append("\",\"data\":").append(document.getValue()).append('}');
                separator = ",";
            }
            byte[] bytes = body.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // useEmulator must run before the Firestore instance is first used.
        FirebaseFirestore.getInstance().useEmulator("127.0.0.1", server.getAddress().getPort());
    }

    void put(String collection, String id, String data) {
        collections.computeIfAbsent(collection, c -> new ConcurrentHashMap<>()).put(id, data);
    }

    void remove(String collection, String id) {
        collections.get(collection).remove(id);
    }

    void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the value is there (Firestore polls the server from its own thread). */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        // At most 200 rounds with 50 ms sleeps, about ten seconds plus idling, before the
        // AssertionError.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing arrived");
    }
}
