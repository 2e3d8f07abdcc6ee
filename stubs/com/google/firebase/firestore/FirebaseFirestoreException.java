/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreException: a read from the back-end stand-in
 * that failed (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
