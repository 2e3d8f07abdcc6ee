/*
 * Stand-in for Cloud Firestore's EventListener: called with each snapshot, or with the error that
 * ended the listening (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
