/*
 * Stand-in for Cloud Firestore's ListenerRegistration: stops a snapshot listener (see
 * FirebaseFirestore).
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
