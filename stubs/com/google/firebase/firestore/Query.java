/*
 * Stand-in for Cloud Firestore's Query: a collection of the back-end stand-in narrowed by equality
 * filters (see FirebaseFirestore). get() reads once; a snapshot listener polls the back end and is
 * called on the main looper with the first snapshot (every document ADDED) and then with each
 * snapshot that differs from the last one it was given.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Narrows the documents from FirebaseFirestore.fetch to those whose fields match every
 * whereEqualTo pair, and each whereEqualTo copies the filter list, so earlier queries keep their
 * filters. Reads and polls both run on the one firestore executor thread, so a listener's
 * last-seen map is only touched there. remove() and the main-looper callback share the volatile
 * removed flag.
 */
public class Query {
    static final long POLL_INTERVAL_MILLIS = 1000;

    final FirebaseFirestore firestore;
    final String collection;
    private final List<Object[]> filters;

    Query(FirebaseFirestore firestore, String collection, List<Object[]> filters) {
        this.firestore = firestore;
        this.collection = collection;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> narrowed = new ArrayList<>(filters);
        narrowed.add(new Object[]{field, value});
        return new Query(firestore, collection, narrowed);
    }

    /** Completes with every matching document as an ADDED change, or fails when the back end can't be read. */
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        firestore.executor.execute(() -> {
            try {
                // Real Firestore's get() falls back to its local cache while the network is
                // disabled; this stub keeps no cache and fails instead.
                if (!firestore.networkEnabled) {
                    throw new IOException("the network is disabled");
                }
                List<DocumentChange> changes = new ArrayList<>();
                List<QueryDocumentSnapshot> documents = matching();
                for (QueryDocumentSnapshot document : documents) {
                    changes.add(new DocumentChange(document, DocumentChange.Type.ADDED));
                }
                source.setResult(new QuerySnapshot(documents, changes));
            } catch (IOException e) {
                source.setException(new FirebaseFirestoreException("Failed to get documents from server", e));
            }
        });
        return source.getTask();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Listener registration = new Listener(listener);
        registration.future = firestore.executor.scheduleWithFixedDelay(registration::poll, 0, POLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS);
        return registration;
    }

    List<QueryDocumentSnapshot> matching() throws IOException {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (QueryDocumentSnapshot document : firestore.fetch(collection)) {
            boolean matches = true;
            for (Object[] filter : filters) {
                matches &= document.data.containsKey((String) filter[0]) && sameValue(document.data.get((String) filter[0]), filter[1]);
            }
            if (matches) {
                result.add(document);
            }
        }
        return result;
    }

    /** Numbers compare by value whatever their type (an Integer 5 equals a stored 5L). */
    static boolean sameValue(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
        }
        return Objects.equals(stored, wanted);
    }

    private final class Listener implements ListenerRegistration {
        private final EventListener<QuerySnapshot> listener;
        private Map<String, QueryDocumentSnapshot> last;
        volatile ScheduledFuture<?> future;
        private volatile boolean removed;

        Listener(EventListener<QuerySnapshot> listener) {
            this.listener = listener;
        }

        // Runs on the executor thread. A back end that can't be read is tried again at the next poll.
        void poll() {
            if (removed || !firestore.networkEnabled) {
                return;
            }
            List<QueryDocumentSnapshot> documents;
            try {
                documents = matching();
            } catch (IOException e) {
                return;
            }
            Map<String, QueryDocumentSnapshot> current = new LinkedHashMap<>();
            for (QueryDocumentSnapshot document : documents) {
                current.put(document.id, document);
            }
            List<DocumentChange> changes = new ArrayList<>();
            if (last != null) {
                for (QueryDocumentSnapshot old : last.values()) {
                    if (!current.containsKey(old.id)) {
                        changes.add(new DocumentChange(old, DocumentChange.Type.REMOVED));
                    }
                }
            }
            for (QueryDocumentSnapshot document : documents) {
                QueryDocumentSnapshot old = last == null ? null : last.get(document.id);
                if (old == null) {
                    changes.add(new DocumentChange(document, DocumentChange.Type.ADDED));
                } else if (!old.data.equals(document.data)) {
                    changes.add(new DocumentChange(document, DocumentChange.Type.MODIFIED));
                }
            }
            boolean first = last == null;
            last = current;
            if (first || !changes.isEmpty()) {
                QuerySnapshot snapshot = new QuerySnapshot(documents, changes);
                firestore.mainHandler.post(() -> {
                    if (!removed) {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        }

        @Override
        public void remove() {
            removed = true;
            ScheduledFuture<?> scheduled = future;
            if (scheduled != null) {
                scheduled.cancel(false);
            }
        }
    }
}
