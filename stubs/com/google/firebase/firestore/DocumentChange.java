/*
 * Stand-in for Cloud Firestore's DocumentChange: one document of a snapshot and whether it was
 * added, modified or removed since the previous one (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final QueryDocumentSnapshot document;
    private final Type type;

    DocumentChange(QueryDocumentSnapshot document, Type type) {
        this.document = document;
        this.type = type;
    }

    /** For a removal, the document as it last stood. */
    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    public Type getType() {
        return type;
    }
}
